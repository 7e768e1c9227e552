package com.bj.zhidian.wuliu.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.PaySuccessActivity;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Started by WeChat with the result of a payment. A paid order goes on to PaySuccessActivity, as a
 * paid Alipay answer does; a cancelled or failed one is told in a toast. Either way this screen
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, UserApplication.WX_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // WeChat can hand a new payment answer to this same instance, so getIntent() is kept on
        // the newest one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // No request from WeChat is served here.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers to other commands carry no payment result and only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // finish() below closes only this screen, so the success screen started here still
                // opens.
                startActivity(new Intent(this, PaySuccessActivity.class));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showToastShort(this, "支付已取消");
            } else {
                ToastUtil.showToastShort(this, "支付失败");
            }
        }
        finish();
    }
}
