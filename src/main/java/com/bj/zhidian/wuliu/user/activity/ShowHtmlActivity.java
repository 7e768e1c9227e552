package com.bj.zhidian.wuliu.user.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

/**
 * Shows one H5 page: extra "HTMLTitle" is the title, extra "HTMLUrl" the page loaded in the web
 * view.
 */
public class ShowHtmlActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_html;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_show_html_title);
        tvTitle.setText(getIntent().getStringExtra("HTMLTitle"));
        findViewById(R.id.tv_show_html_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.webview_show_html);
        // Setting a WebViewClient keeps page navigation inside this web view instead of handing
        // links to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // As in the other web views of the app, a page with a bad certificate is refused.
                handler.cancel();
            }
        });
        // The URL is loaded as the caller passed it, for example BaseService.LAW_URL or
        // PRIVACY_POLICY_URL from RegistActivity.
        webView.loadUrl(getIntent().getStringExtra("HTMLUrl"));
    }

}
