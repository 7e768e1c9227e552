/*
 * Connects IdentityModifyActivity to its layout: each annotated field is looked up in the given
 * root view and assigned, and clicks on five views are forwarded to myOnClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as that root. Each
 * clickable view is kept in a field so that unbind can remove its listener, and unbind may run
 * only once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class IdentityModifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private IdentityModifyActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131231162;

  private View view2131232015;

  private View view2131231613;

  private View view2131231612;

  private View view2131230806;

  @UiThread
  public IdentityModifyActivity_ViewBinding(IdentityModifyActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityModifyActivity_ViewBinding(final IdentityModifyActivity target, View source) {
    // The base bindings are made first, before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_identity_modify_name, "field 'etName'", ClearEditText.class);
    target.etIcardNum = Utils.findRequiredViewAsType(source, R.id.et_identity_modify_icard_num, "field 'etIcardNum'", ClearEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_identity_modify_phone, "field 'tvPhone'", TextView.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_identity_modify_vcode, "field 'etVcode'", ClearEditText.class);
    target.ivFrontImg = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImg'", ImageView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImg'", ImageView.class);
    target.llFrontError = Utils.findRequiredViewAsType(source, R.id.ll_front_error, "field 'llFrontError'", LinearLayout.class);
    target.llBackError = Utils.findRequiredViewAsType(source, R.id.ll_back_error, "field 'llBackError'", LinearLayout.class);
    target.tvFrontErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_front_error_info, "field 'tvFrontErrorInfo'", TextView.class);
    target.tvBackErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_back_error_info, "field 'tvBackErrorInfo'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_identity_modify_get_vcode, "field 'btnVcode' and method 'myOnClick'");
    target.btnVcode = Utils.castView(view, R.id.tv_identity_modify_get_vcode, "field 'btnVcode'", Button.class);
    view2131232015 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_modify_back, "method 'myOnClick'");
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_front, "method 'myOnClick'");
    view2131231613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_back, "method 'myOnClick'");
    view2131231612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_identity_modify_next, "method 'myOnClick'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityModifyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIcardNum = null;
    target.tvPhone = null;
    target.etVcode = null;
    target.ivFrontImg = null;
    target.ivBackImg = null;
    target.llFrontError = null;
    target.llBackError = null;
    target.tvFrontErrorInfo = null;
    target.tvBackErrorInfo = null;
    target.btnVcode = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131232015.setOnClickListener(null);
    view2131232015 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
