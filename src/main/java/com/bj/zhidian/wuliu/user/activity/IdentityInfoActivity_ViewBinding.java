/*
 * Fills the activity's form fields and both ID photo panels, each panel with its image, watermark
 * and error views. Every click source goes to the single onClick, which must tell them apart by
 * view id: the back icon, the code button, either photo panel, the protocol row and the next
 * button. Each clickable view is also kept in a private field, so unbind can remove its listener
 * after nulling the activity's fields.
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

/**
 * Binds the identity form, the ID photo panels and their clicks into IdentityInfoActivity;
 * unbind clears the fields and detaches the listeners.
 */
public class IdentityInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IdentityInfoActivity target;

  /**
   * One field per clickable view, kept only for unbind. Each listener captures the activity, so a
   * listener left attached keeps the activity reachable from the view.
   */
  private View viewIvIdentityInfoBack;
  private View viewTvIdentityInfoGetVcode;
  /**
   * view2131231613 holds the rl_select_front panel and view2131231612 the rl_select_back panel.
   */
  private View view2131231613;
  private View view2131231612;
  private View viewLlIdentityInfoProtocol;
  private View viewBtnIdentityInfoNext;

  @UiThread
  public IdentityInfoActivity_ViewBinding(IdentityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root is searched for each id in turn. A missing view makes findRequiredView throw
   * IllegalStateException with the quoted description, and a view of the wrong class makes
   * castView throw, so ids, types and the activity's fields must stay in step with the layout.
   */
  @UiThread
  public IdentityInfoActivity_ViewBinding(final IdentityInfoActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is looked up once and then cast, not
    // found twice.
    view = Utils.findRequiredView(source, R.id.iv_identity_info_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_identity_info_back, "field 'ivBack'", ImageView.class);
    viewIvIdentityInfoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields with no click handler are found and cast in one call.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_identity_info_phone, "field 'tvPhone'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_identity_info_name, "field 'etName'", ClearEditText.class);
    target.etIcardNum = Utils.findRequiredViewAsType(source, R.id.et_identity_info_icard_num, "field 'etIcardNum'", ClearEditText.class);
    target.llFrontError = Utils.findRequiredViewAsType(source, R.id.ll_front_error, "field 'llFrontError'", LinearLayout.class);
    target.ivFrontImg = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImg'", ImageView.class);
    target.ivFrontWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_front_water_mark, "field 'ivFrontWaterMark'", ImageView.class);
    target.tvFrontErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_front_error_info, "field 'tvFrontErrorInfo'", TextView.class);
    target.llBackError = Utils.findRequiredViewAsType(source, R.id.ll_back_error, "field 'llBackError'", LinearLayout.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImg'", ImageView.class);
    target.ivBackWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_back_water_mark, "field 'ivBackWaterMark'", ImageView.class);
    target.tvBackErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_back_error_info, "field 'tvBackErrorInfo'", TextView.class);
    // The code button is cast to Button, so the layout must hold a Button or a subclass at this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_identity_info_get_vcode, "field 'btnVcode' and method 'onClick'");
    target.btnVcode = Utils.castView(view, R.id.tv_identity_info_get_vcode, "field 'btnVcode'", Button.class);
    viewTvIdentityInfoGetVcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_identity_info_vcode, "field 'etVcode'", ClearEditText.class);
    target.etReferrerNum = Utils.findRequiredViewAsType(source, R.id.et_identity_info_referrer_num, "field 'etReferrerNum'", ClearEditText.class);
    // The two photo panels have no activity field; only their click listener and this private
    // reference exist.
    view = Utils.findRequiredView(source, R.id.rl_select_front, "method 'onClick'");
    view2131231613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_back, "method 'onClick'");
    view2131231612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identity_info_protocol, "method 'onClick'");
    viewLlIdentityInfoProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_identity_info_next, "method 'onClick'");
    viewBtnIdentityInfoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls the activity's fields first, then detaches the listeners, and only then runs the
   * base unbind. A second call throws, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    IdentityInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPhone = null;
    target.etName = null;
    target.etIcardNum = null;
    target.llFrontError = null;
    target.ivFrontImg = null;
    target.ivFrontWaterMark = null;
    target.tvFrontErrorInfo = null;
    target.llBackError = null;
    target.ivBackImg = null;
    target.ivBackWaterMark = null;
    target.tvBackErrorInfo = null;
    target.btnVcode = null;
    target.etVcode = null;
    target.etReferrerNum = null;

    // Each listener is removed and its reference dropped. The constructor sets all six fields, so
    // none is null here after a successful bind.
    viewIvIdentityInfoBack.setOnClickListener(null);
    viewIvIdentityInfoBack = null;
    viewTvIdentityInfoGetVcode.setOnClickListener(null);
    viewTvIdentityInfoGetVcode = null;
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
    viewLlIdentityInfoProtocol.setOnClickListener(null);
    viewLlIdentityInfoProtocol = null;
    viewBtnIdentityInfoNext.setOnClickListener(null);
    viewBtnIdentityInfoNext = null;

    super.unbind();
  }
}
