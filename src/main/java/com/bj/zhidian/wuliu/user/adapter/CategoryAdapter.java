/*
 * Shows a list of category names, one row each, and reports taps through an optional
 * ItemClickListener. The rows read straight from the list given to the constructor, so the caller
 * changes the contents and notifies the adapter itself. Each row holder sets its click listener
 * once when created, and reads the row's position only when tapped.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

/**
 * 主营业务（货物类别）列表适配器：每行一个类别名，点击交给 ItemClickListener。
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Used only to get a LayoutInflater for the rows.
     */
    private Context context;
    /**
     * Held by reference, so the caller's list is what is shown.
     */
    private List<String> lists;
    /**
     * May stay null; taps are then ignored.
     */
    private ItemClickListener itemClickListener;

    public CategoryAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item's layout params apply, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder itemHolder = (CategoryViewHolder) holder;
        itemHolder.tvName.setText(lists.get(position));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * An inner, non-static class, so the click listener can reach the adapter's current
     * itemClickListener.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public CategoryViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_item_category_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read when the tap happens, so rows that were recycled or
                        // moved report where they are now. While a change is still pending,
                        // RecyclerView can return NO_POSITION (-1), and that value is passed on
                        // unchanged.
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
