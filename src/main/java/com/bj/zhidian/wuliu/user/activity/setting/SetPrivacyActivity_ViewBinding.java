/*
 * Binds SetPrivacyActivity's four status labels and routes clicks on the back icon and the four
 * permission rows to myOnClick, then undoes all of it on unbind. Views are found by id from the
 * given root. A missing or wrongly typed view therefore fails at bind time rather than on first
 * use. The five clickable views are held in fields so their listeners can be removed later.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class SetPrivacyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetPrivacyActivity target;

  private View backView;
  private View telBookView;
  private View locationView;
  private View cameraView;
  private View photoView;

  @UiThread
  public SetPrivacyActivity_ViewBinding(SetPrivacyActivity target) {
    // Defaults the root to the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPrivacyActivity_ViewBinding(final SetPrivacyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view. The quoted text names the field in the
    // exception thrown when the id is absent or the view is not a TextView.
    target.tvTelBookTurn = Utils.findRequiredViewAsType(source, R.id.tv_set_tel_book_turn, "field 'tvTelBookTurn'", TextView.class);
    target.tvLocationTurn = Utils.findRequiredViewAsType(source, R.id.tv_set_location_turn, "field 'tvLocationTurn'", TextView.class);
    target.tvCameraTurn = Utils.findRequiredViewAsType(source, R.id.tv_set_camera_turn, "field 'tvCameraTurn'", TextView.class);
    target.tvPhotoTurn = Utils.findRequiredViewAsType(source, R.id.tv_set_photo_turn, "field 'tvPhotoTurn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set_privacy_back, "method 'myOnClick'");
    backView = view;
    // Each listener debounces: a second tap that arrives before the first has been handled is
    // dropped, so a rapid double tap on a row does not open the settings screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_tel_book, "method 'myOnClick'");
    telBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_location, "method 'myOnClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_camera, "method 'myOnClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_photo, "method 'myOnClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPrivacyActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the label fields keeps the activity from holding views after unbinding.
    target.tvTelBookTurn = null;
    target.tvLocationTurn = null;
    target.tvCameraTurn = null;
    target.tvPhotoTurn = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    telBookView.setOnClickListener(null);
    telBookView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    photoView.setOnClickListener(null);
    photoView = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
