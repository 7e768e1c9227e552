/*
 * Popup holding four option texts (all, water award, withdraw, koukuan), inflated in the
 * constructor. All four report to the one listener passed in, which tells them apart by view id.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class WaterAwardPopWindow extends PopupWindow {

    private View anchor;
    private TextView tvAll, tvWaterAward, tvWithdraw, tvKoukuan;

    public WaterAwardPopWindow(Context context, View.OnClickListener onClickListener) {
        super(context);

        anchor = View.inflate(context, R.layout.pop_water_select, null);
        tvAll = anchor.findViewById(R.id.tv_pop_water_all);
        tvWaterAward = anchor.findViewById(R.id.tv_pop_water_award);
        tvWithdraw = anchor.findViewById(R.id.tv_pop_water_withdraw);
        tvKoukuan = anchor.findViewById(R.id.tv_pop_water_koukuan);

        tvAll.setOnClickListener(onClickListener);
        tvWaterAward.setOnClickListener(onClickListener);
        tvWithdraw.setOnClickListener(onClickListener);
        tvKoukuan.setOnClickListener(onClickListener);

        // It sizes to its content and is focusable and outside-touchable with a transparent
        // background, so a tap outside or the back key closes it.
        setContentView(anchor);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Overload taking an ARGB color int and wrapping it in a ColorDrawable; for example,
     * 0x80000000 gives half-transparent black instead of the default fully transparent background.
     */
    public void setBackgroundDrawable(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }
}
