/*
 * Binds PSMyCarriageCompanyActivity's views and click handlers. The constructor looks up each
 * required view under source, stores the filter text, edit box and list on the activity, and gives
 * the filter, back, search and bind views debouncing listeners that all forward to myOnClick.
 * Those four views are kept in fields so unbind can detach them. unbind clears the activity's
 * fields and the listeners, then releases the base binding.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

public class PSMyCarriageCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PSMyCarriageCompanyActivity target;

    private View view2131232285;
    private View view2131231246;
    private View view2131232286;
    private View view2131232284;

    @UiThread
    public PSMyCarriageCompanyActivity_ViewBinding(PSMyCarriageCompanyActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PSMyCarriageCompanyActivity_ViewBinding(final PSMyCarriageCompanyActivity target, View source) {
        // The base binding is set up before this class's own lookups.
        super(target, source);

        this.target = target;

        View view;
        // The filter view is both a bound field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_psmy_carriage_company_filter, "field 'tvFilter' and method 'myOnClick'");
        target.tvFilter = Utils.castView(view, R.id.tv_psmy_carriage_company_filter, "field 'tvFilter'", TextView.class);
        view2131232285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        target.cetCompany = Utils.findRequiredViewAsType(source, R.id.cet_psmy_carriage_company, "field 'cetCompany'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.psmy_carriage_company_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_psmy_carriage_company_back, "method 'myOnClick'");
        view2131231246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_psmy_carriage_company_search, "method 'myOnClick'");
        view2131232286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_psmy_carriage_company_bind, "method 'myOnClick'");
        view2131232284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PSMyCarriageCompanyActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFilter = null;
        target.cetCompany = null;
        target.recyclerView = null;

        // Listeners are detached before the view references are dropped so the views no longer
        // call into the activity.
        view2131232285.setOnClickListener(null);
        view2131232285 = null;
        view2131231246.setOnClickListener(null);
        view2131231246 = null;
        view2131232286.setOnClickListener(null);
        view2131232286 = null;
        view2131232284.setOnClickListener(null);
        view2131232284 = null;

        // Base bindings are released only after this class has cleared its own.
        super.unbind();
    }
}
