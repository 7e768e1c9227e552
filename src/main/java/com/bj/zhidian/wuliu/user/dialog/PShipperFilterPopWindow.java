/*
 * Builds a small dropdown of four shipper-status options: all, auditing, shiyong and zhengshi.
 * Every tap goes to one caller-supplied listener, which must tell the views apart and dismiss the
 * popup. Being focusable and outside-touchable with a background set, it closes when the user taps
 * outside it.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

/**
 * 商户的筛选（全部、待审核、试用、正式）
 */
public class PShipperFilterPopWindow extends PopupWindow{

    private View anchor;
    private TextView tvAll;
    private TextView tvAuditing;
    private TextView tvShiyong;
    private TextView tvZhengshi;

    public PShipperFilterPopWindow(Context context, View.OnClickListener listener){
        super(context);
        anchor = View.inflate(context, R.layout.pop_partner_shipper_select,null);
        tvAll = anchor.findViewById(R.id.tv_pop_ps_all);
        tvAuditing = anchor.findViewById(R.id.tv_pop_ps_auditing);
        tvShiyong = anchor.findViewById(R.id.tv_pop_ps_shiyong);
        tvZhengshi = anchor.findViewById(R.id.tv_pop_ps_zhengshi);

        // No choice is stored here; the caller learns it only from the clicked view.
        tvAll.setOnClickListener(listener);
        tvAuditing.setOnClickListener(listener);
        tvShiyong.setOnClickListener(listener);
        tvZhengshi.setOnClickListener(listener);

        setContentView(anchor);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Takes an ARGB color int for ColorDrawable, not a resource id, and replaces the transparent
     * default set in the constructor.
     */
    public void setBackgroundDrawable(int colorId){
        setBackgroundDrawable(new ColorDrawable(colorId));
    }
}
