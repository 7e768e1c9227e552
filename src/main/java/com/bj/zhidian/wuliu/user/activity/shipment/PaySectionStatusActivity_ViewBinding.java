/*
 * Binds PaySectionStatusActivity's list, payment bar and two pay buttons by id, and sends clicks
 * on both buttons and the back icon to myOnClick. The constructor fills the activity's fields and
 * keeps each clickable view so unbind can detach its listener. unbind clears all of them and may
 * run only once.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PaySectionStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySectionStatusActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View view2131230839;

  private View view2131230840;

  private View view2131231233;

  @UiThread
  public PaySectionStatusActivity_ViewBinding(PaySectionStatusActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySectionStatusActivity_ViewBinding(final PaySectionStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, so a layout change
    // that drops one of these views fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pay_section_status_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay_section_status_pay, "field 'llPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_section_status, "field 'btnPay' and method 'myOnClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay_section_status, "field 'btnPay'", Button.class);
    view2131230839 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, which
    // keeps a fast double tap from calling myOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_section_status_two, "field 'btnTwo' and method 'myOnClick'");
    target.btnTwo = Utils.castView(view, R.id.btn_pay_section_status_two, "field 'btnTwo'", Button.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_section_status_back, "method 'myOnClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myOnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaySectionStatusActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llPay = null;
    target.btnPay = null;
    target.btnTwo = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;

    super.unbind();
  }
}
