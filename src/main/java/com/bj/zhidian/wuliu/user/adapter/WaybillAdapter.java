/*
 * Renders orders as cards from item_waybill_two, one per WaybillModel, showing payment style,
 * order number, price, sender and receiver places and names, type, carrier and the latest tracking
 * node, plus a pay-status tag and a transport-status icon. Six action buttons are each shown or
 * hidden from a field on the model, and every bind sets both states because holders are reused.
 * Button taps go to btnListener and taps on the card body to itemClickListener, both with the
 * position saved at bind time. The list is the caller's, changed in place by add and clear.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.WaybillModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;

import java.util.List;

/**
 * 订单的适配器
 */

public class WaybillAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * The caller's list itself, not a copy; addAdapterDatas and clearAdapterDatas change it for
     * the caller as well.
     */
    private List<WaybillModel> datas;
    private ItemClickListener itemClickListener;
    private ItemButtonListener btnListener;

    public WaybillAdapter(Context context, List<WaybillModel> datas){
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickLitener(ItemClickListener ItemClickLitener){
        this.itemClickListener = ItemClickLitener;
    }

    public void setBtnListener(ItemButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * Appends in order and refreshes every row with a single notifyDataSetChanged call.
     */
    public void addAdapterDatas(List<WaybillModel> dataBeans) {
        for (int i = 0; i < dataBeans.size(); i++) {
            datas.add(dataBeans.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearAdapterDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so the RecyclerView attaches
        // the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill_two, parent, false);
        return new WaybillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WaybillViewHolder viewHolder =(WaybillViewHolder)holder;
        WaybillModel waybill = datas.get(position);
        // Kept on the holder so onClick can pass the row's bound position.
        viewHolder.position = position;

        // A null or empty payment shows a fixed default label instead of a blank field.
        if (!TextUtils.isEmpty(waybill.payment)){
            viewHolder.tvPayStyle.setText(waybill.payment);
        }else {
            viewHolder.tvPayStyle.setText("线上按订单支付");
        }

        // Clearing on empty stops a reused card from keeping the previous order number.
        if (!TextUtils.isEmpty(waybill.orderNum)){
            viewHolder.tvNum.setText(waybill.orderNum);
        }else {
            viewHolder.tvNum.setText("");
        }

        try {
            viewHolder.tvPrice.setText("¥"+waybill.finalPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The price is the ¥ sign joined with finalPrice as text; a finalPrice of 12.5 shows as
        // ¥12.5.
        viewHolder.tvPrice.setText("¥"+waybill.finalPrice);
        viewHolder.tvSendAddrCity.setText(waybill.sendCity);
        viewHolder.tvSendAddrArea.setText(waybill.sendArea);
        viewHolder.tvSendName.setText("发件人："+waybill.sender);
        viewHolder.tvReceiveAddrCity.setText(waybill.receiveCity);
        viewHolder.tvReceiveAddrArea.setText(waybill.receiveArea);
        viewHolder.tvReceiveName.setText("收件人："+waybill.receiver);
        viewHolder.tvType.setText("类型："+waybill.moduleType);
        // The carrier label is prefixed only when a name exists, so an empty name leaves the line
        // blank rather than showing a bare label.
        if (TextUtils.isEmpty(waybill.carrierName)){
            viewHolder.tvCarrierName.setText("");
        }else {
            viewHolder.tvCarrierName.setText("承运方："+waybill.carrierName);
        }
        viewHolder.tvLastNodeTime.setText(waybill.lastNodeTime);
        viewHolder.tvLastNode.setText(waybill.lastNode);

        // The tracking block is hidden only when both node text and node time are empty; either
        // one alone keeps it visible.
        if (TextUtils.isEmpty(waybill.lastNode)&&TextUtils.isEmpty(waybill.lastNodeTime)){
            viewHolder.llNode.setVisibility(View.GONE);
        }else {
            viewHolder.llNode.setVisibility(View.VISIBLE);
        }
        //按钮是否显示
        if (waybill.canCancel == 1) {
            // The int flags count as on only when equal to 1, so any other value, such as 0 or 2,
            // hides the button.
            viewHolder.btnCancel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnCancel.setVisibility(View.GONE);
        }

        if (waybill.canAnew == 1) {
            viewHolder.btnPayAgain.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnPayAgain.setVisibility(View.GONE);
        }

        if (waybill.needPay == 1) {
            viewHolder.btnPay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnPay.setVisibility(View.GONE);
        }

        // canModifyAddr is a boolean, unlike the int flags around it.
        if (waybill.canModifyAddr) {
            viewHolder.btnModifyAddr.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnModifyAddr.setVisibility(View.GONE);
        }

        if (waybill.isDel == 1) {
            viewHolder.btnDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnDelete.setVisibility(View.GONE);
        }

        // uploadType 1 shows the upload-proof button; every other value hides it.
        if (waybill.uploadType == 1) {
            viewHolder.btnUpload.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnUpload.setVisibility(View.GONE);
        }

        // Both images are made visible first because a reused holder may still be GONE or
        // INVISIBLE from an earlier row; the checks below hide them again only when no image
        // matches.
        viewHolder.ivPayStatus.setVisibility(View.VISIBLE);
        viewHolder.ivStatus.setVisibility(View.VISIBLE);
        //设置支付状态    支付状态：1 未支付   2 已支付   3 线下付   4 部分付
        switch (waybill.payStatus) {
            // payStatus 1 to 4 each pick one tag image, for example 3 shows tag_xianxiafu; any
            // other value, such as 0, removes the tag from the layout.
            case 1:
                viewHolder.ivPayStatus.setImageResource(R.mipmap.tag_weizhifu_yellow);
                break;
            case 2:
                viewHolder.ivPayStatus.setImageResource(R.mipmap.tag_yizhifu);
                break;
            case 3:
                viewHolder.ivPayStatus.setImageResource(R.mipmap.tag_xianxiafu);
                break;
            case 4:
                viewHolder.ivPayStatus.setImageResource(R.mipmap.tag_bufenfu);
                break;
            default:
                viewHolder.ivPayStatus.setVisibility(View.GONE);
                break;
        }

        //设置运输状态
        if ("在途".equals(waybill.status)) {
            // The literal is on the left of each equals, so a null status falls through to the
            // final else without throwing.
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_zaitu);
        }else if ("送达".equals(waybill.status)) {
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_songda);
        }else if ("签收".equals(waybill.status)) {
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_qianshou);
        } else if ("未支付".equals(waybill.status)){
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_weizhifu);
        } else if ("已取消".equals(waybill.status)){
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_yiquxiao);
        }else if ("异常".equals(waybill.status)){
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_yichang);
        }else if ("待接单".equals(waybill.status)){
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_daijiedan);
        }else if ("配送超时".equals(waybill.status)){
            viewHolder.ivStatus.setImageResource(R.mipmap.icon_chaoshi);
        }else {
            // An unmatched or null status makes the icon INVISIBLE, which keeps its space, whereas
            // an unmatched pay status removes the tag with GONE.
            viewHolder.ivStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up every view once per holder and registers itself as the single click handler for the
     * card body and all six buttons.
     */
    class WaybillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView tvPayStyle;      //支付方式
        public TextView tvNum;           //运单编号
        public TextView tvPrice;         //费用
        public TextView tvSendAddrCity;  //发货地址
        public TextView tvSendAddrArea;  //发货地址
        public TextView tvSendName;      //发货人
        public TextView tvReceiveAddrCity;//收货地址
        public TextView tvReceiveAddrArea;//收货地址
        public TextView tvReceiveName;   //收货人
        public TextView tvType;          //运单类型
        public TextView tvCarrierName;   //承运方
        public TextView tvLastNode;      //最后的节点
        public TextView tvLastNodeTime;  //最后的节点时间
        public ImageView ivStatus;       //配送状态
        public LinearLayout llNode;      //最后一条动态的layout
        //底部按钮List
        public Button btnCancel;         //取消订单
        public Button btnPay;            //去支付
        public Button btnPayAgain;       //重新下单
        public Button btnModifyAddr;     //修改地址
        public Button btnDelete;         //删除订单
        public Button btnUpload;         //上传回单
        /**
         * The tag image that onBindViewHolder switches by payStatus.
         */
        public ImageView ivPayStatus;

        public LinearLayout llItem;
        /**
         * Written by onBindViewHolder and read by onClick, so a tap reports the position from the
         * last bind.
         */
        public int position;

        public WaybillViewHolder(View itemView) {
            super(itemView);

            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_waybill_two);
            tvPayStyle = (TextView) itemView.findViewById(R.id.tv_item_waybill_pay_style);
            tvNum = (TextView) itemView.findViewById(R.id.tv_item_waybill_num);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_item_waybill_price);
            tvSendAddrCity = (TextView) itemView.findViewById(R.id.tv_item_waybill_send_addr_city);
            tvSendAddrArea = (TextView) itemView.findViewById(R.id.tv_item_waybill_send_addr_area);
            tvSendName = (TextView) itemView.findViewById(R.id.tv_item_waybill_send_name);
            tvReceiveAddrCity = (TextView) itemView.findViewById(R.id.tv_item_waybill_receive_addr_city);
            tvReceiveAddrArea = (TextView) itemView.findViewById(R.id.tv_item_waybill_receive_addr_area);
            tvReceiveName = (TextView) itemView.findViewById(R.id.tv_item_waybill_receive_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_item_waybill_type);
            tvCarrierName = (TextView) itemView.findViewById(R.id.tv_item_waybill_carrier_name);
            tvLastNode = (TextView) itemView.findViewById(R.id.tv_item_waybill_last_node);
            tvLastNodeTime = (TextView) itemView.findViewById(R.id.tv_item_waybill_last_node_time);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_item_waybill_status);
            llNode = (LinearLayout) itemView.findViewById(R.id.ll_item_waybill_two_node);
            btnCancel = (Button) itemView.findViewById(R.id.btn_item_waybill_cancel);
            btnPay = (Button) itemView.findViewById(R.id.btn_item_waybill_pay);
            btnPayAgain = (Button) itemView.findViewById(R.id.btn_item_waybill_pay_again);
            btnModifyAddr = (Button) itemView.findViewById(R.id.btn_item_waybill_modify_addr);
            btnDelete = (Button) itemView.findViewById(R.id.btn_item_waybill_delete);
            btnUpload = (Button) itemView.findViewById(R.id.btn_item_waybill_upload_proof);
            ivPayStatus = (ImageView) itemView.findViewById(R.id.iv_item_waybill_two_pay_status);

            llItem.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnPay.setOnClickListener(this);
            btnPayAgain.setOnClickListener(this);
            btnModifyAddr.setOnClickListener(this);
            btnDelete.setOnClickListener(this);
            btnUpload.setOnClickListener(this);


            // Lets the user select and copy the order number.
            tvNum.setTextIsSelectable(true);
        }

        /**
         * The six button ids share one path to btnListener, which tells them apart by the view it
         * receives; the card layout id goes to itemClickListener. Neither listener is
         * null-checked, so both must be set before any tap can arrive.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case  R.id.btn_item_waybill_cancel:
                case  R.id.btn_item_waybill_delete:
                case  R.id.btn_item_waybill_modify_addr:
                case  R.id.btn_item_waybill_pay:
                case  R.id.btn_item_waybill_pay_again:
                case  R.id.btn_item_waybill_upload_proof:
                    btnListener.onBtnClick(view , position);
                    break;
                case R.id.ll_item_waybill_two:
                    itemClickListener.onItemClick(view , position);
                    break;
            }
        }
    }
}
