/*
 * Connects SetMoneyActivity to its layout by putting the recycler view and next button into the
 * activity's fields. It sends clicks on the next button and the back arrow to myOnClick, which
 * tells them apart by id, and unbind undoes all of it. The required-view lookups throw when an id
 * is missing from the source, so a layout mismatch fails as soon as the binding is created.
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

public class SetMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SetMoneyActivity target;

    private View btnSetMoneyView;
    private View ivSetMoneyBackView;

    @UiThread
    public SetMoneyActivity_ViewBinding(SetMoneyActivity target) {
        // When only the activity is given, its window decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetMoneyActivity_ViewBinding(final SetMoneyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.set_money_recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_set_money, "field 'btnNext' and method 'myOnClick'");
        target.btnNext = Utils.castView(view, R.id.btn_set_money, "field 'btnNext'", Button.class);
        btnSetMoneyView = view;
        // The debouncing listener ignores further clicks until it is re-enabled on a later
        // main-thread pass, so a double tap on next does not start two payment screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_set_money_back, "method 'myOnClick'");
        ivSetMoneyBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetMoneyActivity target = this.target;
        // A second call throws, because target is nulled here before the activity's fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnNext = null;

        // Removing the listeners stops the views from reaching the activity through myOnClick
        // after unbinding.
        btnSetMoneyView.setOnClickListener(null);
        btnSetMoneyView = null;
        ivSetMoneyBackView.setOnClickListener(null);
        ivSetMoneyBackView = null;

        super.unbind();
    }
}
