/*
 * Centered dialog for entering one value, with an optional title, a unit label and a tvTishi line.
 * The constructor hides the cursor until the field is tapped and gives the left button its own
 * behaviour: clear the field, then close. The caller supplies only the right button's behaviour
 * through setTwoButton and reads the trimmed entry with getDialogContent. The texts, the field's
 * text size and which optional parts show are all set through setters after construction. Touches
 * outside do not close the dialog, but the back key does.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class PriceDialog extends Dialog {
    private Context context;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView etContent;
    private TextView tvTitle;
    private TextView tvUnit;
    private TextView tvTishi;
    private LinearLayout llConfirm;

    public PriceDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public PriceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_price);

        Window window = getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tvTitle = (TextView) findViewById(R.id.tv_dialog_price_title);
        etContent = (TextView) findViewById(R.id.et_dialog_price_content);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_price_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_price_confirm);
        llConfirm = (LinearLayout) findViewById(R.id.ll_dialog_price_confirm);
        tvUnit = (TextView) findViewById(R.id.tv_dialog_price_unit);
        tvTishi = (TextView) findViewById(R.id.tv_dialog_price_tishi);

        // The cursor stays hidden until the field is first tapped. The click listener below turns
        // it on, and nothing here turns it off again.
        etContent.setCursorVisible(false);//设置输入框中的光标不可见

        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.setCursorVisible(true);//重新设置可见
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared before closing, so the same dialog instance starts empty
                // the next time it is shown.
                etContent.setText("");
                dismiss();

            }
        });
    }

    /**
     * 设置dialog的标题
     *
     * @param title
     */
    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置输入框字体的大小
     *
     * @param sp
     */
    public void setContentTxtSize(int sp) {
        // TextView.setTextSize(float) reads the number in sp, so 18 means 18sp.
        etContent.setTextSize(sp);
    }

    /**
     * 设置Title是否可见
     *
     * @param flag
     */
    public void setTitleVisible(boolean flag) {
        if (flag) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置tishi是否可见
     *
     * @param flag
     */
    public void setTishiVisible(boolean flag) {
        if (flag) {
            tvTishi.setVisibility(View.VISIBLE);
        } else {
            tvTishi.setVisibility(View.GONE);
        }
    }

    /**
     * 设置dialog的内容
     *
     * @param content
     */
    public void setDialogContent(String content) {
        etContent.setText(content);
    }

    /**
     * 获取dialog的内容
     *
     * @return
     */
    public String getDialogContent() {
        // The text is trimmed before the check, so "  12 " returns "12" and a blank field returns
        // "".
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            return content;
        } else {
            return "";
        }
    }

    /**
     * 设置单位
     *
     * @param unit
     */
    public void setDialogUnit(String unit) {
        tvUnit.setText(unit);
    }

    /**
     * 设置单位显示状态
     *
     * @param flag
     */
    public void setTvUnitVisible(boolean flag) {
        if (flag) {
            tvUnit.setVisibility(View.VISIBLE);
        } else {
            tvUnit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左边按钮的文字
     *
     * @param text
     */
    public void setDialogCancelTxt(String text) {
        tvCancel.setText(text);
    }

    /**
     * 设置右边按钮的文字
     *
     * @param text
     */
    public void setDialogConfirmTxt(String text) {
        tvConfirm.setText(text);
    }

    /**
     * 设置右边按钮的监听
     *
     * @param listener
     */
    public void setTwoButton(View.OnClickListener listener) {
        // Only the right button takes the caller's listener. The left one keeps the
        // clear-and-dismiss listener set in the constructor, and the given listener must dismiss
        // the dialog itself if that is needed.
        tvConfirm.setOnClickListener(listener);
    }

}
