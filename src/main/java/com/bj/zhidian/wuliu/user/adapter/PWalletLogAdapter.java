/*
 * Lists wallet balance records in a RecyclerView without a header, one row per BalanceModel, using
 * the same row layout and binding rules as the shipper balance list. Rows bind straight from their
 * adapter position, which is also stored on the holder and passed to the click listener.
 * addBalanceList appends a page to the caller's list and clearAdapterDatas empties it, each
 * followed by a full refresh.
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
 * 钱包明细列表适配器
 */
public class PWalletLogAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so appends and clears modify the caller's list in place.
     */
    private List<BalanceModel> lists = null;
    private Context context;
    private ItemClickListener itemClickLitener;

    public PWalletLogAdapter(Context context, List<BalanceModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setOnItemClickLitener(ItemClickListener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    /**
     * Copies each new record onto the end so earlier pages keep their positions, then rebinds all
     * rows.
     */
    public void addBalanceList(List<BalanceModel> lists) {
        for (int i = 0; i < lists.size(); i++) {
            this.lists.add(lists.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ps_balance, null);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BalanceViewHolder balanceViewHolder = (BalanceViewHolder) holder;
        // Equals the list index since no header shifts the rows; stored so the click handler can
        // report which record was tapped.
        balanceViewHolder.position = position;
        BalanceModel model = lists.get(position);
        balanceViewHolder.tvName.setText(model.name);
        // The remaining balance is shown after a fixed label prefix.
        balanceViewHolder.tvResidual.setText("余额：" + model.residual);
        // createTime is turned into display text by StringUtils.getDetailDate.
        balanceViewHolder.tvTime.setText(StringUtils.getDetailDate(model.createTime));
        // Type 1 shows the amount in red with a plus sign, type 2 in dark gray with a minus sign;
        // any other type leaves the price text and color from this holder's previous bind.
        switch (model.opeType) {
            case 1:
                balanceViewHolder.tvPrice.setTextColor(Color.parseColor("#FF4757"));
                balanceViewHolder.tvPrice.setText("+ " + model.opeNum);
                break;
            case 2:
                balanceViewHolder.tvPrice.setTextColor(Color.parseColor("#333333"));
                balanceViewHolder.tvPrice.setText("- " + model.opeNum);
                break;
            default:
                break;
        }
        // Visibility is set in both branches because recycled holders may carry the previous
        // record's state; a null or empty order number hides its line, and the same applies to the
        // introduction line below.
        if (TextUtils.isEmpty(model.orderNum)) {
            balanceViewHolder.llNum.setVisibility(View.GONE);
        } else {
            balanceViewHolder.llNum.setVisibility(View.VISIBLE);
            balanceViewHolder.tvNum.setText(model.orderNum);
        }
        if (TextUtils.isEmpty(model.subName)) {
            balanceViewHolder.llIntroduce.setVisibility(View.GONE);
        } else {
            balanceViewHolder.llIntroduce.setVisibility(View.VISIBLE);
            balanceViewHolder.tvIntroduce.setText(model.subName);
        }
    }

    @Override
    public int getItemCount() {
        // One row per record; an empty list shows nothing.
        return lists.size();
    }

    class BalanceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llNum;
        public TextView tvNum;
        public TextView tvName;
        public TextView tvResidual;
        public TextView tvTime;
        public TextView tvPrice;
        public RelativeLayout rlItem;
        public int position;
        public LinearLayout llIntroduce;
        public TextView tvIntroduce;

        public BalanceViewHolder(View v) {
            super(v);
            llNum = v.findViewById(R.id.ll_item_ps_balance_num);
            tvNum = v.findViewById(R.id.tv_item_ps_balance_num);
            tvName = v.findViewById(R.id.tv_item_ps_balance_status);
            tvResidual = v.findViewById(R.id.tv_item_ps_balance_residual);
            tvTime = v.findViewById(R.id.tv_item_ps_balance_time);
            tvPrice = v.findViewById(R.id.tv_item_ps_balance_price);
            rlItem = v.findViewById(R.id.rl_item_ps_balance);
            llIntroduce = v.findViewById(R.id.ll_item_ps_balance_introduce);
            tvIntroduce = v.findViewById(R.id.tv_item_ps_balance_introduce);
            // Attached once when the holder is built and reads position at click time, so the
            // callback always gets the index from the latest bind.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickLitener.onItemClick(v, position);
                }
            });
        }
    }
}
