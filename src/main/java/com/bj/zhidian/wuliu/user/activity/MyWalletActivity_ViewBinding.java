/*
 * Connects MyWalletActivity to its layout. It looks up the amount text view and five clickable
 * views, and sends every click to myOnclick through a debouncing listener. Each clickable view is
 * kept in a field so that unbind can detach its listener and then drop the activity and view
 * references.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class MyWalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private MyWalletActivity target;

  private View view2131231202;

  private View view2131232145;

  private View view2131231587;

  private View view2131231586;

  private View view2131231585;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup that fails when the id is missing; the quoted text names the field for
    // that error.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_amount, "field 'tvAmount'", TextView.class);
    View view;
    // The local variable is reused for each view, and the matching field keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_my_wallet_back, "method 'myOnclick'");
    view2131231202 = view;
    // Debouncing drops a second tap made while the first is still being handled, so a double tap
    // does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet_balance, "method 'myOnclick'");
    view2131232145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_wallet_tixian_jiangli, "method 'myOnclick'");
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_wallet_tixian_huokuan, "method 'myOnclick'");
    view2131231586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_wallet_card, "method 'myOnclick'");
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Calling unbind a second time throws instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;

    // Detaching listeners means the views no longer hold callbacks into the unbound activity.
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131232145.setOnClickListener(null);
    view2131232145 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231586.setOnClickListener(null);
    view2131231586 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
