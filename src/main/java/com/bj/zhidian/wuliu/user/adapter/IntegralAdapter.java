/*
 * Shows points history entries with a name, a formatted time and a signed point amount, and
 * reports row taps with their index. The caller's list is held by reference. addIntegralList
 * appends a page and clearAdapterDatas empties it, and each then refreshes the whole list. Rows
 * follow the same pattern as the balance list, without the running balance or the order number.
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
import com.bj.zhidian.wuliu.user.bean.RecordModel;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.utils.StringUtils;

import java.util.List;

/**
 * 积分明细
 */
public class IntegralAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RecordModel> lists;

    private ItemClickListener itemClickLitener;

    public IntegralAdapter(Context context, List<RecordModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setOnItemClickLitener(ItemClickListener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    /**
     * Appends each entry in order, then rebinds all rows, even for an empty page.
     */
    public void addIntegralList(List<RecordModel> newIntegalList) {
        for (int i = 0; i < newIntegalList.size(); i++) {
            lists.add(newIntegalList.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral, null);
        return new IntegralViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegralViewHolder mHolder = (IntegralViewHolder) holder;
        mHolder.position = position;

        RecordModel model = lists.get(position);
        mHolder.tvName.setText(model.name);
        // createTime becomes display text through StringUtils.getDetailDate.
        mHolder.tvTime.setText(StringUtils.getDetailDate(model.createTime));
        // opeType 1 puts "+ " and opeType 2 puts "- " before getOpeNum(), each with its own
        // colour. For example, type 1 with 20 points shows "+ 20". Other types set neither text
        // nor colour here.
        switch (model.opeType) {
            case 1:
                mHolder.tvNum.setTextColor(Color.parseColor("#FF4757"));
                mHolder.tvNum.setText("+ " + model.getOpeNum());
                break;
            case 2:
                mHolder.tvNum.setTextColor(Color.parseColor("#333333"));
                mHolder.tvNum.setText("- " + model.getOpeNum());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Views are looked up once per holder; position is rewritten on each bind and read by the
     * row's tap handler.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView tvName;//名称
        public TextView tvTime;//时间
        public TextView tvNum;//积分
        public RelativeLayout rlItem;//布局

        public IntegralViewHolder(View itemView) {
            super(itemView);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_item_integral_name);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_item_integral_time);
            this.tvNum = (TextView) itemView.findViewById(R.id.tv_item_integral_num);
            this.rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item_integral);

            //监听
            this.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index saved at the last bind; setOnItemClickLitener must have
                    // been called first.
                    itemClickLitener.onItemClick(v, position);
                }
            });
        }
    }
}
