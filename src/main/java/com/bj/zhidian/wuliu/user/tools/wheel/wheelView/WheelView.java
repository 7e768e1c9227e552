package com.bj.zhidian.wuliu.user.tools.wheel.wheelView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bj.zhidian.wuliu.user.tools.wheel.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker, built on the framework's NumberPicker. Its rows come from an
 * {@link AbstractWheelTextAdapter}; the row index is the current item. It does not wrap around
 * unless made cyclic.
 */
public class WheelView extends NumberPicker {

    /**
     * Called in the order added; there is no removal.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Remembered so setViewAdapter can apply it again after the range changes.
     */
    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Rows are picked by scrolling only; the centre row is not an editable text field.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Starts non-wrapping; setCyclic changes it.
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker calls this only on user changes, not on setValue, so setCurrentItem
                // notifies on its own.
                notifyChangingListeners(oldVal, newVal);
            }
        });
    }

    /**
     * Shows the adapter's rows. The current item is kept when it is still in range, else the last
     * row becomes current. An empty adapter shows one blank row, with current item 0.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        int count = adapter.getItemsCount();
        // Always at least one entry, so an empty adapter gives a single blank row with range 0..0.
        String[] texts = new String[Math.max(count, 1)];
        // Only stays blank when count is 0; otherwise the loop overwrites it.
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            CharSequence text = adapter.getItemText(i);
            texts[i] = text == null ? "" : text.toString();
        }
        // The old texts are cleared first, since NumberPicker checks the texts against the range.
        setDisplayedValues(null);
        setMinValue(0);
        // E.g. 9 rows give range 0..8.
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        // Applied after the range is set, since the range changes are made with wrapping in
        // whatever state it was.
        setWrapSelectorWheel(cyclic);

        // NumberPicker's setTextColor and setTextSize exist from API 29; older devices keep the
        // theme's text style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(adapter.getTextColor());
            // setTextSize takes pixels. E.g. 18 sp at a scaled density of 3 gives 54 px.
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
                    getResources().getDisplayMetrics()));
        }
    }

    /** Whether the wheel wraps from the last row to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * Makes row {@code index} current and tells the listeners if it changed. NumberPicker moves
     * at once, so {@code animated} has no effect.
     */
    public void setCurrentItem(int index, boolean animated) {
        int old = getValue();
        // NumberPicker clamps an out-of-range index into min..max, or wraps it when wrapping is
        // on, without calling its own listener.
        setValue(index);
        // Compared after setValue because clamping can leave the value where it was.
        if (getValue() != old) {
            notifyChangingListeners(old, getValue());
        }
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
