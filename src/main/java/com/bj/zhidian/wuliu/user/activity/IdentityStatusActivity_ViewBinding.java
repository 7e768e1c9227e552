/*
 * Looks up the status activity's drawer layout and left panel in its layout, assigns them to the
 * drawerLayout and left fields, and clears them again on unbind.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class IdentityStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IdentityStatusActivity target;

  @UiThread
  public IdentityStatusActivity_ViewBinding(IdentityStatusActivity target) {
    // With no source view given, the window's decor view is searched, so the lookups cover the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityStatusActivity_ViewBinding(IdentityStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout_identity_status, "field 'drawerLayout'", DrawerLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.fl_left_identity_status, "field 'left'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IdentityStatusActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.left = null;

    super.unbind();
  }
}
