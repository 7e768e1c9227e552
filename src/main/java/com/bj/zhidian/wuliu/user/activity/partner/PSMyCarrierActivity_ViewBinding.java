/*
 * Connects the views of PSMyCarrierActivity's layout to its fields and click handler, and later
 * disconnects them. The constructor looks up each view by id, stores the filter text and the
 * SwipeRecyclerView in the target, and sends clicks on filter, back and invite to the one
 * myOnclick method. It keeps each clicked view in a field so that unbind can remove the listeners.
 * unbind may run only once, and the base binding is cleared last.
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

/**
 * Binds the filter, the carrier list and the back, filter and invite clicks into
 * PSMyCarrierActivity; unbind clears the fields and detaches the listeners.
 */
public class PSMyCarrierActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * A null target means unbind has already run, which lets a second call be detected.
   */
  private PSMyCarrierActivity target;

  private View viewTvPsmyCarrierFilter;
  private View viewIvPsmyCarrierBack;
  private View viewBtnPsInviteDriver;

  @UiThread
  public PSMyCarrierActivity_ViewBinding(PSMyCarrierActivity target) {
    // Uses the window's decor view as the root, so any view in the whole content tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSMyCarrierActivity_ViewBinding(final PSMyCarrierActivity target, View source) {
    // The base class binds its own shared fields (content frame, loading bar, fail panel) before
    // the subclass fields are bound.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_psmy_carrier_filter, "field 'tvFilter' and method 'myOnclick'");
    target.tvFilter = Utils.castView(view, R.id.tv_psmy_carrier_filter, "field 'tvFilter'", TextView.class);
    viewTvPsmyCarrierFilter = view;
    // Butter Knife's debouncing listener drops clicks that come before its re-enable runs on the
    // main loop, so a quick double tap calls myOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same handler, which tells them apart by the view it receives.
        target.myOnclick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.psmy_carrier_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_psmy_carrier_back, "method 'myOnclick'");
    viewIvPsmyCarrierBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ps_invite_driver, "method 'myOnclick'");
    viewBtnPsInviteDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PSMyCarrierActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.recyclerView = null;

    viewTvPsmyCarrierFilter.setOnClickListener(null);
    viewTvPsmyCarrierFilter = null;
    viewIvPsmyCarrierBack.setOnClickListener(null);
    viewIvPsmyCarrierBack = null;
    viewBtnPsInviteDriver.setOnClickListener(null);
    viewBtnPsInviteDriver = null;

    // The base bindings are released after the subclass ones, the reverse of the binding order.
    super.unbind();
  }
}
