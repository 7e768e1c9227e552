/*
 * Fills the price breakdown views: the platform, distance, node, weight, volume, proced, tax,
 * platform use, hongbao, tihuo, songhuo and change rows, with their amounts and containers. Clicks
 * on three notice icons, the fenduan row and the back icon go to myOnClick. Each lookup checks
 * both presence and class, so the layout, these calls and the activity's fields must change
 * together. unbind reverses the work: activity fields first, then the five listeners, then the
 * base unbind.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

/**
 * Binds the price rows and the back, installment and notice clicks into PriceDetailActivity;
 * unbind clears the fields and detaches the listeners.
 */
public class PriceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PriceDetailActivity target;

  /**
   * Five click sources kept only so unbind can detach them. Four are also activity fields; the
   * back icon is not.
   */
  private View viewIvPriceDetailTotalDistNotice;
  private View viewIvPriceDetailTotalWeightNotice;
  private View viewIvPriceDetailTotalPriceNotice;
  private View viewRlPriceDetailFenduan;
  private View viewIvPriceDetailBack;

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
    // With only the activity given, its window's decor view is the root, so the whole layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root is searched for each id in turn. The first missing or mistyped view throws
   * IllegalStateException, after the base binding has run and before any later field is set.
   */
  @UiThread
  public PriceDetailActivity_ViewBinding(final PriceDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds by id and casts in one step. The quoted text names
    // the field in the exception message.
    target.tvPlatformPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_platform_price, "field 'tvPlatformPrice'", TextView.class);
    target.tvTotalDistPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_totalDist_price, "field 'tvTotalDistPrice'", TextView.class);
    target.tvTotalDist = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_totalDist, "field 'tvTotalDist'", TextView.class);
    // A LinearLayout field needs a LinearLayout or a subclass at its id, because the cast is
    // checked against the declared class; a RelativeLayout here, for example, would throw.
    target.llNode = Utils.findRequiredViewAsType(source, R.id.ll_price_detail_node, "field 'llNode'", LinearLayout.class);
    target.tvNodeCount = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_node_count, "field 'tvNodeCount'", TextView.class);
    target.tvNodePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_node_price, "field 'tvNodePrice'", TextView.class);
    target.tvTotalWeightPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_totalWeight_price, "field 'tvTotalWeightPrice'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_totalWeight, "field 'tvTotalWeight'", TextView.class);
    target.tvTotalVolumePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_totalVolume_price, "field 'tvTotalVolumePrice'", TextView.class);
    target.tvTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_totalVolume, "field 'tvTotalVolume'", TextView.class);
    target.tvProcedPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_procedPrice, "field 'tvProcedPrice'", TextView.class);
    target.tvPriceTax = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_priceTax, "field 'tvPriceTax'", TextView.class);
    target.tvPlatformUsePrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_platformUsePrice, "field 'tvPlatformUsePrice'", TextView.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_hongbao, "field 'tvHongbao'", TextView.class);
    target.llHongbao = Utils.findRequiredViewAsType(source, R.id.ll_price_detail_hongbao, "field 'llHongbao'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_total_price, "field 'tvTotalPrice'", TextView.class);
    // Notice icons are both fields and click sources, so each is found once with a description
    // naming both, then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_price_detail_totalDist_notice, "field 'ivTotalDistNotice' and method 'myOnClick'");
    target.ivTotalDistNotice = Utils.castView(view, R.id.iv_price_detail_totalDist_notice, "field 'ivTotalDistNotice'", ImageView.class);
    viewIvPriceDetailTotalDistNotice = view;
    // Every listener calls the same myOnClick, which tells the views apart by id. The debouncing
    // wrapper drops a repeat click until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_price_detail_totalWeight_notice, "field 'ivTotalWeightNotice' and method 'myOnClick'");
    target.ivTotalWeightNotice = Utils.castView(view, R.id.iv_price_detail_totalWeight_notice, "field 'ivTotalWeightNotice'", ImageView.class);
    viewIvPriceDetailTotalWeightNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_price_detail_total_price_notice, "field 'ivTotalPriceNotice' and method 'myOnClick'");
    target.ivTotalPriceNotice = Utils.castView(view, R.id.iv_price_detail_total_price_notice, "field 'ivTotalPriceNotice'", ImageView.class);
    viewIvPriceDetailTotalPriceNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The tihuo and songhuo rows and their shared llTisong container have no click handler.
    target.tvTihuoPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_tihuo_price, "field 'tvTihuoPrice'", TextView.class);
    target.rlTihuo = Utils.findRequiredViewAsType(source, R.id.rl_price_detail_tihuo, "field 'rlTihuo'", RelativeLayout.class);
    target.tvSonghuoPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_songhuo_price, "field 'tvSonghuoPrice'", TextView.class);
    target.rlSonghuo = Utils.findRequiredViewAsType(source, R.id.rl_price_detail_songhuo, "field 'rlSonghuo'", RelativeLayout.class);
    target.llTisong = Utils.findRequiredViewAsType(source, R.id.ll_price_detail_tisong, "field 'llTisong'", LinearLayout.class);
    // The fenduan row is a RelativeLayout field and also a click source.
    view = Utils.findRequiredView(source, R.id.rl_price_detail_fenduan, "field 'rlFenduan' and method 'myOnClick'");
    target.rlFenduan = Utils.castView(view, R.id.rl_price_detail_fenduan, "field 'rlFenduan'", RelativeLayout.class);
    viewRlPriceDetailFenduan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The tax, platform use and change containers come after the fenduan row. Order matters only
    // for which failure is reported first.
    target.llPlatformUsePrice = Utils.findRequiredViewAsType(source, R.id.ll_price_detail_platformUsePrice, "field 'llPlatformUsePrice'", LinearLayout.class);
    target.llPriceTax = Utils.findRequiredViewAsType(source, R.id.ll_price_detail_priceTax, "field 'llPriceTax'", LinearLayout.class);
    target.llChangePrice = Utils.findRequiredViewAsType(source, R.id.ll_price_detail_change, "field 'llChangePrice'", LinearLayout.class);
    target.tvChangeBase = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_change_yunfei_base, "field 'tvChangeBase'", TextView.class);
    target.tvChangeTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_change_yunfei_total, "field 'tvChangeTotal'", TextView.class);
    // The back icon only gets a listener; it has no activity field.
    view = Utils.findRequiredView(source, R.id.iv_price_detail_back, "method 'myOnClick'");
    viewIvPriceDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared first. The activity's thirty fields are
   * nulled, then the listeners are removed, then the base unbind runs.
   */
  @Override
  public void unbind() {
    PriceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlatformPrice = null;
    target.tvTotalDistPrice = null;
    target.tvTotalDist = null;
    target.llNode = null;
    target.tvNodeCount = null;
    target.tvNodePrice = null;
    target.tvTotalWeightPrice = null;
    target.tvTotalWeight = null;
    target.tvTotalVolumePrice = null;
    target.tvTotalVolume = null;
    target.tvProcedPrice = null;
    target.tvPriceTax = null;
    target.tvPlatformUsePrice = null;
    target.tvHongbao = null;
    target.llHongbao = null;
    target.tvTotalPrice = null;
    target.ivTotalDistNotice = null;
    target.ivTotalWeightNotice = null;
    target.ivTotalPriceNotice = null;
    target.tvTihuoPrice = null;
    target.rlTihuo = null;
    target.tvSonghuoPrice = null;
    target.rlSonghuo = null;
    target.llTisong = null;
    target.rlFenduan = null;
    target.llPlatformUsePrice = null;
    target.llPriceTax = null;
    target.llChangePrice = null;
    target.tvChangeBase = null;
    target.tvChangeTotal = null;

    // Removing a listener drops its reference to the activity from the view, and nulling the field
    // drops this binding's reference to the view.
    viewIvPriceDetailTotalDistNotice.setOnClickListener(null);
    viewIvPriceDetailTotalDistNotice = null;
    viewIvPriceDetailTotalWeightNotice.setOnClickListener(null);
    viewIvPriceDetailTotalWeightNotice = null;
    viewIvPriceDetailTotalPriceNotice.setOnClickListener(null);
    viewIvPriceDetailTotalPriceNotice = null;
    viewRlPriceDetailFenduan.setOnClickListener(null);
    viewRlPriceDetailFenduan = null;
    viewIvPriceDetailBack.setOnClickListener(null);
    viewIvPriceDetailBack = null;

    // The base unbind runs last, after this class's own references are gone.
    super.unbind();
  }
}
