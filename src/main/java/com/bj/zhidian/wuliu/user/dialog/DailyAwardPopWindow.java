/*
 * Popup menu of five entries for the statement screen. Every entry sends its clicks to the one
 * listener passed to the constructor, which tells them apart by view id. The popup wraps its
 * content, takes focus and closes on an outside touch.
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
 * 对账界面菜单选择
 */
public class DailyAwardPopWindow extends PopupWindow {
    /**
     * Holds the inflated popup layout, which becomes the content view below.
     */
    private View anchor;
    private TextView tvAll, tvDevelopAward, tvMaintainAward, tvWithdraw, tvKoukuan;

    public DailyAwardPopWindow(Context context, View.OnClickListener listener) {
        super(context);
        anchor = View.inflate(context, R.layout.pop_daily_select, null);
        tvAll = (TextView) anchor.findViewById(R.id.tv_pop_daily_all);
        tvDevelopAward = (TextView) anchor.findViewById(R.id.tv_pop_daily_develop_award);
        tvMaintainAward = (TextView) anchor.findViewById(R.id.tv_pop_daily_maintain_award);
        tvWithdraw = (TextView) anchor.findViewById(R.id.tv_pop_daily_withdraw);
        tvKoukuan = (TextView) anchor.findViewById(R.id.tv_pop_daily_koukuan);

        tvAll.setOnClickListener(listener);
        tvDevelopAward.setOnClickListener(listener);
        tvMaintainAward.setOnClickListener(listener);
        tvWithdraw.setOnClickListener(listener);
        tvKoukuan.setOnClickListener(listener);

        setContentView(anchor);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus outside touch lets a tap outside dismiss the popup, and the transparent
        // ColorDrawable(0) below supplies the background this needs.
        setFocusable(true);
        //点击外部可取消
        setOutsideTouchable(true);
        //设置背景，必须加
        setBackgroundDrawable(new ColorDrawable(0));
    }

    //    设置背景颜色
    public void setBackgroundDrawable(int color) {
        // The int is an ARGB color value such as 0x80000000, not a color resource id, and it
        // replaces the transparent default.
        setBackgroundDrawable(new ColorDrawable(color));
    }

}
