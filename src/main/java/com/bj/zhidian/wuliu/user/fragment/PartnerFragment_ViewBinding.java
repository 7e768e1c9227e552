/*
 * Binds a PartnerFragment's views to its fields and its back icon's clicks to myOnClick, then
 * undoes all of it in unbind. The constructor runs on the UI thread against the fragment's
 * inflated root view. Each required lookup throws, naming the field, if its id is missing or its
 * view has the wrong type, so the layout and the annotated fields must stay in step. The base
 * binding is set up first and released last, so it brackets this class's own work.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.DragFloatImageView;

public class PartnerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PartnerFragment target;
  /**
   * Kept so unbind can detach the click listener the constructor installed.
   */
  private View ivPartnerBack;

  @UiThread
  public PartnerFragment_ViewBinding(final PartnerFragment target, View source) {
    // Base-class bindings are made first; unbind mirrors this by calling super.unbind last.
    super(target, source);
    this.target = target;

    View view;
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_fragment_partner, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tvShipperTryNum = Utils.findRequiredViewAsType(source, R.id.frag_partner_shipper_try_num, "field 'tvShipperTryNum'", TextView.class);
    target.tvShipperZhengshiNum = Utils.findRequiredViewAsType(source, R.id.frag_partner_shipper_zhengshi_num, "field 'tvShipperZhengshiNum'", TextView.class);
    target.tvChujiTryNum = Utils.findRequiredViewAsType(source, R.id.frag_partner_chuji_try_num, "field 'tvChujiTryNum'", TextView.class);
    target.tvChujiZhengshiNum = Utils.findRequiredViewAsType(source, R.id.frag_partner_chuji_zhengshi_num, "field 'tvChujiZhengshiNum'", TextView.class);
    target.llChujiZhengshi = Utils.findRequiredViewAsType(source, R.id.ll_partner_chuji_zhengzhi, "field 'llChujiZhengshi'", LinearLayout.class);
    target.tvZhongjiTryNum = Utils.findRequiredViewAsType(source, R.id.frag_partner_zhongji_try_num, "field 'tvZhongjiTryNum'", TextView.class);
    target.tvZhongjiZhengshiNum = Utils.findRequiredViewAsType(source, R.id.frag_partner_zhongji_zhengshi_num, "field 'tvZhongjiZhengshiNum'", TextView.class);
    target.tvGaojiTryNum = Utils.findRequiredViewAsType(source, R.id.frag_partner_gaoji_try_num, "field 'tvGaojiTryNum'", TextView.class);
    target.tvGaojiZhengshiNum = Utils.findRequiredViewAsType(source, R.id.frag_partner_gaoji_zhengshi_num, "field 'tvGaojiZhengshiNum'", TextView.class);
    target.tvAwardSum = Utils.findRequiredViewAsType(source, R.id.frag_partner_award_sum, "field 'tvAwardSum'", TextView.class);
    target.drag_view = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'drag_view'", DragFloatImageView.class);
    // The description string names the handler method in the exception thrown when the back icon
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_partner_back, "method 'myOnClick'");
    ivPartnerBack = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerFragment target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.mSwipeLayout = null;
    target.tvShipperTryNum = null;
    target.tvShipperZhengshiNum = null;
    target.tvChujiTryNum = null;
    target.tvChujiZhengshiNum = null;
    target.llChujiZhengshi = null;
    target.tvZhongjiTryNum = null;
    target.tvZhongjiZhengshiNum = null;
    target.tvGaojiTryNum = null;
    target.tvGaojiZhengshiNum = null;
    target.tvAwardSum = null;
    target.drag_view = null;

    // The listener is removed before the view reference is dropped; without the saved reference it
    // could not be reached here.
    ivPartnerBack.setOnClickListener(null);
    ivPartnerBack = null;

    super.unbind();
  }
}
