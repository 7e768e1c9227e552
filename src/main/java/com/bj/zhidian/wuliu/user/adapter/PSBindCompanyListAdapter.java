/*
 * Shows bound companies as a RecyclerView list of names, one row per element of the caller's list.
 * Each holder stores its adapter position so the row click forwards that index to the listener set
 * with setOnItemClickLitener. addAdapterDatas and clearAdapterDatas change the list in place and
 * redraw every row.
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
import com.bj.zhidian.wuliu.user.bean.BindCompanyModel;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

public class PSBindCompanyListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; the add and clear methods modify the caller's list itself.
     */
    private List<BindCompanyModel> lists;
    private Context context;
    private ItemClickListener itemClickListener;

    public PSBindCompanyListAdapter(Context context, List<BindCompanyModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setOnItemClickLitener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addAdapterDatas(List<BindCompanyModel> lists) {
        // A null batch adds nothing but still triggers a refresh.
        if (lists != null) {
            for (int i = 0; i < lists.size(); i++) {
                this.lists.add(lists.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the row root take layout params suited
        // to the RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_bind, parent, false);
        return new MyCarrierViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCarrierViewHolder myViewHolder = (MyCarrierViewHolder) holder;
        // Adapter position equals the list index here because there is no header row; it is kept
        // for the click callback.
        myViewHolder.position = position;
        BindCompanyModel model = lists.get(position);
        myViewHolder.tvName.setText(model.companyName);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class MyCarrierViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView tvName;
        public LinearLayout llItem;

        public MyCarrierViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_item_company_bind_name);
            llItem = v.findViewById(R.id.ll_item_company_bind);
            // Reads the holder's position field at click time, so the reported index matches the
            // latest bind.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }
}
