package com.bj.zhidian.wuliu.user.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView placed inside a pull-to-refresh layout; the fragments read its scroll position
 * ({@link #getScrollY()}) to decide whether a pull should refresh or scroll the page.
 */
public class WebViewScroll extends WebView {

    public WebViewScroll(Context context) {
        super(context);
    }

    public WebViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
