package com.bj.zhidian.wuliu.user.tools.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.bj.zhidian.wuliu.user.tools.wheel.wheelView.OnWheelChangedListener;
import com.bj.zhidian.wuliu.user.tools.wheel.wheelView.WheelView;

import java.util.List;

/**
 * Wheel of fixed text items (e.g. "10%" … "90%"); {@link #selectStr} always holds the text of the
 * current item.
 */
public class PercentWheelView extends WheelView {

    /** Text of the current item; null until items are set. */
    public String selectStr;
    private List<String> items;

    public PercentWheelView(Context context) {
        super(context);
        init();
    }

    public PercentWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is a row index into items. This runs for both user scrolls and
                // setCurrentItem.
                selectStr = items.get(newValue);
            }
        });
    }

    /** Shows the items, with the first one current. */
    public void setItems(List<String> list) {
        items = list;
        // The wheel copies the texts when the adapter is set. selectStr reads the held list at
        // each change, so later edits to that list reach selectStr but not the shown rows.
        setViewAdapter(new AbstractWheelTextAdapter(getContext()) {
            @Override
            public CharSequence getItemText(int index) {
                return items.get(index);
            }

            @Override
            public int getItemsCount() {
                return items.size();
            }
        });
        // Listeners run only if the row actually changes. When 0 is already current they are not
        // called, hence the direct assignment below.
        setCurrentItem(0, false);
        selectStr = items.isEmpty() ? null : items.get(0);
    }
}
