/*
 * Lists logistics companies by name with an optional description tag, and reports row taps to an
 * ItemClickListener. The caller's list is held by reference. addAdapterDatas appends to it and
 * clearAdapterDatas empties it, and each then refreshes the whole list. Each holder keeps the
 * index of its last bind, so the tap callback can name the tapped company's position.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.CarriageCompanyModel;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

/**
 * 物流公司列表
 */
public class CarriageCompanyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CarriageCompanyModel> lists;

    //回调
    private ItemClickListener itemClickListener;

    public CarriageCompanyAdapter(Context context, List<CarriageCompanyModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setOnItemClickLitener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Appends in order without removing earlier items; replacing the contents needs
     * clearAdapterDatas first.
     */
    public void addAdapterDatas(List<CarriageCompanyModel> newList) {
        for (int i = 0; i < newList.size(); i++) {
            lists.add(newList.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_company, parent, false);
        MyCarrierViewHolder holder = new MyCarrierViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCarrierViewHolder mHolder = (MyCarrierViewHolder) holder;
        // Must be set on every bind, because holders are reused for other indices and the tap
        // handler reads it.
        mHolder.position = position;

        CarriageCompanyModel model = lists.get(position);

        mHolder.tvName.setText(model.companyName);

        // companyContent appears as the tag only when it is non-empty. Otherwise the view is GONE,
        // so it takes no space and shows no stale text from a recycled row.
        if (TextUtils.isEmpty(model.companyContent)) {
            mHolder.tvCompanyTag.setVisibility(View.GONE);
        } else {
            mHolder.tvCompanyTag.setVisibility(View.VISIBLE);
            mHolder.tvCompanyTag.setText(model.companyContent);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class MyCarrierViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView tvName;//名称
        public TextView tvCompanyTag;//物流公司标签
        public LinearLayout llItem;//当前布局

        public MyCarrierViewHolder(View itemView) {
            super(itemView);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_item_company_name);
            this.tvCompanyTag = (TextView) itemView.findViewById(R.id.tv_item_company_tag);
            this.llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_company);

            //设置监听
            this.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }
}
