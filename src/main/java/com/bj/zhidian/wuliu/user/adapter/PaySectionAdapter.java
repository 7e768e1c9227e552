/*
 * Shows a payment plan split into sections as a RecyclerView list: one header row, then one row
 * per PercentModel. The caller sets the header with setHeaderView, then fills the header texts
 * through addTotalAmount and addTotalSection, each of which rebinds every row. onBindViewHolder
 * fills the header from totalAmount, issuingNo and sectionNum. It fills each section row from the
 * list entry one position earlier. The constructor's list is kept by reference, so the row count
 * follows that list.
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
import com.bj.zhidian.wuliu.user.bean.PercentModel;

import java.util.List;

public class PaySectionAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so changes the caller
     * makes to this list show after the next notify call.
     */
    private List<PercentModel> lists;
    /**
     * While null, getItemViewType reports TYPE_NORMAL for every position and onCreateViewHolder
     * never builds a header holder.
     */
    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public int sectionNum;
    public String totalAmount;
    public int issuingNo;

    public PaySectionAdapter(Context context, List<PercentModel> list) {
        this.context = context;
        this.lists = list;
    }

    /**
     * Stores the header total and the issuingNo that picks its label, then rebinds all rows; an
     * empty or null totalAmount clears the header money text.
     */
    public void addTotalAmount(String totalAmount,int issuingNo) {
        this.totalAmount = totalAmount;
        this.issuingNo = issuingNo;
        notifyDataSetChanged();
    }

    public void addTotalSection(int sectionNum) {
        this.sectionNum = sectionNum;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new PaySectionHeaderViewHolder(mHeaderView);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_section, null);
        return new PaySectionViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        // Only adapter position 0 is the header, which is why section rows read list index
        // position - 1.
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports position 0 as inserted so the RecyclerView moves existing rows down by one and
        // asks for the header holder.
        notifyItemInserted(0);
    }

    public View getHeadView() {
        return mHeaderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            PaySectionHeaderViewHolder headerViewHolder = (PaySectionHeaderViewHolder) holder;
            if (!TextUtils.isEmpty(totalAmount)) {
                // issuingNo 1 or 2 picks the label that adds the pickup and delivery fee to the
                // freight; any other value, including the default 0, uses the freight-only label.
                if (issuingNo == 1 || issuingNo == 2) {
                    headerViewHolder.tvSumMoney.setText("运费+提送货费：" + totalAmount + "元");
                } else {
                    headerViewHolder.tvSumMoney.setText("运费" + totalAmount + "元");
                }
            }else{
                headerViewHolder.tvSumMoney.setText("");
            }
            headerViewHolder.tvParagraph.setText("共" + sectionNum + "段");
        }
        // The header holder is not a PaySectionViewHolder, so this branch runs only for section
        // rows: position 1 reads list index 0, position 2 reads index 1, and so on.
        if (holder instanceof PaySectionViewHolder) {
            PaySectionViewHolder sectionViewHolder = (PaySectionViewHolder) holder;
            sectionViewHolder.position = position - 1;
            PercentModel item = lists.get(sectionViewHolder.position);
            sectionViewHolder.tvMoney.setText(item.amount + "元");
            if (TextUtils.isEmpty(item.planPayTime)) {
                sectionViewHolder.tvNotes.setText("");
            } else {
                sectionViewHolder.tvNotes.setText(item.planPayTime);
            }
            // Only modes 2 and 3 set tvPayType; any other mode sets no pay-type text.
            switch (item.paymentMode) {
                case 2:
                    sectionViewHolder.tvPayType.setText("线上账期付");
                    break;
                case 3:
                    sectionViewHolder.tvPayType.setText("线下付");
                    break;
            }
            // The white background goes only to the first section row (position 1), and only when
            // the first list entry has mode 2. Every other row, and every row when that entry has
            // another mode, gets the gray background.
            if (lists.get(0).paymentMode == 2 && position == 1) {
                sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_white_bg_5);
            } else {
                sectionViewHolder.llItem.setBackgroundResource(R.drawable.shape_gray_bg_5);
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
        // the header, so 3 sections give 4 rows.
        if (lists.size()==0){
            return 0;
        }
        return lists.size() + 1;
    }

    class PaySectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSumMoney;
        public TextView tvParagraph;

        public PaySectionHeaderViewHolder(View v) {
            super(v);
            tvSumMoney = (TextView) v.findViewById(R.id.tv_head_pay_section_money);
            tvParagraph = (TextView) v.findViewById(R.id.tv_head_pay_section_paragraph);
        }
    }

    class PaySectionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llItem;
        public TextView tvNum;
        public TextView tvMoney;
        public TextView tvNotes;
        public TextView tvPayType;
        /**
         * List index of the bound entry, set on each bind as adapter position minus one.
         */
        public int position;

        public PaySectionViewHolder(View view) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item_pay_section);
            tvNum = (TextView) view.findViewById(R.id.tv_item_pay_section_num);
            tvMoney = (TextView) view.findViewById(R.id.tv_item_pay_section_money);
            tvNotes = (TextView) view.findViewById(R.id.tv_item_pay_section_notes);
            tvPayType = (TextView) view.findViewById(R.id.tv_item_pay_section_paytype);
        }
    }
}
