/*
 * Consent is stored once in the private preferences file named splash, so later launches go
 * straight to routing. Routing sends one of three info requests, chosen by user type 1, 4 or 2.
 * Each request has its own callback, so the answer reaches the matching handler, which caches the
 * data and picks the home screen. Without a network, or on an unexpected status, the fail view is
 * shown, and the base class's reload runs route again.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPShipperActivity;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPartnerOneActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerStatusActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.SplashNoticeDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.utils.NetWorkUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.lzy.okgo.model.Response;

/**
 * The launcher. On the first run it asks for consent to the agreement and the privacy policy.
 * Then it opens the first screen by the saved login, the way LoginActivity routes after a login:
 * nobody logged in opens LoginActivity with OpenApp=true; otherwise the role's data is fetched
 * and the role's home opens with DirectOpen=true. ADScreenActivity is started over that screen,
 * and the launcher finishes.
 */
public class SplashActivity extends BaseActivity {
    private static final String PREFS_NAME = "splash";
    private static final String KEY_NOTICE_AGREED = "noticeAgreed";

    /**
     * There is one callback per role, so each answer reaches its own handler without a shared
     * request type. Unlike on other screens, mySuccess is called only from isOk.
     */
    private JsonCallback agentInfoCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handleAgentMsg(response);
        }
    };
    private JsonCallback partnerInfoCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handlePartnerMsg(response);
        }
    };
    private JsonCallback shipperInfoCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handleShipperMsg(response);
        }
    };

    /**
     * No own layout: the base layout's loading bar and fail panel are all this screen shows.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        final SharedPreferences sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // If consent was given before, routing starts at once with no dialog. On a first run the
        // notice is shown, and nothing routes until one of its buttons is pressed.
        if (sp.getBoolean(KEY_NOTICE_AGREED, false)) {
            route();
            return;
        }
        final SplashNoticeDialog noticeDialog = new SplashNoticeDialog(this);
        noticeDialog.getDialogTwoButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                // Only the agree button saves consent and routes. Any other button finishes the
                // launcher without saving, so the notice shows again on the next launch.
                if (v.getId() == R.id.tv_splash_notice_agree) {
                    sp.edit().putBoolean(KEY_NOTICE_AGREED, true).apply();
                    route();
                } else {
                    finish();
                }
            }
        });
        noticeDialog.show();
    }

    @Override
    protected void reload() {
        route();
    }

    private void route() {
        // Example: an empty token opens login; a token with user type 3 or an empty type opens
        // IdentitySelectActivity, and neither case sends a request.
        if (StringUtils.isEmpty(UserApplication.token)) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("OpenApp", true);
            open(loginIntent);
            return;
        }
        if (!"1".equals(UserApplication.userType) && !"4".equals(UserApplication.userType)
                && !"2".equals(UserApplication.userType)) {
            open(new Intent(this, IdentitySelectActivity.class));
            return;
        }
        // The network is checked only for roles that need a request; login and identity selection
        // open even when offline.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showFailView("网络连接失败，请重试");
            return;
        }
        showLoadingPage();
        if ("1".equals(UserApplication.userType)) {
            UserService.getAgentInfo(this, agentInfoCallback);
        } else if ("4".equals(UserApplication.userType)) {
            PartnerService.getPartnerInfo(this, partnerInfoCallback);
        } else {
            ShipperService.getShipperInfo(this, shipperInfoCallback);
        }
    }

    /**
     * Status 1 goes on to routing. An expired login (998/999) or a failed audit (401) is handled by
     * JsonCallback.mySuccess, which opens its own screen; any other status shows the message with
     * the reload button.
     */
    private boolean isOk(JsonCallback callback, Response response) {
        // The loading page is hidden for every status, so the fail view or the next screen
        // replaces it.
        hideLoadingPage();
        UserResponse data = (UserResponse) response.body();
        if (data.status == 1) {
            return true;
        }
        if (data.status == 998 || data.status == 999 || data.status == 401) {
            callback.mySuccess(this, response);
            // The launcher finishes after mySuccess, so it does not stay below the screen that
            // mySuccess opens.
            finish();
        } else {
            showFailView(data.message);
        }
        return false;
    }

    private void handleAgentMsg(Response response) {
        if (!isOk(agentInfoCallback, response)) {
            return;
        }
        AgentModel settleInfo = ((UserResponse<AgentModel>) response.body()).result;
        PhoneUtils.cacheAgentUserCode(UserApplication.instance, settleInfo.userCode);
        PhoneUtils.cacheAgenType(UserApplication.instance, settleInfo.agentType);
        PhoneUtils.cacheAgenFeeStatus(UserApplication.instance, settleInfo.feeStatus);
        PhoneUtils.cacheUserNickname(UserApplication.instance, settleInfo.name);
        open(new Intent(this, OpenAgentActivity.class));
    }

    private void handlePartnerMsg(Response response) {
        if (!isOk(partnerInfoCallback, response)) {
            return;
        }
        AgentModel partnerInfo = ((UserResponse<AgentModel>) response.body()).result;
        PhoneUtils.cachePartnerInfo(UserApplication.instance, partnerInfo);
        // Status 2 opens a partner home chosen by partnerType, where 1 gets
        // OpenPartnerOneActivity; any other status opens the status screen.
        if (partnerInfo.status == 2) {
            if (partnerInfo.partnerType == 1) {
                open(new Intent(this, OpenPartnerOneActivity.class));
            } else {
                open(new Intent(this, PartnerActivity.class));
            }
        } else {
            open(new Intent(this, PartnerStatusActivity.class));
        }
    }

    private void handleShipperMsg(Response response) {
        if (!isOk(shipperInfoCallback, response)) {
            return;
        }
        ShipperModel shipperInfo = ((UserResponse<ShipperModel>) response.body()).result;
        PhoneUtils.cacheShipperInfo(UserApplication.instance, shipperInfo);
        // auditStatus 0 opens the identity form and 2 opens a home screen; any other value, for
        // example 1 or 3, opens the status screen.
        switch (shipperInfo.auditStatus) {
            case 0:
                open(new Intent(this, IdentityInfoActivity.class));
                break;
            case 2:
                // Example: recommendType 5 with payStatus 1 and shipperStatus 0 opens
                // OpenPShipperActivity, while payStatus 3 or shipperStatus 1 sends the same
                // shipper to MainActivity.
                if (shipperInfo.recommendType == 5
                        && shipperInfo.payStatus != 3 && shipperInfo.shipperStatus != 1) {
                    open(new Intent(this, OpenPShipperActivity.class));
                } else {
                    open(new Intent(this, MainActivity.class));
                }
                break;
            default:
                open(new Intent(this, IdentityStatusActivity.class));
                break;
        }
    }

    /**
     * Opens the first screen with DirectOpen=true (so a role home checks for an update), puts the
     * ad screen over it and closes the launcher.
     */
    private void open(Intent first) {
        first.putExtra("DirectOpen", true);
        startActivity(first);
        // The ad screen is started second, so it sits on top of the first screen, which shows once
        // the ad screen closes.
        startActivity(new Intent(this, ADScreenActivity.class));
        finish();
    }
}
