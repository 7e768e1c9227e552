package com.bj.zhidian.wuliu.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The on-screen keyboard.
 */
public class SoftInputUtil {

    /** Hides the keyboard that types into the given view. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the keyboard covers part of the activity's window: the visible part of the
     * window ends more than a quarter of its height above the window's bottom.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int height = decor.getHeight();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // A 2000-pixel window whose visible part ends at 1200 leaves 800, which is more than 500,
        // so this is true. A 100-pixel navigation bar stays below the quarter.
        return height - visible.bottom > height / 4;
    }
}
