/*
 * Shows an order's tracking history from one of two sources: KDInfoModel entries showing accept
 * address and time, or TCInfoModel entries showing operation type and time. Which source is used
 * depends on which list is non-null; if both or neither are non-null, getItemCount returns 0 and
 * no rows are bound. The first row gets a red point with no line above, and the last row drops its
 * line below from the layout. Both lists are kept by reference.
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
import com.bj.zhidian.wuliu.user.bean.KDInfoModel;
import com.bj.zhidian.wuliu.user.bean.TCInfoModel;

import java.util.List;

public class OrderPathAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<KDInfoModel> kdLists;
    private List<TCInfoModel> tcLists;

    public OrderPathAdapter(Context context, List<KDInfoModel> kdLists, List<TCInfoModel> tcLists) {
        this.context = context;
        this.kdLists = kdLists;
        this.tcLists = tcLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_path, null);
        OrderPathViewHolder holder = new OrderPathViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderPathViewHolder itemHolder = (OrderPathViewHolder) holder;
        // Rows after the first use the gray circle and show the line above; both are set every
        // time because holders are reused.
        if (position == 0){
            itemHolder.ivPoint.setImageResource(R.mipmap.point_red);
            itemHolder.tvLineTop.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.ivPoint.setImageResource(R.mipmap.circle_gray);
            itemHolder.tvLineTop.setVisibility(View.VISIBLE);
        }

        // Uses the same null tests as getItemCount, so this bind only runs with positions inside
        // the chosen list.
        if (kdLists != null && tcLists == null){
            itemHolder.tvStatus.setText(kdLists.get(position).getAcceptAddress());
            itemHolder.tvTime.setText(kdLists.get(position).getAcceptTime());

            if (position==(kdLists.size()-1)){
                // GONE removes the last row's lower line from the layout, while the first row's
                // upper line is only INVISIBLE and keeps its space.
                itemHolder.tvLine.setVisibility(View.GONE);
            } else {
                itemHolder.tvLine.setVisibility(View.VISIBLE);
            }
        } else if (kdLists == null && tcLists != null){
            itemHolder.tvStatus.setText(tcLists.get(position).getOperationType());
            itemHolder.tvTime.setText(tcLists.get(position).getOperationTime());

            if (position==(tcLists.size()-1)){
                itemHolder.tvLine.setVisibility(View.GONE);
            } else {
                itemHolder.tvLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // E.g. kdLists with 4 entries and tcLists null gives 4 rows; two non-null lists give 0.
        if (kdLists != null && tcLists == null) {
            return kdLists.size();
        } else if (kdLists == null && tcLists != null) {
            return tcLists.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the point image, the status and time texts and both connector lines once at creation.
     */
    class OrderPathViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPoint;
        private TextView tvStatus, tvTime, tvLineTop, tvLine;

        public OrderPathViewHolder(View view) {
            super(view);
            ivPoint = (ImageView) view.findViewById(R.id.item_order_path_point);
            tvStatus = (TextView) view.findViewById(R.id.tv_item_order_path_status);
            tvTime = (TextView) view.findViewById(R.id.tv_item_order_path_time);
            tvLineTop = (TextView) view.findViewById(R.id.tv_item_order_path_line_top);
            tvLine = (TextView) view.findViewById(R.id.tv_item_order_path_line);
        }
    }

}
