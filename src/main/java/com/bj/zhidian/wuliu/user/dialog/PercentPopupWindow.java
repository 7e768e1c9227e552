/*
 * Popup window offering a wheel of percentages from 10% to 90% and reporting the one selected. The
 * constructor builds the choices, inflates the layout and routes clicks on the outside area,
 * cancel and confirm to the single listener passed in, which must tell them apart by view id.
 * getPercent reads the wheel's current selectStr.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.tools.wheel.PercentWheelView;

import java.util.ArrayList;
import java.util.List;

public class PercentPopupWindow extends PopupWindow {
    private Context context;
    private View anchor;
    private TextView tvCancel, tvConfirm;
    private PercentWheelView wheelView;
    public List<String> percentList = new ArrayList<>();
    private View viewOut;

    public PercentPopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        this.anchor = View.inflate(context, R.layout.pop_percent, null);
        this.context = context;
        // i runs from 1 to 9, giving nine entries: 1 gives "10%" and 9 gives "90%".
        for (int i = 1; i < 10; i++) {
            percentList.add(i * 10 + "%");
        }
        tvCancel = (TextView) anchor.findViewById(R.id.tv_percent_pop_cancel);
        tvConfirm = (TextView) anchor.findViewById(R.id.tv_percent_pop_confirm);
        wheelView = (PercentWheelView) anchor.findViewById(R.id.percent_wheelview);
        viewOut = anchor.findViewById(R.id.view_pop_percent);

        wheelView.setItems(percentList);

        viewOut.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);

        setContentView(anchor);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable lets this focusable, outside-touchable window close on
        // touches outside it and on the back key.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 获取当前选中的百分比
     *
     * @return
     */
    public String getPercent() {
        return wheelView.selectStr;
    }
}
