/*
 * Binds the route screen's title and list views, and its back and submit click handlers, to the
 * activity with Butter Knife. Both buttons forward to myOnclick, which tells them apart by view
 * id. Unbind detaches the listeners, nulls the activity fields and then runs the base unbind.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class AddOftenPathActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddOftenPathActivity target;

  private View ivAddOftenPathBackView;
  private View btnAddOftenPathView;

  @UiThread
  public AddOftenPathActivity_ViewBinding(AddOftenPathActivity target) {
    // With only the activity given, ids are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOftenPathActivity_ViewBinding(final AddOftenPathActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail with an error naming the field if the layout lacks the id or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_often_path_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_often_path_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_often_path_back, "method 'myOnclick'");
    ivAddOftenPathBackView = view;
    // Debounced, so taps landing too close together reach myOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_often_path, "method 'myOnclick'");
    btnAddOftenPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOftenPathActivity target = this.target;
    // Unbinding twice throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the released activity.
    ivAddOftenPathBackView.setOnClickListener(null);
    ivAddOftenPathBackView = null;
    btnAddOftenPathView.setOnClickListener(null);
    btnAddOftenPathView = null;

    super.unbind();
  }
}
