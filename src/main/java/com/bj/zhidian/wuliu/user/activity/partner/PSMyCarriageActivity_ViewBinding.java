/*
 * Sends clicks on the back, driver and company images of PSMyCarriageActivity to its myOnClick
 * through debouncing listeners. Each view is kept in a field so that unbind can detach its
 * listener, and no fields of the activity are set. unbind may run only once and throws if it is
 * called again.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PSMyCarriageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PSMyCarriageActivity target;

  /**
   * Back image.
   */
  private View view2131231244;

  /**
   * Driver image.
   */
  private View view2131231247;

  /**
   * Company image.
   */
  private View view2131231245;

  @UiThread
  public PSMyCarriageActivity_ViewBinding(PSMyCarriageActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSMyCarriageActivity_ViewBinding(final PSMyCarriageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from the layout, naming myOnClick in the error.
    view = Utils.findRequiredView(source, R.id.iv_psmy_carriage_back, "method 'myOnClick'");
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_psmy_carriage_driver, "method 'myOnClick'");
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_psmy_carriage_company, "method 'myOnClick'");
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled directly because this binding sets no activity fields that would need
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;

    // The base binding is released last, after this class's listeners have been detached.
    super.unbind();
  }
}
