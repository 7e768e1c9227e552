/*
 * Lists wallet records in a compact detail layout showing only name, time and signed amount, one
 * row per BalanceModel and no header. Each row's adapter position is also its list index and is
 * stored on the holder for the click callback. addBalanceList and clearAdapterDatas edit the
 * caller's list in place and then redraw all rows.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class PWalletLogDetailAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; the add and clear methods change the caller's list itself.
     */
    private List<BalanceModel> lists = null;
    private Context context;
    private ItemClickListener itemClickLitener;

    public PWalletLogDetailAdapter(Context context, List<BalanceModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setOnItemClickLitener(ItemClickListener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    /**
     * Appends each record of the new page after the existing ones, then refreshes every row.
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
        // Uses the detail row layout, whose view ids differ from those of the full balance row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ps_balance_detail, null);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BalanceViewHolder balanceViewHolder = (BalanceViewHolder) holder;
        // Equals the list index, as no header shifts rows; kept for the click callback.
        balanceViewHolder.position = position;
        BalanceModel model = lists.get(position);
        balanceViewHolder.tvName.setText(model.name);
        balanceViewHolder.tvTime.setText(StringUtils.getDetailDate(model.createTime));
        // Type 1 shows the amount in red with a plus sign, type 2 in dark gray with a minus sign;
        // other values leave the previous text and color on this holder.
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

    }

    @Override
    public int getItemCount() {
        // One row per record; an empty list shows nothing.
        return lists.size();
    }

    class BalanceViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvTime;
        public TextView tvPrice;
        public RelativeLayout rlItem;
        public int position;

        public BalanceViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_item_ps_balance_detail_name);
            tvTime = v.findViewById(R.id.tv_item_ps_balance_detail_time);
            tvPrice = v.findViewById(R.id.tv_item_ps_balance_detail_price);
            rlItem = v.findViewById(R.id.rl_item_ps_balance_detail);

            // Attached once per holder and reads position when tapped, so it reports the index
            // from the most recent bind.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickLitener.onItemClick(v, position);
                }
            });
        }
    }
}
