/*
 * Connects MyPartnerActivity's filter text view and list to the views under a given root, and
 * sends clicks on the filter, back and invite views to myOnclick. Each clickable view is kept so
 * unbind can drop its listener. unbind nulls the two activity fields and these references, then
 * runs the base class's unbind, and throws IllegalStateException if called twice.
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

public class MyPartnerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyPartnerActivity target;

  private View tvFilterView;

  private View ivBackView;

  private View btnInviteView;

  @UiThread
  public MyPartnerActivity_ViewBinding(MyPartnerActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPartnerActivity_ViewBinding(final MyPartnerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_partner_filter, "field 'tvFilter' and method 'myOnclick'");
    target.tvFilter = Utils.castView(view, R.id.tv_my_partner_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread's next pass, so
    // a quick double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_partner_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_partner_back, "method 'myOnclick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    // The invite view is needed only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.btn_invite_partner, "method 'myOnclick'");
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerActivity target = this.target;
    // Nulling target first marks the binding as cleared, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.recyclerView = null;

    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;

    super.unbind();
  }
}
