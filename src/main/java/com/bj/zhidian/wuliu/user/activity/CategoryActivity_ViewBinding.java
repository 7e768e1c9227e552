/*
 * Sets the recycler view field and routes clicks on the back icon to myOnClick. The icon is kept
 * in a private field so unbind can detach its listener. unbind nulls the activity's field, removes
 * that listener and then runs the base unbind.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

/**
 * Binds the category list and the back click into CategoryActivity and undoes it in unbind.
 */
public class CategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CategoryActivity target;

  /**
   * Held only so unbind can remove the listener, which keeps a reference to the activity.
   */
  private View viewIvCategoryBack;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_category_back, "method 'myOnClick'");
    viewIvCategoryBack = view;
    // The debouncing listener ignores a repeat click until the re-enable it posts to the main
    // thread has run, so a quick double tap calls myOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewIvCategoryBack.setOnClickListener(null);
    viewIvCategoryBack = null;

    super.unbind();
  }
}
