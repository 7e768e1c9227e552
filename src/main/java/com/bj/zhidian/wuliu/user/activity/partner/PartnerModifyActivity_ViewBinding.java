/*
 * Binds the partner modification screen's views to fields on the activity and routes clicks on six
 * views to its myOnClick. The constructor finds each view by id under the source view and casts it
 * to the field's type. It keeps every view that got a click listener, so that unbind can detach
 * those listeners again. unbind may run once per binding: it clears the activity's fields and
 * listeners, then hands off to the base binding.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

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

public class PartnerModifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PartnerModifyActivity target;

  /**
   * This field and the five like it hold only the views that received click listeners, so unbind
   * can find them again and detach their listeners.
   */
  private View view2131232199;

  private View view2131232200;

  private View view2131231223;

  private View view2131231613;

  private View view2131231612;

  private View view2131230830;

  @UiThread
  public PartnerModifyActivity_ViewBinding(PartnerModifyActivity target) {
    // With only the activity given, the window's decor view becomes the search root, so any view
    // in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerModifyActivity_ViewBinding(final PartnerModifyActivity target, View source) {
    // The base binding runs first and fills the fields that the base activity declares, before
    // this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.cet_partner_modify_name, "field 'etName'", ClearEditText.class);
    target.etIcardNum = Utils.findRequiredViewAsType(source, R.id.cet_partner_modify_idcard, "field 'etIcardNum'", ClearEditText.class);
    // The address view is looked up once and used twice: it is cast into tvAddress and it also
    // gets a click listener, which is why its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_partner_modify_address, "field 'tvAddress' and method 'myOnClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_partner_modify_address, "field 'tvAddress'", TextView.class);
    view2131232199 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled. A double tap therefore reaches myOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The il* fields are typed as plain View, so findRequiredView is used and no cast is needed.
    target.ilAddress = Utils.findRequiredView(source, R.id.il_partner_modify_address, "field 'ilAddress'");
    target.etAddrDetail = Utils.findRequiredViewAsType(source, R.id.cet_partner_modify_address_detail, "field 'etAddrDetail'", ClearEditText.class);
    target.ilAddrDetail = Utils.findRequiredView(source, R.id.il_partner_modify_address_detail, "field 'ilAddrDetail'");
    target.etZuzhi = Utils.findRequiredViewAsType(source, R.id.cet_partner_modify_zuzhi_name, "field 'etZuzhi'", ClearEditText.class);
    target.ilZuzhi = Utils.findRequiredView(source, R.id.il_partner_modify_zuzhi_name, "field 'ilZuzhi'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_partner_modify_phone, "field 'tvPhone'", TextView.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_partner_modify_vcode, "field 'etVcode'", ClearEditText.class);
    target.ivFrontImg = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImg'", ImageView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImg'", ImageView.class);
    target.llFrontError = Utils.findRequiredViewAsType(source, R.id.ll_front_error, "field 'llFrontError'", LinearLayout.class);
    target.llBackError = Utils.findRequiredViewAsType(source, R.id.ll_back_error, "field 'llBackError'", LinearLayout.class);
    target.tvFrontErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_front_error_info, "field 'tvFrontErrorInfo'", TextView.class);
    target.tvBackErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_back_error_info, "field 'tvBackErrorInfo'", TextView.class);
    target.ivFrontWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_front_water_mark, "field 'ivFrontWaterMark'", ImageView.class);
    target.ivBackWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_back_water_mark, "field 'ivBackWaterMark'", ImageView.class);
    // Like the address view, the verification-code button is both a field and a click target.
    // myOnClick has to tell it apart from the other click targets by view id.
    view = Utils.findRequiredView(source, R.id.tv_partner_modify_get_vcode, "field 'btnVcode' and method 'myOnClick'");
    target.btnVcode = Utils.castView(view, R.id.tv_partner_modify_get_vcode, "field 'btnVcode'", Button.class);
    view2131232200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The back icon, the two image pickers and the next button are bound only for clicks and have
    // no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_partner_modify_back, "method 'myOnClick'");
    view2131231223 = view;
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
    view = Utils.findRequiredView(source, R.id.btn_partner_modify_next, "method 'myOnClick'");
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerModifyActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable while its fields are nulled, even though the
    // binding has already let go of it.
    this.target = null;

    // Every field set in the constructor is nulled here, including the base-typed il* views, so a
    // new field added to the constructor also needs a line here.
    target.etName = null;
    target.etIcardNum = null;
    target.tvAddress = null;
    target.ilAddress = null;
    target.etAddrDetail = null;
    target.ilAddrDetail = null;
    target.etZuzhi = null;
    target.ilZuzhi = null;
    target.tvPhone = null;
    target.etVcode = null;
    target.ivFrontImg = null;
    target.ivBackImg = null;
    target.llFrontError = null;
    target.llBackError = null;
    target.tvFrontErrorInfo = null;
    target.tvBackErrorInfo = null;
    target.ivFrontWaterMark = null;
    target.ivBackWaterMark = null;
    target.btnVcode = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from holding a reference to it.
    view2131232199.setOnClickListener(null);
    view2131232199 = null;
    view2131232200.setOnClickListener(null);
    view2131232200 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;

    // The base binding is unbound last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
