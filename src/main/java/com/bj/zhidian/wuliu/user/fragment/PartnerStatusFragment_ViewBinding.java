/*
 * The constructor looks up each required view once, fills the fragment's fields in layout order
 * and sends the next button and back image clicks to onClick. Unbind nulls the same fields and
 * removes both listeners before unbinding the base class. A missing id or a view of the wrong type
 * makes the lookup throw, so the layout must keep every id used here.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;

/**
 * Binds the partner audit details, the ID photo panels and the next and back clicks into
 * PartnerStatusFragment; unbind clears the fields and detaches the listeners.
 */
public class PartnerStatusFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; unbind checks and clears it, so a second call throws.
   */
  private PartnerStatusFragment target;

  /**
   * Kept only so unbind can detach the two listeners.
   */
  private View viewBtnPartnerStatusNext;
  private View viewIvPartnerStatusBack;

  @UiThread
  public PartnerStatusFragment_ViewBinding(final PartnerStatusFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_partner_status, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_partner_status_title, "field 'tvTitle'", TextView.class);
    // btnNext is both a field and a click target: castView checks that it is a Button, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_partner_status_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_partner_status_next, "field 'btnNext'", Button.class);
    viewBtnPartnerStatusNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each il view is bound as a plain View, so the type check accepts any view type under that
    // id.
    target.ilName = Utils.findRequiredViewAsType(source, R.id.il_partner_status_name, "field 'ilName'", View.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_partner_status_name, "field 'tvName'", TextView.class);
    target.ilIdcard = Utils.findRequiredViewAsType(source, R.id.il_partner_status_idcard, "field 'ilIdcard'", View.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_partner_status_idcard, "field 'tvIdcard'", TextView.class);
    target.ilAddress = Utils.findRequiredViewAsType(source, R.id.il_partner_status_address, "field 'ilAddress'", View.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_partner_status_address, "field 'tvAddress'", TextView.class);
    target.ilAddrDetail = Utils.findRequiredViewAsType(source, R.id.il_partner_status_address_detail, "field 'ilAddrDetail'", View.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_partner_status_address_detail, "field 'tvAddrDetail'", TextView.class);
    target.ilZuzhi = Utils.findRequiredViewAsType(source, R.id.il_partner_status_zuzhi_name, "field 'ilZuzhi'", View.class);
    target.tvZuzhi = Utils.findRequiredViewAsType(source, R.id.tv_partner_status_zuzhi_name, "field 'tvZuzhi'", TextView.class);
    // Front photo panel: the image, a watermark, an error layout and its text. The back panel
    // below repeats the same four.
    target.ivFrontImg = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImg'", ImageView.class);
    target.ivFrontWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_front_water_mark, "field 'ivFrontWaterMark'", ImageView.class);
    target.llFrontError = Utils.findRequiredViewAsType(source, R.id.ll_front_error, "field 'llFrontError'", LinearLayout.class);
    target.tvFrontErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_front_error_info, "field 'tvFrontErrorInfo'", TextView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImg'", ImageView.class);
    target.ivBackWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_back_water_mark, "field 'ivBackWaterMark'", ImageView.class);
    target.llBackError = Utils.findRequiredViewAsType(source, R.id.ll_back_error, "field 'llBackError'", LinearLayout.class);
    target.tvBackErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_back_error_info, "field 'tvBackErrorInfo'", TextView.class);
    // The back image has no field; only its listener is kept.
    view = Utils.findRequiredView(source, R.id.iv_partner_status_back, "method 'onClick'");
    viewIvPartnerStatusBack = view;
    // DebouncingOnClickListener lets a click through only when no earlier click is still pending,
    // so quick taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the fragment holds no views
    // after unbind.
    target.mSwipeLayout = null;
    target.tvTitle = null;
    target.btnNext = null;
    target.ilName = null;
    target.tvName = null;
    target.ilIdcard = null;
    target.tvIdcard = null;
    target.ilAddress = null;
    target.tvAddress = null;
    target.ilAddrDetail = null;
    target.tvAddrDetail = null;
    target.ilZuzhi = null;
    target.tvZuzhi = null;
    target.ivFrontImg = null;
    target.ivFrontWaterMark = null;
    target.llFrontError = null;
    target.tvFrontErrorInfo = null;
    target.ivBackImg = null;
    target.ivBackWaterMark = null;
    target.llBackError = null;
    target.tvBackErrorInfo = null;

    // Detaching the listeners drops the fragment reference that the anonymous listener classes
    // captured.
    viewBtnPartnerStatusNext.setOnClickListener(null);
    viewBtnPartnerStatusNext = null;
    viewIvPartnerStatusBack.setOnClickListener(null);
    viewIvPartnerStatusBack = null;

    // super.unbind runs last, after this class's own fields.
    super.unbind();
  }
}
