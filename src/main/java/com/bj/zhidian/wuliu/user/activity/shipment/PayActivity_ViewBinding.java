/*
 * Connects PayActivity's three view fields and its myOnClick handler to the views in the activity
 * layout through ButterKnife. The constructor looks up each view by id and fails if it is missing
 * or of the wrong type. It routes clicks on the back icon, both method rows and the pay button to
 * myOnClick. unbind reverses this, works only once, and then hands over to the base binding.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayActivity target;

  /**
   * Kept so unbind can remove the back icon's listener; the other three view fields do the same
   * for their views.
   */
  private View view2131231231;

  private View view2131231595;

  private View view2131231596;

  private View view2131230837;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The string names the field in the exception thrown when the id is absent or the view has
    // another type.
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_pay_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'ivWeixin'", ImageView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_back, "method 'myOnClick'");
    view2131231231 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // myOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_alipay, "method 'myOnClick'");
    view2131231595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "method 'myOnClick'");
    view2131231596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'myOnClick'");
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlipay = null;
    target.ivWeixin = null;
    target.tvPayMoney = null;

    // Each listener captures target, so it is removed before the reference is dropped.
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231595.setOnClickListener(null);
    view2131231595 = null;
    view2131231596.setOnClickListener(null);
    view2131231596 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;

    super.unbind();
  }
}
