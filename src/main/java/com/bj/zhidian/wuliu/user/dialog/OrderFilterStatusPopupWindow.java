/*
 * Builds the order-list filter panel, which offers three choices: one order state from eight
 * checkboxes, one payment status and one payment style. Each payment choice is a set of radio
 * buttons split over two RadioGroups. onCheckedChanged makes the checkboxes exclusive, and the
 * click handlers stop a tapped box from being cleared. The group listeners write the picked codes
 * into tagPayStatus and tagPayStyle and clear the partner group, so each split pair acts as one
 * choice. Callers preselect with setTagSelect and read getTagNum, getTagPayNum and getTagPayStyle
 * when their listener sees the confirm click.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;

/**
 * 订单状态筛选弹窗（订单状态、付款状态、付款方式）
 */
public class OrderFilterStatusPopupWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener{

    private Context context;
    private View anchor;
    private ClearEditText etOrderNum;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View tvOut;

    private RadioButton rbtAll;
    private RadioButton rbtYizhifu;
    private RadioButton rbtWeizhifu;
    private RadioButton rbtXianxiafu;
    private RadioButton rbtBufenfu;

    /**
     * The five payment-status buttons are split over these two groups; each pick clears the other
     * group, so only one of the five is checked overall.
     */
    private RadioGroup payGroup;
    private RadioGroup payGroupTwo;


    /**
     * Same two-group split for the five payment-style buttons.
     */
    private RadioGroup payStyleGroup;
    private RadioGroup payStyleGroupTwo;

    private RadioButton rbtPayStyleAll;
    private RadioButton rbtPayStyleAndan;
    private RadioButton rbtPayStyleZhangqi;
    private RadioButton rbtPayStyleXianxiafu;
    private RadioButton rbtPayStyleFenduanfu;

    /**
     * Order-state boxes with index 0 as the all box; setTagSelect and getTagNum translate between
     * these indices and the state codes.
     */
    private CheckBox[] boxes = new CheckBox[8];
    private CheckBox[] payBoxes = new CheckBox[4];

    private int tagPayStatus = 0; //付款的状态标识（未付款，已付款，线下付，部分付款），默认是全部(0)
    private int tagPayStyle = 0; //付款的方式（按单，账期，线下付，分段付），默认是全部(0)

    public OrderFilterStatusPopupWindow(Context context, View.OnClickListener listener){
        super(context);
        anchor = View.inflate(context, R.layout.dialog_order_filter_status,null);
        tvCancel = anchor.findViewById(R.id.tv_order_filter_status_cancel);
        tvConfirm = anchor.findViewById(R.id.tv_order_filter_status_confirm);
        tvOut = anchor.findViewById(R.id.view_order_status);


        payGroup = anchor.findViewById(R.id.tag_pay_group);
        payGroupTwo = anchor.findViewById(R.id.tag_pay_group_two);
        payStyleGroup = anchor.findViewById(R.id.tag_pay_style_group);
        payStyleGroupTwo = anchor.findViewById(R.id.tag_pay_style_group_two);

        rbtAll = anchor.findViewById(R.id.tag_pay_all);
        rbtYizhifu = anchor.findViewById(R.id.tag_pay_yizhifu);
        rbtWeizhifu = anchor.findViewById(R.id.tag_pay_weizhifu);
        rbtXianxiafu = anchor.findViewById(R.id.tag_pay_xianxiafu);
        rbtBufenfu = anchor.findViewById(R.id.tag_pay_bufenfu);

        rbtPayStyleAll = anchor.findViewById(R.id.tag_pay_style_all);
        rbtPayStyleAndan = anchor.findViewById(R.id.tag_pay_style_andan);
        rbtPayStyleZhangqi = anchor.findViewById(R.id.tag_pay_style_zhangqi);
        rbtPayStyleXianxiafu = anchor.findViewById(R.id.tag_pay_style_xianxiafu);
        rbtPayStyleFenduanfu = anchor.findViewById(R.id.tag_pay_style_fenduanfu);


        boxes[0] = anchor.findViewById(R.id.tag_all);
        boxes[1] = anchor.findViewById(R.id.tag_daijiedan);
        boxes[2] = anchor.findViewById(R.id.tag_zaitu);
        boxes[3] = anchor.findViewById(R.id.tag_songda);
        boxes[4] = anchor.findViewById(R.id.tag_qianshou);
        boxes[5] = anchor.findViewById(R.id.tag_chaoshi);
        boxes[6] = anchor.findViewById(R.id.tag_yichang);
        boxes[7] = anchor.findViewById(R.id.tag_yiquxiao);

        // Every box shares this class as listener, which unchecks all other boxes whenever one
        // becomes checked.
        boxes[0].setOnCheckedChangeListener(this);
        boxes[1].setOnCheckedChangeListener(this);
        boxes[2].setOnCheckedChangeListener(this);
        boxes[3].setOnCheckedChangeListener(this);
        boxes[4].setOnCheckedChangeListener(this);
        boxes[5].setOnCheckedChangeListener(this);
        boxes[6].setOnCheckedChangeListener(this);
        boxes[7].setOnCheckedChangeListener(this);

        // A CheckBox toggles before its click listener runs, so tapping the checked box first
        // unchecks it and this handler checks it again; the selection changes only by picking
        // another box.
        boxes[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxes[0].setChecked(true);
            }
        });
        boxes[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxes[1].setChecked(true);
            }
        });
        boxes[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxes[2].setChecked(true);
            }
        });
        boxes[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxes[3].setChecked(true);
            }
        });
        boxes[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxes[4].setChecked(true);
            }
        });
        boxes[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxes[5].setChecked(true);
            }
        });
        boxes[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxes[6].setChecked(true);
            }
        });
        boxes[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxes[7].setChecked(true);
            }
        });

        // Cancel, confirm and the outer view_order_status area all report to the caller's
        // listener, which has to dismiss the popup and read the tags itself.
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
        tvOut.setOnClickListener(listener);
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // When payGroupTwo's listener clears this group, this listener fires again with no
                // checked id (-1). No case matches, so the code the other group just set stands.
                // Codes here: all 0, weizhifu 1, yizhifu 2, xianxiafu 3.
                switch(radioGroup.getCheckedRadioButtonId()){
                    case R.id.tag_pay_all:
                        if(rbtAll.isChecked()) {
                            // Uncheck the bufenfu button in the second group so both groups behave
                            // as one choice.
                            payGroupTwo.clearCheck();
                            tagPayStatus = 0;
                        }
                        break;
                    case R.id.tag_pay_yizhifu:
                        if(rbtYizhifu.isChecked()) {
                            payGroupTwo.clearCheck();
                            tagPayStatus = 2;
                        }
                        break;
                    case R.id.tag_pay_weizhifu:
                        if(rbtWeizhifu.isChecked()) {
                            payGroupTwo.clearCheck();
                            tagPayStatus = 1;
                        }
                        break;

                    case R.id.tag_pay_xianxiafu:
                        if(rbtXianxiafu.isChecked()) {
                            payGroupTwo.clearCheck();
                            tagPayStatus = 3;
                        }
                        break;
                }
            }
        });

        // The second group holds only the bufenfu button, code 4; picking it clears payGroup,
        // whose listener then sees -1 and leaves the 4 in place.
        payGroupTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch(radioGroup.getCheckedRadioButtonId()){
                    case R.id.tag_pay_bufenfu:
                        if(rbtBufenfu.isChecked()) {
                            payGroup.clearCheck();
                            tagPayStatus = 4;
                        }
                    break;
                }
            }
        });

        // Payment-style codes follow the same scheme: all 0, andan 1, zhangqi 2, xianxiafu 3, and
        // fenduanfu 4 from the second group.
        payStyleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch(radioGroup.getCheckedRadioButtonId()){
                    case R.id.tag_pay_style_all:
                        if(rbtPayStyleAll.isChecked()) {
                            payStyleGroupTwo.clearCheck();
                            tagPayStyle = 0;
                        }
                        break;
                    case R.id.tag_pay_style_andan:
                        if(rbtPayStyleAndan.isChecked()){
                            payStyleGroupTwo.clearCheck();
                            tagPayStyle = 1;
                        }
                        break;
                    case R.id.tag_pay_style_zhangqi:
                        if(rbtPayStyleZhangqi.isChecked()){
                            payStyleGroupTwo.clearCheck();
                            tagPayStyle = 2;
                        }
                        break;
                    case R.id.tag_pay_style_xianxiafu:
                        if(rbtPayStyleXianxiafu.isChecked()){
                            payStyleGroupTwo.clearCheck();
                            tagPayStyle = 3;
                        }
                        break;
                }
            }
        });

        // Picking fenduanfu clears payStyleGroup, and that group's -1 callback matches no case, so
        // tagPayStyle stays 4.
        payStyleGroupTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch(radioGroup.getCheckedRadioButtonId()){
                    case R.id.tag_pay_style_fenduanfu:
                        if(rbtPayStyleFenduanfu.isChecked()) {
                            payStyleGroup.clearCheck();
                            tagPayStyle = 4;
                        }
                        break;
                }
            }
        });

        setContentView(anchor);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so taps outside the popup do not dismiss it;
        // closing goes through the caller's listener.
        setFocusable(false);
        setOutsideTouchable(false);
        // Fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Restores an earlier selection. Each setChecked fires the matching group or box listener, so
     * the stored codes and box exclusivity update as if the user had tapped. For example,
     * setTagSelect(4, 1, 7) checks fenduanfu, weizhifu and boxes[1], giving tagPayStyle 4,
     * tagPayStatus 1 and getTagNum 7.
     */
    public void setTagSelect(int tagPayStyle, int tagPayStatus, int tagType){
        switch(tagPayStyle){
            case 0:
                rbtPayStyleAll.setChecked(true);
                break;
            case 1:
                rbtPayStyleAndan.setChecked(true);
                break;
            case 2:
                rbtPayStyleZhangqi.setChecked(true);
                break;
            case 3:
                rbtPayStyleXianxiafu.setChecked(true);
                break;
            case 4:
                rbtPayStyleFenduanfu.setChecked(true);
                break;
            default:
                rbtAll.setChecked(true);
                break;
        }

        // Status code to button: 0 all, 1 weizhifu, 2 yizhifu, 3 xianxiafu, 4 bufenfu; any other
        // value selects all.
        switch (tagPayStatus){
            case 0:
                rbtAll.setChecked(true);
                break;
            case 1:
                rbtWeizhifu.setChecked(true);
                break;
            case 2:
                rbtYizhifu.setChecked(true);
                break;
            case 3:
                rbtXianxiafu.setChecked(true);
                break;
            case 4:
                rbtBufenfu.setChecked(true);
                break;
            default:
                rbtAll.setChecked(true);
                break;
        }

        // Order-state codes map to box indices by the same table getTagNum inverts; code 4 has no
        // box and, like any unknown value, selects boxes[0].
        switch (tagType){
            case 0:
                boxes[0].setChecked(true);
                break;
            case 1:
                boxes[2].setChecked(true);
                break;
            case 2:
                boxes[3].setChecked(true);
                break;
            case 3:
                boxes[4].setChecked(true);
                break;
            case 5:
                boxes[7].setChecked(true);
                break;
            case 6:
                boxes[6].setChecked(true);
                break;
            case 7:
                boxes[1].setChecked(true);
                break;
            case 8:
                boxes[5].setChecked(true);
                break;
            default:
                boxes[0].setChecked(true);
                break;
        }
    }

    /**
     * 订单状态标识：全部 0，在途 1，送达 2，签收 3，已取消 5，异常 6，待接单 7，超时 8
     */
    public int getTagNum(){
        // Scans boxes 1 to 7 in order and returns the code of the first checked one. With boxes[0]
        // or nothing checked, the result stays 0.
        int tagNum = 0;
        if(boxes[1].isChecked()){
            tagNum = 7;
        }else if(boxes[2].isChecked()) {
            tagNum = 1;
        }else if(boxes[3].isChecked()){
            tagNum = 2;
        }else if(boxes[4].isChecked()){
            tagNum = 3;
        }else if(boxes[5].isChecked()){
            tagNum = 8;
        }else if(boxes[6].isChecked()){
            tagNum = 6;
        }else if(boxes[7].isChecked()){
            tagNum = 5;
        }

        return tagNum;
    }

    /**
     * 获取到付款标识（0：全部，1：未付款，2：已付款，3：线下付，4：部分付款）
     */
    public int getTagPayNum(){
        // Returns the last code written by the payment-status group listeners, not a value read
        // back from the buttons.
        return tagPayStatus;
    }

    public int getTagPayStyle(){
        // Last code written by the payment-style group listeners, 0 to 4.
        return tagPayStyle;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a newly checked box triggers the sweep. The unchecks made by this loop re-enter
        // with b false and stop here, and setChecked(true) on an already-checked box fires
        // nothing, so there is no further recursion.
        if(b){
            for(int i=0; i<boxes.length; i++){
                // Boxes are matched by label text rather than by identity, so every box whose text
                // equals the checked one's stays checked.
                if(boxes[i].getText().toString().equals(compoundButton.getText().toString())){
                    boxes[i].setChecked(true);
                }else{
                    boxes[i].setChecked(false);
                }
            }
        }
    }
}
