/*
 * Connects ModifyOrderAddressActivity's layout to the activity: it stores the swipe list in the
 * recyclerView field and sends clicks on the back icon and the confirm button to myOnclick. unbind
 * clears that field, removes both listeners and then the base binding, and throws if the bindings
 * were already cleared.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class ModifyOrderAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyOrderAddressActivity target;

  private View view2131231213;

  private View view2131230821;

  @UiThread
  public ModifyOrderAddressActivity_ViewBinding(ModifyOrderAddressActivity target) {
    // Looks views up from the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyOrderAddressActivity_ViewBinding(final ModifyOrderAddressActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The swipe list is bound as a field only and takes no click handler.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.modify_order_addr_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_address_back, "method 'myOnclick'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call myOnclick, which tells the back icon and the confirm button apart by
        // view id.
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_order_address_confirm, "method 'myOnclick'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyOrderAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the list field first, then removes both listeners before dropping their view
    // references.
    target.recyclerView = null;

    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;

    super.unbind();
  }
}
