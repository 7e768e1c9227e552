/*
 * Inflates the code-entry layout, keeps its EditText and routes both buttons to onClick. Cancel
 * dismisses the dialog. Confirm trims the text and passes it to the IConfirmView given through
 * setCallBack. Empty input only shows a toast. With no callback set, a non-empty confirm does
 * nothing.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.listener.IConfirmView;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;

/**
 * 授权码输入对话框。确定时把输入的授权码作为 confirm 的第一个参数（String）交给回调；
 * 对话框不自行关闭，由调用方在授权码校验成功后 dismiss。
 */
public class DialogPerfectUserInfoFragment extends DialogFragment implements View.OnClickListener {
    private EditText etCode;
    /**
     * Null until setCallBack runs; onClick checks it before every call.
     */
    private IConfirmView callBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_perfect_user_info, container, false);
        // Cached for onClick, so confirm works only after onCreateView has run.
        etCode = (EditText) view.findViewById(R.id.et_dialog_perfect_user_info_code);
        view.findViewById(R.id.tv_dialog_perfect_user_info_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_perfect_user_info_confirm).setOnClickListener(this);
        return view;
    }

    /**
     * Replaces the callback; the caller sets it before every show.
     */
    public void setCallBack(IConfirmView callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_perfect_user_info_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_perfect_user_info_confirm:
                // Trimming makes spaces-only input count as empty: "  " becomes "" and triggers
                // the toast.
                String code = etCode.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtil.showToastShort(getActivity(), "请输入授权码");
                } else if (callBack != null) {
                    callBack.confirm(code);
                }
                break;
        }
    }
}
