/*
 * Runs the base fragment binding first, then finds the drawer header views, menu rows, banner and
 * ad frame under source and stores them in the fragment. Seventeen views get debouncing listeners
 * that all forward to the fragment's single onClick, which tells them apart by view id. Seven of
 * them are click-only and get no fragment field. Each clicked view is kept in its own field so
 * that unbind can detach its listener, null the sixteen fragment fields and finally call
 * super.unbind.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.MyBanner;

/**
 * Binds the drawer header, the menu rows and their clicks into LeftMenuFragment. Raw click ids
 * in the fragment appear here by the names public.xml pins to them; iv_ads_unused and
 * rl_left_unused have no case in the switch, so their clicks do nothing.
 */
public class LeftMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * This binding's own reference, nulled first in unbind as the already-cleared marker; the
   * listeners below capture the final parameter instead.
   */
  private LeftMenuFragment target;

  /**
   * One field per clickable view, seventeen in all, each held only so unbind can remove its
   * listener.
   */
  private View viewBtnLeftChangeRole;
  /**
   * view2131231188 holds the copy icon found at iv_left_user_code_copy.
   */
  private View view2131231188;
  private View viewLlLeftMyWaybill;
  private View viewLlLeftAddress;
  private View viewLlLeftTuoyun;
  private View viewLlLeftWallet;
  private View viewLlLeftMyShipper;
  private View viewLlLeftMyDriver;
  private View viewLlLeftMyPartner;
  private View viewLlLeftMyCarrier;
  private View viewLlLeftService;
  private View viewLlLeftSchool;
  private View viewLlLeftIntegral;
  private View viewLlLeftUser;
  private View viewLlLeftSetting;
  /**
   * view2131231129 holds the view found at iv_ads_unused.
   */
  private View view2131231129;
  /**
   * view2131231583 holds the view found at rl_left_unused.
   */
  private View view2131231583;

  @UiThread
  public LeftMenuFragment_ViewBinding(final LeftMenuFragment target, View source) {
    // The base binding works on the same source view before any drawer view is looked up, so a
    // missing base view fails first.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvUserName'", TextView.class);
    // The description names both the field and the method; it appears only in the error message.
    view = Utils.findRequiredView(source, R.id.btn_left_change_role, "field 'btnChangeRole' and method 'onClick'");
    // castView checks that the found view is a Button before it is stored in the fragment.
    target.btnChangeRole = Utils.castView(view, R.id.btn_left_change_role, "field 'btnChangeRole'", Button.class);
    viewBtnLeftChangeRole = view;
    // Debouncing drops a click that comes right after another, so a double tap triggers the role
    // change once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view, so the fragment's onClick must switch on p0's
        // id.
        target.onClick(p0);
      }
    });
    target.tvShipperOwn = Utils.findRequiredViewAsType(source, R.id.tv_left_shipper_own, "field 'tvShipperOwn'", TextView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_left_user_code, "field 'tvUserCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_user_code_copy, "field 'ivUserCodeCopy' and method 'onClick'");
    target.ivUserCodeCopy = Utils.castView(view, R.id.iv_left_user_code_copy, "field 'ivUserCodeCopy'", ImageView.class);
    view2131231188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fails unless the layout's banner view is a MyBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    // From here to llMyCarrier, each row is both a fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_left_my_waybill, "field 'llWaybill' and method 'onClick'");
    target.llWaybill = Utils.castView(view, R.id.ll_left_my_waybill, "field 'llWaybill'", LinearLayout.class);
    viewLlLeftMyWaybill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_left_address, "field 'llAddress'", LinearLayout.class);
    viewLlLeftAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_tuoyun, "field 'llTuoyun' and method 'onClick'");
    target.llTuoyun = Utils.castView(view, R.id.ll_left_tuoyun, "field 'llTuoyun'", LinearLayout.class);
    viewLlLeftTuoyun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_wallet, "field 'llWallet' and method 'onClick'");
    target.llWallet = Utils.castView(view, R.id.ll_left_wallet, "field 'llWallet'", LinearLayout.class);
    viewLlLeftWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_my_shipper, "field 'llMyShipper' and method 'onClick'");
    target.llMyShipper = Utils.castView(view, R.id.ll_left_my_shipper, "field 'llMyShipper'", LinearLayout.class);
    viewLlLeftMyShipper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_my_driver, "field 'llMyDriver' and method 'onClick'");
    target.llMyDriver = Utils.castView(view, R.id.ll_left_my_driver, "field 'llMyDriver'", LinearLayout.class);
    viewLlLeftMyDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_my_partner, "field 'llMyPartner' and method 'onClick'");
    target.llMyPartner = Utils.castView(view, R.id.ll_left_my_partner, "field 'llMyPartner'", LinearLayout.class);
    viewLlLeftMyPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_my_carrier, "field 'llMyCarrier' and method 'onClick'");
    target.llMyCarrier = Utils.castView(view, R.id.ll_left_my_carrier, "field 'llMyCarrier'", LinearLayout.class);
    viewLlLeftMyCarrier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flAds is a field only; no listener is attached to it here.
    target.flAds = Utils.findRequiredViewAsType(source, R.id.fl_left_ads, "field 'flAds'", FrameLayout.class);
    // From here on, the views are click-only: nothing is assigned on the fragment, and only the
    // local field keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.ll_left_service, "method 'onClick'");
    viewLlLeftService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_school, "method 'onClick'");
    viewLlLeftSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_integral, "method 'onClick'");
    viewLlLeftIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_user, "method 'onClick'");
    viewLlLeftUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_setting, "method 'onClick'");
    viewLlLeftSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ads_unused, "method 'onClick'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left_unused, "method 'onClick'");
    view2131231583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters: check and clear the marker, null the fragment fields, detach every listener,
   * and only then hand over to the base binding.
   */
  @Override
  public void unbind() {
    LeftMenuFragment target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These sixteen assignments mirror the sixteen set in the constructor; any new bound field
    // needs a matching line.
    target.ivAvatar = null;
    target.tvUserName = null;
    target.btnChangeRole = null;
    target.tvShipperOwn = null;
    target.tvUserCode = null;
    target.ivUserCodeCopy = null;
    target.banner = null;
    target.llWaybill = null;
    target.llAddress = null;
    target.llTuoyun = null;
    target.llWallet = null;
    target.llMyShipper = null;
    target.llMyDriver = null;
    target.llMyPartner = null;
    target.llMyCarrier = null;
    target.flAds = null;

    // Each listener captures the fragment, so detaching it stops a view from keeping the fragment
    // reachable.
    viewBtnLeftChangeRole.setOnClickListener(null);
    viewBtnLeftChangeRole = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    viewLlLeftMyWaybill.setOnClickListener(null);
    viewLlLeftMyWaybill = null;
    viewLlLeftAddress.setOnClickListener(null);
    viewLlLeftAddress = null;
    viewLlLeftTuoyun.setOnClickListener(null);
    viewLlLeftTuoyun = null;
    viewLlLeftWallet.setOnClickListener(null);
    viewLlLeftWallet = null;
    viewLlLeftMyShipper.setOnClickListener(null);
    viewLlLeftMyShipper = null;
    viewLlLeftMyDriver.setOnClickListener(null);
    viewLlLeftMyDriver = null;
    viewLlLeftMyPartner.setOnClickListener(null);
    viewLlLeftMyPartner = null;
    viewLlLeftMyCarrier.setOnClickListener(null);
    viewLlLeftMyCarrier = null;
    viewLlLeftService.setOnClickListener(null);
    viewLlLeftService = null;
    viewLlLeftSchool.setOnClickListener(null);
    viewLlLeftSchool = null;
    viewLlLeftIntegral.setOnClickListener(null);
    viewLlLeftIntegral = null;
    viewLlLeftUser.setOnClickListener(null);
    viewLlLeftUser = null;
    viewLlLeftSetting.setOnClickListener(null);
    viewLlLeftSetting = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;

    // Undoes the base part bound by super(target, source); it runs last, after this binding's own
    // views are released.
    super.unbind();
  }
}
