/*
 * Wires the drawer and its left panel from the layout into the activity's fields, and clears them
 * again on unbind.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class OpenPShipperActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpenPShipperActivity target;

  @UiThread
  public OpenPShipperActivity_ViewBinding(OpenPShipperActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPShipperActivity_ViewBinding(OpenPShipperActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, so the layout must contain
    // both ids.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_open_pshipper, "field 'drawerLayout'", DrawerLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.fl_left_open_pshipper, "field 'left'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OpenPShipperActivity target = this.target;
    // A second unbind fails because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.left = null;

    super.unbind();
  }
}
