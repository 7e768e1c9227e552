/*
 * Fills the two filter headers (status and tuoyun, each an icon plus a label), the divider, the
 * swipe list and the filter icon. Clicks from the filter icon, back icon, search row, search icon
 * and both filter rows all go to myOnClick. Each clickable view is kept in a private field so
 * unbind can remove its listener after clearing the activity's fields; the base unbind runs last.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

/**
 * Binds the filter bar, the list and the header clicks into MyWaybillActivity; unbind clears
 * the fields and detaches the listeners.
 */
public class MyWaybillActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyWaybillActivity target;

  /**
   * Six click sources, each held only so unbind can detach its listener. The search row and the
   * search icon are separate views with separate listeners.
   */
  private View viewIvMyWaybillFilter;
  private View viewIvMyWaybillBack;
  private View viewLlMyWaybillSearch;
  private View viewIvMyWaybillSearch;
  private View viewLlMyWaybillStatus;
  private View viewLlMyWaybillTuoyun;

  @UiThread
  public MyWaybillActivity_ViewBinding(MyWaybillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWaybillActivity_ViewBinding(final MyWaybillActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The filter labels and icons are plain fields; the rows around them are only click sources,
    // bound further down.
    target.ivFilterStatus = Utils.findRequiredViewAsType(source, R.id.iv_my_waybill_status, "field 'ivFilterStatus'", ImageView.class);
    target.tvFilterStatus = Utils.findRequiredViewAsType(source, R.id.tv_my_waybill_status, "field 'tvFilterStatus'", TextView.class);
    target.ivFilterTuoyun = Utils.findRequiredViewAsType(source, R.id.iv_my_waybill_tuoyun, "field 'ivFilterTuoyun'", ImageView.class);
    target.tvFilterTuoyun = Utils.findRequiredViewAsType(source, R.id.tv_my_waybill_tuoyun, "field 'tvFilterTuoyun'", TextView.class);
    // viewLine is looked up as a plain View, so any view class at this id passes the cast.
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
    // The layout must hold a SwipeRecyclerView here, else the typed lookup throws
    // IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_waybill_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    // The filter icon is both a field and a click source, so it is found once and cast into
    // ivFilter.
    view = Utils.findRequiredView(source, R.id.iv_my_waybill_filter, "field 'ivFilter' and method 'myOnClick'");
    target.ivFilter = Utils.castView(view, R.id.iv_my_waybill_filter, "field 'ivFilter'", ImageView.class);
    viewIvMyWaybillFilter = view;
    // Clicks pass through a debouncing listener, which drops a repeat click until its posted
    // re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_waybill_back, "method 'myOnClick'");
    viewIvMyWaybillBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_waybill_search, "method 'myOnClick'");
    viewLlMyWaybillSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_waybill_search, "method 'myOnClick'");
    viewIvMyWaybillSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_waybill_status, "method 'myOnClick'");
    viewLlMyWaybillStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_waybill_tuoyun, "method 'myOnClick'");
    viewLlMyWaybillTuoyun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first. Fields go first, then listeners,
   * then the base unbind.
   */
  @Override
  public void unbind() {
    MyWaybillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilterStatus = null;
    target.tvFilterStatus = null;
    target.ivFilterTuoyun = null;
    target.tvFilterTuoyun = null;
    target.viewLine = null;
    target.recyclerView = null;
    target.ivFilter = null;

    viewIvMyWaybillFilter.setOnClickListener(null);
    viewIvMyWaybillFilter = null;
    viewIvMyWaybillBack.setOnClickListener(null);
    viewIvMyWaybillBack = null;
    viewLlMyWaybillSearch.setOnClickListener(null);
    viewLlMyWaybillSearch = null;
    viewIvMyWaybillSearch.setOnClickListener(null);
    viewIvMyWaybillSearch = null;
    viewLlMyWaybillStatus.setOnClickListener(null);
    viewLlMyWaybillStatus = null;
    viewLlMyWaybillTuoyun.setOnClickListener(null);
    viewLlMyWaybillTuoyun = null;

    super.unbind();
  }
}
