/*
 * Finds the points list activity's filter text view and swipe list in its layout and sends clicks
 * on the filter text and the back icon to myOnclick. The filter text is both a bound field and a
 * click target, so it is looked up once with findRequiredView and then cast with castView. unbind
 * clears target first, nulls the bound fields, and detaches both listeners before dropping the
 * stored views.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class IntegralListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntegralListActivity target;

  /**
   * Holds the back icon so its listener can be removed in unbind.
   */
  private View view2131231167;

  /**
   * Holds the filter text view for the same reason; it is the same object as target.tvSelect.
   */
  private View view2131232025;

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    // Without a source view, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralListActivity_ViewBinding(final IntegralListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_integral_list_select, "field 'tvSelect' and method 'myOnclick'");
    target.tvSelect = Utils.castView(view, R.id.tv_integral_list_select, "field 'tvSelect'", TextView.class);
    view2131232025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.integral_list_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_integral_list_back, "method 'myOnclick'");
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralListActivity target = this.target;
    // A repeat unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.recyclerView = null;

    view2131232025.setOnClickListener(null);
    view2131232025 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;

    super.unbind();
  }
}
