/*
 * Binds PWalletLogTwoActivity's views. The constructor looks up the required recycler view and
 * back button in the source view and routes back-button clicks to myOnclick, and unbind reverses
 * this. The one-argument constructor uses the window's decor view as the source. The base binding
 * is set up first in the constructor and torn down last in unbind.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

public class PWalletLogTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PWalletLogTwoActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View ivPwalletLogDetailBack;

    @UiThread
    public PWalletLogTwoActivity_ViewBinding(PWalletLogTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PWalletLogTwoActivity_ViewBinding(final PWalletLogTwoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pwallet_log_detail_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);

        View view;
        // A missing id fails here at bind time; the message names the method that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_pwallet_log_detail_back, "method 'myOnclick'");
        ivPwalletLogDetailBack = view;
        // The debouncing listener filters rapid repeated taps before calling myOnclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PWalletLogTwoActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        ivPwalletLogDetailBack.setOnClickListener(null);
        ivPwalletLogDetailBack = null;

        super.unbind();
    }
}
