/*
 * Shows an editable route as a vertical list of address rows: row 0 is the sender, the last row is
 * the receiver, and any rows between are waypoints. onBindViewHolder chooses the icons, the
 * connector line and either a filled address or an input hint from each row's position and the
 * list size. It also stores the position in the holder so clicks know which row they hit. The
 * holder's add/clear icon edits the shared list directly through addItem and removeItem. Taps on
 * an address or hint go out through the ItemButtonListener from setItemListener.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;

import java.util.List;

/**
 * 常用路线添加
 */
public class AddOftenPathAdapter extends RecyclerView.Adapter {
    /**
     * The caller's own list instance is kept, and setPathAddress, setAddress, addItem and
     * removeItem all change it in place, so the caller sees every edit.
     */
    private List<AddressModel> lists; //地址集合
    private Context mContext; //上下文对象
    /**
     * Stays null until setItemListener is called, and onClick calls it without a check for address
     * and hint taps.
     */
    private ItemButtonListener itemListener; //点击事件回调监听

    public AddOftenPathAdapter(List<AddressModel> lists, Context context) {
        this.lists = lists;
        this.mContext = context;
    }

    /** 设置监听事件 */
    public void setItemListener(ItemButtonListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_often_path, parent, false);
        RecyclerView.ViewHolder holder = new AddOftenPathViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AddOftenPathViewHolder viewHolder = (AddOftenPathViewHolder) holder;
        // onClick reads this saved position, and it is only refreshed on rebind, which is why
        // every edit method ends with notifyDataSetChanged.
        viewHolder.position = position;
        AddressModel model = lists.get(position);

        //-- 最后一项不显示竖线
        if (position == lists.size() - 1) {
            // Only the last row hides the connector; with 3 rows, position 2 hides it and
            // positions 0 and 1 show it.
            viewHolder.tvLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        }

        //-- 显示清空/添加图标
        if (lists.size() > 0 && position == 0) {
            //-- 发货地址
            viewHolder.ivAdd.setVisibility(View.GONE);
        } else if (lists.size() > 0 && position == 1) {
            //-- 收货地址
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
            // Row 1 keeps the add icon even after waypoints exist, because addItem appends new
            // rows after it rather than before it.
            viewHolder.ivAdd.setImageResource(R.mipmap.ic_add_red);
        } else {
            //-- 途经地址
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
            // Every row from index 2 on gets the clear icon, and tapping it removes that row.
            viewHolder.ivAdd.setImageResource(R.mipmap.ic_clear);
        }

        //-- 点的图标显示不同
        if (lists.size() > 0 && position == 0) {
            //-- 起点
            viewHolder.ivPoint.setImageResource(R.mipmap.tag_send);
        } else if (position == lists.size() - 1) {
            //-- 终点
            viewHolder.ivPoint.setImageResource(R.mipmap.tag_receive);
        } else {
            //-- 中点（灰色）
            viewHolder.ivPoint.setImageResource(R.mipmap.point_gray);
        }

        //-- 显示发收货地址
        if (model.linkManProvince != null && model.linkManCity != null
                && model.linkManArea != null && model.linkManDigest != null
                && model.linkManAdd != null) {
            // This branch needs all five address parts to be non-null; the township from
            // getLinkManTownship is joined in but not checked.
            viewHolder.llAddress.setVisibility(View.VISIBLE);
            viewHolder.tvReceive.setVisibility(View.GONE);
            // The detail line joins province, city, area, township, digest and street with no
            // separators in between.
            viewHolder.tvName.setText(model.linkMan); //名称
            //-- 地址（省市区/镇 + 详细地址）
            viewHolder.tvDetail.setText(model.linkManProvince + model.linkManCity
                    + model.linkManArea + model.getLinkManTownship() + model.linkManDigest + model.linkManAdd);
        } else {
            viewHolder.llAddress.setVisibility(View.GONE);
            viewHolder.tvReceive.setVisibility(View.VISIBLE);
            // Clears text left from a recycled holder so the hint becomes visible.
            viewHolder.tvReceive.setText("");
            // Only row 0 asks for a sender address; every other row, waypoints included, shows the
            // receiver hint.
            if (lists.size() > 0 && position == 0) {
                viewHolder.tvReceive.setHint("请输入发货地址");
            } else {
                viewHolder.tvReceive.setHint("请输入收货地址");
            }
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /** 初始化地址数据 */
    public void setPathAddress(List<AddressModel> addressModels) {
        // Clears and refills the existing list rather than replacing the field, so the list shared
        // with the constructor's caller stays the one in use.
        lists.clear();
        for (int i = 0; i < addressModels.size(); i++) {
            lists.add(i, addressModels.get(i));
        }
        notifyDataSetChanged();
    }

    /** 设置地址数据 */
    public void setAddress(AddressModel item, int position) {
        // position must be within 0..size-1 or List.set throws IndexOutOfBoundsException.
        lists.set(position, item);
        notifyDataSetChanged();
    }

    /** 添加地址信息 */
    public void addItem(AddressModel model, int position) {
        // The blank model always goes to the end whatever position is; position only feeds the
        // notifications. With 3 rows and position 1, it lands at index 3, notifyItemInserted(2)
        // and notifyItemRangeChanged(1, 3) are sent, then notifyDataSetChanged rebinds everything.
        lists.add(lists.size(), model); //将数据添加到末尾
        notifyItemInserted(position + 1);
        notifyItemRangeChanged(position, lists.size() - position); //通知数据与界面重新绑定
        // The full rebind refreshes each holder's stored position and the first/last-row styling,
        // which the ranged calls alone would not fully cover.
        notifyDataSetChanged();
    }

    /** 移除地址信息 */
    public void removeItem(int position) {
        // List.remove(int) shifts later rows down; removing index 2 of 4 leaves 3 rows and sends
        // notifyItemRangeChanged(2, 1).
        lists.remove(position); //移除数据
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, lists.size() - position);
        notifyDataSetChanged();
    }

    /**
     * One holder per row; its position field is written on every bind and read by onClick.
     */
    class AddOftenPathViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position; //位置
        public ImageView ivPoint; //标记点
        public ImageView ivAdd; //增加、清空记录
        public TextView tvReceive; //收货地址、显示地址
        public TextView tvLine; //竖线
        public TextView tvName, tvDetail; //名称、地址
        public LinearLayout llAddress;//地址

        public AddOftenPathViewHolder(View view) {
            super(view);
            ivPoint = (ImageView) view.findViewById(R.id.iv_item_add_path_point); //标记点
            ivAdd = (ImageView) view.findViewById(R.id.iv_item_path_add); //增加、清空记录
            tvReceive = (TextView) view.findViewById(R.id.tv_item_add_path_receive); //收货地址、显示地址
            tvLine = (TextView) view.findViewById(R.id.tv_item_add_path_line); //竖线
            tvName = (TextView) view.findViewById(R.id.tv_item_add_path_name); //名称
            tvDetail = (TextView) view.findViewById(R.id.tv_item_add_path_detail); //地址
            llAddress = (LinearLayout) view.findViewById(R.id.ll_item_add_often_path); //地址

            //-- 绑定监听事件
            llAddress.setOnClickListener(this); //地址
            tvReceive.setOnClickListener(this); //收货地址
            // Row 0's icon is bound as GONE, so only rows 1 and up can deliver this click.
            ivAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_item_path_add: //添加、移除地址
                    // Row 1's icon appends a blank waypoint; any other visible icon removes its
                    // own row.
                    if (position == 1) {
                        AddressModel item = new AddressModel();
                        addItem(item, position);
                    } else {
                        removeItem(position);
                    }
                    break;
                case R.id.ll_item_add_often_path: //显示地址
                case R.id.tv_item_add_path_receive: //收货地址
                    // The address block and the hint text both report the row position to the same
                    // listener.
                    itemListener.onBtnClick(v, position);
                    break;
            }
        }
    }
}
