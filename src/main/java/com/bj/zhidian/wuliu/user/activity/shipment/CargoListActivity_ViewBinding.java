/*
 * Binds CargoListActivity's views by id. It fills the recyclerView field and makes the back and
 * add views call myOnClick through debouncing click listeners. unbind undoes every binding, and it
 * can run only once.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class CargoListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CargoListActivity target;

  /**
   * Holds the back view so that unbind can detach its listener.
   */
  private View view7f0800d4;

  /**
   * Holds the add view so that unbind can detach its listener.
   */
  private View view7f080184;

  @UiThread
  public CargoListActivity_ViewBinding(CargoListActivity target) {
    // With no source view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoListActivity_ViewBinding(final CargoListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looks up the view by id and casts it to the field's type; the description string names the
    // field in errors.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cargo_list_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cargo_list_back, "method 'myOnClick'");
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cargo_list_add, "method 'myOnClick'");
    view7f080184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CargoListActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removes the listeners so they no longer point at the activity.
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f080184.setOnClickListener(null);
    view7f080184 = null;

    super.unbind();
  }
}
