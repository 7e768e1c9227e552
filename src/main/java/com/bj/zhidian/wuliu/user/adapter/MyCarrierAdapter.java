/*
 * Lists drivers in a RecyclerView, showing each one's name, an optional type label and a colored
 * review status; a tap on a row's phone icon is handed to an ItemButtonListener with the row's
 * position. The list given to the constructor is kept by reference, so addDriverDatas and
 * clearAdapterDatas change the caller's list and then redraw every row. onClick calls btnListener
 * directly, so setBtnListener must be called before rows can be tapped.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * ClassName:MyCarrierAdapter
 * Description:我的车队的列表适配器
 */
public class MyCarrierAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DriverModel> lists;
    private ItemButtonListener btnListener;
    private ItemClickListener itemClickLitener;

    public MyCarrierAdapter(Context context, List<DriverModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void addDriverDatas(List<DriverModel> list) {
        // 添加列表数据，默认到底部
        for (int i = 0; i < list.size(); i++) {
            // Appends after the existing rows, keeping the incoming order.
            lists.add(list.get(i));
        }
        // 刷新RecyclerView
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        // Empties the shared list itself, so the caller's list becomes empty as well.
        lists.clear();
        notifyDataSetChanged();
    }

    public void setBtnListener(ItemButtonListener listener) {
        this.btnListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carrier, null);
        MyCarrierViewHolder holder = new MyCarrierViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCarrierViewHolder itemHolder = (MyCarrierViewHolder) holder;
        // Saved for onClick; replaced each time the holder is bound to another row.
        itemHolder.position = position;

        DriverModel driver = lists.get(position);

        itemHolder.tvName.setText(driver.getName());
        // Empty means null or zero length. Both branches set the visibility because holders are
        // reused, so a driver without a type must hide the label a previous row may have shown.
        if (TextUtils.isEmpty(driver.typeName)){
            itemHolder.tvCarrierType.setVisibility(View.GONE);
        } else {
            itemHolder.tvCarrierType.setVisibility(View.VISIBLE);
            itemHolder.tvCarrierType.setText(driver.getTypeName());
        }
        // Status codes map to labels and colors: 1 under review in red, 2 approved in green, 3
        // rejected in red, 4 awaiting authorization in red.
        switch (driver.status) {
            case 1:
                itemHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                itemHolder.tvStatus.setText("审核中");
                break;
            case 2:
                itemHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.green));
                itemHolder.tvStatus.setText("审核通过");
                break;
            case 3:
                itemHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                itemHolder.tvStatus.setText("审核未通过");
                break;
            case 4:
                itemHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                itemHolder.tvStatus.setText("待授权");
                break;
            default:
                // Any other code clears the text but leaves the text color the reused row last
                // had.
                itemHolder.tvStatus.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once at creation and listens for taps on the phone icon.
     */
    class MyCarrierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivPhone;
        public TextView tvName, tvStatus,tvCarrierType;
        public int position;

        public MyCarrierViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_item_carrier_name);
            tvStatus = (TextView) view.findViewById(R.id.tv_item_carrier_status);
            tvCarrierType = (TextView) view.findViewById(R.id.tv_item_carrier_type);
            ivPhone = (ImageView) view.findViewById(R.id.iv_item_carrier_phone);
            ivPhone.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_item_carrier_phone:
                    // Reports the tapped view and the position saved at the last bind.
                    btnListener.onBtnClick(v, position);
                    break;
            }
        }
    }

}
