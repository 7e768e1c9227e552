/*
 * Builds a wrap-content popup menu of five text items that all report to the one click listener
 * passed in, so that listener tells items apart by view id. The setters let callers relabel each
 * item after construction. Being focusable and outside-touchable, the popup takes key input and
 * closes on a touch outside it. Showing and positioning are left to the caller.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class SelectPopupWindow extends PopupWindow {

    /**
     * Holds the inflated content root, not a view the popup is anchored to.
     */
    private View anchor;
    private TextView tvAll, tvGet, tvOut, tvBack, tvKoukuan;

    public SelectPopupWindow(Context context, View.OnClickListener itemClickListener) {
        super(context);
        this.anchor = View.inflate(context, R.layout.pop_integral_select, null);

        tvAll = anchor.findViewById(R.id.tv_pop_select_all);
        tvGet = anchor.findViewById(R.id.tv_pop_select_get);
        tvOut = anchor.findViewById(R.id.tv_pop_select_out);
        tvBack = anchor.findViewById(R.id.tv_pop_select_back);
        tvKoukuan = anchor.findViewById(R.id.tv_pop_select_koukuan);
        tvAll.setOnClickListener(itemClickListener);
        tvGet.setOnClickListener(itemClickListener);
        tvOut.setOnClickListener(itemClickListener);
        tvBack.setOnClickListener(itemClickListener);
        tvKoukuan.setOnClickListener(itemClickListener);

        this.setContentView(anchor);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // 000 is an octal literal equal to 0, which as an ARGB color is fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(000));
    }


    public void setTvAllText(String strAll) {
        tvAll.setText(strAll);
    }

    public void setTvGetText(String strGet) {
        tvGet.setText(strGet);
    }

    public void setTvOutText(String strOut) {
        tvOut.setText(strOut);
    }

    public void setTvBackText(String strBack) {
        tvBack.setText(strBack);
    }

    public void setTvKoukuanText(String strKoukuan) {
        tvKoukuan.setText(strKoukuan);
    }

    /**
     * Wraps the ARGB int in a ColorDrawable and hands it to the Drawable overload inherited from
     * PopupWindow. This does not call itself.
     */
    public void setBackgroundDrawable(int color) {
        this.setBackgroundDrawable(new ColorDrawable(color));
    }


}
