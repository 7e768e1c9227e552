/*
 * Lists partner shippers in a RecyclerView, one row per PShipperListModel, showing the name, the
 * review result and a status badge icon. Each holder stores its adapter position, and tapping the
 * phone icon forwards the view and that position to the ItemButtonListener set with
 * setBtnListener. addShipperDatas appends a page to the caller's list and clearAdapterDatas
 * empties it, both refreshing every row.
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
import com.bj.zhidian.wuliu.user.bean.PShipperListModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

/**
 * 我的货主列表适配器
 */
public class PartnerShipperAdapter extends RecyclerView.Adapter {
    private List<PShipperListModel> lists = null;
    private Context context;
    private ItemClickListener itemClickLitener;
    /**
     * Receives phone icon taps, the only click this adapter routes out of its rows.
     */
    private ItemButtonListener btnListener;

    public PartnerShipperAdapter(Context context, List<PShipperListModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Adds the new shippers after the existing ones in their given order, then redraws all rows.
     */
    public void addShipperDatas(List<PShipperListModel> lists) {
        for (int i = 0; i < lists.size(); i++) {
            this.lists.add(lists.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        lists.clear();
        notifyDataSetChanged();
    }

    public void setBtnListener(ItemButtonListener listener) {
        btnListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_partner_shipper, null);
        return new MyShipperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyShipperViewHolder myViewHolder = (MyShipperViewHolder) holder;
        // Equals the list index since there is no header; the phone click reports it.
        myViewHolder.position = position;
        PShipperListModel model = lists.get(position);
        myViewHolder.tvName.setText(model.getName());
        // Comparing from the literal side keeps a null message from throwing; only the exact
        // review-pending text goes to tvChecking, and any other message goes to tvStatus, so each
        // row shows exactly one of the two views.
        if ("待审核".equals(model.resultMessage)) {
            myViewHolder.tvChecking.setVisibility(View.VISIBLE);
            myViewHolder.tvStatus.setVisibility(View.GONE);
            myViewHolder.tvChecking.setText(model.resultMessage);
        } else {
            myViewHolder.tvChecking.setVisibility(View.GONE);
            myViewHolder.tvStatus.setVisibility(View.VISIBLE);
            myViewHolder.tvStatus.setText("" + model.resultMessage);
        }
        //货主状态 1:试用货主 2:正式货主
        if (model.shipperStatus == 1) {
            // Visibility is set again in each branch because a recycled holder may have had the
            // badge hidden.
            myViewHolder.ivTryStatus.setVisibility(View.VISIBLE);
            myViewHolder.ivTryStatus.setImageResource(R.mipmap.icon_try);
        } else if (model.shipperStatus == 2) {
            myViewHolder.ivTryStatus.setVisibility(View.VISIBLE);
            myViewHolder.ivTryStatus.setImageResource(R.mipmap.icon_official);
        } else {
            // Any status other than 1 or 2 hides the badge, so a reused holder does not keep an
            // earlier icon.
            myViewHolder.ivTryStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * The holder is its own click listener; only the phone icon is registered, so other parts of
     * the row produce no callback.
     */
    class MyShipperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TextView tvName;
        public TextView tvChecking;
        public TextView tvStatus;
        public ImageView ivPhone;
        public ImageView ivTryStatus;

        public MyShipperViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_item_partner_shipper_name);
            tvChecking = v.findViewById(R.id.tv_item_partner_shipper_checking);
            tvStatus = v.findViewById(R.id.tv_item_partner_shipper_status);
            ivPhone = v.findViewById(R.id.iv_item_partner_shipper_phone);
            ivTryStatus = v.findViewById(R.id.iv_item_ps_try_status);
            ivPhone.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id; any id other than the phone icon is ignored.
            switch (v.getId()) {
                case R.id.iv_item_partner_shipper_phone:
                    btnListener.onBtnClick(v, position);
                    break;
                default:
                    break;
            }
        }
    }
}
