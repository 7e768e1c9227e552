/*
 * Shows a bottom-aligned dialog of ten balance-record filters as checkboxes and turns the checked
 * one into a comma-separated code string. onCheckedChanged keeps at most one box checked. Cancel
 * dismisses, while Confirm runs whatever listener the caller passes to getFilterDialogConfirm.
 * That listener reads getTagNum, where boxes 1 to 9 each give one or two codes, and the all box or
 * no box gives every code.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

/**
 * 余额明细筛选对话框
 */
public class PSBalanceFilterDialog extends Dialog implements CompoundButton.OnCheckedChangeListener{

    private Context context;
    private TextView tvCancel;
    private TextView tvConfirm;

    private CheckBox[] boxes = new CheckBox[10];

    public PSBalanceFilterDialog(Context context){
        // Uses the ProgressDialogStyle theme by default.
        this(context, R.style.ProgressDialogStyle);
    }

    public PSBalanceFilterDialog(Context context, int themeStyleId) {
        super(context, themeStyleId);
        this.context = context;
        // Content must be set before the findViewById calls below, which search this layout.
        setContentView(R.layout.dialog_ps_balance_filter);
        Window win = getWindow();
        win.getAttributes();
        //Dialog显示在底部
        win.setGravity(Gravity.BOTTOM);
        // Tapping outside or pressing back dismisses without going through the confirm listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        tvCancel = findViewById(R.id.tv_ps_balance_filter_cancel);
        tvConfirm = findViewById(R.id.tv_ps_balance_filter_confirm);

        boxes[0] = findViewById(R.id.tag_ps_balance_all);
        boxes[1] = findViewById(R.id.tag_ps_develop_award);
        boxes[2] = findViewById(R.id.tag_ps_maintain_award);
        boxes[3] = findViewById(R.id.tag_ps_send_award);
        boxes[4] = findViewById(R.id.tag_ps_withdraw);
        boxes[5] = findViewById(R.id.tag_ps_huodong_award);
        boxes[6] = findViewById(R.id.tag_ps_platform_award);
        boxes[7] = findViewById(R.id.tag_ps_cost_back);
        boxes[8] = findViewById(R.id.tag_ps_payment_back);
        boxes[9] = findViewById(R.id.tag_ps_payment_koukuan);

        // All ten boxes share the exclusivity listener. No click handler re-checks a tapped box,
        // so tapping the checked one clears it and leaves none checked.
        boxes[0].setOnCheckedChangeListener(this);
        boxes[1].setOnCheckedChangeListener(this);
        boxes[2].setOnCheckedChangeListener(this);
        boxes[3].setOnCheckedChangeListener(this);
        boxes[4].setOnCheckedChangeListener(this);
        boxes[5].setOnCheckedChangeListener(this);
        boxes[6].setOnCheckedChangeListener(this);
        boxes[7].setOnCheckedChangeListener(this);
        boxes[8].setOnCheckedChangeListener(this);
        boxes[9].setOnCheckedChangeListener(this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only wiring for Confirm: until this is called, the button gets no listener from this class,
     * and nothing here dismisses the dialog on confirm.
     */
    public void getFilterDialogConfirm(View.OnClickListener listener){
        tvConfirm.setOnClickListener(listener);
    }

    /**
     * 全部即是以下所有数
     * @return
     */
    public String getTagNum(){
        // The first checked box from index 1 on wins. With boxes[0] or no box checked, the else
        // branch returns every code, so clearing the last checked box gives the same string as
        // picking all.
        String tagNum = "";
        if(boxes[1].isChecked()){
            tagNum = "2104,2106";
        }else if(boxes[2].isChecked()) {
            tagNum = "2103";
        }else if(boxes[3].isChecked()){
            tagNum = "2100";
        }else if(boxes[4].isChecked()){
            tagNum = "2200,2205";
        }else if(boxes[5].isChecked()){
            tagNum = "2102";
        }else if(boxes[6].isChecked()){
            tagNum = "2101";
        }else if(boxes[7].isChecked()){
            tagNum = "2107";
        }else if(boxes[8].isChecked()){
            tagNum = "2108";
        }else if(boxes[9].isChecked()){
            tagNum = "2206";
        }else{
            tagNum = "2107,2106,2104,2103,2100,2200,2205,2102,2101,2108,2206";
        }
        return tagNum;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Acts only when a box turns checked; the unchecks it causes re-enter with b false and
        // stop here.
        if(b){
            for(int i=0; i<boxes.length; i++){
                // Matched by label text, so boxes sharing a text would stay checked together.
                if(boxes[i].getText().toString().equals(compoundButton.getText().toString())){
                    boxes[i].setChecked(true);
                }else{
                    boxes[i].setChecked(false);
                }
            }
        }
    }
}
