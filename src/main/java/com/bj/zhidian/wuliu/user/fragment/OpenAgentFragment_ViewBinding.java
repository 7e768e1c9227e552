/*
 * Wires the fragment's annotated fields and click handlers to views in its inflated layout, and
 * undoes that wiring on unbind. The constructor looks up each required view, casts it to the
 * field's type and stores it on the fragment. The four clickable views get debounced listeners
 * that all call myOnClick. Those four views are also kept here so unbind can detach their
 * listeners before nulling everything.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseFragment_ViewBinding;
import com.bj.zhidian.wuliu.user.tools.WebViewScroll;
import com.bj.zhidian.wuliu.user.tools.ui.DragFloatImageView;

public class OpenAgentFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private OpenAgentFragment target;

    private View viewBtnOpenAgent;
    private View viewBtnOpenStatus;
    private View viewTvExit;
    private View viewIvBack;

    @UiThread
    public OpenAgentFragment_ViewBinding(final OpenAgentFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_open_agent, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_open_agent_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_open_agent_address, "field 'tvAddress'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_open_agent_level, "field 'tvLevel'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_open_agent_money, "field 'tvMoney'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_open_agent, "field 'webView'", WebViewScroll.class);
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.btn_open_agent, "field 'btnOpenAgent' and method 'myOnClick'");
        target.btnOpenAgent = Utils.castView(view, R.id.btn_open_agent, "field 'btnOpenAgent'", Button.class);
        viewBtnOpenAgent = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open_status, "field 'btnOpenStatus' and method 'myOnClick'");
        target.btnOpenStatus = Utils.castView(view, R.id.btn_open_status, "field 'btnOpenStatus'", Button.class);
        viewBtnOpenStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        target.drag_view = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'drag_view'", DragFloatImageView.class);
        // The back and exit views have no field on the fragment. They are looked up only to attach
        // myOnClick, and the reference stored here is what lets unbind reach them.
        view = Utils.findRequiredView(source, R.id.iv_open_agent_back, "method 'myOnClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_agent_exit, "method 'myOnClick'");
        viewTvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpenAgentFragment target = this.target;
        // A second unbind fails here instead of reaching the listener references below, which are
        // null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeLayout = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvLevel = null;
        target.tvMoney = null;
        target.webView = null;
        target.btnOpenAgent = null;
        target.btnOpenStatus = null;
        target.drag_view = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into a fragment whose view fields are now null.
        viewBtnOpenAgent.setOnClickListener(null);
        viewBtnOpenAgent = null;
        viewBtnOpenStatus.setOnClickListener(null);
        viewBtnOpenStatus = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvExit.setOnClickListener(null);
        viewTvExit = null;

        // The superclass unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
