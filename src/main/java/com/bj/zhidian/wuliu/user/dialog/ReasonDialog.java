/*
 * Shows a centered dialog where the user picks one of four preset reasons or an "other" option
 * with free text, and passes the chosen text back to the caller. The radio group listener keeps
 * the text field enabled only while "other" is checked and clears it otherwise, so typed text
 * never survives a switch to a preset. The caller wires the commit button through setReasonCommit
 * and reads getReason in its handler. The dialog does not dismiss itself on commit.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bj.zhidian.wuliu.user.R;

public class ReasonDialog extends Dialog {

    private RadioGroup rbGroup;
    private RadioButton rbOne, rbTwo, rbThree, rbFour, rbOther;
    private EditText etReason;
    private Button btnCommit;

    public ReasonDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public ReasonDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_reason);
        Window localWindow = getWindow();
        localWindow.getAttributes();
        localWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        rbGroup = findViewById(R.id.rgp_dialog_reason_group);
        rbOne = findViewById(R.id.rbt_dialog_reason_one);
        rbTwo = findViewById(R.id.rbt_dialog_reason_two);
        rbThree = findViewById(R.id.rbt_dialog_reason_three);
        rbFour = findViewById(R.id.rbt_dialog_reason_four);
        rbOther = findViewById(R.id.rbt_dialog_reason_other);
        etReason = findViewById(R.id.et_dialog_reason);
        btnCommit = findViewById(R.id.btn_dialog_reason_commit);

        // Switching to a preset disables and empties the field. Switching back to "other"
        // re-enables it with no text, so the user has to type again.
        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbt_dialog_reason_other) {
                    etReason.setEnabled(true);
                } else {
                    etReason.setEnabled(false);
                    etReason.setText("");
                }
            }
        });
    }

    /**
     * Replaces any earlier listener on the commit button, since a view keeps only one click
     * listener.
     */
    public void setReasonCommit(View.OnClickListener onClickListener) {
        btnCommit.setOnClickListener(onClickListener);
    }

    /**
     * Checks the buttons in order and returns the fixed text of the checked preset. If "other" is
     * checked it returns the trimmed field text. It returns an empty string when nothing is
     * checked or the other text is blank, so "  late  " under "other" yields "late" and "   "
     * yields "".
     */
    public String getReason() {
        String str = "";
        if (rbOne.isChecked()) {
            str = "运费金额填写错误，重新下单";
        } else if (rbTwo.isChecked()) {
            str = "运单数据填写错误，重新下单";
        } else if (rbThree.isChecked()) {
            str = "客户信息临时变更，重新下单";
        } else if (rbFour.isChecked()) {
            str = "无原因取消";
        } else if (rbOther.isChecked()) {
            str = TextUtils.isEmpty(etReason.getText().toString().trim()) ? "" : etReason.getText().toString().trim();
        }
        return str;
    }

    /**
     * A prefilled text is only returned by getReason while "other" is checked, and picking a
     * preset wipes it.
     */
    public void setEtReason(String reason) {
        etReason.setText(reason);
    }
}
