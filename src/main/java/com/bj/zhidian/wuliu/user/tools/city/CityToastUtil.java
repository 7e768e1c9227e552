package com.bj.zhidian.wuliu.user.tools.city;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for failed map searches.
 */
public class CityToastUtil {

    /**
     * Tells the user that a search failed, with the error code the map service returned.
     */
    public static void showerror(Context context, int rCode) {
        Toast.makeText(context, "搜索失败，错误码：" + rCode, Toast.LENGTH_SHORT).show();
    }
}
