/*
 * Shows a blocking notice whose text carries two tappable links, each opening ShowHtmlActivity
 * with a title and a page URL taken from BaseService. The user can leave only through agree or
 * disagree. Both buttons go to the listener passed to getDialogTwoButton, which tells them apart
 * by view. The span offsets are hard-coded against the notice string, so the two must change
 * together.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.activity.ShowHtmlActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;

public class SplashNoticeDialog extends Dialog {

    private Context context;

    private TextView tvNotice, tvAgree, tvNoAgree;

    public SplashNoticeDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public SplashNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_splash_notice);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close it, so the caller's listener is the only
        // way out.
        setCancelable(false);

        tvNotice = findViewById(R.id.tv_dialog_splash_notice2);
        tvAgree = findViewById(R.id.tv_splash_notice_agree);
        tvNoAgree = findViewById(R.id.tv_splash_notice_agree_no);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("你可以阅读《示例货运宝货主端注册协议》和《示例货运宝隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        // Colors the first link and drops the default underline. A tap passes a title and
        // BaseService.LAW_URL to ShowHtmlActivity through the HTMLTitle and HTMLUrl extras.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF4757"));//设置文字颜色
                ds.setUnderlineText(false);  //若想要下划线就设置true
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, ShowHtmlActivity.class);
                intent.putExtra("HTMLTitle", "示例货运宝平台注册协议");
                intent.putExtra("HTMLUrl", BaseService.LAW_URL);
                context.startActivity(intent);
            }
        };

        // Same styling as the first link, but it opens the privacy page through
        // BaseService.PRIVACY_POLICY_URL.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF4757"));//设置文字颜色
                ds.setUnderlineText(false);  //若想要下划线就设置true
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, ShowHtmlActivity.class);
                intent.putExtra("HTMLTitle", "示例货运宝隐私政策");
                intent.putExtra("HTMLUrl", BaseService.PRIVACY_POLICY_URL);
                context.startActivity(intent);
            }
        };

        // Offsets count characters of the notice. 5 to 19 covers the first title, from its opening
        // 《 at index 5 through its closing 》 at 18. 20 to 31 covers the second, from 《 at 20
        // through 》 at 30, which leaves 和 at 19 unlinked.
        spannableStringBuilder.setSpan(clickableSpan1, 5, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 20, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would draw the spans but never deliver taps to
        // their onClick.
        tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        tvNotice.setText(spannableStringBuilder);
    }

    public void getDialogTwoButton(View.OnClickListener onClickListener) {
        tvAgree.setOnClickListener(onClickListener);
        tvNoAgree.setOnClickListener(onClickListener);
    }

}
