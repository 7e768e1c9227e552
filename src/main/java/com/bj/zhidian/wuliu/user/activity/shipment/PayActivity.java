/*
 * Shows the amount due on an order passed in the launching intent and lets the user pay it through
 * Alipay or WeChat. Tapping one of two rows marks the chosen method by showing its check icon and
 * hiding the other's. The pay button then asks ClientService for a signed payment order and
 * records in reqType which method it asked for. The shared callback uses reqType to route the
 * server reply either to the Alipay SDK, which runs on a background thread and posts its result to
 * AliPayHandler, or to the WeChat API as a PayReq. The intent must carry an OrderResultModel under
 * "OrderToPayInfo", since initView reads it at once.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WxBean;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.utils.AliPayHandler;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 对运单进行支付的页面
 */
public class PayActivity extends BaseActivity {

    /**
     * Set as msg.what on the message that carries the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 0;

    @BindView(R.id.iv_pay_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_pay_weixin)
    ImageView ivWeixin;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    /**
     * Read once in initView; needPayPrice and globalOrderNum from it are sent with every signing
     * request.
     */
    private OrderResultModel orderInfo;
    /**
     * Set to 1 before an Alipay signing request and 2 before a WeChat one, so myCallback knows how
     * to read the reply; any other value leaves the reply to mySuccess alone.
     */
    private int reqType;

    //创建IWXAPI的实例
    private IWXAPI api;
    /**
     * Receives the Alipay result from the thread started in toAliPay.
     */
    private AliPayHandler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        // Created before any payment so toWeixinPay can send through it.
        api = WXAPIFactory.createWXAPI(PayActivity.this, UserApplication.WX_APP_ID);
        mHandler = new AliPayHandler(this);

        //展示支付信息
        orderInfo = (OrderResultModel) getIntent().getSerializableExtra("OrderToPayInfo");
        // Dereferences orderInfo, so a missing "OrderToPayInfo" extra ends here in a
        // NullPointerException.
        tvPayMoney.setText("¥" + orderInfo.needPayPrice);
    }

    @OnClick({R.id.iv_pay_back, R.id.rl_pay_alipay, R.id.rl_pay_weixin, R.id.btn_pay})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pay_back:
                finish();
                break;
            case R.id.rl_pay_alipay:
                // The chosen method is whichever check icon is VISIBLE; each branch keeps the two
                // icons opposite, and tapping the row already chosen changes nothing.
                if (ivAlipay.getVisibility() == View.INVISIBLE) {
                    ivAlipay.setVisibility(View.VISIBLE);
                    ivWeixin.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_pay_weixin:
                if (ivWeixin.getVisibility() == View.INVISIBLE) {
                    ivWeixin.setVisibility(View.VISIBLE);
                    ivAlipay.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_pay:
                // The app check comes before the loading dialog, so a missing app only shows a
                // toast and no request is sent.
                if (ivAlipay.getVisibility() == View.VISIBLE) {
                    if (isAliPayInstalled()) {
                        reqType = 1;
                        showLoadingDialog();
                        ClientService.getAliSign(orderInfo.needPayPrice, orderInfo.globalOrderNum, 1, this, myCallback);
                    } else {
                        showToast("请先安装支付宝");
                    }
                }
                if (ivWeixin.getVisibility() == View.VISIBLE) {
                    if (isWXAppInstalledAndSupported()) {
                        reqType = 2;
                        showLoadingDialog();
                        ClientService.getWeiXinSign(orderInfo.needPayPrice, orderInfo.globalOrderNum, 1, this, myCallback);
                    } else {
                        showToast("请先安装微信");
                    }
                }
                break;
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 1:
                    handelAliPayMsg(response);
                    break;
                case 2:
                    handleWeixinPayMsg(response);
                    break;
            }
        }
    };

    /**
     * Status 1 means result holds the signed order string for the Alipay SDK; any other status
     * shows the server message.
     */
    private void handelAliPayMsg(Response<UserResponse> response) {
        UserResponse body = response.body();
        if (body.status == 1) {
            //调出支付宝支付界面
            toAliPay((String) body.result);
        } else {
            showToast(body.message);
        }
    }

    private void handleWeixinPayMsg(Response<UserResponse> response) {
        UserResponse body = response.body();
        if (body.status == 1) {
            //调出微信支付页面
            String jsonRes = new Gson().toJson(body.result);
            toWeixinPay(jsonRes);
        } else {
            showToast(body.message);
        }

    }

    /**
     * payV2 waits for the Alipay flow to finish, so it runs on a new thread and hands its result
     * map to mHandler instead of returning it here.
     */
    private void toAliPay(String orderInfo) {
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toWeixinPay(String response) {
        // Each WxBean field is copied into the matching PayReq field; sendReq passes the request
        // to the WeChat app, and no result comes back to this method.
        final WxBean wxBean = new Gson().fromJson(response, WxBean.class);
        PayReq request = new PayReq();
        request.appId = wxBean.getAppid();
        request.partnerId = wxBean.getPartnerid();
        request.prepayId = wxBean.getPrepayid();
        request.packageValue = wxBean.getmPackage();
        request.nonceStr = wxBean.getNoncestr();
        request.timeStamp = wxBean.getTimestamp();
        request.sign = wxBean.getSign();
        api.sendReq(request);
    }
}
