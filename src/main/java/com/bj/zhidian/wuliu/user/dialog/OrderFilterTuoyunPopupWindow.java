/*
 * Shows a RecyclerView list of tuoyun entries plus an all entry, and reports a tapped row through
 * EventBus. The caller fills it with addTuoyunData, which also marks all in red when no id is
 * selected. A row tap stores that model and posts the string "waybill_item_tuoyun", after which a
 * subscriber reads the model with getTuoyunModelInfo. Taps on all and on the outer area go to the
 * caller's listener.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.adapter.TuoyunPopAdapter;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 托运方筛选弹窗
 */
public class OrderFilterTuoyunPopupWindow extends PopupWindow implements ItemClickListener {

    private Context context;
    private View anchor;
    private TextView tvAll;
    private View viewOut;
    private String tuoyunId;
    private List<TuoyunModel> lists = new ArrayList<>();
    private TuoyunPopAdapter myAdapter;
    private RecyclerView recyclerView;
    private TuoyunModel model;

    public OrderFilterTuoyunPopupWindow(Context context, View.OnClickListener listener){
        super(context);
        anchor = View.inflate(context, R.layout.dialog_order_filter_tuoyun,null);
        // Assigned before initRecylerview, which needs context to build the layout manager.
        this.context = context;
        tvAll = anchor.findViewById(R.id.tv_order_filter_tuoyun_all);
        recyclerView = anchor.findViewById(R.id.order_filter_tuoyun_recyclerview);
        viewOut = anchor.findViewById(R.id.view_order_tuoyun);
        initRecylerview();

        tvAll.setOnClickListener(listener);
        viewOut.setOnClickListener(listener);

        setContentView(anchor);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Each call builds a new adapter and keeps the same list reference, so positions in
     * onItemClick index the data the adapter shows. TextUtils.isEmpty treats both null and "" as
     * empty, so either one highlights all.
     */
    public void addTuoyunData(List<TuoyunModel> lists, String tuoyunId){
        this.tuoyunId = tuoyunId;
        if(TextUtils.isEmpty(tuoyunId))
            tvAll.setTextColor(context.getResources().getColor(R.color.red));
        else
            tvAll.setTextColor(context.getResources().getColor(R.color.black_txt));
        myAdapter = new TuoyunPopAdapter(context, lists, tuoyunId);
        this.lists = lists;
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickLitener(this);
    }

    private void initRecylerview() {
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position comes from the adapter over lists, so this is only meaningful after
        // addTuoyunData.
        model = lists.get(position);
        // Subscribers get a plain String, not the model, and must fetch the model via
        // getTuoyunModelInfo.
        EventBus.getDefault().post("waybill_item_tuoyun");
    }

    /**
     * Null until a row has been tapped; after that it holds the most recent tap.
     */
    public TuoyunModel getTuoyunModelInfo(){
        if(model != null)
            return model;
        return null;
    }
}
