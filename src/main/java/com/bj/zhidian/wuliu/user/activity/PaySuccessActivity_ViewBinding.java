/*
 * Connects a PaySuccessActivity to its views. It looks up the hint TextView and the confirm button
 * in the given view tree, and routes button clicks through a debouncing listener to myOnClick.
 * unbind undoes both.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaySuccessActivity target;

    private View view7f090092;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // With no explicit source, the activity's decor view is searched, which spans its whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Both lookups are required, so a layout lacking either id fails here instead of leaving a
        // null field.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_hint, "field 'tvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay_success, "method 'myOnClick'");
        view7f090092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHint = null;

        view7f090092.setOnClickListener(null);
        view7f090092 = null;

        super.unbind();
    }
}
