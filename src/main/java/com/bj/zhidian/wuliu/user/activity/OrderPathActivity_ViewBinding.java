/*
 * Binds OrderPathActivity's map view and recycler view to its fields and routes the back button's
 * click to its myOnClick. The constructor looks up and type-checks each view under the source
 * view, and it keeps the back button so unbind can detach its listener. unbind clears the fields
 * and the listener, then releases the base binding.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class OrderPathActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private OrderPathActivity target;

  private View view2131231219;

  /**
   * Binds against the whole window, so the activity's content must already be set.
   */
  @UiThread
  public OrderPathActivity_ViewBinding(OrderPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPathActivity_ViewBinding(final OrderPathActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with IllegalStateException if the view at this id is not the map library's MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_order_path, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_path_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back button has no field; it is kept only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_order_path_back, "method 'myOnClick'");
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPathActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled button below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's mapView is null, so code that runs after unbind must not touch it.
    target.mapView = null;
    target.recyclerView = null;

    // The anonymous listener holds the activity, so it is detached before the reference is
    // dropped.
    view2131231219.setOnClickListener(null);
    view2131231219 = null;

    super.unbind();
  }
}
