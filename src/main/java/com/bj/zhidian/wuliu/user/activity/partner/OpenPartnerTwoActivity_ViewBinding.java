/*
 * Binds the drawer layout and left panel of OpenPartnerTwoActivity into its fields from a root
 * view, and sets them back to null on unbind.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class OpenPartnerTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpenPartnerTwoActivity target;

  @UiThread
  public OpenPartnerTwoActivity_ViewBinding(OpenPartnerTwoActivity target) {
    // The default root for lookups is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPartnerTwoActivity_ViewBinding(OpenPartnerTwoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is absent from the layout or the found view has the wrong type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_open_partner_two, "field 'drawerLayout'", DrawerLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.fl_left_open_partner_two, "field 'left'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OpenPartnerTwoActivity target = this.target;
    // Unbinding a second time throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.left = null;

    super.unbind();
  }
}
