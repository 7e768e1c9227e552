/*
 * Registers click listeners on OrderOperateActivity's back button and two menu rows, so each click
 * calls its myOnclick. No view fields are assigned. Each clickable view is kept only so unbind can
 * remove its listener. unbind may run only once and defers to the base binding last.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class OrderOperateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind's null check relies on this.
   */
  private OrderOperateActivity target;

  private View view2131231218;

  private View view2131231593;

  private View view2131231594;

  /**
   * Uses the window's decor view as the root, so the layout must be set before this runs.
   */
  @UiThread
  public OrderOperateActivity_ViewBinding(OrderOperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOperateActivity_ViewBinding(final OrderOperateActivity target, View source) {
    // The base activity's views are bound before this class's own listeners are set.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming myOnclick if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_order_operate_back, "method 'myOnclick'");
    view2131231218 = view;
    // Debouncing drops a click that comes while a previous one is still being handled, so a double
    // tap cannot open ShowHtmlActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_operate_one, "method 'myOnclick'");
    view2131231593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_operate_two, "method 'myOnclick'");
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderOperateActivity target = this.target;
    // A repeated unbind throws here instead of calling setOnClickListener on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener breaks the link from the view to the activity that the anonymous
    // listener holds.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231593.setOnClickListener(null);
    view2131231593 = null;
    view2131231594.setOnClickListener(null);
    view2131231594 = null;

    super.unbind();
  }
}
