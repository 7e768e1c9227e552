/*
 * The constructor looks up each view in the inflated layout, fills the fragment's fields and hooks
 * three clicks to the fragment's single onClick, which must tell them apart by view id. Unbind
 * reverses this and may run only once per binding.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

/**
 * Binds the list, the publish buttons and the back click into OrderPublishFragment; unbind
 * clears the fields and detaches the listeners.
 */
public class OrderPublishFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null here means unbind already ran.
   */
  private OrderPublishFragment target;

  /**
   * Only the clickable views are kept, since unbind needs them to remove their listeners.
   */
  private View viewBtnOrderPublish;
  private View viewBtnOrderPublishFirst;
  private View viewIvOrderPublishBack;

  @UiThread
  public OrderPublishFragment_ViewBinding(final OrderPublishFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_order_publish, "field 'rlContent'", RelativeLayout.class);
    // Both publish buttons are found once and used twice: castView stores each as a Button field,
    // and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_order_publish, "field 'btnOrderAdd' and method 'onClick'");
    target.btnOrderAdd = Utils.castView(view, R.id.btn_order_publish, "field 'btnOrderAdd'", Button.class);
    viewBtnOrderPublish = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the previous one has been
    // handled, so a double tap sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_order_publish, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_order_publish_first, "field 'btnOrderAddFirst' and method 'onClick'");
    target.btnOrderAddFirst = Utils.castView(view, R.id.btn_order_publish_first, "field 'btnOrderAddFirst'", Button.class);
    viewBtnOrderPublishFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view under this id must be a SwipeRecyclerView, or the type check throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_publish_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    // The back image has a click but no field, so it is kept only in viewIvOrderPublishBack.
    view = Utils.findRequiredView(source, R.id.iv_order_publish_back, "method 'onClick'");
    viewIvOrderPublishBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.btnOrderAdd = null;
    target.mSwipeLayout = null;
    target.btnOrderAddFirst = null;
    target.recyclerView = null;

    // Listeners come off after the fields are cleared, and each click view is then nulled too.
    viewBtnOrderPublish.setOnClickListener(null);
    viewBtnOrderPublish = null;
    viewBtnOrderPublishFirst.setOnClickListener(null);
    viewBtnOrderPublishFirst = null;
    viewIvOrderPublishBack.setOnClickListener(null);
    viewIvOrderPublishBack = null;

    super.unbind();
  }
}
