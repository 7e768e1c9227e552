/*
 * Binds the order-detail layout's views to fields of an OrderDetailActivity and sends clicks on
 * ten of those views to the activity's single myOnClick method. The constructor looks up each view
 * by id under a source view, checks it against the field's type and assigns it. It also keeps
 * every clickable view in one of the private view fields so the listener can be detached later.
 * unbind reverses all of this and must run at most once per instance, after construction. The base
 * binding is set up first in the constructor and torn down last in unbind.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.MarqueeView;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private OrderDetailActivity target;

  /**
   * Each view field of this kind keeps one clickable view only so that unbind can remove its
   * listener; views that are bound to a field without a click are not kept here.
   */
  private View view2131232164;

  private View view2131230828;

  private View view2131231215;

  private View view2131231216;

  private View view2131231217;

  private View view2131230880;

  private View view2131230881;

  private View view2131231214;

  private View view2131232175;

  private View view2131231589;

  /**
   * Binds against the activity's whole window decor view, so the activity's content must already
   * be in place, or the required lookups below throw.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Calling super first binds the base activity's views before this class's own, and unbind
    // mirrors this by releasing them last.
    super(target, source);

    this.target = target;

    // A reused holder for views that need both a typed field and a click listener, so each lookup
    // happens only once.
    View view;
    // findRequiredViewAsType throws IllegalStateException when no view has this id under source,
    // or when the view is not a RecyclerView; the quoted text is used only to name the field in
    // that error.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_detail_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.tvSendAddr = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_send_addr, "field 'tvSendAddr'", TextView.class);
    target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_receive_addr, "field 'tvReceiveAddr'", TextView.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_send_type, "field 'tvSendType'", TextView.class);
    target.tvDist = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_totalDist, "field 'tvDist'", TextView.class);
    target.tvDistPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_totalDist_price, "field 'tvDistPrice'", TextView.class);
    target.tvNodeCount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_node_count, "field 'tvNodeCount'", TextView.class);
    target.tvNodePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_node_price, "field 'tvNodePrice'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_totalWeight, "field 'tvWeight'", TextView.class);
    target.tvWeightPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_totalWeight_price, "field 'tvWeightPrice'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_totalVolume, "field 'tvVolume'", TextView.class);
    target.tvVolumePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_totalVolume_price, "field 'tvVolumePrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlReward = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_reward, "field 'rlReward'", RelativeLayout.class);
    // Clickable fields use two steps, an untyped lookup and then castView, because the same view
    // object also receives the listener; the description names both the field and the method so a
    // missing view points at either.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_change_price, "field 'tvChangePrice' and method 'myOnClick'");
    target.tvChangePrice = Utils.castView(view, R.id.tv_order_detail_change_price, "field 'tvChangePrice'", TextView.class);
    view2131232164 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls myOnClick once. Every listener here calls the same
    // myOnClick, which has to tell the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // Plain fields and clickable ones follow the order in which the bindings are declared, so the
    // wiring order has no effect beyond which missing view is reported first.
    target.tvPlatformPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_platform_price, "field 'tvPlatformPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_detail_pay, "field 'btnFinish' and method 'myOnClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_order_detail_pay, "field 'btnFinish'", Button.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.llNode = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_node, "field 'llNode'", LinearLayout.class);
    target.tvProcedPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_procedPrice, "field 'tvProcedPrice'", TextView.class);
    target.llPriceTax = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_priceTax, "field 'llPriceTax'", LinearLayout.class);
    target.tvPriceTax = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_finalPriceTax, "field 'tvPriceTax'", TextView.class);
    target.llPlatformUsePrice = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_platformUsePrice, "field 'llPlatformUsePrice'", LinearLayout.class);
    target.tvPlatformUsePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_platformUsePrice, "field 'tvPlatformUsePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_detail_totalDist_notice, "field 'ivTotalDistNotice' and method 'myOnClick'");
    target.ivTotalDistNotice = Utils.castView(view, R.id.iv_order_detail_totalDist_notice, "field 'ivTotalDistNotice'", ImageView.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_detail_totalWeight_notice, "field 'ivTotalWeightNotice' and method 'myOnClick'");
    target.ivTotalWeightNotice = Utils.castView(view, R.id.iv_order_detail_totalWeight_notice, "field 'ivTotalWeightNotice'", ImageView.class);
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_detail_total_price_notice, "field 'ivTotalPriceNotice' and method 'myOnClick'");
    target.ivTotalPriceNotice = Utils.castView(view, R.id.iv_order_detail_total_price_notice, "field 'ivTotalPriceNotice'", ImageView.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_price, "field 'tvPayPrice'", TextView.class);
    target.llTuoyun = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_tuoyunfang, "field 'llTuoyun'", LinearLayout.class);
    target.tvTuoyun = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tuoyunfang, "field 'tvTuoyun'", TextView.class);
    target.llExtra = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_extra, "field 'llExtra'", LinearLayout.class);
    target.llCarriage = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_carriage, "field 'llCarriage'", LinearLayout.class);
    target.llZZFW = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_zzfw2, "field 'llZZFW'", LinearLayout.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_carriage, "field 'tvCarriage'", TextView.class);
    target.tvZZFW = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_zzfw, "field 'tvZZFW'", TextView.class);
    // A MarqueeView is checked by type like any built-in widget; if the layout holds a different
    // class at this id, binding fails here.
    target.viewPayStyle = Utils.findRequiredViewAsType(source, R.id.view_order_detail_pay_style, "field 'viewPayStyle'", MarqueeView.class);
    target.llHanti = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_hanti, "field 'llHanti'", LinearLayout.class);
    target.llHansong = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_hansong, "field 'llHansong'", LinearLayout.class);
    target.rlSHDJ = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_shdj, "field 'rlSHDJ'", RelativeLayout.class);
    target.rlSMTH = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_smth, "field 'rlSMTH'", RelativeLayout.class);
    // For a CheckBox, performClick toggles the checked state before calling the click listener, so
    // myOnClick already sees the new state of cboxSMTH.
    view = Utils.findRequiredView(source, R.id.cbox_order_detail_smth, "field 'cboxSMTH' and method 'myOnClick'");
    target.cboxSMTH = Utils.castView(view, R.id.cbox_order_detail_smth, "field 'cboxSMTH'", CheckBox.class);
    // The SMTH box is kept in view2131230881 and the SHDJ box in view2131230880; keep that pairing
    // if either binding is changed.
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbox_order_detail_shdj, "field 'cboxSHDJ' and method 'myOnClick'");
    target.cboxSHDJ = Utils.castView(view, R.id.cbox_order_detail_shdj, "field 'cboxSHDJ'", CheckBox.class);
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.tvSMTHMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_smth_money, "field 'tvSMTHMoney'", TextView.class);
    target.tvSHDJMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shdj_money, "field 'tvSHDJMoney'", TextView.class);
    target.llPaidan = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_paidan, "field 'llPaidan'", LinearLayout.class);
    target.llHantiHansong = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_hantihansong, "field 'llHantiHansong'", LinearLayout.class);
    target.llPaidanfang = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_paidanfang, "field 'llPaidanfang'", LinearLayout.class);
    target.tvPaidanfang = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_paidanfang, "field 'tvPaidanfang'", TextView.class);
    // A view wired only for clicks: no field is assigned, and the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_order_detail_back, "method 'myOnClick'");
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_send_hongbao, "method 'myOnClick'");
    view2131232175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // rl_order_detail_extra is clickable here, while llExtra, bound above, is only a field; the
    // two ids are separate views.
    view = Utils.findRequiredView(source, R.id.rl_order_detail_extra, "method 'myOnClick'");
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here rather than calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that any later call fails at the check above, even if a step
    // below throws.
    this.target = null;

    // Dropping the activity's view references means code that runs after unbind sees null instead
    // of views from a torn-down layout.
    target.myRecyclerView = null;
    target.tvSendAddr = null;
    target.tvReceiveAddr = null;
    target.tvSendType = null;
    target.tvDist = null;
    target.tvDistPrice = null;
    target.tvNodeCount = null;
    target.tvNodePrice = null;
    target.tvWeight = null;
    target.tvWeightPrice = null;
    target.tvVolume = null;
    target.tvVolumePrice = null;
    target.tvTotalPrice = null;
    target.rlReward = null;
    target.tvChangePrice = null;
    target.tvPlatformPrice = null;
    target.btnFinish = null;
    target.llNode = null;
    target.tvProcedPrice = null;
    target.llPriceTax = null;
    target.tvPriceTax = null;
    target.llPlatformUsePrice = null;
    target.tvPlatformUsePrice = null;
    target.ivTotalDistNotice = null;
    target.ivTotalWeightNotice = null;
    target.ivTotalPriceNotice = null;
    target.tvPayPrice = null;
    target.llTuoyun = null;
    target.tvTuoyun = null;
    target.llExtra = null;
    target.llCarriage = null;
    target.llZZFW = null;
    target.tvCarriage = null;
    target.tvZZFW = null;
    target.viewPayStyle = null;
    target.llHanti = null;
    target.llHansong = null;
    target.rlSHDJ = null;
    target.rlSMTH = null;
    target.cboxSMTH = null;
    target.cboxSHDJ = null;
    target.tvSMTHMoney = null;
    target.tvSHDJMoney = null;
    target.llPaidan = null;
    target.llHantiHansong = null;
    target.llPaidanfang = null;
    target.tvPaidanfang = null;

    // Each anonymous listener holds the activity, so it is removed from its view before the view
    // reference is dropped; otherwise the view would keep the activity reachable.
    view2131232164.setOnClickListener(null);
    view2131232164 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131232175.setOnClickListener(null);
    view2131232175 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
