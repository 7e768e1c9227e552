/*
 * Connects AboutActivity's fields and click handling to its layout in the ButterKnife style. The
 * constructor finds the version TextView and three clickable views by id. It gives each view a
 * debouncing listener that forwards the click to myOnClick, and keeps the views in fields. unbind
 * clears the target's field, removes each listener and then lets the base class unbind.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding{
    private AboutActivity target;

    private View view2131231114;
    private View view2131231562;
    private View view2131231561;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target){
        // With no source given, the window's decor view is used as the root for lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source){
        super(target, source);
        this.target = target;

        View view;
        // Fails when the id is missing from the layout, and the description string names the field
        // in the error.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'myOnClick'");
        // Each view is kept so that unbind can detach its listener later.
        view2131231114 = view;
        // The debouncing listener drops rapid repeat clicks before they reach myOnClick.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_version, "method 'myOnClick'");
        view2131231562 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_link_us, "method 'myOnClick'");
        view2131231561 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind(){
        AboutActivity target = this.target;
        // Nulling target below makes a second unbind throw here rather than act on views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;

        view2131231114.setOnClickListener(null);
        view2131231114 = null;
        view2131231562.setOnClickListener(null);
        view2131231562 = null;
        view2131231561.setOnClickListener(null);
        view2131231561 = null;

        // The base class unbinds last, after this class has released its own references.
        super.unbind();
    }
}
