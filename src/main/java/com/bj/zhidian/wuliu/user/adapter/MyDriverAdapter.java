/*
 * Lists drivers in a RecyclerView with each one's name and, when present, vehicle name, and passes
 * taps on a row's phone icon to an ItemButtonListener with the row's position. The constructor's
 * list is kept by reference, so addDriverDatas and clearAdapterDatas change the caller's list and
 * then redraw all rows. setBtnListener must be called before rows can be tapped, since onClick
 * calls the listener directly.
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
 * ClassName:MyDriverAdapter
 * Description:我的司机列表适配器
 */
public class MyDriverAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DriverModel> lists;
    private ItemButtonListener btnListener;
    private ItemClickListener itemClickLitener;

    public MyDriverAdapter(Context context, List<DriverModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void addDriverDatas(List<DriverModel> list) {
        // 添加列表数据，默认到底部
        for (int i = 0; i < list.size(); i++) {
            // Appends after the existing rows in the given order; e.g. 4 drivers plus 2 gives 6
            // rows.
            lists.add(list.get(i));
        }
        // 刷新RecyclerView
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        // Clears the shared list itself, so the caller sees it empty too.
        lists.clear();
        notifyDataSetChanged();
    }

    public void setBtnListener(ItemButtonListener listener) {
        this.btnListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_driver, null);
        MyDriverViewHolder holder = new MyDriverViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyDriverViewHolder itemHolder = (MyDriverViewHolder) holder;
        // Saved so onClick can report the row; overwritten when the holder is rebound.
        itemHolder.position = position;

        DriverModel driver = lists.get(position);

        itemHolder.tvName.setText(driver.getName());
        // Hidden when the vehicle name is null or empty. Both branches set the visibility because
        // a reused holder may still show the previous driver's vehicle.
        if (TextUtils.isEmpty(driver.getVehicleName())){
            itemHolder.tvCar.setVisibility(View.GONE);
        } else {
            itemHolder.tvCar.setVisibility(View.VISIBLE);
            itemHolder.tvCar.setText(driver.getVehicleName());
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once and listens for taps on the phone icon.
     */
    class MyDriverViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivPhone;
        public TextView tvName, tvCar;
        public int position;

        public MyDriverViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_item_driver_name);
            tvCar = (TextView) view.findViewById(R.id.tv_item_driver_car);
            ivPhone = (ImageView) view.findViewById(R.id.iv_item_driver_phone);
            ivPhone.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_item_driver_phone:
                    // Reports the tapped view and the position saved at the last bind.
                    btnListener.onBtnClick(v, position);
                    break;
            }
        }
    }

}
