/*
 * Connects AddressSearchActivity to its layout: it finds the recycler view by id and gives the
 * back and search icons click listeners that call myOnClick. The two view fields keep those icons
 * so that unbind can remove their listeners. unbind works only once, and a second call throws
 * IllegalStateException.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class AddressSearchActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AddressSearchActivity target;

    private View view2131231124;
    private View view2131231128;

    @UiThread
    public AddressSearchActivity_ViewBinding(AddressSearchActivity addressSearchActivity) {
        // Uses the window's decor view as the root searched for each id.
        this(addressSearchActivity, addressSearchActivity.getWindow().getDecorView());
    }

    @UiThread
    public AddressSearchActivity_ViewBinding(AddressSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a
        // SwipeRecyclerView; the string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addr_search_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_addr_search_back, "method 'myOnClick'");
        view2131231124 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs myOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_address_search_search, "method 'myOnClick'");
        view2131231128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressSearchActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first so that a repeat unbind fails the check above.
        this.target = null;

        target.recyclerView = null;

        view2131231124.setOnClickListener(null);
        view2131231124 = null;

        view2131231128.setOnClickListener(null);
        view2131231128 = null;

        super.unbind();
    }
}
