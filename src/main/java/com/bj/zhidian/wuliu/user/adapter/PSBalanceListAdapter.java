/*
 * Renders a wallet balance history as a RecyclerView list with an optional header row above the
 * records. Whenever the list has data, position 0 is reserved for the header, so record rows read
 * datas at position minus one and store that index on their holder for click callbacks. Callers
 * append pages with addAdapterDatas, push the header total with addTotalSum and attach the header
 * view with setHeaderView; each of these asks the RecyclerView to redraw.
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
 * 货主钱包明细列表适配器
 */
public class PSBalanceListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; TYPE_HEADER is produced only once a header view
     * has been set and only for position 0.
     */
    public static final int TYPE_HEADER = 0;  // 说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    /**
     * The caller's list is kept by reference, so appends and clears here change that same list in
     * place.
     */
    private List<BalanceModel> datas = null;
    private Context context;
    private ItemClickListener itemClickLitener;
    /**
     * The one header view wrapped by the header holder; while it is null, getItemViewType reports
     * every position as a normal row.
     */
    private View mHeaderView;
    /**
     * Header total text, applied at the next header bind; a null or empty value leaves the header
     * text as it was.
     */
    public String totalSum;

    public PSBalanceListAdapter(Context context, List<BalanceModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickLitener(ItemClickListener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    /**
     * Copies each new record onto the end of the existing list, so rows already loaded keep their
     * positions, then rebinds every row.
     */
    public void addAdapterDatas(List<BalanceModel> datas) {
        for (int i = 0; i < datas.size(); i++) {
            this.datas.add(datas.get(i));
        }
        notifyDataSetChanged();
    }

    public void addTotalSum(String sum) {
        totalSum = sum;
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both checks are needed because the header holder wraps the single header view, so it can
        // be built only when that view exists and the header type was requested.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // 这里把header传给ViewHolder
            return new PSBalanceHeaderViewHolder(mHeaderView);

        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_ps_balance, null);
        return new PSBalanceViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a new row at position 0 so the RecyclerView lays out the header.
        notifyItemInserted(0);
    }

    public View getHeadView() {
        return mHeaderView;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            PSBalanceHeaderViewHolder headerViewHolder = (PSBalanceHeaderViewHolder) holder;
            // Skipping a null or empty total keeps whatever text the header already shows.
            if (!TextUtils.isEmpty(totalSum)) {
                headerViewHolder.tvSum.setText(totalSum);
            }
        }
        // The cast is guarded by the holder's class rather than by view type, so any holder not
        // built for the header is bound as a record.
        if (holder instanceof PSBalanceViewHolder) {
            PSBalanceViewHolder psBalanceViewHolder = (PSBalanceViewHolder) holder;
            // Rows are offset by one for the header: with three records the count is four,
            // position 1 binds datas index 0 and position 3 binds index 2, and that data index is
            // what the click callback reports.
            psBalanceViewHolder.position = position - 1;
            BalanceModel model = datas.get(position - 1);
            psBalanceViewHolder.tvName.setText(model.name);
            psBalanceViewHolder.tvResidual.setText("余额：" + model.residual);
            psBalanceViewHolder.tvTime.setText(StringUtils.getDetailDate(model.createTime));
            // Type 1 shows the amount in red with a plus sign and type 2 in dark gray with a minus
            // sign; any other type leaves the price view with the text and color from this
            // holder's previous bind.
            switch (model.opeType) {
                case 1:
                    psBalanceViewHolder.tvPrice.setTextColor(Color.parseColor("#FF4757"));
                    psBalanceViewHolder.tvPrice.setText("+ " + model.opeNum);
                    break;
                case 2:
                    psBalanceViewHolder.tvPrice.setTextColor(Color.parseColor("#333333"));
                    psBalanceViewHolder.tvPrice.setText("- " + model.opeNum);
                    break;
                default:
                    break;
            }
            // Each optional line is shown or hidden on every bind because holders are reused
            // across records; a null or empty value hides the whole line.
            if (TextUtils.isEmpty(model.orderNum)) {
                psBalanceViewHolder.llNum.setVisibility(View.GONE);
            } else {
                psBalanceViewHolder.llNum.setVisibility(View.VISIBLE);
                psBalanceViewHolder.tvNum.setText(model.orderNum);
            }
            if (TextUtils.isEmpty(model.subName)) {
                psBalanceViewHolder.llIntroduce.setVisibility(View.GONE);
            } else {
                psBalanceViewHolder.llIntroduce.setVisibility(View.VISIBLE);
                psBalanceViewHolder.tvIntroduce.setText(model.subName);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, header included; otherwise one extra row is counted
        // for the header at position 0.
        if (datas.size() == 0) {
            return 0;
        } else {
            return datas.size() + 1;
        }
    }

    /**
     * Holder for a record row; its position field holds the index into datas, not the adapter
     * position.
     */
    class PSBalanceViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNum;
        public TextView tvName;
        public TextView tvResidual;
        public TextView tvTime;
        public TextView tvPrice;
        public RelativeLayout rlItem;
        public int position;
        public LinearLayout llNum;
        public LinearLayout llIntroduce;
        public TextView tvIntroduce;

        public PSBalanceViewHolder(View v) {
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
            // Attached once per holder and reads position at click time, so the callback gets the
            // index from the most recent bind.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickLitener.onItemClick(v, position);
                }
            });

        }


    }


    /**
     * Holder around the shared header view, exposing only the total text.
     */
    class PSBalanceHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSum;

        public PSBalanceHeaderViewHolder(View itemView) {
            super(itemView);
            tvSum = itemView.findViewById(R.id.tv_ps_balance_list_sum);
        }
    }


}
