/*
 * Connects SearchCompanyActivity's fields and its cancel click to the views in its layout. The
 * constructor finds the search field and list by id, checks their types, and installs a debouncing
 * click listener on the cancel view that forwards to myOnClick. unbind undoes all of this in
 * reverse and then calls the base unbind.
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

public class SearchCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchCompanyActivity target;

  /**
   * Holds the cancel view so unbind can detach its click listener.
   */
  private View view2131232292;

  @UiThread
  public SearchCompanyActivity_ViewBinding(SearchCompanyActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyActivity_ViewBinding(final SearchCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search_company, "field 'cetSearch'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_company_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_company_cancel, "method 'myOnClick'");
    view2131232292 = view;
    // The debouncing listener drops a click that arrives right after another one, so one tap
    // cannot run myOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCompanyActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSearch = null;
    target.recyclerView = null;

    view2131232292.setOnClickListener(null);
    view2131232292 = null;

    // The base unbind runs last, after this class's own bindings are released.
    super.unbind();
  }
}
