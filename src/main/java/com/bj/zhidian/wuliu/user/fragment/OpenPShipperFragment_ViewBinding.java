/*
 * Butter Knife binding for OpenPShipperFragment. The constructor finds the money and status
 * TextViews and wires the back, trial and pay views to myOnClick, and unbind undoes all of it.
 * Each click listener is a DebouncingOnClickListener, which drops a further click that arrives
 * before the first has been handled.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;

public class OpenPShipperFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private OpenPShipperFragment target;

    /**
     * The click views are kept so unbind can take their listeners off.
     */
    private View viewIvBack;
    private View viewBtnTry;
    private View viewBtnPay;

    @UiThread
    public OpenPShipperFragment_ViewBinding(final OpenPShipperFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_open_pshipper_money, "field 'tvMoney'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_pshipper_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_open_pshipper_back, "method 'myOnClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open_pshipper_try, "method 'myOnClick'");
        viewBtnTry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open_pshipper_pay, "method 'myOnClick'");
        viewBtnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpenPShipperFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvStatus = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnTry.setOnClickListener(null);
        viewBtnTry = null;
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;

        // The base class is unbound last, after this class's own fields.
        super.unbind();
    }
}
