/*
 * Binds PartnerWalletActivity's eight amount and date TextViews. Clicks from seven views go to
 * myOnclick through debouncing listeners: back, add card, query, the two log buttons and the two
 * withdraw buttons. The clicked views are kept in fields so unbind can detach each listener.
 * Unbind also nulls the text fields and then hands off to the base binding. A second unbind
 * throws.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PartnerWalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartnerWalletActivity target;

  /**
   * There is one field per clickable view, each needed only to remove its listener in unbind.
   */
  private View ivBackView;
  private View addCardView;
  private View ivQueryView;
  private View dailyLogView;
  private View dailyTixianView;
  private View liushuiLogView;
  private View liushuiTixianView;

  @UiThread
  public PartnerWalletActivity_ViewBinding(PartnerWalletActivity target) {
    // The decor view of the activity's window is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerWalletActivity_ViewBinding(final PartnerWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If an id is missing or the view has another type, the lookup fails with an exception whose
    // text names the field.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_partner_wallet_amount_total, "field 'tvTotal'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_partner_wallet_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvFazhan = Utils.findRequiredViewAsType(source, R.id.tv_partner_wallet_amount_fazhan, "field 'tvFazhan'", TextView.class);
    target.tvWeihu = Utils.findRequiredViewAsType(source, R.id.tv_partner_wallet_amount_weihu, "field 'tvWeihu'", TextView.class);
    target.tvLiushui = Utils.findRequiredViewAsType(source, R.id.tv_partner_wallet_amount_liushui, "field 'tvLiushui'", TextView.class);
    target.tvLiushuiTixian = Utils.findRequiredViewAsType(source, R.id.tv_partner_wallet_amount_liushui_tixian, "field 'tvLiushuiTixian'", TextView.class);
    target.tvLiushuiDate = Utils.findRequiredViewAsType(source, R.id.tv_partner_wallet_liushui_date, "field 'tvLiushuiDate'", TextView.class);
    target.tvLiushuiTixianDate = Utils.findRequiredViewAsType(source, R.id.tv_partner_wallet_liushui_tixian_date, "field 'tvLiushuiTixianDate'", TextView.class);
    // All seven click targets route to the same myOnclick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_partner_wallet_back, "method 'myOnclick'");
    ivBackView = view;
    // The debouncing listener guards against repeated rapid clicks from reaching myOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_partner_wallet_addcard, "method 'myOnclick'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_partner_wallet_query, "method 'myOnclick'");
    ivQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_wallet_daily_log, "method 'myOnclick'");
    dailyLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_wallet_daily_tixian, "method 'myOnclick'");
    dailyTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_wallet_liushui_log, "method 'myOnclick'");
    liushuiLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_wallet_liushui_tixian, "method 'myOnclick'");
    liushuiTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerWalletActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvWithdraw = null;
    target.tvFazhan = null;
    target.tvWeihu = null;
    target.tvLiushui = null;
    target.tvLiushuiTixian = null;
    target.tvLiushuiDate = null;
    target.tvLiushuiTixianDate = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // finished activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
    ivQueryView.setOnClickListener(null);
    ivQueryView = null;
    dailyLogView.setOnClickListener(null);
    dailyLogView = null;
    dailyTixianView.setOnClickListener(null);
    dailyTixianView = null;
    liushuiLogView.setOnClickListener(null);
    liushuiLogView = null;
    liushuiTixianView.setOnClickListener(null);
    liushuiTixianView = null;

    // The base binding is released last, after this class has cleared its own references.
    super.unbind();
  }
}
