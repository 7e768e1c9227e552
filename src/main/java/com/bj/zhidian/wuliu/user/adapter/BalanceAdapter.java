/*
 * Shows balance history entries: a name, the balance after the entry, a formatted time, a signed
 * amount, and an order number when one exists. The caller's list is held by reference.
 * addBalanceList appends a page and clearAdapterDatas empties it, and each then refreshes the
 * whole list. Row taps go to the listener set through setOnItemClickLitener, with the index stored
 * at bind time.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.BalanceModel;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.utils.StringUtils;

import java.util.List;

/**
 * 余额明细
 */
public class BalanceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BalanceModel> lists;

    //监听器
    private ItemClickListener itemClickLitener;

    public BalanceAdapter(Context context, List<BalanceModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setOnItemClickLitener(ItemClickListener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    /**
     * Appends newLists in order, so repeated calls grow the list; call clearAdapterDatas first to
     * replace its contents.
     */
    public void addBalanceList(List<BalanceModel> newLists) {
        for (int i = 0; i < newLists.size(); i++) {
            lists.add(newLists.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_balance, null);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BalanceViewHolder mHolder = (BalanceViewHolder) holder;
        mHolder.position = position;

        BalanceModel model = lists.get(position);
        mHolder.tvName.setText(model.name);
        // residual is concatenated as-is after the label, so its string form is what appears.
        mHolder.tvResidual.setText("余额：" + model.residual);
        // createTime is turned into display text by StringUtils.getDetailDate.
        mHolder.tvTime.setText(StringUtils.getDetailDate(model.createTime));
        // opeType 1 shows the amount after "+ " and opeType 2 shows it after "- " in dark grey.
        // For example, opeType 2 with opeNum 50 shows "- 50". Other values set neither text nor
        // colour here.
        switch (model.opeType) {
            case 1:
                mHolder.tvPrice.setTextColor(Color.parseColor("#FF4757"));
                mHolder.tvPrice.setText("+ " + model.opeNum);
                break;
            case 2:
                mHolder.tvPrice.setTextColor(Color.parseColor("#333333"));
                mHolder.tvPrice.setText("- " + model.opeNum);
                break;
        }
        //设置单号
        if (TextUtils.isEmpty(model.orderNum)) {
            // Hides the whole order-number row, label included, when there is no number. Otherwise
            // it is set back to VISIBLE so recycled holders show it again.
            mHolder.llNum.setVisibility(View.GONE);
        } else {
            mHolder.llNum.setVisibility(View.VISIBLE);
            mHolder.tvNum.setText(model.orderNum);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Caches the row's views once so binding does no lookups; position is rewritten by each bind.
     */
    class BalanceViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public LinearLayout llNum;//单号布局
        public TextView tvNum;//单号
        public TextView tvName;//名称
        public TextView tvResidual;//余额
        public TextView tvTime;//时间
        public TextView tvPrice;//价格
        public RelativeLayout rlItem;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            this.llNum = (LinearLayout) itemView.findViewById(R.id.ll_item_balance_num);
            this.tvNum = (TextView) itemView.findViewById(R.id.tv_item_balance_num);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_item_balance_status);
            this.tvResidual = (TextView) itemView.findViewById(R.id.tv_item_balance_residual);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_item_balance_time);
            this.tvPrice = (TextView) itemView.findViewById(R.id.tv_item_balance_price);
            this.rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item_balance);

            //监听
            this.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickLitener.onItemClick(v, position);
                }
            });
        }
    }
}
