/*
 * Binds TixianActivity's annotated views and routes clicks on the back, "all" and commit views to
 * its myOnclick method. unbind undoes every binding and may run only once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class TixianActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind; null means the bindings are already cleared.
   */
  private TixianActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivTixianBackView;

  private View tvTixianAllView;

  private View btnTixianCommitView;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each view is looked up by id and cast to the field's type; the quoted text names the field
    // if the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tixian_title, "field 'tvTitle'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_tixian_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_tixian_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankHint = Utils.findRequiredViewAsType(source, R.id.tv_tixian_bank_hint, "field 'tvBankHint'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.cet_tixian_price, "field 'etPrice'", ClearEditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_tixian_balance, "field 'tvBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_tixian_back, "method 'myOnclick'");
    ivTixianBackView = view;
    // The debouncing listener filters rapid repeat clicks and then forwards the view, so myOnclick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian_all, "method 'myOnclick'");
    tvTixianAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian_commit, "method 'myOnclick'");
    btnTixianCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TixianActivity target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBankIcon = null;
    target.tvBankName = null;
    target.tvBankHint = null;
    target.etPrice = null;
    target.tvBalance = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    ivTixianBackView.setOnClickListener(null);
    ivTixianBackView = null;
    tvTixianAllView.setOnClickListener(null);
    tvTixianAllView = null;
    btnTixianCommitView.setOnClickListener(null);
    btnTixianCommitView = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
