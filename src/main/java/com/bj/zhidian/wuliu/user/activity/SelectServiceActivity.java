/*
 * Completes shipper certification: it reads the identity data passed in, lets the user toggle
 * platform valuation and pick one of three payment choices, then submits everything in one
 * request. Two dialogs gate changes: turning valuation off asks for confirmation, and monthly
 * settlement needs a mode text confirmed before it becomes the choice, while cancelling restores
 * the previous confirmed choice. The submit answer starts a chain on one callback, stepping
 * reqType from 1 to 3 to fetch and cache shipper and user info, set the user type to 2 and open
 * the status screen in a new task with the stack cleared.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserInfoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.PaymentDaysModeDialog;
import com.bj.zhidian.wuliu.user.dialog.PlatformValuationDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

/**
 * 货主认证的服务选择（货主等级为2时）：选择是否启用平台估价和运费支付方式，然后连同
 * IdentityInfoActivity 传来的资料一起提交认证。
 * Extras: "UserName", "ICardNum", "FrontUrl", "BackUrl", "ReferrerNum", "VCode".
 */
public class SelectServiceActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox cboxPlatform; //启用平台评估
    private CheckBox cboxOne; //在线支付
    private CheckBox cboxTwo; //月结
    private TextView tvTwoMode; //月结方式
    private CheckBox cboxThree; //到付

    private PlatformValuationDialog platformDialog;
    private PaymentDaysModeDialog modeDialog;

    //1在线2月结3到付
    private int selectNum = 1; //已确认的支付方式

    /**
     * Copied from the intent extras in initView and passed unchanged into the submit; an extra
     * that is missing leaves its field null.
     */
    private String name, iCardNum, frontUrl, backUrl, referrerNum, vCode;

    /**
     * The submit is a chain: 1 submits, 2 loads shipper info, 3 loads user info before leaving.
     */
    private int reqType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("UserName");
        iCardNum = getIntent().getStringExtra("ICardNum");
        frontUrl = getIntent().getStringExtra("FrontUrl");
        backUrl = getIntent().getStringExtra("BackUrl");
        referrerNum = getIntent().getStringExtra("ReferrerNum");
        vCode = getIntent().getStringExtra("VCode");

        cboxPlatform = findViewById(R.id.cbox_select_service_platform);
        cboxOne = findViewById(R.id.cbox_select_service_one);
        cboxTwo = findViewById(R.id.cbox_select_service_two);
        tvTwoMode = findViewById(R.id.tv_select_service_two_mode);
        cboxThree = findViewById(R.id.cbox_select_service_three);
        findViewById(R.id.tv_select_service_back).setOnClickListener(this);
        findViewById(R.id.btn_select_service_submit).setOnClickListener(this);
        cboxPlatform.setOnClickListener(this);
        cboxOne.setOnClickListener(this);
        cboxTwo.setOnClickListener(this);
        tvTwoMode.setOnClickListener(this);
        cboxThree.setOnClickListener(this);

        initDialogs();
    }

    private void initDialogs() {
        // Each dialog window's layout params get a width of 70% of the display width; for example,
        // 1080 px gives 756.
        Display d = getWindowManager().getDefaultDisplay();
        platformDialog = new PlatformValuationDialog(this);
        WindowManager.LayoutParams lp = platformDialog.getWindow().getAttributes();
        lp.width = (int) (d.getWidth() * 0.7);
        // Both dialogs are passed this activity as listener, which is why onClick also handles the
        // dialog button ids.
        platformDialog.getAlertDialogConfirm(this);

        modeDialog = new PaymentDaysModeDialog(this);
        WindowManager.LayoutParams lp2 = modeDialog.getWindow().getAttributes();
        lp2.width = (int) (d.getWidth() * 0.7);
        modeDialog.setTwoButton(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_service_back:
                finish();
                break;
            case R.id.cbox_select_service_platform:
                // Turning platform valuation off is confirmed in the dialog first.
                if (!cboxPlatform.isChecked()) {
                    platformDialog.show();
                }
                break;
            case R.id.cbox_select_service_one:
                selectPayChoice(1);
                break;
            case R.id.cbox_select_service_two:
            case R.id.tv_select_service_two_mode:
                // Monthly settlement takes effect once its mode is confirmed in the dialog.
                checkPayChoice(2);
                // The dialog opens with the current mode text, so a confirmed mode can be edited
                // rather than retyped.
                modeDialog.setDialogContent(tvTwoMode.getText().toString());
                modeDialog.show();
                break;
            case R.id.cbox_select_service_three:
                selectPayChoice(3);
                break;
            case R.id.tv_dialog_platform_valuation_no: //取消--保持启用平台评估
                cboxPlatform.setChecked(true);
                platformDialog.dismiss();
                break;
            case R.id.tv_dialog_platform_valuation_yes: //确定--不启用平台评估
                platformDialog.dismiss();
                break;
            case R.id.tv_dialog_payment_days_mode_cancel: //取消--恢复已确认的支付方式
                checkPayChoice(selectNum);
                modeDialog.dismiss();
                break;
            case R.id.tv_dialog_payment_days_mode_confirm: //确认--月结方式
                // An empty mode keeps the dialog open with box 2 still checked; only cancel puts
                // back the confirmed choice.
                if (TextUtils.isEmpty(modeDialog.getDialogContent())) {
                    showToast("内容不能为空");
                    break;
                }
                tvTwoMode.setText(modeDialog.getDialogContent());
                tvTwoMode.setVisibility(View.VISIBLE);
                selectPayChoice(2);
                modeDialog.dismiss();
                break;
            case R.id.btn_select_service_submit:
                submitShipperInfo();
                break;
        }
    }

    /**
     * Confirms a payment choice: the three boxes act as radio buttons, so exactly one stays checked.
     */
    private void selectPayChoice(int choice) {
        selectNum = choice;
        checkPayChoice(choice);
        // Any choice other than monthly clears and hides the mode text, so an old mode is not
        // shown again later.
        if (choice != 2) {
            tvTwoMode.setText("");
            tvTwoMode.setVisibility(View.GONE);
        }
    }

    private void checkPayChoice(int choice) {
        // Example: choice 3 checks only cboxThree; a value outside 1 to 3 would leave all three
        // unchecked.
        cboxOne.setChecked(choice == 1);
        cboxTwo.setChecked(choice == 2);
        cboxThree.setChecked(choice == 3);
    }

    /**
     * Submits the identity data passed in with the chosen service options. IdentityInfoActivity
     * makes the same call with platform valuation 1 and payment choice 1 fixed.
     */
    private void submitShipperInfo() {
        // Example: with valuation left on and monthly settlement with mode text X, the request
        // carries 1, 2 and X; online payment carries 1, 1 and an empty message.
        int platformValuation = cboxPlatform.isChecked() ? 1 : 2; //1启用 2不启用
        String payChoiceMsg = selectNum == 2 ? tvTwoMode.getText().toString().trim() : "";
        reqType = 1;
        showLoadingDialog();
        // The empty strings fill fields this screen does not collect, and the phone comes from
        // UserApplication.phone rather than from the extras.
        ShipperService.submitShipperAuthentication(this,
                ShipperService.getAuthenticationInfoJson(name, iCardNum,
                        "", "", "", frontUrl, backUrl, "", referrerNum, UserApplication.phone, vCode,
                        platformValuation, selectNum, payChoiceMsg), myCallback);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            // mySuccess sees every answer first; a step that fails shows its message and the chain
            // stops there.
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 1:
                    handleSubmitMsg(response);
                    break;
                case 2:
                    handleShipperInfoMsg(response);
                    break;
                case 3:
                    handleUserInfoMsg(response);
                    break;
            }
        }
    };

    private void handleSubmitMsg(Response response) {
        UserResponse resp = (UserResponse) response.body();
        if (resp.status == 1) {
            // reqType is moved to the next step before the request it labels is sent.
            reqType = 2;
            ShipperService.getShipperInfo(this, myCallback);
        } else {
            showToast(resp.message);
        }
    }

    private void handleShipperInfoMsg(Response response) {
        UserResponse<ShipperModel> resp = (UserResponse<ShipperModel>) response.body();
        if (resp.status == 1) {
            PhoneUtils.cacheShipperInfo(UserApplication.instance, resp.result);
            reqType = 3;
            UserService.getUserInfo(this, myCallback);
        } else {
            showToast(resp.message);
        }
    }

    private void handleUserInfoMsg(Response response) {
        UserResponse<UserInfoModel> resp = (UserResponse<UserInfoModel>) response.body();
        if (resp.status == 1) {
            UserInfoModel model = resp.result;
            PhoneUtils.cacheUserNickname(UserApplication.instance, model.name);
            PhoneUtils.handleUserAuthType(UserApplication.instance, model.userAuthType);
            // "2" is the shipper user type, the same value SettingActivity checks to show the
            // service settings row.
            PhoneUtils.cacheUserType(UserApplication.instance, "2");

            Intent intent = new Intent(this, IdentityStatusActivity.class);
            intent.putExtra("isFirstCommit", true);
            // clearAllActivity finishes the stack, this screen and IdentityInfoActivity included.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityManager.getInstance().clearAllActivity();
            startActivity(intent);
            finish();
        } else {
            showToast(resp.message);
        }
    }
}
