/*
 * Shows the P-shipper service fee and whether it is paid, starts a trial, and takes the fee
 * through Alipay or WeChat Pay. Every resume reloads the fee into tvMoney, tvStatus and payMoney.
 * The pay button opens PayDialog, whose commit click comes back to onClick; that asks the server
 * for an Alipay or WeChat order, and when myCallback gets it, the order goes to that SDK. The
 * trial button chains two requests, the trial and then a fresh read of the shipper, and may
 * restart the app at MainActivity. Each request must set reqType just before it is sent, because
 * the shared callback reads it only when the reply lands.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.PSPayModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WxBean;
import com.bj.zhidian.wuliu.user.dialog.PayDialog;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.utils.AliPayHandler;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * P-shipper opening screen: the fee for the P-shipper service and its payment state, a trial, and
 * paying the fee. As in OpenAgentFragment, one JsonCallback serves every request and reqType picks
 * which handler reads the reply.
 */
public class OpenPShipperFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_open_pshipper_money)
    TextView tvMoney;
    @BindView(R.id.tv_open_pshipper_status)
    TextView tvStatus;
    private PayDialog payDialog;
    /**
     * Tag on the Message that carries the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 0;
    private AliPayHandler mHandler;
    /**
     * Which request is in flight: 0 fee info, 1 Alipay order, 2 WeChat order, 3 trial, 4 shipper
     * info; myCallback branches on it.
     */
    private int reqType;
    /**
     * WeChat API handle made in initView with the app's WeChat id; toWeixinPay sends the pay
     * request through it.
     */
    private IWXAPI api;
    /**
     * Fee text from the last fee reply. It stays empty until then, and the pay button refuses to
     * open the dialog while it is empty.
     */
    private String payMoney = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_pshipper;
    }

    /**
     * Shared reply handler. It hides the loading dialog first, so every reply ends the spinner,
     * then stops with a toast of the server message unless status is 1.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            if (userResponse.status != 1) {
                showToast(userResponse.message);
                return;
            }
            switch (reqType) {
                case 0://缴费信息
                    PSPayModel result = (PSPayModel) userResponse.result;
                    // Kept for the dialog and the pay requests, which send this same amount
                    // string.
                    payMoney = result.amount;
                    tvMoney.setText(result.amount + "元");
                    // Only payStatus 3 shows as paid; any other value, including 0, shows as
                    // unpaid.
                    tvStatus.setText(result.payStatus == 3 ? "已缴费" : "未缴费");
                    break;
                case 1://获取阿里支付
                    // The dialog closes only once the order arrives; on a failed status the early
                    // return leaves it open for another try.
                    payDialog.dismiss();
                    toAliPay((String) userResponse.result);
                    break;
                case 2://获取微信支付
                    payDialog.dismiss();
                    // The result arrives as a generic object, so it is turned back into JSON for
                    // toWeixinPay to parse as WxBean.
                    toWeixinPay(new Gson().toJson(userResponse.result));
                    break;
                case 3://开通试用后重新读取货主信息
                    // Switching reqType before the second request lets the same callback take the
                    // case 4 branch when the shipper info arrives.
                    reqType = 4;
                    showLoadingDialog();
                    ShipperService.getShipperInfo(getActivity(), myCallback);
                    break;
                case 4://货主信息，同登录的路由
                    ShipperModel model = (ShipperModel) userResponse.result;
                    PhoneUtils.cacheShipperInfo(UserApplication.instance, model);
                    // Paid (payStatus 3) or shipperStatus 1 opens MainActivity. Otherwise the user
                    // stays on this screen, with the shipper info still cached.
                    if (model.payStatus == 3 || model.shipperStatus == 1) {
                        // The back stack is cleared first and the intent gets
                        // FLAG_ACTIVITY_NEW_TASK, so MainActivity starts as a fresh task with
                        // DirectOpen false.
                        ActivityManager.getInstance().clearAllActivity();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("DirectOpen", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        mHandler = new AliPayHandler(getActivity());
        payDialog = new PayDialog(getActivity());
        payDialog.setTitleText("确认支付金额");
        // Ties the dialog's pay button to onClick below.
        payDialog.setPayCommit(OpenPShipperFragment.this);
        api = WXAPIFactory.createWXAPI(getActivity(), UserApplication.WX_APP_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a payment screen re-reads the fee and the paid
        // status.
        reqType = 0;
        showLoadingDialog();
        PartnerService.getPSPaymentInfo(getActivity(), myCallback);
    }

    @OnClick({R.id.iv_open_pshipper_back, R.id.btn_open_pshipper_try, R.id.btn_open_pshipper_pay})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_pshipper_back:
                // Posts a plain string event on EventBus; whichever subscriber listens for that
                // string handles the back step.
                EventBus.getDefault().post("left_open");
                break;
            case R.id.btn_open_pshipper_try:
                reqType = 3;
                showLoadingDialog();
                PartnerService.openPShipperTryStatus(getActivity(), myCallback);
                break;
            case R.id.btn_open_pshipper_pay:
                // Example: before the fee reply arrives, payMoney is "" and the click only shows a
                // toast.
                if (!StringUtils.isEmpty(payMoney)) {
                    payDialog.show();
                    payDialog.tvPayMoney.setText("¥" + payMoney);
                } else {
                    showToast("服务费为空");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_pay:
                // PaySuccessActivity reads this sticky event to re-read the shipper and route it.
                EventBus.getDefault().postSticky("OpenPShipper");
                // The visible check icon in the dialog picks the channel. The two checks are
                // separate ifs, and each one checks that the app is installed before asking the
                // server for an order.
                if (payDialog.ivAlipay.getVisibility() == View.VISIBLE) {
                    if (isAliPayInstalled()) {
                        reqType = 1;
                        showLoadingDialog();
                        // The reply to this request is the order string that toAliPay passes to
                        // the SDK.
                        ClientService.reqAliPay(payMoney, 2, getActivity(), myCallback);
                    } else {
                        showToast("请先安装支付宝");
                    }
                }
                if (payDialog.ivWeixin.getVisibility() == View.VISIBLE) {
                    if (isWXAppInstalledAndSupported()) {
                        reqType = 2;
                        showLoadingDialog();
                        ClientService.reqWeixinPay(payMoney, 2, getActivity(), myCallback);
                    } else {
                        showToast("请先安装微信");
                    }
                }
                break;
        }
    }

    /*使用支付宝支付*/
    private void toAliPay(final String orderInfo) {
        // payV2 blocks until the user finishes paying, so it runs off the main thread and hands
        // its result to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // payV2 blocks this worker thread until the Alipay flow ends, then returns its
                // result as a map.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /*使用微信支付*/
    private void toWeixinPay(String message) {
        // Copies each WxBean field into the matching PayReq field, with the package value taken
        // from getmPackage; sendReq then hands the request to the WeChat app.
        WxBean bean = new Gson().fromJson(message, WxBean.class);
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getmPackage();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
