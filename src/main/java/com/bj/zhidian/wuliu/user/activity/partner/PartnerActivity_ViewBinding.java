/*
 * Binds PartnerActivity's drawer layout and its left FrameLayout panel from the source view, and
 * unbind clears both fields so the activity no longer holds them. The one-argument constructor
 * uses the window's decor view as the source. The base binding is set up first and torn down last.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PartnerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PartnerActivity target;

    @UiThread
    public PartnerActivity_ViewBinding(PartnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
        super(target, source);

        this.target = target;

        // These are required lookups: a missing id or a wrong view type fails at bind time instead
        // of leaving a field null.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout_partner, "field 'drawerLayout'", DrawerLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.fl_left_partner_home, "field 'left'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PartnerActivity target = this.target;
        // Guards against a second unbind after the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.left = null;

        super.unbind();
    }
}
