/*
 * Connects BankCardVerifyActivity to its layout. The constructor finds the two text views and the
 * two clickable views, and sends clicks on either clickable view to myOnclick through debouncing
 * listeners. unbind later releases all of it and must be called only once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class BankCardVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankCardVerifyActivity target;

  private View view2131231345;

  private View view2131230776;

  @UiThread
  public BankCardVerifyActivity_ViewBinding(BankCardVerifyActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardVerifyActivity_ViewBinding(final BankCardVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method quoted here if the id is
    // missing or the view is of the wrong type.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_verify_bank_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_bank_verify_bank_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_hold, "method 'myOnclick'");
    view2131231345 = view;
    // The debouncing listener ignores rapid repeated taps, so a quick double tap reaches myOnclick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bank_card_commit, "method 'myOnclick'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardVerifyActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvName = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;

    super.unbind();
  }
}
