/*
 * Connects the login screen's views to LoginActivity: the constructor looks up each view by id
 * under a root view, stores four of them in the activity's fields and sends clicks from six views
 * to the activity's myOnClick. unbind reverses this by clearing those fields and removing every
 * listener it attached. It may run only once per binding.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared, which is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * The six view fields below keep the clickable views only so that unbind can remove their
   * listeners later.
   */
  private View view2131231190;

  private View view2131231191;

  private View view2131232137;

  private View view2131230818;

  private View view2131232138;

  private View view2131231192;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The two text inputs become fields only; no click handling is attached to them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", EditText.class);
    // The description string names the field and method and goes into the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.iv_login_phone_clear, "field 'ivPhoneClear' and method 'myOnClick'");
    target.ivPhoneClear = Utils.castView(view, R.id.iv_login_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    view2131231190 = view;
    // The debouncing listener drops a repeated click that arrives while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same myOnClick, which must tell the views apart by the one
        // passed in.
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_pwd_visible, "field 'ivPwdVisible' and method 'myOnClick'");
    target.ivPwdVisible = Utils.castView(view, R.id.iv_login_pwd_visible, "field 'ivPwdVisible'", ImageView.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The reset-password, login, register and weixin views get click handling only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_login_reset_pwd, "method 'myOnClick'");
    view2131232137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'myOnClick'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_to_regist, "method 'myOnClick'");
    view2131232138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "method 'myOnClick'");
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.etPhone = null;
    target.etPwd = null;
    target.ivPhoneClear = null;
    target.ivPwdVisible = null;

    // Each listener refers to target, so it is removed before its view reference is dropped.
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131232137.setOnClickListener(null);
    view2131232137 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131232138.setOnClickListener(null);
    view2131232138 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
