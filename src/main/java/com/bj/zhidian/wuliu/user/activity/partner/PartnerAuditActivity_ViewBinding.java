/*
 * Binds PartnerAuditActivity's drawer layout and left panel from the source view, defaulting to
 * the window's decor view. unbind nulls both fields after clearing target, and it may run only
 * once. The base binding runs before these lookups and is undone after them.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PartnerAuditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PartnerAuditActivity target;

    @UiThread
    public PartnerAuditActivity_ViewBinding(PartnerAuditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerAuditActivity_ViewBinding(PartnerAuditActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a mismatched view type fails at bind time.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_partner_audit, "field 'drawerLayout'", DrawerLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.fl_left_partner_audit, "field 'left'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PartnerAuditActivity target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.left = null;

        super.unbind();
    }
}
