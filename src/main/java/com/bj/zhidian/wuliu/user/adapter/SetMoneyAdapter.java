/*
 * Backs a RecyclerView in which the user splits a total charge into payment segments. Position 0
 * is a header that shows the total and holds a count field. Each later row edits one PercentModel
 * in datas at index position - 1. Changing the count in the header grows or trims datas through
 * addItem and removeItem, and each row's listeners write the amount, payment mode and planPayTime
 * back into datas as the user types or picks. When exactly one amount is left blank, setLastMoney
 * fills it with totalSum minus the others, and the getItems* checks and getItemModels read the
 * same list back for the caller.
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
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.listener.ItemButtonListener;
import com.bj.zhidian.wuliu.user.listener.ItemClickListener;
import com.bj.zhidian.wuliu.user.utils.SoftInputUtil;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows assume the header is present: onBindViewHolder always reads datas at position - 1, and
 * getItemCount adds one row for it.
 */
public class SetMoneyAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Shared with every row listener, which replaces entries with new PercentModel objects through
     * datas.set. The constructor keeps the caller's list reference, so these edits land in that
     * list.
     */
    private List<PercentModel> datas;
    /**
     * Null until setHeaderView is called; while it is null, every position reports TYPE_NORMAL.
     */
    private View mHeaderView;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL =1;

    /**
     * Shown in the header and parsed with Double.parseDouble in setLastMoney, so it must hold a
     * number before any auto-fill runs.
     */
    public String totalSum;

    /**
     * Segment count last read from the header. It starts at 2, the accepted minimum, and becomes
     * -1 when the field holds no number.
     */
    public int time = 2;

    private ItemClickListener itemClickLitener;
    private ItemButtonListener btnListener;

    /**
     * Picks the header label: 1 or 2 shows the freight plus pickup/delivery fee wording, and any
     * other value shows freight only.
     */
    private int issuingNo;

    public SetMoneyAdapter(Context context,List<PercentModel> datas){
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickLitener(ItemClickListener mItemClickLitener)
    {
        this.itemClickLitener = mItemClickLitener;
    }

    public void setBtnListener(ItemButtonListener listener){this.btnListener = listener;}

    /**
     * Appends the elements in order, then refreshes every row, header included.
     */
    public void addAdapterDatas(List<PercentModel> list){
        for (int i = 0; i<list.size();i++){
            datas.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Both values only affect the header text and the auto-fill in setLastMoney; the full refresh
     * redraws the header with them.
     */
    public void addTotalSum(String totalSum, int issuingNo){
        this.totalSum = totalSum;
        this.issuingNo = issuingNo;
        notifyDataSetChanged();
    }

    /**
     * Emptying datas makes getItemCount return 0, so the header row disappears as well.
     */
    public void clearAdapterDatas(){
        this.datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View

        if(mHeaderView != null && viewType == TYPE_HEADER){

            // Wraps the view given to setHeaderView instead of inflating one, so the header's
            // state lives in that single view.
            return new SetMoneyHeaderViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_set_money, null);
        return new SetMoneyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        //如果有头部返回类型
        if(mHeaderView == null){
            return TYPE_NORMAL;
        }
        // Only position 0 is the header, and only when a header view has been set.
        if(position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * notifyItemInserted(0) announces the header as a new first row, which shifts the existing
     * rows down by one.
     */
    public void setHeaderView(View headerView){
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeadView(){
        return mHeaderView;
    }

    /**
     * Sums every amount as a double. Double.parseDouble throws on an empty amount, so
     * getItemsMoneyNull is the check that rules that case out.
     */
    public double getItemsMoneyTotal(){
        double total = 0.00;
        for (int i = 0;i<datas.size();i++){
            total = total+ Double.parseDouble(datas.get(i).amount);
        }
        return total;
    }

    /**
     * Returns the same field as getPaymentCount: the last parsed header count. That count can be
     * -1 or out of range after rejected input, while datas keeps its old size.
     */
    public int getSetTimes(){
        return time;
    }

    /**
     * True as soon as any segment has an empty planPayTime, which the rows fill from etNotes;
     * false for an empty list.
     */
    public boolean getItemsNotesNull(){
        boolean isNull = false;
        for (int i = 0;i<datas.size();i++){
            PercentModel model =  datas.get(i);
            if (TextUtils.isEmpty(model.planPayTime)){
                isNull = true;
                break;
            }
        }
        return isNull;
    }

    /**
     * True as soon as any segment has an empty amount; false for an empty list.
     */
    public boolean getItemsMoneyNull(){
        boolean isNull = false;
        for (int i = 0;i<datas.size();i++){
            PercentModel model =  datas.get(i);
            if (TextUtils.isEmpty(model.amount)){
                isNull = true;
                break;
            }
        }
        return isNull;
    }

    /**
     * True when any amount parses below zero. Like getItemsMoneyTotal, it parses every amount, so
     * each one must be filled.
     */
    public boolean getItemsMoneyFushu(){
        boolean isFushu = false;
        for (int i = 0;i<datas.size();i++){
            PercentModel model =  datas.get(i);
            double money = Double.parseDouble(model.amount);
            if (money < 0.00){
                isFushu = true;
                break;
            }
        }
        return isFushu;
    }

    /**
     * Copies each entry into a new PercentModel whose first argument is its 1-based segment
     * number, so the third row becomes segment 3; datas itself is not touched.
     */
    public List<PercentModel> getItemModels(){

        List<PercentModel> models = new ArrayList<>();
        for (int i = 0;i<datas.size();i++){
            models.add(i,new PercentModel(i+1,datas.get(i).paymentMode,datas.get(i).percentage,datas.get(i).amount,datas.get(i).planPayTime));
        }
        return models;
    }

    public int getPaymentCount(){
        return time;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header branch only sets the total text; the count field keeps whatever the user
        // typed.
        if (getItemViewType(position) == TYPE_HEADER){
            SetMoneyHeaderViewHolder headerViewHolder = (SetMoneyHeaderViewHolder)holder;
            if (!TextUtils.isEmpty(totalSum)) {
                if (issuingNo == 1 || issuingNo == 2) {
                    headerViewHolder.tvSum.setText("运费+提送货费：" + totalSum + "元");
                } else {
                    headerViewHolder.tvSum.setText("运费" + totalSum + "元");
                }
            }else {
                headerViewHolder.tvSum.setText("");
            }

        }
        // Checked by instance rather than by view type, so header holders never reach the row
        // code.
        if (holder instanceof SetMoneyViewHolder){
            SetMoneyViewHolder viewHolder = (SetMoneyViewHolder)holder;
            // Stored on the holder because its listeners are created once and read this field to
            // find the datas entry to write. It is set before the setText calls below, whose
            // watchers write back into that entry.
            viewHolder.position = position - 1;
            PercentModel model = datas.get(viewHolder.position);
            if (!TextUtils.isEmpty(model.amount)){
                // etMoney's watcher stores this text through setItemMoney, which reads the mode
                // from the radio buttons, still showing the recycled row's choice. The setChecked
                // calls below fire payGroup's listener when the choice changes, and that listener
                // rewrites the mode to match.
                viewHolder.etMoney.setText(model.amount);
            }else {
                viewHolder.etMoney.setText("");
            }
            viewHolder.etNotes.setText(model.planPayTime);
            // Mode 2 means online; any other value checks offline.
            if (model.paymentMode == 2){
                viewHolder.rbOnline.setChecked(true);
                viewHolder.rbOffline.setChecked(false);
            }else {
                viewHolder.rbOnline.setChecked(false);
                viewHolder.rbOffline.setChecked(true);
            }

            // Labels follow the adapter position, so positions 1 through 10 map to the first
            // through tenth segment, matching the header's limit of 10.
            switch (position){
                case 1:
                    viewHolder.tvNum.setText("第一段");
                    break;
                case 2:
                    viewHolder.tvNum.setText("第二段");
                    break;
                case 3:
                    viewHolder.tvNum.setText("第三段");
                    break;
                case 4:
                    viewHolder.tvNum.setText("第四段");
                    break;
                case 5:
                    viewHolder.tvNum.setText("第五段");
                    break;
                case 6:
                    viewHolder.tvNum.setText("第六段");
                    break;
                case 7:
                    viewHolder.tvNum.setText("第七段");
                    break;
                case 8:
                    viewHolder.tvNum.setText("第八段");
                    break;
                case 9:
                    viewHolder.tvNum.setText("第九段");
                    break;
                case 10:
                    viewHolder.tvNum.setText("第十段");
                    break;
                // Past ten the label is left as it is, which on a recycled holder is the text of
                // its previous row.
                default:
                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        // With no segments the header is hidden too, rather than shown on its own.
        if(datas.size()==0){
            return 0;
        }
        // One extra row for the header.
        return datas.size() + 1;
    }

    //添加数据
    public void addItem(PercentModel model, int pos){
        //在list末尾添加数据，并通知条目加入一条
        datas.add(datas.size(),model);
        //添加动画
        notifyItemInserted(pos + 1);
        //添加动画后记得更新position
        notifyItemRangeChanged(pos, datas.size() - pos);
        // addItem always appends at the end; pos only steers the insertion animation, shifted by
        // one for the header. The full refresh then rebinds every row, so each holder's position
        // field is correct again.
        notifyDataSetChanged();
    }

    //删除数据
    public void removeItem(int pos){
        //删除动画
        datas.remove(pos);
        notifyItemRemoved(pos);

        //删除动画后记得更新position

        notifyItemRangeChanged(pos, datas.size() - pos);
        // The full refresh rebinds every holder, so each one's position field matches datas again
        // after the removal.
        notifyDataSetChanged();
    }

    /**
     * -1 lies outside the accepted 2..10 range, so callers need no separate check for bad text.
     */
    private int parseTime(String timeStr) {
        try {
            return Integer.parseInt(timeStr);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Header row: shows the total and lets the user set the segment count, which resizes datas on
     * focus loss or on the keyboard's Done action.
     */
    class SetMoneyHeaderViewHolder extends RecyclerView.ViewHolder{

        public TextView tvSum;
        public EditText etTime;

        public SetMoneyHeaderViewHolder(final View view) {
            super(view);
            tvSum = (TextView)view.findViewById(R.id.tv_head_set_money_sum);
            etTime = (EditText)view.findViewById(R.id.et_head_set_money_time);
            // Focuses the count field and puts the cursor after its text as soon as the header
            // holder is built.
            etTime.requestFocus();
            etTime.setSelection(etTime.getText().length());
            etTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if(b){
                        etTime.requestFocus();
                        etTime.setSelection(etTime.getText().length());
                    }else {
                        String timeStr = etTime.getText().toString().trim();
                        // An empty or non-numeric count is read as -1, so leaving the field blank
                        // shows the toast.
                        time = parseTime(timeStr);
                        if (time >= 2 && time <=10){
                            // Grows by appending empty PercentModel rows until datas reaches time;
                            // for example, 2 rows and a count of 4 adds two rows.
                            if (time > datas.size()) {
                                for (int i = datas.size(); i < time; i++) {
                                    addItem(new PercentModel(), datas.size());
                                }
                            } else {
                                // Shrinks from the end so earlier segments keep their data: 5 rows
                                // and a count of 3 removes index 4, then index 3.
                                for (int i = datas.size(); i > time; i--) {
                                    removeItem(i - 1);
                                }
                            }
                        }else {
                            // An out-of-range count leaves datas unchanged, but time still holds
                            // the rejected value.
                            ToastUtil.showToastShort(context,"总次数最少为2次，最多为10次");
                        }
                    }
                }
            });
            // Runs the same resize as on focus loss, triggered by the keyboard's Done action.
            etTime.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_DONE){

                        // The keyboard is hidden before validation, so it closes even when the
                        // count is rejected.
                        SoftInputUtil.hideSoftInput(context, etTime);

                        String timeStr = etTime.getText().toString().trim();
                        time = parseTime(timeStr);
                        if (time >= 2 && time <=10){
                            if (time > datas.size()) {
                                for (int index = datas.size(); index < time; index++) {
                                    addItem(new PercentModel(), datas.size());
                                }
                            } else {
                                for (int index = datas.size(); index > time; index--) {
                                    removeItem(index - 1);
                                }
                            }
                            // Done is consumed only for a valid count; a rejected count returns
                            // false and leaves Done to its default handling.
                            return true;
                        }else {
                            ToastUtil.showToastShort(context,"总次数最少为2次，最多为10次");
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Segment row: each listener writes into datas at the holder's position field, replacing the
     * PercentModel stored there.
     */
    class SetMoneyViewHolder extends RecyclerView.ViewHolder{

        public TextView tvNum,tvMoneyHint,tvNotesHint;
        public EditText etMoney,etNotes;
        public RadioGroup payGroup;
        public RadioButton rbOnline,rbOffline;

        /**
         * Index into datas, one less than the adapter position; assigned in onBindViewHolder.
         */
        public int position;


        public SetMoneyViewHolder(View itemView) {
            super(itemView);
            tvNum = (TextView)itemView.findViewById(R.id.tv_item_set_money_num);
            tvMoneyHint = (TextView)itemView.findViewById(R.id.tv_item_set_money_hint);
            tvNotesHint = (TextView)itemView.findViewById(R.id.tv_item_set_money_notes_hint);
            etMoney = (EditText)itemView.findViewById(R.id.et_item_set_money);
            etNotes = (EditText)itemView.findViewById(R.id.et_item_set_money_notes);
            payGroup = (RadioGroup)itemView.findViewById(R.id.rgp_item_set_money);
            rbOnline = (RadioButton)itemView.findViewById(R.id.rb_item_set_money_online);
            rbOffline = (RadioButton)itemView.findViewById(R.id.rb_item_set_money_offline);

            // Mode 2 stands for online and 3 for offline; percentage, amount and planPayTime are
            // copied over unchanged.
            payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (radioGroup.getCheckedRadioButtonId()){
                        case R.id.rb_item_set_money_online:
                            //线上
                            PercentModel model1 = new PercentModel(2,datas.get(position).percentage,datas.get(position).amount,datas.get(position).planPayTime);
                            datas.set(position,model1);
                            break;
                        case R.id.rb_item_set_money_offline:
                            //线下
                            PercentModel model2 = new PercentModel(3,datas.get(position).percentage,datas.get(position).amount,datas.get(position).planPayTime);
                            datas.set(position,model2);
                            break;
                    }

                }
            });

            // Every keystroke updates the stored amount, even text that is not yet a valid amount;
            // validation happens only on focus loss or Done.
            etMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The hint view is shown only while the field is empty.
                    if (TextUtils.isEmpty(charSequence)){
                        tvMoneyHint.setVisibility(View.VISIBLE);
                    }else {
                        tvMoneyHint.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String itemMoney = editable.toString().trim();
                    setItemMoney(itemMoney);
                }
            });
            etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b){
                        String itemMoneyStr = etMoney.getText().toString().trim();

                        // An empty field is left alone and keeps an empty amount, so the segment
                        // stays a candidate for auto-fill.
                        if (!TextUtils.isEmpty(itemMoneyStr)){
                            if (!StringUtils.isMoney(itemMoneyStr)){
                                ToastUtil.showToastShort(context,"请输入正确的金额");
                                // Clearing the text fires the watcher, which stores an empty
                                // amount in place of the invalid one.
                                etMoney.setText("");
                            }else {
                                // Stores the amount again, then auto-fills the blank segment if
                                // exactly one remains.
                                setItemMoney(itemMoneyStr);
                                setLastMoney();
                                // Posted so the refresh runs after this focus callback returns
                                // rather than inside it; the refresh shows any auto-filled amount.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                        }
                    }else {
                        etMoney.requestFocus();
                    }
                }
            });

            etMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_DONE){
                        SoftInputUtil.hideSoftInput(context, etMoney);
                        // Only an empty or valid amount reaches setLastMoney and its parseDouble.
                        String itemMoneyStr = etMoney.getText().toString().trim();
                        setItemMoney(itemMoneyStr);
                        if (TextUtils.isEmpty(itemMoneyStr) || StringUtils.isMoney(itemMoneyStr)) {
                            setLastMoney();
                        } else {
                            ToastUtil.showToastShort(context,"请输入正确的金额");
                        }
                        // The full refresh shows any auto-filled amount. Done is consumed even
                        // when the amount was rejected, and the rejected text stays in the field
                        // and in datas.
                        notifyDataSetChanged();
                        return true;
                    }
                    return false;
                }
            });

            // Typed text is stored as the segment's planPayTime, which getItemsNotesNull later
            // checks.
            etNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (TextUtils.isEmpty(charSequence)){
                        tvNotesHint.setVisibility(View.VISIBLE);
                    }else {
                        tvNotesHint.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String itemNotesStr = editable.toString().trim();
                    PercentModel itemModel = new PercentModel(datas.get(position).paymentMode,datas.get(position).percentage,datas.get(position).amount,itemNotesStr);
                    datas.set(position,itemModel);
                }
            });

            etNotes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_DONE){
                        String itemNotesStr = etNotes.getText().toString().trim();
                        SoftInputUtil.hideSoftInput(context, etNotes);
                        PercentModel itemModel = new PercentModel(datas.get(position).paymentMode,datas.get(position).percentage,datas.get(position).amount,itemNotesStr);
                        datas.set(position,itemModel);
                        // Unlike the watcher, Done also refreshes every row after saving.
                        notifyDataSetChanged();
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * Rebuilds the entry with the new amount and a mode read from the radio buttons (2 online,
         * 3 offline), keeping percentage and planPayTime.
         */
        private void setItemMoney(String itemMoneyStr) {
            PercentModel itemModel;
            if (rbOnline.isChecked()){
                itemModel = new PercentModel(2,datas.get(position).percentage,itemMoneyStr,datas.get(position).planPayTime);
            }else {
                 itemModel = new PercentModel(3,datas.get(position).percentage,itemMoneyStr,datas.get(position).planPayTime);
            }
            datas.set(position,itemModel);
        }

        // 只剩一段金额未填时，用总额减去已填金额自动补齐该段
        private void setLastMoney() {
            // Auto-fill applies only when exactly one amount is empty; with no blanks or with
            // several, nothing changes.
            int emptyMoneyCount = 0;
            for (int i = 0;i<datas.size();i++){
                if (TextUtils.isEmpty(datas.get(i).amount)){
                    emptyMoneyCount ++;
                }
            }

            if (emptyMoneyCount == 1) {
                double itemsMoneyTotal = 0.00;
                int lastEmpty = 0;
                // Sums the filled amounts and remembers the index of the single blank one.
                for (int i = 0;i<datas.size();i++){
                    if (!TextUtils.isEmpty(datas.get(i).amount)){
                        itemsMoneyTotal = itemsMoneyTotal + Double.parseDouble(datas.get(i).amount);
                    }else {
                        lastEmpty = i;
                    }
                }
                double sumMoney = Double.parseDouble(totalSum);
                double subtributeSum = sumMoney - itemsMoneyTotal;
                // A negative remainder means the filled amounts exceed the total; the blank
                // segment stays empty and only a toast appears.
                if (subtributeSum<0){
                    ToastUtil.showToastShort(context,"金额输入过大");
                }else {
                    // Rounds to cents. With a total of 100 and two amounts of 33.333, the
                    // remainder is 33.334, and Math.round(3333.4) / 100.0 gives 33.33.
                    double lastmoney = Math.round(subtributeSum * 100) / 100.0;
                    // At most two decimals are kept and trailing zeros are dropped. Where the
                    // default format groups thousands with commas, 1234.5 becomes 1,234.5, and the
                    // replace below turns it back into 1234.5.
                    DecimalFormat df = new DecimalFormat();
                    df.setMaximumFractionDigits(2);
                    String money = df.format(lastmoney);
                    money = money.replace(",", "");
                    // Keeps the blank segment's mode, percentage and planPayTime, and fills only
                    // its amount.
                    PercentModel itemModel = new PercentModel(datas.get(lastEmpty).paymentMode, datas.get(lastEmpty).percentage, money, datas.get(lastEmpty).planPayTime);
                    datas.set(lastEmpty, itemModel);
                }
            }
        }
    }
}
