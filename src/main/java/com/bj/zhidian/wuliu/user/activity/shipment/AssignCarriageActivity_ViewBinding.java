/*
 * Connects AssignCarriageActivity's list and search field to views found by id. It also sends
 * clicks on the back icon and search row to myOnClick through ButterKnife's debouncing listener.
 * unbind detaches those listeners and clears all references before the base class unbinds.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class AssignCarriageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AssignCarriageActivity target;

  /**
   * The back icon and search row are kept only so unbind can remove their listeners.
   */
  private View view2131231130;

  private View view2131231567;

  /**
   * Searches the whole window by using the decor view as the root.
   */
  @UiThread
  public AssignCarriageActivity_ViewBinding(AssignCarriageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignCarriageActivity_ViewBinding(final AssignCarriageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.assign_carriage_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_assign_carriage, "field 'cetSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_assign_carriage_back, "method 'myOnClick'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_assign_carriage_search, "method 'myOnClick'");
    view2131231567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  /**
   * Throws on a second call; it clears fields and listeners so the views no longer hold the
   * activity.
   */
  @Override
  public void unbind() {
    AssignCarriageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cetSearch = null;

    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231567.setOnClickListener(null);
    view2131231567 = null;

    super.unbind();
  }
}
