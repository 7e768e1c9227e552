/*
 * Shows a list of address strings as a vertical route in a RecyclerView, with a start marker on
 * the first row, an end marker on the last and a middle marker in between. The connector line
 * above is hidden on the first row, and the lines below are hidden on the last. Context and list
 * are public fields, kept by reference with no methods to change them.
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

import java.util.List;

/**
 * ClassName: OrderAddressAdapter
 * Description: 地址列表适配器
 */
public class OrderAddressAdapter extends RecyclerView.Adapter {


    public Context context;
    public List<String> addrLists;

    public OrderAddressAdapter(Context context, List<String> addrLists) {
        this.context = context;
        this.addrLists = addrLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_address, null, false);
        OrderAddressViewHolder holder = new OrderAddressViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderAddressViewHolder itemHolder = (OrderAddressViewHolder) holder;
        // The top and bottom checks are separate, so a single row hides the upper line and both
        // lower lines at once.
        if (position == 0) {
            itemHolder.tvLineUp.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.tvLineUp.setVisibility(View.VISIBLE);
        }
        if (position == addrLists.size() - 1) {
            itemHolder.tvLineDown.setVisibility(View.INVISIBLE);
            itemHolder.tvLineBottom.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.tvLineDown.setVisibility(View.VISIBLE);
            itemHolder.tvLineBottom.setVisibility(View.VISIBLE);
        }
        // Position 0 is tested before the last index, so a one-row list shows the start marker.
        // With 4 rows, 0 is start, 3 is end, and 1 and 2 are middle.
        if (position == 0) {
            itemHolder.ivOrderPoint.setImageResource(R.mipmap.ic_start);
        } else if (position == addrLists.size() - 1) {
            itemHolder.ivOrderPoint.setImageResource(R.mipmap.ic_end);
        } else {
            itemHolder.ivOrderPoint.setImageResource(R.mipmap.ic_middle);
        }
        // A null or empty address leaves the text view as it was, so a reused holder keeps the
        // text it last showed.
        if (!TextUtils.isEmpty(addrLists.get(position))) {
            itemHolder.tvOrderAddress.setText(addrLists.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return addrLists.size();
    }

    /**
     * Looks up the connector lines, address text and marker once at creation.
     */
    class OrderAddressViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLineUp, tvLineDown, tvLineBottom, tvOrderAddress;
        private ImageView ivOrderPoint;

        public OrderAddressViewHolder(View view) {
            super(view);
            tvLineUp = (TextView) view.findViewById(R.id.tv_item_order_address_line_up);
            tvLineDown = (TextView) view.findViewById(R.id.tv_item_order_address_line_down);
            tvLineBottom = (TextView) view.findViewById(R.id.tv_item_order_address_line_bottom);
            tvOrderAddress = (TextView) view.findViewById(R.id.tv_item_order_address);
            ivOrderPoint = (ImageView) view.findViewById(R.id.iv_item_order_address_point);
        }
    }

}
