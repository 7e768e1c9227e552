/*
 * Wires SetServiceActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id under a root view, stores the five widgets into the activity's fields, and
 * routes clicks on all six views to myOnClick. unbind undoes both steps and may run only once.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class SetServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetServiceActivity target;

  /**
   * References are kept separately from the activity fields so that unbind can still remove
   * listeners after nulling those fields.
   */
  private View cboxPlatformView;
  private View cboxOneView;
  private View cboxTwoView;
  private View cboxThreeView;
  private View ivSetServiceBackView;
  private View tvTwoModeView;

  @UiThread
  public SetServiceActivity_ViewBinding(SetServiceActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetServiceActivity_ViewBinding(final SetServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The string is used only to name the field and method in the error raised when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.cbox_set_service_platform, "field 'cboxPlatform' and method 'myOnClick'");
    target.cboxPlatform = Utils.castView(view, R.id.cbox_set_service_platform, "field 'cboxPlatform'", CheckBox.class);
    cboxPlatformView = view;
    // The debouncing listener drops a second rapid click, so a double tap calls myOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbox_set_service_one, "field 'cboxOne' and method 'myOnClick'");
    target.cboxOne = Utils.castView(view, R.id.cbox_set_service_one, "field 'cboxOne'", CheckBox.class);
    cboxOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbox_set_service_two, "field 'cboxTwo' and method 'myOnClick'");
    target.cboxTwo = Utils.castView(view, R.id.cbox_set_service_two, "field 'cboxTwo'", CheckBox.class);
    cboxTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbox_set_service_three, "field 'cboxThree' and method 'myOnClick'");
    target.cboxThree = Utils.castView(view, R.id.cbox_set_service_three, "field 'cboxThree'", CheckBox.class);
    cboxThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_service_two_mode, "field 'tvTwoMode' and method 'myOnClick'");
    target.tvTwoMode = Utils.castView(view, R.id.tv_set_service_two_mode, "field 'tvTwoMode'", TextView.class);
    tvTwoModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The back arrow has no activity field and gets only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_set_service_back, "method 'myOnClick'");
    ivSetServiceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetServiceActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cboxPlatform = null;
    target.cboxOne = null;
    target.cboxTwo = null;
    target.cboxThree = null;
    target.tvTwoMode = null;

    // Removing the listeners drops their captured reference to the activity.
    cboxPlatformView.setOnClickListener(null);
    cboxPlatformView = null;
    cboxOneView.setOnClickListener(null);
    cboxOneView = null;
    cboxTwoView.setOnClickListener(null);
    cboxTwoView = null;
    cboxThreeView.setOnClickListener(null);
    cboxThreeView = null;
    tvTwoModeView.setOnClickListener(null);
    tvTwoModeView = null;
    ivSetServiceBackView.setOnClickListener(null);
    ivSetServiceBackView = null;

    // The superclass clears its own bindings after this class's bindings are gone.
    super.unbind();
  }
}
