/*
 * Connects PaySectionActivity's RecyclerView and its two buttons, and routes clicks on both
 * buttons and the back icon to myOnClick, through ButterKnife. Each lookup fails if the id is
 * missing or the view has the wrong type. unbind may run only once; it clears the fields and
 * removes the listeners before the base binding clears its own.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PaySectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySectionActivity target;

  private View view2131230838;

  private View view2131230841;

  private View view2131231232;

  @UiThread
  public PaySectionActivity_ViewBinding(PaySectionActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySectionActivity_ViewBinding(final PaySectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pay_section_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The same view serves as a field and a click target, so it is found once and then checked as
    // a Button by castView.
    view = Utils.findRequiredView(source, R.id.btn_pay_section, "field 'btnPay' and method 'myOnClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay_section, "field 'btnPay'", Button.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_section_two, "field 'btnTwo' and method 'myOnClick'");
    target.btnTwo = Utils.castView(view, R.id.btn_pay_section_two, "field 'btnTwo'", Button.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_section_back, "method 'myOnClick'");
    view2131231232 = view;
    // The back icon is only a click target, so no field receives it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySectionActivity target = this.target;
    // target is nulled next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnPay = null;
    target.btnTwo = null;

    // Each listener captures target, so listeners are removed before super.unbind clears the base
    // bindings.
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;

    super.unbind();
  }
}
