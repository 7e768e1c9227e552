/*
 * Shows the payment-success screen and, when the user confirms or presses back, sends them on to
 * the next screen. The choice depends on the cached user type and on which flow started the
 * payment. That flow name arrives as a sticky EventBus String, which onEvent stores in payFrom
 * once initView has registered the activity. For the "OpenPShipper" flow, the next screen is
 * picked only after a shipper-info request, in a callback that reads the audit and payment status.
 * The EventBus registration is removed in onDestroy.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPShipperActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_pay_success_hint)
    TextView tvHint;
    /**
     * Holds the last of "SendOrder", "OpenPShipper" or "MyWaybill" delivered to onEvent. It is
     * null if none arrived, and handlerPayResult treats null the same as "SendOrder".
     */
    private String payFrom;


    @Override
    protected void initView() {
        // A sticky subscriber is handed the most recent sticky String event as soon as it
        // registers, which is how payFrom can be set before any click.
        EventBus.getDefault().register(this);
        // The hint is hidden for user type "1" and for user type "2" with shipper type 5; every
        // other combination shows it.
        if ("1".equals(UserApplication.userType) || ("2".equals(UserApplication.userType) && UserApplication.shipperType == 5)) {
            tvHint.setVisibility(View.INVISIBLE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.btn_pay_success)
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_success:
                handlerPayResult();
                break;
        }
    }

    /**
     * User type "1" always goes to the agent screen, whatever payFrom holds. Otherwise payFrom
     * picks the target, and both "SendOrder" and null fall through to the main screen.
     */
    public void handlerPayResult() {
        if ("1".equals(UserApplication.userType)) {
            startActivity(new Intent(PaySuccessActivity.this, OpenAgentActivity.class));
        } else {
            if ("MyWaybill".equals(payFrom)) {
                startActivity(new Intent(PaySuccessActivity.this, MyWaybillActivity.class));
            } else if ("OpenPShipper".equals(payFrom)) {
                // The cached user type becomes "2" before the request is sent, and it is set again
                // in the callback when the audit status is 2.
                PhoneUtils.cacheUserType(UserApplication.instance, "2");
                ShipperService.getShipperInfo(PaySuccessActivity.this, myShipperInfoCallback);
            } else {
                goToMainActivity();
            }
        }
    }

    private void goToMainActivity() {
        Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
        // This "left_close" post also reaches this activity's own onEvent, which ignores it
        // because it matches none of the three flow names.
        EventBus.getDefault().post("left_close");
        startActivity(intent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other String leaves payFrom unchanged.
        if ("SendOrder".equals(event)) {
            payFrom = event;
        } else if ("OpenPShipper".equals(event)) {
            payFrom = event;
        } else if ("MyWaybill".equals(event)) {
            payFrom = event;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, but handlerPayResult still starts the next screen, so
        // back behaves like the confirm button.
        super.onBackPressed();
        handlerPayResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so EventBus stops holding and delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * Only a response with status 1 navigates; any other status shows the server message and
     * leaves this screen open.
     */
    private JsonCallback myShipperInfoCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            myShipperInfoCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            if (userResponse.status == 1) {
                ShipperModel model = (ShipperModel) userResponse.result;
                PhoneUtils.cacheShipperInfo(UserApplication.instance, model);
                Intent intent;
                // Example: auditStatus 2, shipperType 5, payStatus 1 and shipperStatus 0 opens
                // OpenPShipperActivity. auditStatus 0 opens IdentityInfoActivity. 3, 5 and any
                // unlisted value clear the activity stack and open IdentityStatusActivity.
                switch (model.auditStatus) {
                    case 0:
                        intent = new Intent(PaySuccessActivity.this, IdentityInfoActivity.class);
                        break;
                    case 2:
                        PhoneUtils.cacheUserType(UserApplication.instance, "2");
                        if (UserApplication.shipperType == 5) {
                            if (model.payStatus == 3 || model.shipperStatus == 1) {
                                intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                                intent.putExtra("FromPay", false);
                            } else {
                                intent = new Intent(PaySuccessActivity.this, OpenPShipperActivity.class);
                            }
                        } else {
                            intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                        }
                        break;
                    case 3:
                    case 5:
                        intent = new Intent(PaySuccessActivity.this, IdentityStatusActivity.class);
                        ActivityManager.getInstance().clearAllActivity();
                        break;
                    default:
                        intent = new Intent(PaySuccessActivity.this, IdentityStatusActivity.class);
                        ActivityManager.getInstance().clearAllActivity();
                        break;
                }
                // Every branch of the switch assigns intent, so each target is started with
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast(userResponse.message);
            }
        }
    };
}
