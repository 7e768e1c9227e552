/*
 * Shows a centered payment dialog with a title, an optional note, an amount, two selectable
 * payment rows and a pay button. The constructor inflates the layout, looks up the views and wires
 * both rows to onClick, which keeps one row's check icon showing at a time. The chosen method is
 * held only in those icons' visibility, so a caller learns it by checking which icon is VISIBLE.
 * Callers fill in the texts through the setters and attach their own pay handler with
 * setPayCommit. The back key or a touch outside closes the dialog.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class PayDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView tvTitle;
    public TextView tvTitleNotes;
    public TextView tvPayMoney;
    public ImageView ivAlipay;
    public ImageView ivWeixin;
    public RelativeLayout rlAlipay;
    public RelativeLayout rlWeixin;
    public Button btnPay;

    public PayDialog(Context context) {
        this(context, R.style.WhiteDialogStyle);
    }

    public PayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The layout must be set before the findViewById calls below, because until then the
        // dialog has no views and every lookup would return null.
        setContentView(R.layout.dialog_pay);

        Window window = getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        tvTitle = (TextView) findViewById(R.id.tv_dialog_pay_title);
        tvTitleNotes = (TextView) findViewById(R.id.tv_dialog_pay_title_notes);
        tvPayMoney = (TextView) findViewById(R.id.tv_dialog_pay_money);
        rlAlipay = (RelativeLayout) findViewById(R.id.rl_dialog_pay_alipay);
        rlWeixin = (RelativeLayout) findViewById(R.id.rl_dialog_pay_weixin);
        ivAlipay = (ImageView) findViewById(R.id.iv_dialog_pay_alipay);
        ivWeixin = (ImageView) findViewById(R.id.iv_dialog_pay_weixin);
        btnPay = (Button) findViewById(R.id.btn_dialog_pay);

        rlAlipay.setOnClickListener(this);
        rlWeixin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tapping a row whose icon is INVISIBLE shows that icon and hides the other one. Tapping
        // the row that is already selected changes nothing, and an icon that is GONE never matches
        // the check, so its row does nothing.
        switch (view.getId()) {
            case R.id.rl_dialog_pay_alipay:
                if (ivAlipay.getVisibility() == View.INVISIBLE) {
                    ivAlipay.setVisibility(View.VISIBLE);
                    ivWeixin.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_dialog_pay_weixin:
                if (ivWeixin.getVisibility() == View.INVISIBLE) {
                    ivWeixin.setVisibility(View.VISIBLE);
                    ivAlipay.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置dialog标题
     *
     * @param text
     */
    public void setTitleText(String text) {
        tvTitle.setText(text);
    }
    /**
     * 设置标题说明
     *
     * @param text
     */
    public void setTitleNotesText(String text) {
        tvTitleNotes.setText(text);
    }
    /**
     * 设置标题说明是否可见
     *
     * @param flag
     */
    public void setTitleNotesVisible(boolean flag) {
        if (flag) {
            tvTitleNotes.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the note takes no space and the views below it move
            // up.
            tvTitleNotes.setVisibility(View.GONE);
        }
    }

    /**
     * 设置支付金额
     *
     * @param price
     */
    public void setPayPrice(String price) {
        // A null or empty price shows an empty amount; any other string is shown exactly as given,
        // with no formatting.
        if (!TextUtils.isEmpty(price)) {
            tvPayMoney.setText(price);
        } else {
            tvPayMoney.setText("");
        }
    }

    /**
     * 设置支付按钮
     *
     * @param listener
     */
    public void setPayCommit(View.OnClickListener listener) {
        // The dialog does not dismiss itself on a pay click; the given listener decides what
        // happens.
        btnPay.setOnClickListener(listener);
    }
}
