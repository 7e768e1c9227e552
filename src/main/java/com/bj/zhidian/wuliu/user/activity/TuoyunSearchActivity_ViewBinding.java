/*
 * Binds the search screen's list into TuoyunSearchActivity and sends clicks on its back and search
 * icons to myOnClick. It follows the same lookup, listener and unbind scheme as the other
 * bindings: unbind clears the list field, detaches both listeners and may run only once.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class TuoyunSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TuoyunSearchActivity target;

  /**
   * Held so unbind can detach the back icon's listener; the next field does the same for the
   * search icon.
   */
  private View view2131231321;

  private View view2131231322;

  @UiThread
  public TuoyunSearchActivity_ViewBinding(TuoyunSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuoyunSearchActivity_ViewBinding(final TuoyunSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // SwipeRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tuoyun_search_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_tuoyun_search_back, "method 'myOnClick'");
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tuoyun_search_search, "method 'myOnClick'");
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuoyunSearchActivity target = this.target;
    // Throws on a repeated unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;

    super.unbind();
  }
}
