/*
 * Shows a list of companies as RecyclerView rows built from item_tuoyun, one row per TuoyunModel
 * with its contact name, phone, company name and address. The adapter holds the list the caller
 * passed in, so addAdapterDatas and clearAdapterDatas change that same list and then redraw every
 * row. Each holder remembers the position it was last bound to and passes it, with the tapped
 * view, to either the row listener or the edit/delete listener. Whether a row shows its edit area
 * is fixed by canEdit when the holder is created.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

public class TuoyunBookAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * The caller's own list object, not a copy, so changes made here are seen by the caller too.
     */
    private List<TuoyunModel> addrList; //收货地址的list
    private ItemClickListener itemClickListener;// item点击事件
    private ItemButtonListener btnListener; //item按钮的点击事件
    /**
     * Read only in the holder constructor; it stays false unless the three-argument constructor
     * sets it.
     */
    private boolean canEdit;//按钮是否可以编辑

    public TuoyunBookAdapter(Context context, List<TuoyunModel> list, boolean canEdit){
        this.context = context;
        this.addrList = list;
        this.canEdit = canEdit;

    }

    /**
     * Leaves canEdit at Java's default false, so every row hides rlItemEdit.
     */
    public TuoyunBookAdapter(Context context , List<TuoyunModel> list){
        this.context = context;
        this.addrList = list;
    }

    public void setBtnListener(ItemButtonListener listener){
        this.btnListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Appends in order to the shared list, then refreshes all rows once; an empty list still
     * triggers the refresh, while a null list throws on size().
     */
    public void addAdapterDatas(List<TuoyunModel> dataBeans) {
        for (int i = 0; i < dataBeans.size(); i++) {
            addrList.add(dataBeans.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        addrList.clear();
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuoyun, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder viewHolder = (AddressViewHolder)holder;
        // Saved so onClick can report the row that was tapped, as of the last bind.
        viewHolder.position = position;
        TuoyunModel tuoyun = addrList.get(position);
        // Empty values clear the text so a reused row does not keep the previous item's name or
        // phone.
        if (TextUtils.isEmpty(tuoyun.contacts)){
            viewHolder.tvName.setText("");
        }else {
            viewHolder.tvName.setText(tuoyun.contacts);
        }

        if (TextUtils.isEmpty(tuoyun.contactNumber)){
            viewHolder.tvPhone.setText("");
        }else {
            viewHolder.tvPhone.setText(tuoyun.contactNumber);
        }

        // A missing address removes the detail line from the layout rather than leaving a blank
        // gap.
        if (TextUtils.isEmpty(tuoyun.address)){
            viewHolder.tvDetail.setVisibility(View.GONE);
            viewHolder.tvDetail.setText("");
        }else {
            viewHolder.tvDetail.setVisibility(View.VISIBLE);
            viewHolder.tvDetail.setText(tuoyun.address);
        }

        // The header is hidden only when name and phone are both empty; a name with an empty phone
        // still keeps it visible.
        if (TextUtils.isEmpty(tuoyun.contacts)&&TextUtils.isEmpty(tuoyun.contactNumber)){
            viewHolder.rlTitle.setVisibility(View.GONE);
        }else {
            viewHolder.rlTitle.setVisibility(View.VISIBLE);
        }

        // These writes come after the checks above and set the model fields directly; tvTitle gets
        // companyName only here.
        viewHolder.tvName.setText(tuoyun.contacts);
        viewHolder.tvPhone.setText(tuoyun.contactNumber);
        viewHolder.tvTitle.setText(tuoyun.companyName);
        viewHolder.tvDetail.setText(tuoyun.address);
    }

    @Override
    public int getItemCount() {
        return addrList.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public int position;

        public TextView tvName;
        public TextView tvPhone;
        public TextView tvTitle;
        public TextView tvDetail;
        public LinearLayout llItem;
        public LinearLayout llEdit;
        public LinearLayout llDelete;
        public RelativeLayout rlItemEdit;
        public RelativeLayout rlTitle;

        public AddressViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_tuoyun_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_item_tuoyun_phone);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_tuoyun_title);
            tvDetail = (TextView) itemView.findViewById(R.id.tv_item_tuoyun_detail);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_tuoyun);
            llEdit = (LinearLayout) itemView.findViewById(R.id.ll_item_tuoyun_edit);
            llDelete = (LinearLayout) itemView.findViewById(R.id.ll_item_tuoyun_delete);
            rlItemEdit = (RelativeLayout) itemView.findViewById(R.id.rl_item_tuoyun_edit);
            rlTitle = (RelativeLayout) itemView.findViewById(R.id.rl_item_tuoyun_title);

            llItem.setOnClickListener(this);
            llEdit.setOnClickListener(this);
            llDelete.setOnClickListener(this);

            // Read once per holder, so every row of one adapter follows the same setting.
            if (canEdit){
                rlItemEdit.setVisibility(View.VISIBLE);
            }else {
                rlItemEdit.setVisibility(View.GONE);
            }
        }

        /**
         * Edit and delete taps go to btnListener, taps on the row body go to itemClickListener,
         * and other ids are ignored. Neither listener is null-checked, so both must be set before
         * rows can be tapped.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.ll_item_tuoyun_edit:
                case R.id.ll_item_tuoyun_delete:
                    btnListener.onBtnClick(view , position);
                    break;
                case R.id.ll_item_tuoyun:
                    itemClickListener.onItemClick(view , position);
                    break;
            }
        }
    }
}
