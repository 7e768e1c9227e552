package com.bj.zhidian.wuliu.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.bean.MessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by WeChat with the answer to a request of this app (login, share). A granted login
 * posts MessageEvent with the OAuth code, which LoginActivity exchanges with the server; every
 * answer then closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, UserApplication.WX_APP_ID);
        // An intent that does not come from WeChat carries no answer.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // WeChat can hand a new answer to this same instance, so getIntent() is kept on the newest
        // one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // This app serves no requests from WeChat, and closing keeps an empty screen from staying
        // open.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a granted login posts its code. A refused or cancelled login and any share answer
        // just close the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
