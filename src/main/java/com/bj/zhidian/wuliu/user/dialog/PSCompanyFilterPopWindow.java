/*
 * Builds a small dropdown of four company-type options. Taps on any option go to one
 * caller-supplied listener, which must tell them apart by view and dismiss the popup. Being
 * focusable and outside-touchable with a background set, it closes on a tap outside it.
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
 * 合作商的公司类型筛选（全部、众包、短途、专线）
 */
public class PSCompanyFilterPopWindow extends PopupWindow{

    private View anchor;
    private TextView tvAll;
    private TextView tvZhongbao;
    private TextView tvDuantu;
    private TextView tvZhuanxian;

    public PSCompanyFilterPopWindow(Context context, View.OnClickListener listener){
        super(context);
        anchor = View.inflate(context, R.layout.pop_ps_company_select,null);
        tvAll = anchor.findViewById(R.id.tv_pop_company_all);
        tvZhongbao = anchor.findViewById(R.id.tv_pop_company_zhongbao);
        tvDuantu = anchor.findViewById(R.id.tv_pop_company_duantu);
        tvZhuanxian = anchor.findViewById(R.id.tv_pop_company_zhuanxian);

        // The popup keeps no record of the choice; the caller's listener is the only place it is
        // seen.
        tvAll.setOnClickListener(listener);
        tvZhongbao.setOnClickListener(listener);
        tvDuantu.setOnClickListener(listener);
        tvZhuanxian.setOnClickListener(listener);

        setContentView(anchor);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Overload that passes the int straight to ColorDrawable, so it expects an ARGB color value,
     * not a color resource id; calling it replaces the constructor's transparent background.
     */
    public void setBackgroundDrawable(int colorId){
        setBackgroundDrawable(new ColorDrawable(colorId));
    }
}
