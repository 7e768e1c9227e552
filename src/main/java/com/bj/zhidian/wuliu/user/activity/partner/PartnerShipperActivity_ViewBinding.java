/*
 * Binds the shipper list screen: the filter text view and the swipe list become fields on the
 * activity, and three views send clicks to myOnclick. Each view that gets a listener is kept, so
 * unbind can detach it. unbind may run once and clears the fields before calling the base binding.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class PartnerShipperActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartnerShipperActivity target;

  private View view2131232202;

  private View view2131231224;

  private View view2131230847;

  @UiThread
  public PartnerShipperActivity_ViewBinding(PartnerShipperActivity target) {
    // The decor view is the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerShipperActivity_ViewBinding(final PartnerShipperActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The filter view is both a field and a click target. The activity also uses it as the anchor
    // for the popup.
    view = Utils.findRequiredView(source, R.id.tv_partner_shipper_filter, "field 'tvFilter' and method 'myOnclick'");
    target.tvFilter = Utils.castView(view, R.id.tv_partner_shipper_filter, "field 'tvFilter'", TextView.class);
    view2131232202 = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.partner_shipper_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_partner_shipper_back, "method 'myOnclick'");
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ps_invite_shipper, "method 'myOnclick'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerShipperActivity target = this.target;
    // unbind throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.recyclerView = null;

    // Removing the listeners drops the references to the activity that they captured.
    view2131232202.setOnClickListener(null);
    view2131232202 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;

    super.unbind();
  }
}
