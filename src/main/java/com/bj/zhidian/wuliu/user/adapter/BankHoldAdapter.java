/*
 * Shows the names of the user's bank cards, one text view per row, from a list the caller
 * supplies. The adapter only reads that list. It offers no method to add or clear items and no tap
 * handling.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.HoldBankModel;

import java.util.List;

/**
 * 银行卡列表
 */
public class BankHoldAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HoldBankModel> lists;


    public BankHoldAdapter(Context context, List<HoldBankModel> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder mHolder = (BankViewHolder) holder;

        // position comes from RecyclerView and stays below getItemCount, which is the list's size.
        HoldBankModel model = lists.get(position);
        mHolder.tvBankName.setText(model.bankName);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds only the bank name view, looked up once when the holder is created.
     */
    class BankViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBankName;//银行名

        public BankViewHolder(View itemView) {
            super(itemView);
            this.tvBankName = (TextView) itemView.findViewById(R.id.tv_item_bank_name);
        }
    }
}
