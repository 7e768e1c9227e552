/*
 * Binds the partner-status screen's drawer layout and left frame into the activity's fields, and
 * clears them again on unbind. The base binding handles whatever the base activity binds.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PartnerStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartnerStatusActivity target;

  @UiThread
  public PartnerStatusActivity_ViewBinding(PartnerStatusActivity target) {
    // This form uses the window's decor view as the root that every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerStatusActivity_ViewBinding(PartnerStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout_partner_status, "field 'drawerLayout'", DrawerLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.fl_left_partner_status, "field 'left'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PartnerStatusActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.left = null;

    super.unbind();
  }
}
