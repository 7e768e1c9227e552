/*
 * Shows the address entry route as one text line per row: row 0 is the sender, the last row is the
 * receiver, and any rows between are waypoints. onBindViewHolder sets the icons, connector line,
 * hint and address text from each row's position and the list size, and saves the position in the
 * holder. The holder's add/clear icon changes the shared list through addItem and removeItem. Taps
 * on the address text go to the ItemButtonListener from setBtnListener.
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
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;

import java.util.List;

/**
 * 地址录入、修改地址
 */
public class AddressAddAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept and changed in place by every edit method below.
     */
    private List<AddressModel> list; //地址集合
    private Context mContext; //上下文对象
    private ItemButtonListener btnListener; //点击事件回调监听
    /**
     * Set once by the constructor and compared with 1 in onBindViewHolder.
     */
    private int agentLabel; //是否拥有代收标识

    public AddressAddAdapter(List<AddressModel> list, Context context, int agentLabel) {
        this.list = list;
        this.mContext = context;
        this.agentLabel = agentLabel;
    }
    /** 设置监听事件 */
    public void setBtnListener(ItemButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_add, parent, false);
        RecyclerView.ViewHolder holder = new AddressAddViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AddressAddViewHolder viewHolder = (AddressAddViewHolder) holder;
        // Saved for onClick; it only refreshes on rebind, hence notifyDataSetChanged after each
        // edit.
        viewHolder.position = position;
        AddressModel model = list.get(position);

        //-- 代收时隐藏图标，否则显示
        if (agentLabel == 1) {
            viewHolder.ivAdd.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
        }

        //-- 最后一项不显示竖线
        if (position == list.size() - 1) {
            // Only the final row hides the connector line below its point.
            viewHolder.tvLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        }

        //-- 显示清空/添加图标
        if (list.size() > 0 && position == 0) {
            //-- 发货地址
            viewHolder.ivAdd.setVisibility(View.GONE);
        } else if(list.size() > 0 && position == 1) {
            //-- 收货地址
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
            // Row 1 keeps the add icon even as waypoints are appended after it.
            viewHolder.ivAdd.setImageResource(R.mipmap.ic_add_red);
        } else {
            //-- 途经地址
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
            viewHolder.ivAdd.setImageResource(R.mipmap.ic_clear);
        }

        //-- 点的颜色显示不同
        if (list.size() > 0 && position == 0) {
            //-- 起点（绿色）
            viewHolder.ivPoint.setImageResource(R.mipmap.point_green);
        } else if(position == list.size() -1) {
            //-- 终点（红色）
            viewHolder.ivPoint.setImageResource(R.mipmap.point_red);
        } else {
            //-- 中点（灰色）
            viewHolder.ivPoint.setImageResource(R.mipmap.point_gray);
        }

        //-- 显示地址提示
        if (list.size() > 0 && position == 0) {
            // Row 0 asks for a sender address and every other row for a receiver; a hint only
            // shows while the text is empty.
            viewHolder.tvAddress.setHint("请输入发货地址");
        } else {
            viewHolder.tvAddress.setHint("请输入收货地址");
        }
        if (model.linkManProvince != null && model.linkManCity != null
                && model.linkManArea != null && model.linkManDigest != null
                && model.linkManAdd != null) {
            // Needs all five parts non-null; the parts are joined with no separators, and township
            // is included unchecked.
            viewHolder.tvAddress.setText(model.linkManProvince + model.linkManCity
                    + model.linkManArea + model.getLinkManTownship() + model.linkManDigest + model.linkManAdd);
        } else {
            // Empties text left by a recycled holder so the hint appears.
            viewHolder.tvAddress.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** 设置地址数据 */
    public void setAddrList(List<AddressModel> addrList) {
        // Refills the existing list object instead of replacing the field.
        list.clear();
        for (int i = 0; i < addrList.size(); i++) {
            list.add(i, addrList.get(i));
        }
        notifyDataSetChanged();
    }

    /** 设置地址数据 */
    public void setAddress(AddressModel item, int position) {
        // position must be a valid index or List.set throws IndexOutOfBoundsException.
        list.set(position, item);
        notifyDataSetChanged();
    }

    /** 添加地址信息 */
    public void addItem(AddressModel model,int position) {
        // Always appends at the end; position is used only for the notifications. With 2 rows and
        // position 1, the item lands at index 2, and notifyItemInserted(2) and
        // notifyItemRangeChanged(1, 2) are sent.
        list.add(list.size(), model); //将数据添加到末尾
        notifyItemInserted(position + 1);
        notifyItemRangeChanged(position, list.size() - position); //通知数据与界面重新绑定
        notifyDataSetChanged();
    }

    /** 移除地址信息 */
    public void removeItem(int position) {
        // Later rows shift down one index; the closing notifyDataSetChanged rebinds them so their
        // saved positions match.
        list.remove(position); //移除数据
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);
        notifyDataSetChanged();
    }

    class AddressAddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position; //位置
        public ImageView ivPoint; //标记点
        public ImageView ivAdd; //增加、清空记录
        public TextView tvAddress; //收货地址、显示地址
        public TextView tvLine; //竖线

        public AddressAddViewHolder(View itemView) {
            super(itemView);
            ivPoint = (ImageView) itemView.findViewById(R.id.iv_item_point); //标记点
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_item_add); //增加、清空记录
            tvAddress = (TextView) itemView.findViewById(R.id.tv_item_address); //收货地址、显示地址
            tvLine = (TextView) itemView.findViewById(R.id.tv_item_line); //竖线

            //-- 绑定监听事件
            tvAddress.setOnClickListener(this); //详细地址
            ivAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_item_address: //收货地址
                    // btnListener must have been set through setBtnListener before this tap.
                    btnListener.onBtnClick(v, position);
                    break;
                case R.id.iv_item_add: //添加、移除地址
                    // Row 1's icon appends a blank row; any other visible icon removes its own
                    // row, and row 0's icon is GONE.
                    if (position == 1) {
                        AddressModel item = new AddressModel();
                        addItem(item, position);
                    } else {
                        removeItem(position);
                    }
                    break;
            }
        }
    }

}
