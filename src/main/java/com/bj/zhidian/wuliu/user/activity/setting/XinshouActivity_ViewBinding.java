/*
 * Wires the ten clickable rows and the back arrow of XinshouActivity's layout to its myOnclick
 * handler. No activity fields are set. The constructor looks each view up by id under a root view
 * and attaches a debouncing listener, and each view is kept here only so that unbind can remove
 * its listener. Lookup order has no effect, since every view is bound independently, and unbind
 * may run only once.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class XinshouActivity_ViewBinding extends BaseActivity_ViewBinding {
  private XinshouActivity target;

  /**
   * These hold the views only for unbind; the activity itself has no matching fields.
   */
  private View ivXinshouBackView;
  private View tixianShipperView;
  private View tixianPartnerView;
  private View partnerShipperJiaochengView;
  private View agentShipperJiaochengView;
  private View shipperJiaochengView;
  private View dizhibuView;
  private View dizhibuFadanView;
  private View fuwuView;
  private View yundanView;

  @UiThread
  public XinshouActivity_ViewBinding(XinshouActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinshouActivity_ViewBinding(final XinshouActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id raises an error whose message names myOnclick, so every listed id must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_xinshou_back, "method 'myOnclick'");
    ivXinshouBackView = view;
    // Each listener captures the final target, so clicks reach the same activity instance until
    // unbind clears them. A second rapid click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_partner_shipper_jiaocheng, "method 'myOnclick'");
    partnerShipperJiaochengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_agent_shipper_jiaocheng, "method 'myOnclick'");
    agentShipperJiaochengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_shipper_jiaocheng, "method 'myOnclick'");
    shipperJiaochengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_yundan, "method 'myOnclick'");
    yundanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_tixian_partner, "method 'myOnclick'");
    tixianPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_tixian_shipper, "method 'myOnclick'");
    tixianShipperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_dizhibu, "method 'myOnclick'");
    dizhibuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_dizhibu_fadan, "method 'myOnclick'");
    dizhibuFadanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinshou_fuwu, "method 'myOnclick'");
    fuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XinshouActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the captured activity reference, and nulling the field drops
    // the view.
    ivXinshouBackView.setOnClickListener(null);
    ivXinshouBackView = null;
    partnerShipperJiaochengView.setOnClickListener(null);
    partnerShipperJiaochengView = null;
    agentShipperJiaochengView.setOnClickListener(null);
    agentShipperJiaochengView = null;
    shipperJiaochengView.setOnClickListener(null);
    shipperJiaochengView = null;
    yundanView.setOnClickListener(null);
    yundanView = null;
    tixianPartnerView.setOnClickListener(null);
    tixianPartnerView = null;
    tixianShipperView.setOnClickListener(null);
    tixianShipperView = null;
    dizhibuView.setOnClickListener(null);
    dizhibuView = null;
    dizhibuFadanView.setOnClickListener(null);
    dizhibuFadanView = null;
    fuwuView.setOnClickListener(null);
    fuwuView = null;

    // The superclass clears its own bindings after this class's bindings are gone.
    super.unbind();
  }
}
