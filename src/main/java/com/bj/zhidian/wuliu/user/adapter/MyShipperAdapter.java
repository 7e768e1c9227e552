/*
 * Lists shippers in a RecyclerView, each one held as a DriverModel and shown by name only, and
 * passes taps on a row's phone icon to an ItemButtonListener with the row's position. The
 * constructor's list is kept by reference, so addShipperDatas and clearAdapterDatas change the
 * caller's list and then redraw all rows. setBtnListener must be called before rows can be tapped.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.DriverModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

/**
 * ClassName:MyShipperAdapter
 * Description:我的货主的列表适配器
 */
public class MyShipperAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DriverModel> lists;
    private ItemButtonListener btnListener;
    private ItemClickListener itemClickLitener;

    public MyShipperAdapter(Context context, List<DriverModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void addShipperDatas(List<DriverModel> list) {
        // 添加列表数据，默认到底部
        for (int i = 0; i < list.size(); i++) {
            // Appends after the existing rows, keeping the incoming order.
            lists.add(list.get(i));
        }
        // 刷新RecyclerView
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        // Empties the shared list, which is also the caller's list.
        lists.clear();
        notifyDataSetChanged();
    }

    public void setBtnListener(ItemButtonListener listener) {
        this.btnListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shipper, null);
        MyShipperViewHolder holder = new MyShipperViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyShipperViewHolder itemHolder = (MyShipperViewHolder) holder;
        // Saved for onClick; replaced on every rebind of a reused holder.
        itemHolder.position = position;

        DriverModel shipper = lists.get(position);

        itemHolder.tvName.setText(shipper.getName());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once and listens for taps on the phone icon.
     */
    class MyShipperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivPhone;
        public TextView tvName;
        public int position;

        public MyShipperViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_item_shipper_name);
            ivPhone = (ImageView) view.findViewById(R.id.iv_item_shipper_phone);
            ivPhone.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_item_shipper_phone:
                    // Hands over the tapped view and the position saved at the last bind.
                    btnListener.onBtnClick(v, position);
                    break;
            }
        }
    }

}
