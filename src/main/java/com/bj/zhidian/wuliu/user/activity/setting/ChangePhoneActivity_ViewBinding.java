/*
 * Connects ChangePhoneActivity's two input fields and its code button, and routes clicks from
 * three views (code, back and commit) to the same myOnCLick. That method tells them apart by view
 * id. unbind clears the fields, detaches each listener and then calls the base unbind.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePhoneActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131230797;

  private View view2131230796;

  private View view2131231140;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone_new, "field 'etPhone'", ClearEditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_change_phone_vcode, "field 'etVcode'", ClearEditText.class);
    // The code button is both a bound field and a click target. It is found once, cast to Button
    // for the field, and then given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_change_phone_get_vcode, "field 'btnVcode' and method 'myOnCLick'");
    target.btnVcode = Utils.castView(view, R.id.btn_change_phone_get_vcode, "field 'btnVcode'", Button.class);
    view2131230797 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_phone_back, "method 'myOnCLick'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone_commit, "method 'myOnCLick'");
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVcode = null;
    target.btnVcode = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;

    super.unbind();
  }
}
