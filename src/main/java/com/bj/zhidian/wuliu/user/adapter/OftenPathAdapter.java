/*
 * Draws a saved route as a vertical list of AddressModel stops, each with a marker image, a name,
 * a joined address and connector lines above and below. The first stop gets the send marker with
 * no line above, the last gets the receive marker with no line below, and every stop between them
 * gets the middle marker with both lines. The list is kept by reference and this class has no
 * methods to change it.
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

import java.util.List;

public class OftenPathAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AddressModel> addrLists;

    public OftenPathAdapter(Context context, List<AddressModel> addrLists) {
        this.context = context;
        this.addrLists = addrLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_often_path, null);
        OftenPathViewHolder holder = new OftenPathViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OftenPathViewHolder itemHolder = (OftenPathViewHolder) holder;
        if (addrLists != null) {
            // Position 0 is tested first, so a single stop shows the send marker with its lower
            // line visible. With 3 stops, 0 is send, 2 is receive and 1 is mid.
            if (position == 0) {
                itemHolder.ivPoint.setImageResource(R.mipmap.point_send);
                itemHolder.tvLineTop.setVisibility(View.INVISIBLE);
                itemHolder.tvLine.setVisibility(View.VISIBLE);
            } else if (position == addrLists.size()-1) {
                itemHolder.ivPoint.setImageResource(R.mipmap.point_receive);
                itemHolder.tvLineTop.setVisibility(View.VISIBLE);
                itemHolder.tvLine.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.ivPoint.setImageResource(R.mipmap.point_mid);
                itemHolder.tvLineTop.setVisibility(View.VISIBLE);
                itemHolder.tvLine.setVisibility(View.VISIBLE);
            }

            // The digest serves as the row title; the detail joins province, city, area, township
            // and street with no separators.
            itemHolder.tvName.setText(addrLists.get(position).linkManDigest);
            itemHolder.tvDetail.setText(addrLists.get(position).linkManProvince + addrLists.get(position).linkManCity + addrLists.get(position).linkManArea+addrLists.get(position).getLinkManTownship() + addrLists.get(position).linkManAdd);
        }
    }

    @Override
    public int getItemCount() {
        return addrLists.size();
    }

    /**
     * Caches the marker, the two texts and both connector lines once at creation.
     */
    class OftenPathViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPoint;
        private TextView tvName, tvDetail, tvLineTop, tvLine;

        public OftenPathViewHolder(View view) {
            super(view);
            ivPoint = (ImageView) view.findViewById(R.id.item_often_path_point);
            tvName = (TextView) view.findViewById(R.id.tv_item_often_path_name);
            tvDetail = (TextView) view.findViewById(R.id.tv_item_often_path_detail);
            tvLineTop = (TextView) view.findViewById(R.id.tv_item_often_path_line_top);
            tvLine = (TextView) view.findViewById(R.id.tv_item_often_path_line);
        }
    }

}
