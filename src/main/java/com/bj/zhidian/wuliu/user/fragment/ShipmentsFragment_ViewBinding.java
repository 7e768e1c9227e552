/*
 * The constructor finds each view the fragment uses, stores them in its fields and points eleven
 * clicks at myOnClick. Unbind nulls the fields, removes the eleven listeners and then unbinds the
 * base class. Four views are both fields and click targets; the other seven click views have no
 * fragment field and are kept only in the number-named fields here. Every lookup is required, so
 * removing any of these ids from the layout makes the constructor throw.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.tools.ui.DragFloatImageView;

/**
 * Binds the order form and its clicks into ShipmentsFragment. The fragment lists its click ids
 * as raw numbers; here they appear by the names res/values/public.xml pins to those numbers.
 * The one with no case in the switch (rl_shipments_unused) does nothing when clicked.
 */
public class ShipmentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; a null value means the bindings are gone, and another unbind throws.
   */
  private ShipmentsFragment target;

  /**
   * One field per click view, eleven in all, named by number. Each holds the view found just
   * before it is assigned, and unbind uses them to detach the listeners.
   */
  private View view2131231275;
  private View view2131232315;
  private View view2131232309;
  private View view2131231277;
  private View view2131231271;
  private View view2131231348;
  private View view2131231630;
  private View view2131231631;
  private View view2131231458;
  private View view2131231457;
  private View view2131230856;

  @UiThread
  public ShipmentsFragment_ViewBinding(final ShipmentsFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Plain field lookups: findRequiredViewAsType throws if the id is absent or the view is not
    // the given class.
    target.llShipCar = Utils.findRequiredViewAsType(source, R.id.ll_shipments, "field 'llShipCar'", LinearLayout.class);
    target.llShipGoods = Utils.findRequiredViewAsType(source, R.id.ll_shipments_goods, "field 'llShipGoods'", LinearLayout.class);
    target.drag_view = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'drag_view'", DragFloatImageView.class);
    // The lookup message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_shipments_tuoyun_clear, "field 'ivTuoyunClear' and method 'myOnClick'");
    target.ivTuoyunClear = Utils.castView(view, R.id.iv_shipments_tuoyun_clear, "field 'ivTuoyunClear'", ImageView.class);
    view2131231275 = view;
    // Every listener is a DebouncingOnClickListener, which ignores a click arriving while an
    // earlier one is still pending and forwards the clicked view to myOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shipments_tuoyun, "field 'tvTuoyun' and method 'myOnClick'");
    target.tvTuoyun = Utils.castView(view, R.id.tv_shipments_tuoyun, "field 'tvTuoyun'", TextView.class);
    view2131232315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.shipments_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    // etGoodsName is bound as a TextView, so any TextView subclass under this id passes the check.
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_shipments_goods_name, "field 'etGoodsName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_shipments_arrow, "field 'ivArrow'", ImageView.class);
    target.tvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_shipments_type_hint, "field 'tvTypeHint'", TextView.class);
    target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.tv_shipments_receive_addr, "field 'tvReceiveAddr'", TextView.class);
    target.tvSendAddr = Utils.findRequiredViewAsType(source, R.id.tv_shipments_send_addr, "field 'tvSendAddr'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_shipments_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_shipments_type, "field 'tvCarType'", TextView.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_shipments_length, "field 'tvCarLength'", TextView.class);
    target.tvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_shipments_weight, "field 'tvCarWeight'", TextView.class);
    target.tvCarOther = Utils.findRequiredViewAsType(source, R.id.tv_shipments_other, "field 'tvCarOther'", TextView.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_shipments_img, "field 'ivCarImg'", ImageView.class);
    // The volume, weight and price inputs are ClearEditText views; the check fails on any other
    // type.
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_shipments_volume, "field 'etVolume'", ClearEditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_shipments_weight, "field 'etWeight'", ClearEditText.class);
    // tvChange, like ivTuoyunClear, tvTuoyun and ivOpen, is kept as a field and also wired to
    // myOnClick.
    view = Utils.findRequiredView(source, R.id.tv_shipments_change, "field 'tvChange' and method 'myOnClick'");
    target.tvChange = Utils.castView(view, R.id.tv_shipments_change, "field 'tvChange'", TextView.class);
    view2131232309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.cetPrice = Utils.findRequiredViewAsType(source, R.id.cet_shipments_price, "field 'cetPrice'", ClearEditText.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_shipments_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shippments_open, "field 'ivOpen' and method 'myOnClick'");
    target.ivOpen = Utils.castView(view, R.id.iv_shippments_open, "field 'ivOpen'", ImageView.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // From here on the click views have no fragment field; only the number-named field keeps each
    // one.
    view = Utils.findRequiredView(source, R.id.iv_shipments_back, "method 'myOnClick'");
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_type_select, "method 'myOnClick'");
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shipments_cargo, "method 'myOnClick'");
    view2131231630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shipments_unused, "method 'myOnClick'");
    view2131231631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shipments_send_addr, "method 'myOnClick'");
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shipments_receive_addr, "method 'myOnClick'");
    view2131231457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    // The submit button is the last binding and also goes through myOnClick, so the fragment's
    // switch must handle its id.
    view = Utils.findRequiredView(source, R.id.btn_shipments_commit, "method 'myOnClick'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShipmentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, so the fragment holds no view references
    // after unbind.
    target.llShipCar = null;
    target.llShipGoods = null;
    target.drag_view = null;
    target.ivTuoyunClear = null;
    target.tvTuoyun = null;
    target.myRecyclerView = null;
    target.etGoodsName = null;
    target.ivArrow = null;
    target.tvTypeHint = null;
    target.tvReceiveAddr = null;
    target.tvSendAddr = null;
    target.tvGoodsType = null;
    target.tvCarType = null;
    target.tvCarLength = null;
    target.tvCarWeight = null;
    target.tvCarOther = null;
    target.ivCarImg = null;
    target.etVolume = null;
    target.etWeight = null;
    target.tvChange = null;
    target.cetPrice = null;
    target.llPrice = null;
    target.ivOpen = null;

    // Each listener is removed before its field is nulled. The listeners hold the fragment through
    // the captured target, so removing them releases it.
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131232315.setOnClickListener(null);
    view2131232315 = null;
    view2131232309.setOnClickListener(null);
    view2131232309 = null;
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231630.setOnClickListener(null);
    view2131231630 = null;
    view2131231631.setOnClickListener(null);
    view2131231631 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;

    // The base class unbinds last.
    super.unbind();
  }
}
