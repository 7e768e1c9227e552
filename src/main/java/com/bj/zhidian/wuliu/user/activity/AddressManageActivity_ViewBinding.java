/*
 * Connects AddressManageActivity's annotated fields to views found under a root view, and wires
 * five clickable views to its myOnClick handler through debouncing listeners. The constructor must
 * run before the activity uses those fields. unbind reverses the work by nulling the fields,
 * detaching each listener and then calling the base unbind.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class AddressManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressManageActivity target;

  /**
   * Each of the five view fields keeps one clicked view so that unbind can detach its listener
   * later.
   */
  private View view2131230786;

  private View view2131230785;

  private View view2131231123;

  private View view2131231127;

  private View view2131231566;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Uses the window's decor view as the root, so every looked-up id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These lookups fail with an exception naming the field when an id is missing or has the wrong
    // view type, so layout mismatches surface at bind time.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_addr_manage, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addr_manage_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_address_manage_add_first, "field 'btnAddFirst' and method 'myOnClick'");
    target.btnAddFirst = Utils.castView(view, R.id.btn_address_manage_add_first, "field 'btnAddFirst'", Button.class);
    view2131230786 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches myOnClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_manage_add, "field 'btnAdd' and method 'myOnClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_address_manage_add, "field 'btnAdd'", Button.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_addr_manage, "field 'rlContent'", RelativeLayout.class);
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_addr_manage, "field 'cetSearch'", ClearEditText.class);
    // The back button, search icon and search bar get click handlers but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_addr_manage_back, "method 'myOnClick'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_manage_search, "method 'myOnClick'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr_manage_search, "method 'myOnClick'");
    view2131231566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.recyclerView = null;
    target.btnAddFirst = null;
    target.btnAdd = null;
    target.rlContent = null;
    target.cetSearch = null;

    // Listeners are removed so that the views no longer reference the activity through them.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231566.setOnClickListener(null);
    view2131231566 = null;

    super.unbind();
  }
}
