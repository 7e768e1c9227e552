/*
 * Binds BindWeixinActivity's views by id and sends clicks on the back, code and bind controls to
 * myOnClick. The constructor fills each annotated field and keeps each clicked view in its own
 * field so that unbind can remove its listener. unbind then sets the activity's view fields to
 * null.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class BindWeixinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindWeixinActivity target;

  private View view2131230791;

  private View view2131231136;

  private View view2131230790;

  @UiThread
  public BindWeixinActivity_ViewBinding(BindWeixinActivity target) {
    // With no explicit root view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWeixinActivity_ViewBinding(final BindWeixinActivity target, View source) {
    // The base class binds its own views first, before this class fills its fields.
    super(target, source);

    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or the view has another
    // type, so the layout and the field types must agree.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_weixin_phone, "field 'etPhone'", ClearEditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_bind_weixin_vcode, "field 'etVcode'", EditText.class);
    target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.et_bind_weixin_new, "field 'etPwdNew'", ClearEditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_bind_weixin_again, "field 'etPwdAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_weixin_vcode, "field 'btnVcode' and method 'myOnClick'");
    target.btnVcode = Utils.castView(view, R.id.btn_bind_weixin_vcode, "field 'btnVcode'", Button.class);
    view2131230791 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap does not run myOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_bind_weixin_pwd, "field 'llPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bind_weixin_back, "method 'myOnClick'");
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_weixin, "method 'myOnClick'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWeixinActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVcode = null;
    target.etPwdNew = null;
    target.etPwdAgain = null;
    target.btnVcode = null;
    target.llPwd = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;

    // The base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
