/*
 * Shows a payment plan split into sections, with each section's payment state, as a RecyclerView
 * list: a header row, then one row per PercentModel. After setHeaderView, the caller fills the
 * header through addTotalAmount and addTotalSection. addAdapterDatas appends rows to the
 * constructor's list and records paymented, and setCurrentPayItem marks one row position as the
 * one being paid. onBindViewHolder combines paymentMode, paymented, currentPay and each entry's
 * payStatus to choose a row's background and whether the paid stamp shows.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.PercentModel;

import java.util.List;

public class PaySectionStatusAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference and extended in place by addAdapterDatas, so the caller's list grows with
     * it.
     */
    private List<PercentModel> lists;
    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public int sectionNum;
    public String totalAmount;
    private int issuingNo;
    /**
     * Adapter position of the highlighted row, where the header counts as 0; it is read only for
     * mode-2 rows when paymented is nonzero.
     */
    public int currentPay;
    /**
     * Zero makes mode-2 rows highlight position 1 instead of currentPay and ignore payStatus.
     */
    public int paymented;

    public PaySectionStatusAdapter(Context context, List<PercentModel> list) {
        this.context = context;
        this.lists = list;
    }

    /**
     * Appends every entry of list after those already held, so calling it twice keeps both
     * batches; paymented is replaced on each call before the full rebind.
     */
    public void addAdapterDatas(List<PercentModel> list,int paymented) {
        this.paymented = paymented;
        for(int i = 0; i < list.size(); i++) {
            lists.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    public void addTotalAmount(String totalAmount, int issuingNo) {
        this.totalAmount = totalAmount;
        this.issuingNo = issuingNo;
        notifyDataSetChanged();
    }

    public void addTotalSection(int sectionNum) {
        this.sectionNum = sectionNum;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new highlight only appears when rows are next bound, for
     * example after one of the other setters rebinds everything.
     */
    public void setCurrentPayItem(int currentPay){
        this.currentPay = currentPay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new PaySectionStatusHeaderViewHolder(mHeaderView);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_section_status, null);
        return new PaySectionStatusViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports position 0 as inserted so existing rows move down by one and the header holder
        // is requested.
        notifyItemInserted(0);
    }

    public View getHeadView() {
        return mHeaderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            PaySectionStatusHeaderViewHolder headerViewHolder = (PaySectionStatusHeaderViewHolder) holder;
            if (!TextUtils.isEmpty(totalAmount)) {
                // issuingNo 1 or 2 picks the label that adds the pickup and delivery fee to the
                // freight; any other value, including the default 0, uses the freight-only label.
                if (issuingNo == 1 || issuingNo == 2) {
                    headerViewHolder.tvSumMoney.setText("运费+提送货费：" + totalAmount + "元");
                } else {
                    headerViewHolder.tvSumMoney.setText("运费" + totalAmount + "元");
                }
            } else {
                headerViewHolder.tvSumMoney.setText("");
            }
            headerViewHolder.tvParagraph.setText("共" + sectionNum + "段");
        }
        // Runs only for section rows, since the header holder is a different type; position 1
        // reads list index 0.
        if (holder instanceof PaySectionStatusViewHolder) {
            PaySectionStatusViewHolder sectionViewHolder = (PaySectionStatusViewHolder) holder;
            sectionViewHolder.position = position - 1;
            PercentModel item = lists.get(sectionViewHolder.position);
            sectionViewHolder.tvMoney.setText(item.amount + "元");
            if (TextUtils.isEmpty(item.planPayTime)) {
                sectionViewHolder.tvNotes.setText("");
            } else {
                sectionViewHolder.tvNotes.setText(item.planPayTime);
            }
            // Reset on every bind because holders are recycled; only the payStatus 3 branch below
            // makes the stamp visible again.
            sectionViewHolder.stampYizhifu.setVisibility(View.GONE);
            switch (item.paymentMode) {
                case 2:
                    sectionViewHolder.tvPayType.setText("线上账期付");
                    // With paymented 0, the first section row (position 1) is white and all other
                    // mode-2 rows are gray, whatever currentPay or payStatus hold.
                    if (paymented == 0){
                        if (position == 1) {
                            sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_white_bg_5);
                        } else {
                            sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_gray_bg_5);
                        }
                    }else{
                        // currentPay is compared with the adapter position, not the list index:
                        // currentPay 2 highlights list entry 1. That row stays white with the
                        // stamp hidden even if its payStatus is 3.
                        if (currentPay==position){
                            sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_white_bg_5);
                        }else{
                            // payStatus 3 gives the pink background with the paid stamp; 0 and
                            // every other status give gray.
                            if (item.payStatus == 0) {
                                sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_gray_bg_5);
                            } else if (item.payStatus == 3) {
                                sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_pink_bg_5);
                                sectionViewHolder.stampYizhifu.setVisibility(View.VISIBLE);
                            }else{
                                sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_gray_bg_5);
                            }
                        }
                    }
                    break;
                // Mode-3 rows are gray regardless of paymented, currentPay or payStatus. Rows with
                // a mode other than 2 or 3 get neither a pay-type text nor a background from this
                // switch.
                case 3:
                    sectionViewHolder.tvPayType.setText("线下付");
                    sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_gray_bg_5);
                    break;
            }
            // Maps paragraph 1 to 10 onto the ordinal label for that section; values outside that
            // range set no text.
            switch (item.paragraph) {
                case 1:
                    sectionViewHolder.tvNum.setText("第一段");
                    break;
                case 2:
                    sectionViewHolder.tvNum.setText("第二段");
                    break;
                case 3:
                    sectionViewHolder.tvNum.setText("第三段");
                    break;
                case 4:
                    sectionViewHolder.tvNum.setText("第四段");
                    break;
                case 5:
                    sectionViewHolder.tvNum.setText("第五段");
                    break;
                case 6:
                    sectionViewHolder.tvNum.setText("第六段");
                    break;
                case 7:
                    sectionViewHolder.tvNum.setText("第七段");
                    break;
                case 8:
                    sectionViewHolder.tvNum.setText("第八段");
                    break;
                case 9:
                    sectionViewHolder.tvNum.setText("第九段");
                    break;
                case 10:
                    sectionViewHolder.tvNum.setText("第十段");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, header included; otherwise one extra row is counted for
        // the header, so 4 sections give 5 rows.
        if (lists.size() == 0) {
            return 0;
        }
        return lists.size() + 1;
    }

    class PaySectionStatusHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSumMoney;
        public TextView tvParagraph;

        public PaySectionStatusHeaderViewHolder(View v) {
            super(v);
            tvSumMoney = (TextView) v.findViewById(R.id.tv_head_pay_section_money);
            tvParagraph = (TextView) v.findViewById(R.id.tv_head_pay_section_paragraph);
        }
    }

    class PaySectionStatusViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llItem;
        public TextView tvNum;
        public TextView tvMoney;
        public TextView tvNotes;
        public TextView tvPayType;
        public ImageView stampYizhifu;//已支付印章
        /**
         * List index of the bound entry, set on each bind as adapter position minus one.
         */
        public int position;

        public PaySectionStatusViewHolder(View view) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item_pay_section_status);
            tvNum = (TextView) view.findViewById(R.id.tv_item_pay_section_status_num);
            tvMoney = (TextView) view.findViewById(R.id.tv_item_pay_section_status_money);
            tvNotes = (TextView) view.findViewById(R.id.tv_item_pay_section_status_notes);
            tvPayType = (TextView) view.findViewById(R.id.tv_item_pay_section_status_paytype);
            stampYizhifu = (ImageView) view.findViewById(R.id.iv_pay_section_status_stamp);
        }
    }
}
