/*
 * Wires the three clickable views of SetPayTypeActivity (the back arrow, the percent row and the
 * amount row) to its single myOnClick. No activity fields are bound. The binding only keeps its
 * own references to the three views so that unbind can detach their listeners and then let the
 * base binding clear its part.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class SetPayTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SetPayTypeActivity target;

    private View ivSetPaytypeBackView;
    private View rlSetPaytypePercentView;
    private View rlSetPaytypeMoneyView;

    @UiThread
    public SetPayTypeActivity_ViewBinding(SetPayTypeActivity target) {
        // With only the activity given, the window decor view is the root searched for each id,
        // and a missing id throws at once.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayTypeActivity_ViewBinding(final SetPayTypeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_set_paytype_back, "method 'myOnClick'");
        ivSetPaytypeBackView = view;
        // Each view gets its own debouncing listener, which drops clicks arriving before it is
        // re-enabled on a later main-thread pass, so a rapid second tap does not open a screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set_paytype_percent, "method 'myOnClick'");
        rlSetPaytypePercentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set_paytype_money, "method 'myOnClick'");
        rlSetPaytypeMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // No local copy of target is kept here, since there are no activity fields to clear; a
        // second call still throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivSetPaytypeBackView.setOnClickListener(null);
        ivSetPaytypeBackView = null;
        rlSetPaytypePercentView.setOnClickListener(null);
        rlSetPaytypePercentView = null;
        rlSetPaytypeMoneyView.setOnClickListener(null);
        rlSetPaytypeMoneyView = null;

        // The base binding is unbound last, after this class's own references are released.
        super.unbind();
    }
}
