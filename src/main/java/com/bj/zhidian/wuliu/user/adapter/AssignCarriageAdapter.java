/*
 * Shows a list of CarriageModel rows, each with a name, an optional label and a phone icon, and
 * routes taps back to the caller. The caller's list is held by reference. addAdapterDatas appends
 * to it and clearAdapterDatas empties it, and each then refreshes the whole list. Each holder
 * remembers the row index it was last bound to. Its click handler passes that index to one of two
 * listeners, and both must be set before rows are tapped.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.CarriageModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

/**
 * 分配车辆RecyclerView
 */
public class AssignCarriageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Assigned directly rather than copied, so the adapter and the caller share one list object.
     */
    private List<CarriageModel> lists;

    //回调
    private ItemClickListener itemClickListener;
    private ItemButtonListener btnListener;

    public AssignCarriageAdapter(Context context, List<CarriageModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Appends in order and then rebinds every row; an empty newList still triggers the refresh.
     */
    public void addAdapterDatas(List<CarriageModel> newList) {
        for (int i = 0; i < newList.size(); i++) {
            lists.add(newList.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        lists.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBtnListener(ItemButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_assign_carriage, null);
        MyShipperViewHolder holder = new MyShipperViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyShipperViewHolder mHolder = (MyShipperViewHolder) holder;
        // Saved so onClick can report which row was tapped; rebinding a recycled holder overwrites
        // it.
        mHolder.position = position;
        CarriageModel model = lists.get(position);

        mHolder.tvName.setText(model.getName());

        //设置标签
        if (!TextUtils.isEmpty(model.getLabel())) {
            // VISIBLE and GONE are both set explicitly so a recycled holder never keeps the
            // previous row's label or its space.
            mHolder.tvTag.setVisibility(View.VISIBLE);
            mHolder.tvTag.setText(model.getLabel());
        } else {
            mHolder.tvTag.setVisibility(View.GONE);
        }

        //设置拨打电话
        if (TextUtils.isEmpty(model.getUserPhone()) || model.getType() != 1) {
            // The icon shows only when a phone number exists and type is 1. For example, type 2
            // with a number, or type 1 with an empty number, both hide it.
            mHolder.ivPhone.setVisibility(View.GONE);
        } else {
            mHolder.ivPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class MyShipperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TextView tvName;//名称
        public ImageView ivPhone;//电话
        public TextView tvTag;//标签
        public LinearLayout llItem;

        public MyShipperViewHolder(View itemView) {
            super(itemView);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_item_carriage_name);
            this.ivPhone = (ImageView) itemView.findViewById(R.id.iv_item_carriage_phone);
            this.tvTag = (TextView) itemView.findViewById(R.id.tv_item_carriage_tag);
            this.llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_assign_carriage);

            this.ivPhone.setOnClickListener(this);
            this.llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id: the phone icon goes to btnListener and the whole row to
            // itemClickListener. Both receive the index saved at the last bind.
            switch (v.getId()) {
                case R.id.iv_item_carriage_phone:
                    btnListener.onBtnClick(v, position);
                    break;
                case R.id.ll_item_assign_carriage:
                    itemClickListener.onItemClick(v, position);
                    break;
            }
        }
    }
}
