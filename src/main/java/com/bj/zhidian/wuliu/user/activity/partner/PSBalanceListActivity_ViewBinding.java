/*
 * Binds the sum row, sum text and swipe list into PSBalanceListActivity, and sends clicks on the
 * back icon and the filter button to its myOnclick. Both click views are kept in fields so that
 * unbind can detach their listeners as well as clearing the activity's references.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class PSBalanceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PSBalanceListActivity target;

  /**
   * Held only so unbind can remove the back icon's click listener.
   */
  private View view2131231242;

  /**
   * Held only so unbind can remove the filter button's click listener.
   */
  private View view2131232281;

  @UiThread
  public PSBalanceListActivity_ViewBinding(PSBalanceListActivity target) {
    // With no root given, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSBalanceListActivity_ViewBinding(final PSBalanceListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlSum = Utils.findRequiredViewAsType(source, R.id.rl_ps_balance_list_sum, "field 'rlSum'", RelativeLayout.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_ps_balance_list_sum, "field 'tvSum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ps_balance_list_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    // Method bindings also use a required lookup, so a layout without this id throws here.
    view = Utils.findRequiredView(source, R.id.iv_ps_balance_list_back, "method 'myOnclick'");
    view2131231242 = view;
    // A debouncing listener suppresses repeated clicks in quick succession before forwarding to
    // myOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ps_balance_list_select, "method 'myOnclick'");
    view2131232281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PSBalanceListActivity target = this.target;
    // Unbinding a second time throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSum = null;
    target.tvSum = null;
    target.recyclerView = null;

    // Detaching the listeners stops the views from calling into the activity after unbind.
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
    view2131232281.setOnClickListener(null);
    view2131232281 = null;

    super.unbind();
  }
}
