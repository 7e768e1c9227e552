/*
 * Centered dialog that explains four kinds of reward, each as a styled paragraph with a bold
 * heading and highlighted amounts. It closes through its clear icon or the back key, but not
 * through touches outside. The constructor builds all four texts once from inline HTML and sets
 * them on their views, so any change to the wording means editing the string literals here.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class QueryDialog extends Dialog {
    private Context context;
    private ImageView ivClear;
    private TextView tvFazhan;
    private TextView tvWeihu;
    private TextView tvTryWeihu;
    private TextView tvLiushui;

    public QueryDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public QueryDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_query);

        Window window = getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        ivClear = (ImageView) findViewById(R.id.iv_dialog_query_clear);
        tvFazhan = (TextView) findViewById(R.id.tv_dialog_query_fazhan);
        tvWeihu = (TextView) findViewById(R.id.tv_dialog_query_weihu);
        tvTryWeihu = (TextView) findViewById(R.id.tv_dialog_query_weihu_try);
        tvLiushui = (TextView) findViewById(R.id.tv_dialog_query_liushui);
        // The texts go through Html.fromHtml so the font tags can give headings and amounts their
        // own color and weight inside a single TextView.
        Spanned fazhan,weihu,tryWeihu,lisuhui;
        // The two-argument fromHtml exists only from API 24. Flag 0 is its legacy mode, which
        // handles these tags like the one-argument call used in the other branch.
        if (Build.VERSION.SDK_INT>=24){
            fazhan = Html.fromHtml("<font color=\"#333333\" ><b>正式货主发展奖励：</b></font>"+"指物流合伙人每发展一名正式有效货主可获得" +"<font color=\"#ff4757\">"+"3800" +"</font>"+"元奖励金。", 0);
            weihu = Html.fromHtml("<font color=\"#333333\" ><b>正式货主维护奖励：</b></font>" + "指正式货主有效运单总金额达3万，物流合伙人可获得" +"<font color=\"#ff4757\">" +"350"+"</font>"+ "元奖励；正式货主有效运单总金额达5万，物流合伙人可获得" +"<font color=\"#ff4757\">"+ "850" +"</font>" +"元奖励。", 0);
            tryWeihu = Html.fromHtml("<font color=\"#333333\" ><b>试用货主维护奖励：</b></font>" + "指试用货主有效运单总金额达1万，物流合伙人可获得" +"<font color=\"#ff4757\">" + "35"+"</font>"+ "元奖励；试用货主有效运单总金额达3万，物流合伙人可获得"+"<font color=\"#ff4757\">"+ "55" +"</font>" + "元奖励；试用货主有效运单总金额达5万，物流合伙人可获得"+"<font color=\"#ff4757\">" +"110" +"</font>" +"元奖励。", 0);
            lisuhui = Html.fromHtml("<font color=\"#333333\" ><b>流水奖励：</b></font>" + "流水奖励做为给货主的发展人按月统计并发放的奖励，按照货主订单基础奖励金的百分比进行计算，平台会按月统计合伙人名下货主的订单产生的奖励，并发放至合伙人钱包，合伙人可按月提现。", 0);
        }else{
            // These are the same four strings as in the branch above. Any wording or amount
            // changed there must be changed here too, or users on older versions see different
            // text.
            fazhan = Html.fromHtml("<font color=\"#333333\" ><b>正式货主发展奖励：</b></font>"+"指物流合伙人每发展一名正式有效货主可获得" +"<font color=\"#ff4757\">"+"3800" +"</font>"+"元奖励金。");
            weihu = Html.fromHtml("<font color=\"#333333\" ><b>正式货主维护奖励：</b></font>" + "指正式货主有效运单总金额达3万，物流合伙人可获得" +"<font color=\"#ff4757\">" +"350"+"</font>"+ "元奖励；正式货主有效运单总金额达5万，物流合伙人可获得" +"<font color=\"#ff4757\">"+ "850" +"</font>" +"元奖励。");
            tryWeihu = Html.fromHtml("<font color=\"#333333\" ><b>试用货主维护奖励：</b></font>" + "指试用货主有效运单总金额达1万，物流合伙人可获得" +"<font color=\"#ff4757\">" + "35"+"</font>"+ "元奖励；试用货主有效运单总金额达3万，物流合伙人可获得"+"<font color=\"#ff4757\">"+ "55" +"</font>" + "元奖励；试用货主有效运单总金额达5万，物流合伙人可获得"+"<font color=\"#ff4757\">" +"110" +"</font>" +"元奖励。");
            lisuhui = Html.fromHtml("<font color=\"#333333\" ><b>流水奖励：</b></font>" + "流水奖励做为给货主的发展人按月统计并发放的奖励，按照货主订单基础奖励金的百分比进行计算，平台会按月统计合伙人名下货主的订单产生的奖励，并发放至合伙人钱包，合伙人可按月提现。");

        }
        tvFazhan.setText(fazhan);
        tvWeihu.setText(weihu);
        tvTryWeihu.setText(tryWeihu);
        tvLiushui.setText(lisuhui);
        // Touches outside are ignored, so this icon or the back key closes the dialog.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
