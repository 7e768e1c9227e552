/*
 * Fills ResetPwdActivity's five view fields from its layout. It routes clicks on the back icon,
 * the code button and the submit button to myOnClick, which switches on the view id. unbind clears
 * the fields, detaches those three listeners and then calls the parent unbind; it may run only
 * once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class ResetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPwdActivity target;

  /**
   * These three fields keep the views that received click listeners, so unbind can detach them.
   */
  private View view2131230851;

  private View view2131231254;

  private View view2131230850;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Searches the activity window's full decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_phone, "field 'etPhone'", ClearEditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_vcode, "field 'etVcode'", EditText.class);
    target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_new, "field 'etPwdNew'", ClearEditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_again, "field 'etPwdAgain'", ClearEditText.class);
    // btnVcode is both a field and a click target, so it is found once as a View and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd_vcode, "field 'btnVcode' and method 'myOnClick'");
    target.btnVcode = Utils.castView(view, R.id.btn_reset_pwd_vcode, "field 'btnVcode'", Button.class);
    view2131230851 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not reach
    // myOnClick twice and send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset_pwd_back, "method 'myOnClick'");
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'myOnClick'");
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVcode = null;
    target.etPwdNew = null;
    target.etPwdAgain = null;
    target.btnVcode = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;

    super.unbind();
  }
}
