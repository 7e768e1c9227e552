/*
 * Connects BaseFragment's five shell view fields to views found in the inflated layout, and sends
 * reload-button clicks to onBaseClick. Each lookup is required, so a layout missing one of these
 * ids fails at bind time. unbind reverses this: it nulls the fields and removes the click
 * listener, and may run only once.
 */
package com.bj.zhidian.wuliu.user.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * Holds the reload button so unbind can detach its listener.
   */
  private View view2131230789;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content_fm, "field 'fl_content'", FrameLayout.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_base_fm_fail, "field 'll_fail'", LinearLayout.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_base_fm_fail, "field 'tvFail'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_base_fm_reload, "field 'btnReload' and method 'onBaseClick'");
    target.btnReload = Utils.castView(view, R.id.btn_base_fm_reload, "field 'btnReload'", Button.class);
    view2131230789 = view;
    // The debouncing listener drops rapid repeat taps before calling onBaseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.base_fm_loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
    target.ll_fail = null;
    target.tvFail = null;
    target.btnReload = null;
    target.loading = null;

    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
