/*
 * Shows a list of payment installments in a RecyclerView under one header row: the header displays
 * the total fee and takes the number of installments, and each row shows one installment's
 * percentage, amount, payment mode and planned pay time. Row data lives in the shared datas list,
 * indexed from 0, while adapter positions are shifted by one for the header. Each row holder
 * stores its data index so that edits are written back into datas. A count entered in the header
 * grows or trims datas to between 2 and 10 rows. setPercent turns a chosen percentage of totalSum
 * into an amount, and setLastMoney then fills the single row still lacking an amount with the
 * remainder.
 */
package com.bj.zhidian.wuliu.user.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.utils.SoftInputUtil;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PercentSetAdapter extends RecyclerView.Adapter {
    private Context context;
    private View mHeaderView;
    private List<PercentModel> datas;
    /**
     * Installment count from the header field; it starts at 2, takes any non-empty header entry,
     * and is returned by both getPaymentCount and getSetTimes.
     */
    public int time = 2;
    private ItemClickListener itemClickLitener;
    private ItemButtonListener btnListener;
    /**
     * Total fee as text; setPercent and setLastMoney parse it with Double.parseDouble, so
     * addTotalSum must supply a number before either runs.
     */
    public String totalSum;
    /**
     * Selects the header label: 1 or 2 shows freight plus pickup and delivery fee, and any other
     * value shows freight only.
     */
    private int issuingNo;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    public PercentSetAdapter(Context context, List<PercentModel> data) {
        this.context = context;
        this.datas = data;
    }

    public void setOnItemClickLitener(ItemClickListener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }

    public void setBtnListener(ItemButtonListener btnListener) {
        this.btnListener = btnListener;
    }

    // 添加一段number
    public void addAdapterDatas(List<PercentModel> number) {
        // Appends each given model in order after the existing rows, then redraws every item.
        int deviceId = 0;
        while (deviceId<number.size()) {
            datas.add(number.get(deviceId));
            deviceId++;
        }
        notifyDataSetChanged();
    }

    public void addTotalSum(String sum, int issuingNo){
        // Stores both header values and redraws, so the header label picks up the new total on its
        // next bind.
        this.totalSum = sum;
        this.issuingNo = issuingNo;
        notifyDataSetChanged();
    }

    // 清理datas数组
    public void clearAdapterDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // There is only one header view, so every header holder wraps the same view; its
            // constructor wires up the count field's listeners.
            return new SetPercentHeaderViewHolder(mHeaderView);
        }
        //进行对布局加载到各个条目，生产viewHolder对象返回数据
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_percent, null);
        return new SetPercentViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
       // Without a header view, every adapter position is a row.
       if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces the header as adapter position 0, which moves the rows to positions 1 and up.
        notifyItemInserted(0);
    }

    public View getHeadView() {
        return mHeaderView;
    }

    public int getPaymentCount() {
        return time;
    }

    /**
     * Sums every row amount and formats the total to at most two decimals.
     */
    public String getItemsMoneyTotal() {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        String money;
        double moneyAll = 0;
        for (int i = 0; i < datas.size(); i++) {
            // Double.parseDouble throws NumberFormatException on an empty amount;
            // getItemsMoneyNull reports whether such a row exists.
            moneyAll = moneyAll +Double.parseDouble(datas.get(i).amount) ;
        }
        money = df.format(moneyAll);
        // Strips the comma grouping separator so the text parses back as a plain number. For
        // example, 1234.5 plus 0.333 is 1234.833, which formats as 1,234.83 and becomes 1234.83.
        money = money.replace(",", "");
        return money;
    }

    public int getSetTimes() {
        return time;
    }

    public boolean getItemsMoneyNull() {
        // Returns true at the first row whose amount is null or empty, and false for an empty
        // list.
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.isEmpty(datas.get(i).amount)) {
               return true;
            }
        }
        return false;
    }

    public boolean getItemsNotesNull() {
        // Same check as getItemsMoneyNull, but on the planned pay time.
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.isEmpty(datas.get(i).planPayTime)) {
                return true;
            }
        }
        return false;
    }

    public List<PercentModel> getItemModels() {
        List<PercentModel> models = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Builds a new list of new models numbered from 1, so the second row gets 2, with each
            // row's mode, percentage, amount and time passed through.
            models.add(i,new PercentModel(i+1,datas.get(i).paymentMode,datas.get(i).percentage,datas.get(i).amount,datas.get(i).planPayTime));
        }
        return models;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            SetPercentHeaderViewHolder headerHolder = (SetPercentHeaderViewHolder) holder;
            // With no total set, the header label is cleared.
            if (!TextUtils.isEmpty(totalSum)) {
                //修改图示信息
                if (issuingNo == 1 || issuingNo == 2) {
                    headerHolder.tvSum.setText("运费+提送货费：" + totalSum + "元");
                } else {
                    headerHolder.tvSum.setText("运费" + totalSum + "元");
                }
            } else {
                headerHolder.tvSum.setText("");
            }

            return;
        }
        if (holder instanceof SetPercentViewHolder) {
            final SetPercentViewHolder setPercentViewHolder = (SetPercentViewHolder) holder;
            // The header holds adapter position 0, so the data index is one less. It is stored on
            // the holder before etNotes.setText below, because setText fires the TextWatcher,
            // which writes into the row at this index.
            int viewHolderPosition = position-1;
            setPercentViewHolder.position = viewHolderPosition;
            PercentModel model = datas.get(viewHolderPosition);
            //修改图示信息
            if (model.percentage!=0) {
                setPercentViewHolder.tvPercent.setText(model.percentage + "%");
            } else {
                setPercentViewHolder.tvPercent.setText("");
            }
            if (!TextUtils.isEmpty(model.amount)) {
                setPercentViewHolder.tvMoney.setText(model.amount + "元");
            } else {
                setPercentViewHolder.tvMoney.setText("");
            }
            setPercentViewHolder.etNotes.setText(model.planPayTime);
            // Mode 3 checks offline and any other mode checks online. setChecked can fire the
            // group listener, which rewrites this row with mode 2 or 3 to match.
            if (model.paymentMode == 3) {
                setPercentViewHolder.rbOnline.setChecked(false);
                setPercentViewHolder.rbOffline.setChecked(true);
            } else {
                setPercentViewHolder.rbOnline.setChecked(true);
                setPercentViewHolder.rbOffline.setChecked(false);
            }
            // Labels rows by adapter position: 1 is the first segment and 10 is the tenth. Any
            // other position leaves whatever text the view already had.
            switch (position) {
                case 1:
                    setPercentViewHolder.tvNum.setText("第一段");
                    break;
                case 2:
                    setPercentViewHolder.tvNum.setText("第二段");
                    break;
                case 3:
                    setPercentViewHolder.tvNum.setText("第三段");
                    break;
                case 4:
                    setPercentViewHolder.tvNum.setText("第四段");
                    break;
                case 5:
                    setPercentViewHolder.tvNum.setText("第五段");
                    break;
                case 6:
                    setPercentViewHolder.tvNum.setText("第六段");
                    break;
                case 7:
                    setPercentViewHolder.tvNum.setText("第七段");
                    break;
                case 8:
                    setPercentViewHolder.tvNum.setText("第八段");
                    break;
                case 9:
                    setPercentViewHolder.tvNum.setText("第九段");
                    break;
                case 10:
                    setPercentViewHolder.tvNum.setText("第十段");
                    break;

            }
            }
        }

    public void setPercent(String percent, int position) {
        // Takes text such as "30%", keeps the part before the sign, and stores the amount that
        // share of totalSum gives at the data index position.
        String[] result = percent.split("%");
        String percent1 = result[0];
        double real = Double.parseDouble(totalSum);
        int percen = Integer.parseInt(percent1);
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        // Rounding total times percent and then dividing by 100 gives cents. For example, 1234.5
        // at 30 gives 37035, then 370.35.
        double decimalM = Math.round(real * percen);
        double decimal = decimalM / 100;
        // The row keeps its payment mode and pay time; a new model with the new percentage and
        // amount replaces it.
        int paymentsMode = datas.get(position).paymentMode;
        String money = df.format(decimal);
        money = money.replace(",", "");
        String planPayTime = datas.get(position).planPayTime;
        PercentModel model = new PercentModel(paymentsMode, percen, money, planPayTime);
        datas.set(position,model);
        // If only one row now lacks an amount, it is filled before the redraw.
        setLastMoney();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The header is counted only when rows exist, so an empty list shows nothing, not even the
        // header.
        if (datas.size() == 0) {
            return 0;
        } else {
            return datas.size() + 1;
        }
    }

    class SetPercentViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNum;
        public TextView tvMoney;
        public TextView tvPercent;
        public EditText etNotes;
        public TextView tvNotesHint;
        public RelativeLayout rlSetPercent;
        public RadioGroup payGroup;
        public RadioButton rbOnline;
        public RadioButton rbOffline;
        /**
         * Data index assigned on each bind; the listeners read it when an event fires, so a
         * recycled holder edits the row it currently shows.
         */
        public int position;

        public SetPercentViewHolder(View itemView) {
            super(itemView);
            tvNum = (TextView) itemView.findViewById(R.id.tv_item_set_percent_num);
            tvPercent = (TextView) itemView.findViewById(R.id.tv_item_set_percent_percent);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_item_set_percent_money);
            etNotes = (EditText) itemView.findViewById(R.id.et_item_set_percent_notes);
            tvNotesHint = (TextView) itemView.findViewById(R.id.tv_item_set_percent_notes_hint);
            rlSetPercent = (RelativeLayout) itemView.findViewById(R.id.rl_item_set_percent);
            payGroup = (RadioGroup) itemView.findViewById(R.id.rgp_ietm_set_percent);
            rbOnline = (RadioButton) itemView.findViewById(R.id.rb_item_set_percent_online);
            rbOffline = (RadioButton) itemView.findViewById(R.id.rb_item_set_percent_offline);

            rlSetPercent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the data index, not the adapter position, to btnListener, which must
                    // be set with setBtnListener before rows are clicked.
                    btnListener.onBtnClick(v, position);
                }
            });

            payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Online stores mode 2 and offline stores mode 3, with the percentage, amount
                    // and pay time copied unchanged.
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.rb_item_set_percent_online:
                            PercentModel model1 = new PercentModel(2,datas.get(position).percentage,datas.get(position).amount,datas.get(position).planPayTime);
                            datas.set(position, model1);
                            break;
                        case R.id.rb_item_set_percent_offline:
                            PercentModel model2 = new PercentModel(3,datas.get(position).percentage,datas.get(position).amount,datas.get(position).planPayTime);
                            datas.set(position, model2);
                            break;
                    }
                }
            });
            etNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The hint text appears only while the notes field is empty.
                    if (TextUtils.isEmpty(s)) {
                        tvNotesHint.setVisibility(View.VISIBLE);
                    } else {
                        tvNotesHint.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Saves the trimmed text without any notify call, so the list is not rebound
                    // while the user types; the Done action below does the refresh.
                    String notes = s.toString().trim();
                    PercentModel model = new PercentModel(datas.get(position).paymentMode,datas.get(position).percentage,datas.get(position).amount,notes);
                    datas.set(position, model);
                }
            });

            etNotes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done hides the keyboard, saves the text and redraws everything, and
                    // returning true consumes the action. Other actions return false and get
                    // default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String notes = etNotes.getText().toString().trim();
                        SoftInputUtil.hideSoftInput(context,etNotes);
                        PercentModel model = new PercentModel(datas.get(position).paymentMode,datas.get(position).percentage,datas.get(position).amount,notes);
                        datas.set(position, model);
                        notifyDataSetChanged();
                        return true;
                    }
                    return false;
                }
            });

        }
    }

    class SetPercentHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSum;
        public EditText etTime;

        public SetPercentHeaderViewHolder(View itemView) {
            super(itemView);
            tvSum = (TextView) itemView.findViewById(R.id.tv_head_set_percent_sum);
            etTime = (EditText) itemView.findViewById(R.id.et_head_set_percent_time);
            // A new header focuses the count field and puts the cursor after its text.
            etTime.requestFocus();
            etTime.setSelection(etTime.getText().length());

            etTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus only moves the cursor to the end; losing focus applies the
                    // entered count.
                    if (hasFocus) {
                        etTime.requestFocus();
                        etTime.setSelection(etTime.getText().length());
                    } else {
                        String times = etTime.getText().toString().trim();
                        if (!TextUtils.isEmpty(times)) {
                            // time takes any non-empty entry before the range check. So an entry
                            // of 12 leaves time at 12, datas keeps its size, and a toast states
                            // the 2 to 10 limit.
                            time =  Integer.parseInt(times);
                        }
                        if (!TextUtils.isEmpty(times) && time >= 2 && time <= 10) {
                            // Grows or trims to the count. For example, 3 rows with a count of 5
                            // appends two empty models at indices 3 and 4, while 5 rows with a
                            // count of 2 removes indices 4, 3 and 2.
                            if (time > datas.size()) {
                                int getSize = datas.size();
                                while (getSize < time) {
                                    // datas.size() before the append is the index the new model
                                    // will take.
                                    addItem(new PercentModel(), datas.size());
                                    getSize++;
                                }
                            } else {
                                int getSize = datas.size();
                                while (getSize > time) {
                                    removeItem(getSize - 1);
                                    getSize--;
                                }
                            }
                        } else {
                            // The toast says the total count must be at least 2 and at most 10.
                            ToastUtil.showToastShort(context, "总次数最少为2次，最多为10次");
                }
                    }
                }
            });

            etTime.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String times = etTime.getText().toString().trim();
                        SoftInputUtil.hideSoftInput(context,etTime);
                        if (!TextUtils.isEmpty(times)) {
                            time =  Integer.parseInt(times);
                        }
                        // Applies the same rules as a focus loss. Only a valid count returns true;
                        // an invalid or empty entry shows the toast and returns false.
                        if (!TextUtils.isEmpty(times) && time >= 2 && time <= 10) {
                            if (time > datas.size()) {
                                int getSize = datas.size();
                                while (getSize < time) {
                                    addItem(new PercentModel(), datas.size());
                                    getSize++;
                                }
                            } else {
                                int getSize = datas.size();
                                while (getSize > time) {
                                    removeItem(getSize - 1);
                                    getSize--;
                                }
                            }
                            return true;
                        } else {
                            ToastUtil.showToastShort(context, "总次数最少为2次，最多为10次");
                        }
                    }
                    return false;
                }
            });
        }
    }

    private void setLastMoney() {
        // Counts rows with an empty amount; the fill below runs only when exactly one such row
        // exists, and zero or two or more leave datas unchanged.
        int isSet = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.isEmpty(datas.get(i).amount)) {
                isSet++;
            }
        }
        if (isSet == 1) {
            double setMoney = 0;
            int setPercent = 0;
            int lastItem = 0;
            for (int i = 0; i < datas.size(); i++) {
                if (!TextUtils.isEmpty(datas.get(i).amount)) {
                    // Adds up the amounts and percentages of the filled rows and remembers the
                    // index of the empty one.
                    setMoney = setMoney +Double.parseDouble(datas.get(i).amount);
                    setPercent = setPercent + datas.get(i).percentage;
                } else {
                    lastItem = i;
                }
            }
            double last = Double.parseDouble(totalSum)-setMoney;
            // A negative remainder shows a "too large" toast and leaves the last row empty.
            if (last < 0) {
                ToastUtil.showToastShort(context,"金额输入过大");
            } else {
                // Rounds the remainder to cents. For example, a total of 1000 with 333.33 already
                // set gives 666.67.
                double sum = Math.round(((Double.parseDouble(totalSum)-setMoney)*100));
                double moneyAll = sum/100;
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                int paymentsMode = datas.get(lastItem).paymentMode;
                String money = df.format(moneyAll);
                money = money.replace(",", "");
                String planPayTime = datas.get(lastItem).planPayTime;
                // The percentage stored is 100 minus the other rows' percentages, apart from the
                // amount. For example, 30 in one of two rows gives 70.
                PercentModel model = new PercentModel(paymentsMode, 100-setPercent, money, planPayTime);
                datas.set(lastItem, model);
            }
        }
    }

    public void addItem(PercentModel model, final int position){
        // Always appends at the end of datas; position is used only for the notifications, shifted
        // by one there for the header.
        datas.add(datas.size(), model);
       // Posting to a Handler on the current thread's looper runs the notifications after the
       // current callback returns. By then datas may already hold further appended rows, and
       // datas.size() is read at run time.
       new Handler().post(new Runnable() {
           @Override
           public void run() {
               notifyItemInserted(position+1);//itemView的显示
               notifyItemRangeChanged(position,datas.size()-position);
               notifyDataSetChanged();
           }
       });
    }

    public void removeItem(int poition){
        // Removes the model at this data index, then notifies the removal, the changed range to
        // the end, and a full redraw.
        datas.remove(poition);
        //删除动画
        notifyItemRemoved(poition);
        notifyItemRangeChanged(poition,datas.size()-poition);
        notifyDataSetChanged();
    }
}
