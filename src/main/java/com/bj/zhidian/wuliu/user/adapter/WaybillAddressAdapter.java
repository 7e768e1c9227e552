/*
 * Shows a waybill's stops as a vertical route timeline in a RecyclerView. The first node is
 * labelled as the sender and later nodes as receivers. Each row gets connector lines, a start,
 * middle or end point icon, and a status tag chosen from the node's status string. Each holder
 * records the position it was last bound to, so its phone icon dials that node's receiverPhone.
 * Bind and click both read the shared infos list directly.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.HalfWayNodeModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;

import java.util.List;

/**
 * The list is used as given, so later changes to it show up on the next bind or click.
 */
public class WaybillAddressAdapter extends RecyclerView.Adapter {
    public WaybillAddressAdapter(Context context, List<HalfWayNodeModel> infos) {
        this.context = context;
        this.infos = infos;
    }

    public Context context;
    public List<HalfWayNodeModel> infos;
    private ItemButtonListener btnListener;

    public void setBtnListener(ItemButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_waybill_address, null);
        RecyclerView.ViewHolder holder = new WaybillAddressViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WaybillAddressViewHolder viewHolder = (WaybillAddressViewHolder) holder;
        // Joins province, city, area, township, digest and detail address with no separators, e.g.
        // "A省" + "B市" gives "A省B市".
        viewHolder.tvAddress.setText(infos.get(position).getReceiveProvince()+infos.get(position).getReceiveCity()+infos.get(position).getReceiveArea()+ infos.get(position).getReceiveTownship()+infos.get(position).getReceiveDigest()+infos.get(position).getReceiveAdd());
        // Holders are recycled, so this must be refreshed on every bind or the phone icon would
        // dial a stale node.
        viewHolder.position = position;
        // The first row has no line above it and gets the sender label; every other row gets the
        // receiver label.
        if (position ==0) {
            viewHolder.tvLineUp.setVisibility(View.INVISIBLE);
            viewHolder.tvName.setText("发货人：" + infos.get(position).receiver);
        } else {
            viewHolder.tvLineUp.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText("收货人：" + infos.get(position).receiver);
        }
        // The last row hides both lower lines so the timeline stops there; a one-node list hides
        // every line.
        if (position == infos.size() -1) {
            viewHolder.tvLineDown.setVisibility(View.INVISIBLE);
            viewHolder.tvLineBottom.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvLineDown.setVisibility(View.VISIBLE);
            viewHolder.tvLineBottom.setVisibility(View.VISIBLE);
        }

        // Position 0 is checked first, so a one-node list shows the start icon, not the end icon.
        if (position == 0) {
            viewHolder.ivPoint.setImageResource(R.mipmap.ic_start);
        } else if (position == infos.size() -1) {
            viewHolder.ivPoint.setImageResource(R.mipmap.ic_end);
        } else {
            viewHolder.ivPoint.setImageResource(R.mipmap.ic_middle);
        }

        // With exactly two nodes no tag is shown. Otherwise the first row never has one, and other
        // rows show one only for the three known status strings. Calling equals on the literal
        // means a null status simply hides the tag.
        if (infos.size() == 2) {
            viewHolder.ivStatus.setVisibility(View.INVISIBLE);
        } else {
            if (position ==0) {
                viewHolder.ivStatus.setVisibility(View.INVISIBLE);
            } else if ("在途".equals(infos.get(position).status)) {
                viewHolder.ivStatus.setVisibility(View.VISIBLE);
                viewHolder.ivStatus.setImageResource(R.mipmap.tag_zaitu);
            } else if ("送达".equals(infos.get(position).status)) {
                viewHolder.ivStatus.setVisibility(View.VISIBLE);
                viewHolder.ivStatus.setImageResource(R.mipmap.tag_songda);
            } else if ("签收".equals(infos.get(position).status)) {
                viewHolder.ivStatus.setVisibility(View.VISIBLE);
                viewHolder.ivStatus.setImageResource(R.mipmap.tag_qianshou);
            } else {
                // Hiding explicitly clears a tag left visible by a recycled holder's earlier
                // binding.
                viewHolder.ivStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    class WaybillAddressViewHolder extends RecyclerView.ViewHolder{
        private TextView tvLineUp;
        private TextView tvLineDown;
        private TextView tvLineBottom;
        private TextView tvAddress;
        private TextView tvName;
        private ImageView ivStatus;
        private ImageView ivPoint;
        private ImageView ivPhone;
        private int position;
        public WaybillAddressViewHolder(View view) {
            super(view);
            tvLineUp = (TextView) view.findViewById(R.id.tv_item_waybill_address_line_up);
            tvLineDown = (TextView) view.findViewById(R.id.tv_item_waybill_address_line_down);
            tvLineBottom = (TextView) view.findViewById(R.id.tv_item_waybill_address_line_bottom);
            tvAddress = (TextView) view.findViewById(R.id.tv_item_waybill_address_addr);
            tvName = (TextView) view.findViewById(R.id.tv_item_waybill_address_name);
            ivPoint = (ImageView) view.findViewById(R.id.item_waybill_address_point);
            ivStatus = (ImageView) view.findViewById(R.id.iv_item_waybill_address_status);
            ivPhone = (ImageView) view.findViewById(R.id.iv_item_waybill_address_phone);
            ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + infos.get(position).receiverPhone));
                    // Needed because the adapter's context may not be an Activity, and starting an
                    // activity from a non-Activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
