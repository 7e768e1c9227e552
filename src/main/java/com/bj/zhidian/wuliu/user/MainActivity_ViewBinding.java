/*
 * Lookups run after the base binding, each by id under the given root and each checked for class,
 * so a missing or mistyped view throws IllegalStateException before later fields are set. unbind
 * nulls these three fields before the base unbind runs.
 */
package com.bj.zhidian.wuliu.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

/**
 * Binds the drawer and its two fragment frames into MainActivity and clears them in unbind.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'home'", FrameLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.fragment_left_menu, "field 'left'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.home = null;
    target.left = null;

    super.unbind();
  }
}
