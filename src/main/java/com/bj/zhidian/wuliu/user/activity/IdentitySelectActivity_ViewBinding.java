/*
 * Connects IdentitySelectActivity to its layout: the two check images are found and assigned to
 * its fields, and four clickable views forward clicks to myOnClick through debouncing listeners.
 * Each clicked view is stored so unbind can detach it, and a second unbind throws.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class IdentitySelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IdentitySelectActivity target;

  /**
   * Holds the view only so that unbind can remove its listener.
   */
  private View view2131232018;

  private View view2131231574;

  private View view2131231573;

  private View view2131230807;

  @UiThread
  public IdentitySelectActivity_ViewBinding(IdentitySelectActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentitySelectActivity_ViewBinding(final IdentitySelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if either image id is missing from the layout or has another type.
    target.ivShipper = Utils.findRequiredViewAsType(source, R.id.iv_identity_select_shipper, "field 'ivShipper'", ImageView.class);
    target.ivPartner = Utils.findRequiredViewAsType(source, R.id.iv_identity_select_partner, "field 'ivPartner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_identity_seclect_exit, "method 'myOnClick'");
    view2131232018 = view;
    // Repeated clicks in quick succession are dropped, so a quick double tap on exit sends a
    // single logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_select_shipper, "method 'myOnClick'");
    view2131231574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_select_partner, "method 'myOnClick'");
    view2131231573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_identity_select_confirm, "method 'myOnClick'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentitySelectActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShipper = null;
    target.ivPartner = null;

    // Each listener is detached before its view reference is dropped.
    view2131232018.setOnClickListener(null);
    view2131232018 = null;
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131231573.setOnClickListener(null);
    view2131231573 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;

    super.unbind();
  }
}
