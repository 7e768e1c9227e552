/*
 * Lists companies for a picker, one text line per TuoyunModel, drawing the one whose id equals the
 * tuoyunId given at construction in red and the rest in the normal text color. The list is the
 * caller's own, and add and clear change it in place before redrawing. A tap on a row's layout
 * passes the view and the position saved at bind time to the item listener.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

public class TuoyunPopAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<TuoyunModel> lists;//托运公司的list
    private ItemClickListener itemClickLitener;//item的点击事件
    /**
     * Compared against each model's getId() on every bind; it must not be null, since equals is
     * called on it.
     */
    private String tuoyunId;//托运id

    public TuoyunPopAdapter(Context context, List<TuoyunModel> list , String tuoyunId){
        this.context = context;
        this.lists = list;
        this.tuoyunId = tuoyunId;
    }

    public void setOnItemClickLitener(ItemClickListener ItemClickLitener){
        this.itemClickLitener = ItemClickLitener;
    }

    /**
     * Appends to the caller's list and redraws all rows.
     */
    public void addAdapterDatas(List<TuoyunModel> dataBeans) {
        for (int i = 0; i < dataBeans.size(); i++) {
            lists.add(dataBeans.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuoyun_pop, null);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder viewHolder = (BankViewHolder)holder;
        TuoyunModel tuoyun = lists.get(position);
        // Saved for the click handler below, which reports this bound position.
        viewHolder.position = position;
        viewHolder.tvCompany.setText(tuoyun.companyName);
        // Both branches set a color, so a reused row that was red goes back to black_txt.
        if (tuoyunId.equals(tuoyun.getId())){
            viewHolder.tvCompany.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            viewHolder.tvCompany.setTextColor(context.getResources().getColor(R.color.black_txt));
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class BankViewHolder extends RecyclerView.ViewHolder{
        public TextView tvCompany;
        public LinearLayout llCompany;
        public int position;

        public BankViewHolder(View itemView) {
            super(itemView);
            tvCompany = (TextView) itemView.findViewById(R.id.tv_item_tuoyun_pop_company);
            llCompany = (LinearLayout) itemView.findViewById(R.id.ll_item_tuoyun_pop);

            llCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so setOnItemClickLitener must
                    // run before rows can be tapped.
                    itemClickLitener.onItemClick(view, position);
                }
            });
        }
    }
}
