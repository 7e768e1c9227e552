/*
 * Lets a shipper view and change two service settings: whether platform valuation is used, and
 * which single freight payment way applies (1 online, 2 monthly, 3 on delivery). On start it
 * fetches the shipper record and maps it onto three mutually exclusive checkboxes plus a
 * monthly-mode text. Each accepted change sends the whole current widget state through
 * updateService. Both requests share myCallback, so reqType, set just before each request, decides
 * how the reply is read. The activity passes itself to both dialogs, and their button ids are
 * handled in onClick. selectNum holds the last confirmed payment way so that a cancelled monthly
 * dialog can restore it.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.PaymentDaysModeDialog;
import com.bj.zhidian.wuliu.user.dialog.PlatformValuationDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

/**
 * 设置预付，月结等
 */
public class SetServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cbox_set_service_platform)
    CheckBox cboxPlatform; //启用平台评估
    @BindView(R.id.cbox_set_service_one)
    CheckBox cboxOne; //货主支付，在线支付
    @BindView(R.id.cbox_set_service_two)
    CheckBox cboxTwo; //货主支付，月结
    @BindView(R.id.tv_set_service_two_mode)
    TextView tvTwoMode; //月结方式
    @BindView(R.id.cbox_set_service_three)
    CheckBox cboxThree; //货主支付，到付

    private PlatformValuationDialog platformDialog; //启用平台评估弹窗
    private PaymentDaysModeDialog modeDialog; //月结弹窗

    //1在线2月结3到付
    private int selectNum; //已选中的方式

    /**
     * Must be set immediately before each request, because the shared myCallback reads it when the
     * reply arrives to pick the handler.
     */
    private int reqType; //1界面请求2修改启用状态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_service;
    }

    @Override
    protected void initView() {
        // The dialogs are built before the info request so that they exist before any click can
        // show them.
        initPlatformDialog();
        initModeDialog();

        reqType = 1;
        showLoadingDialog();
        ShipperService.getShipperInfo(this, myCallback);
    }

    /**
     * 启用平台评估弹窗
     */
    private void initPlatformDialog() {
        platformDialog = new PlatformValuationDialog(this);

        Display d = getWindowManager().getDefaultDisplay();// 获取屏幕宽、高度
        WindowManager.LayoutParams lp = platformDialog.getWindow().getAttributes();
        // A 1080-pixel-wide display gives (int)(1080 * 0.7) = 756.
        lp.width = (int) (d.getWidth() * 0.7);// 宽度为屏幕的0.7倍
        // Passing this lets the dialog's yes/no button ids reach onClick below.
        platformDialog.getAlertDialogConfirm(this);
    }

    /**
     * 初始化月结弹窗
     */
    private void initModeDialog() {
        modeDialog = new PaymentDaysModeDialog(this);

        Display d = getWindowManager().getDefaultDisplay();// 获取屏幕宽、高度
        WindowManager.LayoutParams lp = modeDialog.getWindow().getAttributes();
        lp.width = (int) (d.getWidth() * 0.7);// 宽度为屏幕的0.7倍
        modeDialog.setTwoButton(this);
    }

    @OnClick({R.id.iv_set_service_back, R.id.cbox_set_service_platform, R.id.cbox_set_service_one,
            R.id.cbox_set_service_two, R.id.cbox_set_service_three, R.id.tv_set_service_two_mode})
    public void myOnClick(View v) {
        // A CheckBox toggles itself before this runs, so isChecked() here already reports the new
        // state.
        switch (v.getId()) {
            case R.id.iv_set_service_back:
                finish();
                break;
            case R.id.tv_set_service_two_mode:
                modeDialog.setDialogContent(tvTwoMode.getText().toString());
                modeDialog.show();
                break;
            case R.id.cbox_set_service_platform: //启用平台评估
                // Unchecking is not sent at once; the dialog's no button rechecks the box, and its
                // yes button sends the update.
                if (cboxPlatform.isChecked()) //启用
                {
                    updateService();
                } else {
                    platformDialog.show(); //弹窗提示
                }
                break;
            // The three payment boxes behave like radio buttons. Checking one clears the other
            // two, and unchecking the current one is refused and undone, so exactly one stays
            // checked.
            case R.id.cbox_set_service_one: //货主支付===在线支付
                if (cboxOne.isChecked()) {
                    cboxTwo.setChecked(false);
                    cboxThree.setChecked(false);
                    updateService();
                } else {
                    showToast("货主支付必须选择其中一种方式");
                    cboxOne.setChecked(true);
                    cboxTwo.setChecked(false);
                    cboxThree.setChecked(false);
                }
                break;
            case R.id.cbox_set_service_two://货主支付===月结
                // Checking monthly sends nothing yet. Confirming the dialog sends the update, and
                // cancelling restores the box recorded in selectNum.
                if (cboxTwo.isChecked()) {
                    modeDialog.setDialogContent(tvTwoMode.getText().toString());
                    modeDialog.show();
                    cboxOne.setChecked(false);
                    cboxThree.setChecked(false);
                } else {
                    showToast("货主支付必须选择其中一种方式");
                    cboxTwo.setChecked(true);
                    cboxOne.setChecked(false);
                    cboxThree.setChecked(false);
                }
                break;
            case R.id.cbox_set_service_three:
                if (cboxThree.isChecked()) {
                    cboxOne.setChecked(false);
                    cboxTwo.setChecked(false);
                    updateService();
                } else {
                    showToast("货主支付必须选择其中一种方式");
                    cboxThree.setChecked(true);
                    cboxOne.setChecked(false);
                    cboxTwo.setChecked(false);
                }
                break;
        }
    }

    /**
     * 更改货主服务功能权限
     */
    private void updateService() {
        reqType = 2;
        showLoadingDialog();
        // All three values are read from the widgets at call time, so each update carries the full
        // current state rather than only the changed item.
        ShipperService.updateShipperServiceItem(this, getPlatformValuation(), getPayChoice(), getPayChoiceMsg(), myCallback);
    }

    /**
     * 是否启用平台估价
     * 1启用；2不启用
     */
    private int getPlatformValuation() {
        return cboxPlatform.isChecked() ? 1 : 2;
    }

    /**
     * 运费支付方式
     * 1在线，2月结，3到付方式
     */
    private int getPayChoice() {
        // Monthly wins over on-delivery, which wins over online; with no box checked the result is
        // 1.
        return cboxTwo.isChecked() ? 2 : cboxThree.isChecked() ? 3 : 1;
    }

    /**
     * 运费支付方式
     * 1在线，2月结，3到付方式（paymentChoice为2选填）
     */
    private String getPayChoiceMsg() {
        // Sent whatever the payment way is; it only becomes empty after a successful switch away
        // from monthly clears the text.
        return tvTwoMode.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_payment_days_mode_cancel: //取消--支付方式
                // Monthly is cleared first and then the confirmed way is rechecked. For example,
                // selectNum 3 checks cboxThree again, and selectNum 2 rechecks monthly itself.
                cboxTwo.setChecked(false);
                switch (selectNum) {
                    case 1:
                        cboxOne.setChecked(true);
                        break;
                    case 2:
                        cboxTwo.setChecked(true);
                        break;
                    case 3:
                        cboxThree.setChecked(true);
                        break;
                }
                modeDialog.dismiss();
                break;
            case R.id.tv_dialog_payment_days_mode_confirm: //确认--支付方式
                // Empty content keeps the dialog open and sends no request.
                if (TextUtils.isEmpty(modeDialog.getDialogContent())) {
                    showToast("内容不能为空");
                    break;
                }
                tvTwoMode.setText(modeDialog.getDialogContent());
                tvTwoMode.setVisibility(View.VISIBLE);
                modeDialog.dismiss();

                updateService();
                break;
            case R.id.tv_dialog_platform_valuation_no: //取消--平台评估
                // The click that opened this dialog already unchecked the box, so cancelling must
                // check it again.
                cboxPlatform.setChecked(true);
                platformDialog.dismiss();
                break;
            case R.id.tv_dialog_platform_valuation_yes: //确定--平台评估
                platformDialog.dismiss();

                updateService();
                break;
        }
    }

    /**
     * On success the valuation flag is cached and selectNum follows the boxes, with the mode text
     * cleared for any non-monthly way. On failure only the server message is shown: the boxes keep
     * the new state and selectNum keeps the old one.
     */
    private void handleUpdateServiceMsg(Response<UserResponse<ShipperModel>> response) {
        UserResponse<ShipperModel> r = response.body();
        if (r.status == 1) {
            showToast("修改成功");
            int platformValuation = cboxPlatform.isChecked() ? 1 : 2;
            PhoneUtils.cacheShipperPlatformValuation(UserApplication.instance, platformValuation);
            if (cboxTwo.isChecked()) {
                selectNum = 2;
            } else if (cboxThree.isChecked()) {
                selectNum = 3;
                tvTwoMode.setText("");
                tvTwoMode.setVisibility(View.GONE);
            } else {
                selectNum = 1;
                tvTwoMode.setText("");
                tvTwoMode.setVisibility(View.GONE);
            }
        } else {
            showToast(r.message);
        }
    }

    private void handleShipperInfoMsg(Response<UserResponse<ShipperModel>> response) {
        UserResponse<ShipperModel> r = response.body();
        if (r.status == 1) {
            ShipperModel model = r.result;
            PhoneUtils.cacheShipperInfo(UserApplication.instance, model);
            // Only 2 means disabled; any other value, including unexpected ones, checks the box.
            if (model.usePlatformValuation == 2) {
                cboxPlatform.setChecked(false);
            } else {
                cboxPlatform.setChecked(true);
            }

            if (model.paymentChoice == 2)//选择月结方式，显示值
            {
                selectNum = 2;
                cboxTwo.setChecked(true);
                cboxOne.setChecked(false);
                cboxThree.setChecked(false);
            } else if (model.paymentChoice == 3) {
                selectNum = 3;
                cboxThree.setChecked(true);
                cboxOne.setChecked(false);
                cboxTwo.setChecked(false);
            } else {
                selectNum = 1;
                cboxOne.setChecked(true);
                cboxTwo.setChecked(false);
                cboxThree.setChecked(false);
            }

            if (!TextUtils.isEmpty(model.paymentChoiceMsg)) {
                tvTwoMode.setText(model.paymentChoiceMsg);
                tvTwoMode.setVisibility(View.VISIBLE);
            } else {
                tvTwoMode.setText("");
                tvTwoMode.setVisibility(View.GONE);
            }
        } else {
            showToast(r.message);
        }
    }

    /**
     * The loading dialog is hidden before the reply is dispatched. A reqType other than 1 or 2
     * leaves the response unhandled here.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 1: //界面请求
                    handleShipperInfoMsg(response);
                    break;
                case 2: //修改启用状态
                    handleUpdateServiceMsg(response);
                    break;
            }
        }
    };
}
