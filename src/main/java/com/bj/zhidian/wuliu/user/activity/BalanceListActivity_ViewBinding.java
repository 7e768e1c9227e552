/*
 * Connects BalanceListActivity to its layout. The filter text view is stored in tvSelect and also
 * gets a click listener, the recycler view is found by id, and the back icon gets a click
 * listener; both listeners call myOnclick. The view fields keep the clickable views so that unbind
 * can remove their listeners, and a second unbind call throws IllegalStateException.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class BalanceListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BalanceListActivity target;

    private View view2131231134;
    private View view2131231929;

    @UiThread
    public BalanceListActivity_ViewBinding(BalanceListActivity balanceListActivity) {
        this(balanceListActivity, balanceListActivity.getWindow().getDecorView());
    }

    @UiThread
    public BalanceListActivity_ViewBinding(BalanceListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_balance_list_select, "field 'tvSelect' and method 'myOnclick'");
        target.tvSelect = Utils.castView(view, R.id.tv_balance_list_select, "field 'tvSelect'", TextView.class);
        view2131231929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.balance_list_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);

        view = Utils.findRequiredView(source, R.id.iv_balance_list_back, "method 'myOnclick'");
        view2131231134 = view;
        // Debounced like the filter listener, so quick repeated taps run myOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BalanceListActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The fields are set to null so the activity no longer holds the views after unbinding.
        target.tvSelect = null;
        target.recyclerView = null;

        view2131231929.setOnClickListener(null);
        view2131231929 = null;

        view2131231134.setOnClickListener(null);
        view2131231134 = null;

        super.unbind();
    }
}
