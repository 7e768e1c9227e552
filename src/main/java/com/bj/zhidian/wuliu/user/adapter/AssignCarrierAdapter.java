/*
 * Lists carriers as single-choice rows with a checkbox, a name and a dial button. checkNum holds
 * the one selected index. updateCheck changes it and rebinds every row, so each bind ticks only
 * the row whose index equals checkNum. Checkbox taps are forwarded to btnListener with the row
 * index, and the caller decides whether to call updateCheck. Phone taps open the dialer for that
 * row's driver.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.AssignCarrierModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;

import java.util.List;

/**
 * 分配承运人列表
 */
public class AssignCarrierAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AssignCarrierModel> lists;

    //监听器
    private ItemButtonListener btnListener;

    //选中项
    private int checkNum = 0;

    public AssignCarrierAdapter(Context context, List<AssignCarrierModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setBtnListener(ItemButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    public void updateCheck(int position) {
        // The default of 0 shows the first row as checked until updateCheck is called. An index
        // outside the list leaves every box unchecked.
        checkNum = position;
        // Rebinds every row because both the previously selected row and the new one change state.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_assign_carrier, null);
        AssignCarrierViewHolder holder = new AssignCarrierViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssignCarrierViewHolder mHolder = (AssignCarrierViewHolder) holder;
        AssignCarrierModel model = lists.get(position);
        mHolder.position = position;
        mHolder.tvName.setText(model.driverName);

        // Set on every bind, checked or not, so a recycled holder never keeps another row's tick.
        if (checkNum == position) {
            mHolder.cboxCarrier.setChecked(true);
        } else {
            mHolder.cboxCarrier.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class AssignCarrierViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public CheckBox cboxCarrier;
        public TextView tvName;
        public ImageView ivPhone;

        public AssignCarrierViewHolder(View itemView) {
            super(itemView);
            cboxCarrier = (CheckBox) itemView.findViewById(R.id.cbox_item_assign_carrier);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_assign_carrier_name);
            ivPhone = (ImageView) itemView.findViewById(R.id.iv_item_assign_carrier_phone);

            //监听
            cboxCarrier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnListener.onBtnClick(view, position);
                }
            });

            ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. The row index comes from the holder's last bind.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + lists.get(position).driverPhone));
                    // Lets startActivity run even when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
