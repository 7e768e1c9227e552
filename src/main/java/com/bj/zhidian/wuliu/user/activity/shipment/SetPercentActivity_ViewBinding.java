/*
 * Connects SetPercentActivity to its layout by putting the recycler view and next button into the
 * activity's fields. It routes clicks on the next button and the back arrow to myOnClick. Popup
 * and row clicks are not wired here. unbind releases the views and listeners before handing off to
 * the base binding, and a missing id throws while the binding is being built.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class SetPercentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SetPercentActivity target;

    private View btnSetPercentView;
    private View ivSetPercentBackView;

    @UiThread
    public SetPercentActivity_ViewBinding(SetPercentActivity target) {
        // Using the window decor view as the root lets ids anywhere in the activity's layout be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPercentActivity_ViewBinding(final SetPercentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.set_percent_recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_set_percent, "field 'btnNext' and method 'myOnClick'");
        target.btnNext = Utils.castView(view, R.id.btn_set_percent, "field 'btnNext'", Button.class);
        btnSetPercentView = view;
        // The debouncing listener discards clicks arriving before it is re-enabled on a later
        // main-thread pass, so repeated taps on next do not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set_percent_back, "method 'myOnClick'");
        ivSetPercentBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetPercentActivity target = this.target;
        // A local copy is taken so the activity's fields can still be cleared after this.target is
        // nulled; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnNext = null;

        // Detaching the listeners stops the views from calling back into a finished activity.
        btnSetPercentView.setOnClickListener(null);
        btnSetPercentView = null;
        ivSetPercentBackView.setOnClickListener(null);
        ivSetPercentBackView = null;

        super.unbind();
    }
}
