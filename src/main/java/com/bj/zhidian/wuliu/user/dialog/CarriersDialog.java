/*
 * Centered list dialog that lets the user pick one carrier from a RecyclerView and reports the
 * pick through getCarriersModel. addCarrierDatas fills the list and registers this dialog as the
 * adapter's item-button listener. Checkbox taps then come back to onBtnClick, which updates the
 * adapter's check state and records the chosen model. The caller supplies the confirm listener and
 * can read the selection there; cancel only dismisses.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.adapter.AssignCarrierAdapter;
import com.bj.zhidian.wuliu.user.bean.AssignCarrierModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运商列表
 */
public class CarriersDialog extends Dialog implements ItemButtonListener {
    private Context context;
    private RecyclerView recyclerView;
    private TextView tvCancel, tvConfirm;
    private List<AssignCarrierModel> lists = new ArrayList<>();
    private AssignCarrierAdapter myAdapter;

    public CarriersDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public CarriersDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_carriers);
        Window mWindow = getWindow();
        mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        recyclerView = (RecyclerView) findViewById(R.id.dialog_carriers_recyclerview);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_carriers_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_carriers_confirm);

        // The layout manager is set once here, and the adapter arrives later through
        // addCarrierDatas.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The dialog keeps the given list and builds a new adapter for it, so later changes to that
     * list show here. A previous selection in model is cleared.
     */
    public void addCarrierDatas(List<AssignCarrierModel> lists) {
        model = null;
        myAdapter = new AssignCarrierAdapter(context, lists);
        this.lists = lists;
        recyclerView.setAdapter(myAdapter);
        myAdapter.setBtnListener(this);
    }

    public void getDialogConfirm(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }


    /**
     * The last checked carrier, or null when nothing has been checked since the list was set.
     */
    private AssignCarrierModel model;

    @Override
    public void onBtnClick(View v, int position) {
        switch (v.getId()) {
            // Only the checkbox id is handled, and taps from other item views are ignored. The
            // position indexes lists, which is the same list given to the adapter.
            case R.id.cbox_item_assign_carrier:
                myAdapter.updateCheck(position);
                model = lists.get(position);
                break;
        }
    }

    /**
     * 返回选择的承运商
     */
    public AssignCarrierModel getCarriersModel() {
        // With no selection the first carrier is the default, so a three-item list with nothing
        // checked returns item 0. An empty list with nothing checked returns null.
        if (lists.size() > 0 && model == null) {
            return lists.get(0);
        }
        return model;
    }
}
