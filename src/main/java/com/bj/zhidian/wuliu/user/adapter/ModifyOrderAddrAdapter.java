/*
 * Shows a list of order receiving addresses in a RecyclerView, one row per OrderAddressModel, and
 * passes taps on a row's edit icon to an outside ItemButtonListener along with that row's
 * position. The list given to the constructor is kept by reference, so addAdapterDatas, setAddress
 * and clearAdapterDatas change the caller's list and then redraw every row. Each row shows
 * receiver, phone, a short title and a full address joined from its parts, with the end marker on
 * the last row and the middle marker on all others. onClick calls the listener directly, so
 * setBtnListener must be called before rows can be tapped.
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
import com.bj.zhidian.wuliu.user.bean.OrderAddressModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;

import java.util.List;

/**
 * ClassName:ModifyOrderAddrAdapter
 * Description:更改地址的列表适配器
 */
public class ModifyOrderAddrAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Backing list shared with the caller; getAddrList returns this same object, so changes made
     * through it reach the adapter but need a notify call before they are drawn.
     */
    private List<OrderAddressModel> addrList;
    /**
     * Set through setBtnListener; receives the edit icon taps.
     */
    private ItemButtonListener btnListener;

    public ModifyOrderAddrAdapter(Context context, List<OrderAddressModel> addrList) {
        this.context = context;
        this.addrList = addrList;
    }

    public void setBtnListener(ItemButtonListener listener) {
        this.btnListener = listener;
    }

    public List<OrderAddressModel> getAddrList() {
        return addrList;
    }

    /**
     * 添加数据
     */
    public void addAdapterDatas(List<OrderAddressModel> items) {
        // 添加列表数据，默认到底部
        for (int i = 0; i < items.size(); i++) {
            // Appends in the given order after the existing rows; e.g. 2 rows plus 3 items gives 5
            // rows, the new ones at positions 2 to 4.
            addrList.add(items.get(i));
        }
        // 刷新RecyclerView
        notifyDataSetChanged();
    }

    /**
     * 替换指定位置的数据
     */
    public void setAddress(OrderAddressModel items, int position) {
        // position must be an existing index from 0 to size-1, otherwise List.set throws; the row
        // count does not change.
        addrList.set(position, items);
        // 刷新RecyclerView
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearAdapterDatas() {
        addrList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_modify, parent, false);
        AddressViewHolder holder = new AddressViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder itemHolder = (AddressViewHolder) holder;
        // Saved so onClick can report which row was tapped; rebinding a reused holder overwrites
        // it.
        itemHolder.position = position;

        OrderAddressModel model = addrList.get(position);

        // Only the last index gets the end marker; with 3 rows, position 2 shows ic_end while 0
        // and 1 show ic_middle. Because notifyDataSetChanged redraws all rows, the previous last
        // row switches to the middle marker after an append.
        if ((addrList.size() - 1) == position) {
            itemHolder.ivTag.setImageResource(R.mipmap.ic_end);
        } else {
            itemHolder.ivTag.setImageResource(R.mipmap.ic_middle);
        }
        itemHolder.tvName.setText(model.receiver);
        itemHolder.tvPhone.setText(model.receiverPhone);
        itemHolder.tvTitle.setText(model.receiveDigest);
        // Joins province, city, area, township, digest and street with no separators; through
        // string concatenation a null part appears as the text "null".
        itemHolder.tvDetail.setText(model.receiveProvince + model.receiveCity + model.receiveArea+model.getReceiveTownship() + model.receiveDigest + model.receiveAdd);
    }

    @Override
    public int getItemCount() {
        return addrList.size();
    }

    /**
     * Looks up the row's views once when the holder is created and serves as the click listener
     * for the edit icon.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivTag, ivEdit;
        public TextView tvName, tvPhone, tvTitle, tvDetail;
        public int position;

        public AddressViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_item_addr_modify_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_item_addr_modify_phone);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_addr_modify_title);
            tvDetail = (TextView) view.findViewById(R.id.tv_item_addr_modify_detail);
            ivTag = (ImageView) view.findViewById(R.id.iv_item_addr_modify_tag);
            ivEdit = (ImageView) view.findViewById(R.id.iv_item_addr_modify_edit);
            ivEdit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_item_addr_modify_edit:
                    // Passes the tapped view and the position saved at the last bind.
                    btnListener.onBtnClick(v, position);
                    break;
            }
        }
    }

}
