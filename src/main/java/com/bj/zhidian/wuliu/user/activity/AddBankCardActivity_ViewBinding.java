/*
 * Wires the bank card screen's views and click handlers to the activity with Butter Knife, and
 * undoes that on unbind. The constructor fills the activity's two view fields and routes taps on
 * the back icon and the next button to myOnclick. Unbind clears those fields and listeners, then
 * lets the base binding clean up.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class AddBankCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddBankCardActivity target;

  /**
   * Kept so unbind can remove the click listeners from the same views.
   */
  private View ivAddBankCardBackView;
  private View btnAddBankCardNextView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_card_name, "field 'tvName'", TextView.class);
    target.cetNum = Utils.findRequiredViewAsType(source, R.id.cet_add_bank_card_num, "field 'cetNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bank_card_back, "method 'myOnclick'");
    ivAddBankCardBackView = view;
    // A debouncing listener, so taps arriving too close together do not all reach myOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bank_card_next, "method 'myOnclick'");
    btnAddBankCardNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cetNum = null;

    ivAddBankCardBackView.setOnClickListener(null);
    ivAddBankCardBackView = null;
    btnAddBankCardNextView.setOnClickListener(null);
    btnAddBankCardNextView = null;

    super.unbind();
  }
}
