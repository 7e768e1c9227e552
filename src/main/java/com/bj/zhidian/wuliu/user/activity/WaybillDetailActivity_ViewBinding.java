/*
 * Wires WaybillDetailActivity's views by looking up each id under a root view. Display widgets are
 * assigned straight into the activity's fields. Ten views get a debouncing click listener that
 * passes the tapped view to the activity's single myOnClick. Four of those clickable views are
 * also stored in activity fields; the other six are held only here so their listeners can be
 * removed. unbind nulls every activity field and listener this class set and then defers to
 * BaseActivity_ViewBinding, so it must follow construction and works only once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.MarqueeView;

public class WaybillDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private WaybillDetailActivity target;

  /**
   * One field per view that gets a listener, so unbind can detach it. For six of these views the
   * activity has no field, so these private fields are the only reference.
   */
  private View ivTitleCopyView;
  private View ivDriverPhoneView;
  private View llHongbaoView;
  private View btnProofView;
  private View ivBackView;
  private View ivTitleShareView;
  private View llLinkPhoneView;
  private View llPathView;
  private View btnPriceView;
  private View btnPathView;

  @UiThread
  public WaybillDetailActivity_ViewBinding(WaybillDetailActivity target) {
    // Searches under the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaybillDetailActivity_ViewBinding(final WaybillDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the found view is not of the given
    // class. The quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_title, "field 'tvTitle'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View. It is then
    // cast for the field, so a single lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_waybill_detail_title_copy, "field 'ivTitleCopy' and method 'myOnClick'");
    // castView throws if the view found at this id is not an ImageView.
    target.ivTitleCopy = Utils.castView(view, R.id.iv_waybill_detail_title_copy, "field 'ivTitleCopy'", ImageView.class);
    ivTitleCopyView = view;
    // All ten listeners call the same myOnClick with the tapped view as the argument. The
    // debouncing base class drops a click that arrives too soon after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_date, "field 'tvDate'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llCarType = Utils.findRequiredViewAsType(source, R.id.ll_waybill_detail_car_type, "field 'llCarType'", LinearLayout.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_car_type, "field 'tvCarType'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_type, "field 'tvType'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_driver_name, "field 'tvDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_waybill_detail_driver_phone, "field 'ivDriverPhone' and method 'myOnClick'");
    target.ivDriverPhone = Utils.castView(view, R.id.iv_waybill_detail_driver_phone, "field 'ivDriverPhone'", ImageView.class);
    ivDriverPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.tvSendAddr = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_send_addr, "field 'tvSendAddr'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_send_name, "field 'tvSendName'", TextView.class);
    target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_receive_addr, "field 'tvReceiveAddr'", TextView.class);
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_receive_name, "field 'tvReceiveName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_waybill_detail_hongbao, "field 'llHongbao' and method 'myOnClick'");
    target.llHongbao = Utils.castView(view, R.id.ll_waybill_detail_hongbao, "field 'llHongbao'", LinearLayout.class);
    llHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.waybill_detail_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.tvTuoyun = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_tuoyunfang, "field 'tvTuoyun'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_carriage_name, "field 'tvCarriage'", TextView.class);
    target.tvZZFW = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_zzfw, "field 'tvZZFW'", TextView.class);
    // Typed as the project's MarqueeView; a view of any other class at this id makes the lookup
    // throw.
    target.viewPayStyle = Utils.findRequiredViewAsType(source, R.id.view_waybill_detail_pay_style, "field 'viewPayStyle'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.btn_waybill_detail_proof, "field 'btnProof' and method 'myOnClick'");
    target.btnProof = Utils.castView(view, R.id.btn_waybill_detail_proof, "field 'btnProof'", Button.class);
    btnProofView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.tvYunsong = Utils.findRequiredViewAsType(source, R.id.tv_waybill_detail_yunsong, "field 'tvYunsong'", TextView.class);
    // From here on, the clickable views have no activity field. Only this binding holds them, and
    // only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_waybill_detail_back, "method 'myOnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_waybill_detail_title_share, "method 'myOnClick'");
    ivTitleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waybill_detail_link_phone, "method 'myOnClick'");
    llLinkPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waybill_detail_path, "method 'myOnClick'");
    llPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waybill_detail_price, "method 'myOnClick'");
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waybill_detail_path, "method 'myOnClick'");
    btnPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    WaybillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to every view this binding assigned. Listeners are
    // detached separately below, because six of the clickable views have no activity field.
    target.tvTitle = null;
    target.ivTitleCopy = null;
    target.tvDate = null;
    target.tvOrderStatus = null;
    target.llCarType = null;
    target.tvCarType = null;
    target.tvType = null;
    target.tvDriverName = null;
    target.ivDriverPhone = null;
    target.tvSendAddr = null;
    target.tvSendName = null;
    target.tvReceiveAddr = null;
    target.tvReceiveName = null;
    target.tvTotalPrice = null;
    target.llHongbao = null;
    target.myRecyclerView = null;
    target.tvTuoyun = null;
    target.tvCarriage = null;
    target.tvZZFW = null;
    target.viewPayStyle = null;
    target.btnProof = null;
    target.tvYunsong = null;

    // Each anonymous listener captures the final target, so clearing it removes the view's
    // reference back to the activity.
    ivTitleCopyView.setOnClickListener(null);
    ivTitleCopyView = null;
    ivDriverPhoneView.setOnClickListener(null);
    ivDriverPhoneView = null;
    llHongbaoView.setOnClickListener(null);
    llHongbaoView = null;
    btnProofView.setOnClickListener(null);
    btnProofView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTitleShareView.setOnClickListener(null);
    ivTitleShareView = null;
    llLinkPhoneView.setOnClickListener(null);
    llLinkPhoneView = null;
    llPathView.setOnClickListener(null);
    llPathView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
    btnPathView.setOnClickListener(null);
    btnPathView = null;

    // The parent's bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
