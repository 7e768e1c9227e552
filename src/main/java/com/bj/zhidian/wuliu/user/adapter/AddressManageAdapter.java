/*
 * Lists saved address groups, where each item is a list of AddressModel. The first element's
 * addrType decides the layout. Type 3 is a route showing the first element as sender and the last
 * as receiver. Types 1 and 2 are a single tagged address, and any other type is an untagged
 * address. addAdapterDatas appends groups, keeping only one-address groups unless luxianVisible is
 * true. Row taps go to the ItemClickListener and edit/delete taps go to the ItemButtonListener, so
 * both must be set before use. canEdit decides at holder creation whether the edit bar shows.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

/**
 * 地址管理
 */
public class AddressManageAdapter extends RecyclerView.Adapter {
    private Context context; //上下文对象
    /**
     * Each inner list must be non-empty because onBindViewHolder reads get(0) on every row.
     */
    private List<List<AddressModel>> addrList; //地址集合
    private ItemButtonListener btnListener; //编辑、删除点击事件回调监听
    private ItemClickListener itemClickListener; //地址条目点击监听
    /**
     * Both flags are set only by the four-argument constructor and have no setter, so they stay
     * fixed for the adapter's life.
     */
    private boolean canEdit;     //是否可编辑
    private boolean luxianVisible; //途径路线是否可见

    /**
     * Leaves canEdit and luxianVisible false, so the edit bar is hidden and addAdapterDatas keeps
     * only one-address groups.
     */
    public AddressManageAdapter(Context context, List<List<AddressModel>> addrList) {
        this.context = context;
        this.addrList = addrList;
    }

    public AddressManageAdapter(Context context, List<List<AddressModel>> addrList, boolean canEdit, boolean luxianVisible) {
        this.context = context;
        this.addrList = addrList;
        this.canEdit = canEdit;
        this.luxianVisible = luxianVisible;
    }

    /** 回调监听事件 */
    public void setBtnListener(ItemButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    /** 回调点击条目监听事件 */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** 获取适配器集合 */
    public List<List<AddressModel>> getAddrList() {
        // Returns the field itself, the same list the adapter displays.
        return addrList;
    }

    /** 添加适配器数据，路线不可见时只添加单个地址 */
    public void addAdapterDatas(List<List<AddressModel>> lists) {
        // Filtering happens only here, not on the list given to the constructor. For incoming
        // groups of sizes 1, 3 and 1, all three are added when luxianVisible is true, otherwise
        // only the two size-1 groups.
        if (luxianVisible) {
            for (int i = 0; i < lists.size(); i++) {
                addrList.add(lists.get(i));
            }
        } else {
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).size() == 1) {
                    addrList.add(lists.get(i));
                }
            }
        }

        // One full refresh covers however many groups were appended.
        notifyDataSetChanged();
    }

    /** 清空适配器集合 */
    public void clearAdapterDatas() {
        // Empties the list shared with the constructor's caller as well.
        addrList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        RecyclerView.ViewHolder holder = new AddressViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AddressViewHolder viewHolder = (AddressViewHolder) holder;
        viewHolder.position = position;
        // Position is saved above so the click handlers report the row that was last bound.
        List<AddressModel> addressModels = addrList.get(position);

        //-- 路线
        if (addressModels.get(0).addrType == 3) {
            // Every branch sets both layouts and the tag's visibility, because a recycled holder
            // may still show another type's state.
            viewHolder.llCommon.setVisibility(View.GONE);
            viewHolder.llOften.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText("常用路线");
            viewHolder.tvTag.setBackgroundResource(R.drawable.shape_border_blue);
            // Route tags use a blue border and text; the other tagged types set their own colors
            // the same way.
            viewHolder.tvTag.setTextColor(Color.parseColor("#29a1f7"));
            // For a route, name and phone come from the last element, the receiver; in a 3-address
            // route that is index 2.
            viewHolder.tvName.setText(addressModels.get(addressModels.size() - 1).linkMan); //名称
            viewHolder.tvPhone.setText(addressModels.get(addressModels.size() - 1).linkManPhone); //电话
            //-- 发货地址（省市区/镇 + 详细地址）
            viewHolder.tvSend.setText(addressModels.get(0).linkManProvince + addressModels.get(0).linkManCity
                    + addressModels.get(0).linkManArea + addressModels.get(0).getLinkManTownship() + addressModels.get(0).linkManDigest + addressModels.get(0).linkManAdd);
            //-- 收货地址（省市区/镇 + 详细地址）
            viewHolder.tvReceive.setText(addressModels.get(addressModels.size() - 1).linkManProvince + addressModels.get(addressModels.size() - 1).linkManCity
                    + addressModels.get(addressModels.size() - 1).linkManArea + addressModels.get(addressModels.size() - 1).getLinkManTownship()
                    + addressModels.get(addressModels.size() - 1).linkManDigest + addressModels.get(addressModels.size() - 1).linkManAdd);
        } else if (addressModels.get(0).addrType == 1) {
            //-- 发货
            viewHolder.llCommon.setVisibility(View.VISIBLE);
            viewHolder.llOften.setVisibility(View.GONE);
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText("常用发货");
            viewHolder.tvTag.setBackgroundResource(R.drawable.shape_border_4dccaa);
            viewHolder.tvTag.setTextColor(Color.parseColor("#4dccaa"));
            viewHolder.tvName.setText(addressModels.get(0).linkMan); //名称
            viewHolder.tvPhone.setText(addressModels.get(0).linkManPhone); //电话
            // The digest fills the title and also appears inside the joined detail string below.
            viewHolder.tvTitle.setText(addressModels.get(0).linkManDigest); //标签
            //-- 地址（省市区/镇 + 详细地址）
            viewHolder.tvDetail.setText(addressModels.get(0).linkManProvince + addressModels.get(0).linkManCity + addressModels.get(0).linkManArea
                    + addressModels.get(0).getLinkManTownship() + addressModels.get(0).linkManDigest + addressModels.get(0).linkManAdd);
        } else if (addressModels.get(0).addrType == 2) {
            //-- 收货
            viewHolder.llCommon.setVisibility(View.VISIBLE);
            viewHolder.llOften.setVisibility(View.GONE);
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText("常用收货");
            // Receiving addresses use the red border drawable with matching red text.
            viewHolder.tvTag.setBackgroundResource(R.drawable.shape_btn_border_red);
            viewHolder.tvTag.setTextColor(Color.parseColor("#FF4757"));
            viewHolder.tvName.setText(addressModels.get(0).linkMan); //名称
            viewHolder.tvPhone.setText(addressModels.get(0).linkManPhone); //电话
            viewHolder.tvTitle.setText(addressModels.get(0).linkManDigest); //标签
            //-- 地址（省市区/镇 + 详细地址）
            viewHolder.tvDetail.setText(addressModels.get(0).linkManProvince + addressModels.get(0).linkManCity + addressModels.get(0).linkManArea
                    + addressModels.get(0).getLinkManTownship() + addressModels.get(0).linkManDigest + addressModels.get(0).linkManAdd);
        } else {
            //-- 其他类型，不显示标签
            viewHolder.llCommon.setVisibility(View.VISIBLE);
            viewHolder.llOften.setVisibility(View.GONE);
            // Any addrType other than 1, 2 or 3 hides the tag but shows the same single-address
            // fields.
            viewHolder.tvTag.setVisibility(View.GONE);
            viewHolder.tvName.setText(addressModels.get(0).linkMan); //名称
            viewHolder.tvPhone.setText(addressModels.get(0).linkManPhone); //电话
            viewHolder.tvTitle.setText(addressModels.get(0).linkManDigest); //标签
            //-- 地址（省市区/镇 + 详细地址）
            viewHolder.tvDetail.setText(addressModels.get(0).linkManProvince + addressModels.get(0).linkManCity + addressModels.get(0).linkManArea
                    + addressModels.get(0).getLinkManTownship() + addressModels.get(0).linkManDigest + addressModels.get(0).linkManAdd);
        }
    }

    @Override
    public int getItemCount() {
        return addrList.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvName, tvPhone, tvTitle, tvDetail;
        public LinearLayout llItem, llEdit, llDelete;
        public RelativeLayout rlItemEdit;
        public LinearLayout llCommon, llOften; //单个地址、常用路线
        public TextView tvTag; //标签，常用发货、常用收货、常用路线
        public TextView tvSend, tvReceive; //常用路线中的发货地址、收货地址
        /**
         * Written in onBindViewHolder and read by onClick.
         */
        public int position;

        public AddressViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_addr_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_item_addr_phone);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_addr_title);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_item_addr_detail);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_address);
            llEdit = (LinearLayout) itemView.findViewById(R.id.ll_item_addr_edit);
            llDelete = (LinearLayout) itemView.findViewById(R.id.ll_item_addr_delete);
            rlItemEdit = (RelativeLayout) itemView.findViewById(R.id.rl_item_addr_edit);
            llCommon = (LinearLayout) itemView.findViewById(R.id.ll_item_addr_common); //单个地址
            llOften = (LinearLayout) itemView.findViewById(R.id.ll_item_addr_often); //常用路线
            tvTag = (TextView) itemView.findViewById(R.id.tv_item_addr_tag); //发货、收货、路线标签
            tvSend = (TextView) itemView.findViewById(R.id.tv_item_addr_send); //发货
            tvReceive = (TextView) itemView.findViewById(R.id.tv_item_addr_receive); //收货

            //-- 绑定地址点击事件
            llItem.setOnClickListener(this);
            //-- 绑定编辑、删除点击事件
            llEdit.setOnClickListener(this);
            llDelete.setOnClickListener(this);

            // Checked once per holder, which is enough because canEdit never changes after
            // construction.
            if (canEdit) {
                rlItemEdit.setVisibility(View.VISIBLE);
            } else {
                rlItemEdit.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item_address: //具体地址点击
                    // itemClickListener must be set via setItemClickListener before a row is
                    // tapped.
                    itemClickListener.onItemClick(v, position);
                    break;
                case R.id.ll_item_addr_edit: //编辑地址
                case R.id.ll_item_addr_delete: //删除地址
                    // Edit and delete share one callback; the receiver tells them apart by
                    // v.getId().
                    btnListener.onBtnClick(v, position);
                    break;
            }
        }
    }
}
