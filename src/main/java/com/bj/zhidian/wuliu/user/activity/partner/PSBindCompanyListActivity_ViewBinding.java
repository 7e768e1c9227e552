/*
 * Connects the layout to PSBindCompanyListActivity: it looks up the text box and the list into the
 * activity's fields and sends clicks on the back and search views to myOnClick through debouncing
 * listeners. unbind undoes this, nulling those fields and detaching the listeners, and it may run
 * only once.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class PSBindCompanyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PSBindCompanyListActivity target;

  /**
   * Back view, kept so that unbind can detach its listener.
   */
  private View view2131231243;

  /**
   * Search view, kept for the same reason.
   */
  private View view2131232283;

  @UiThread
  public PSBindCompanyListActivity_ViewBinding(PSBindCompanyListActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSBindCompanyListActivity_ViewBinding(final PSBindCompanyListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and the description string names the field
    // or method in that error.
    target.cetCompany = Utils.findRequiredViewAsType(source, R.id.cet_psbind_company_list, "field 'cetCompany'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.psbind_company_list_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_psbind_company_list_back, "method 'myOnClick'");
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psbind_company_list_search, "method 'myOnClick'");
    view2131232283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PSBindCompanyListActivity target = this.target;
    // A second call throws. The target is copied to a local first so its fields can still be
    // cleared after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetCompany = null;
    target.recyclerView = null;

    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131232283.setOnClickListener(null);
    view2131232283 = null;

    super.unbind();
  }
}
