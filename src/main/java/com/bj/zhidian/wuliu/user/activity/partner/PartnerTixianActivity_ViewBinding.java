/*
 * Wires PartnerTixianActivity's five bank and amount views. Clicks on the back icon and the commit
 * button are routed to myOnclick through debouncing listeners. Unbind nulls the fields, detaches
 * both listeners and then defers to the base binding.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PartnerTixianActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartnerTixianActivity target;

  /**
   * These references exist only so unbind can remove the click listeners later.
   */
  private View ivBackView;
  private View btnCommitView;

  @UiThread
  public PartnerTixianActivity_ViewBinding(PartnerTixianActivity target) {
    // The decor view of the activity's window is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerTixianActivity_ViewBinding(final PartnerTixianActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_partner_tixian_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_partner_tixian_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankHint = Utils.findRequiredViewAsType(source, R.id.tv_partner_tixian_bank_hint, "field 'tvBankHint'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_partner_tixian_price, "field 'tvPrice'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_partner_tixian_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_partner_tixian_back, "method 'myOnclick'");
    ivBackView = view;
    // The debouncing listener guards against repeated rapid clicks; both buttons share myOnclick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_tixian_commit, "method 'myOnclick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerTixianActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvBankHint = null;
    target.tvPrice = null;
    target.tvBalance = null;

    // Each listener is removed before its view reference is dropped, so the views can no longer
    // call back into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    super.unbind();
  }
}
