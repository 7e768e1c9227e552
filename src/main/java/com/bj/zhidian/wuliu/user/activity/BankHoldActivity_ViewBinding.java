/*
 * Connects BankHoldActivity to its layout. The constructor finds the swipe list and the back icon,
 * whose clicks reach myOnclick through a debouncing listener. unbind clears both and may run only
 * once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class BankHoldActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankHoldActivity target;

  private View view2131231135;

  @UiThread
  public BankHoldActivity_ViewBinding(BankHoldActivity target) {
    // Lookups start at the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankHoldActivity_ViewBinding(final BankHoldActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if no view has this id or the view is not a SwipeRecyclerView; the quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bank_hold_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_bank_hold_back, "method 'myOnclick'");
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankHoldActivity target = this.target;
    // target is nulled first, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131231135.setOnClickListener(null);
    view2131231135 = null;

    super.unbind();
  }
}
