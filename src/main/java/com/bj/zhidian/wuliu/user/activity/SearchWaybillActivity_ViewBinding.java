/*
 * Binds SearchWaybillActivity's search field and list view to its fields, and sends clicks on the
 * cancel text to myOnClick through a debouncing listener. unbind nulls both fields, detaches the
 * listener and then runs the base unbind, and it throws if called a second time.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class SearchWaybillActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchWaybillActivity target;

  private View view2131232293;

  @UiThread
  public SearchWaybillActivity_ViewBinding(SearchWaybillActivity target) {
    // Uses the activity's window decor view as the root when looking up the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWaybillActivity_ViewBinding(final SearchWaybillActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search_waybill, "field 'cetSearch'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_waybill_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_waybill_cancel, "method 'myOnClick'");
    // The view is kept so that unbind can remove its listener.
    view2131232293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target has been nulled.
    SearchWaybillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSearch = null;
    target.recyclerView = null;

    this.view2131232293.setOnClickListener(null);
    this.view2131232293 = null;

    super.unbind();
  }
}
