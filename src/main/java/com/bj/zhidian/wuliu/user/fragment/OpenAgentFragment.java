/*
 * Shows the signed-in user's agent profile and lets the user pay the first agent service fee,
 * start a trial or log out. The profile loads on resume and on pull-to-refresh. Each network reply
 * arrives through a per-request wrapper that restores reqType and forwards to one shared callback,
 * which then runs the matching handle method. Payment goes through a PayDialog whose pay button
 * calls back into onClick; the server's order reply is then handed to the Alipay SDK on a
 * background thread or turned into a WeChat PayReq. payMoney links the steps: the profile reply
 * fills it, and both the dialog and the payment requests read it.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.LoginActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WxBean;
import com.bj.zhidian.wuliu.user.dialog.PayDialog;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.AppTools;
import com.bj.zhidian.wuliu.user.tools.WebViewScroll;
import com.bj.zhidian.wuliu.user.tools.ui.DragFloatImageView;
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
 * Agent signup screen. A single JsonCallback handles every reply, and each request's callback
 * carries the reqType it was sent with, so each request must set reqType just before it is sent.
 */
public class OpenAgentFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_open_agent)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_open_agent_name)
    TextView tvName;
    @BindView(R.id.tv_open_agent_address)
    TextView tvAddress;
    @BindView(R.id.tv_open_agent_level)
    TextView tvLevel;
    @BindView(R.id.tv_open_agent_money)
    TextView tvMoney;
    @BindView(R.id.web_open_agent)
    WebViewScroll webView;
    @BindView(R.id.btn_open_agent)
    Button btnOpenAgent;
    @BindView(R.id.btn_open_status)
    Button btnOpenStatus;
    @BindView(R.id.drag_view)
    DragFloatImageView drag_view;
    /**
     * Application context used for the PhoneUtils cache writes in the reply handlers; set in
     * initData.
     */
    private UserApplication mContext;
    private PayDialog payDialog;
    /**
     * The what code attached to Alipay result messages sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 0;
    private AliPayHandler mHandler;
    /**
     * Selects which handle method the shared callback runs: 0 agent info, 1 Alipay order, 2 WeChat
     * order, 3 logout, 4 trial upgrade. Several requests can be in flight at once, so the value
     * read at dispatch comes from callbackFor, not from whichever request was sent last.
     */
    private int reqType;
    private IWXAPI api;
    /**
     * Fee amount as returned by the server. It stays empty until an agent-info reply with a
     * non-empty amount arrives, and while it is empty the open button will not show the pay
     * dialog.
     */
    private String payMoney = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_agent;
    }

    /**
     * Routes each reply by the current reqType. Requests are sent through callbackFor, which sets
     * reqType back to the request's own type before the reply is routed.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // The loading and refresh indicators are cleared for every request type before
            // dispatch, so a handler that starts a follow-up request, such as the trial upgrade,
            // shows the loading dialog again itself.
            hideLoadingDialog();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            // Passes the reply to JsonCallback.mySuccess before the type-specific handler runs.
            myCallback.mySuccess(UserApplication.instance, response);

            // A reqType with no case here gets no handler; only the indicators above are reset.
            switch (reqType) {
                case 0://首次进入页面或刷新
                    handelAgentInfoMsg(response);
                    break;
                case 1://获取阿里支付
                    handelAliPayMsg(response);
                    break;
                case 2://获取微信支付
                    handleWeixinPayMsg(response);
                    break;
                case 3://退出登录
                    handleExitLoginMsg(response);
                    break;
                case 4://更新代理类型
                    handleUpdateAgentTypeMsg(response);
                    break;
            }
        }
    };

    /**
     * Wraps myCallback so the reply is dispatched with the type this request was sent with.
     * Example: the user taps pay (type 1) and then pulls to refresh (type 0). If the Alipay reply
     * arrives last, reqType is set back to 1 just before dispatch, so the reply still reaches
     * handelAliPayMsg.
     */
    private JsonCallback callbackFor(final int type) {
        return new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                reqType = type;
                myCallback.onSuccess(response);
            }
        };
    }

    @Override
    protected void initView() {
        initSwipeLayout();
        initData();
        AppTools.initDragView(getActivity(), drag_view);
    }

    /* 初始化下拉刷新*/
    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(OpenAgentFragment.this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
        // Lets the pull-to-refresh gesture start only when the web view is scrolled to its top;
        // otherwise a downward drag scrolls the page.
        mSwipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                return webView.getScrollY() > 0;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // handelAgentInfoMsg and handleExitLoginMsg pass mContext to PhoneUtils, so it must be set
        // before their replies arrive.
        mContext = (UserApplication) getActivity().getApplicationContext();
        mHandler = new AliPayHandler(getActivity());
        initDialog();
        // The WeChat API object is built once here and reused by every toWeixinPay call.
        api = WXAPIFactory.createWXAPI(getActivity(), UserApplication.WX_APP_ID);
        initWebView();
    }

    /**
     * 设置默认浏览器
     **/
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error cancels the load instead of proceeding, so the page
                // does not show on such errors.
                handler.cancel();
            }

        });
        webView.loadUrl(BaseService.AGENT_ENTER_URL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile every time the fragment resumes, so the fee status and buttons
        // follow the latest server state.
        reqType = 0;
        showLoadingDialog();
        UserService.getAgentInfo(getActivity(), callbackFor(reqType));
    }

    /**
     * 初始化对话框
     **/
    private void initDialog() {
        payDialog = new PayDialog(getActivity());
        payDialog.setTitleText("确认支付金额");
        // The dialog's pay button reports to this fragment's onClick, which is how btn_dialog_pay
        // arrives there.
        payDialog.setPayCommit(OpenAgentFragment.this);
    }

    @OnClick({R.id.btn_open_agent, R.id.btn_open_status, R.id.iv_open_agent_back, R.id.tv_open_agent_exit})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open_agent:
                // The dialog is offered only once a fee amount has been loaded; the amount is
                // shown with a yuan sign in front.
                if (!StringUtils.isEmpty(payMoney)) {
                    payDialog.show();
                    payDialog.tvPayMoney.setText("¥"+payMoney);
                } else {
                    showToast("首期代理服务费为空");
                }
                break;
            case R.id.iv_open_agent_back:
                // Going back is handed off as the EventBus string event left_open.
                EventBus.getDefault().post("left_open");
                break;
            case R.id.btn_open_status:
                reqType = 4;
                showLoadingDialog();
                // Requests agent type 3; on success handleUpdateAgentTypeMsg reloads the profile,
                // which updates the trial button.
                UserService.updateAgentType(3, getActivity(), callbackFor(reqType));
                break;
            case R.id.tv_open_agent_exit:
                reqType = 3;
                showLoadingDialog();
                UserService.exitLogin(getActivity(), callbackFor(reqType));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_pay:
                // The chosen channel is read from which check icon is visible in the dialog. The
                // two checks are separate ifs, so each visible icon sends its own order request. A
                // missing app only shows a toast and leaves the dialog open.
                if (payDialog.ivAlipay.getVisibility() == View.VISIBLE) {
                    if (isAliPayInstalled()) {
                        reqType = 1;
                        showLoadingDialog();
                        ClientService.reqAliPay(payMoney, 1, getActivity(), callbackFor(reqType));//网络请求阿里支付
                    } else {
                        showToast("请先安装支付宝");
                    }
                }
                if (payDialog.ivWeixin.getVisibility() == View.VISIBLE) {
                    if (isWXAppInstalledAndSupported()) {
                        reqType = 2;
                        showLoadingDialog();
                        ClientService.reqWeixinPay(payMoney, 1, getActivity(), callbackFor(reqType));
                    } else {
                        showToast("请先安装微信");
                    }
                }
                break;
        }
    }

    /*返回升级成功与否*/
    private void handleUpdateAgentTypeMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {//成功
            // A successful upgrade starts a fresh profile load instead of changing the buttons
            // here; the new agentType from the server then sets the trial button.
            reqType = 0;
            showLoadingDialog();
            UserService.getAgentInfo(getActivity(), callbackFor(reqType));
        } else {//失败
            showToast(userResponse.message);
        }
    }

    /*获取代理信息*/
    private void handelAgentInfoMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {//成功
            AgentModel result = (AgentModel) userResponse.result;
            PhoneUtils.cacheAgentUserCode(mContext, result.userCode);//用户唯一code
            PhoneUtils.cacheAgenType(mContext, result.agentType);//用户代理类型
            PhoneUtils.cacheAgenFeeStatus(mContext, result.feeStatus);//缴费状态
            PhoneUtils.cacheAgentNickname(mContext, result.name);
            // The two conditions are tested separately, so agentType 0 with feeStatus 3 still
            // posts the UserCode event.
            if (result.agentType == 3 || result.feeStatus ==3) {
                EventBus.getDefault().post("UserCode");
            }

            // An empty name leaves the previous text in place instead of clearing it.
            if (!StringUtils.isEmpty(result.name)) {
                tvName.setText(result.name);
            }

            //地址字段为null时用""替代
            if (result.province == null) {
                result.province = "";
            }
            if (result.city == null) {
                result.city = "";
            }
            if (result.area == null) {
                result.area = "";
            }
            if (result.address == null) {
                result.address = "";
            }
            // payMoney and tvMoney change only when the amount is non-empty, so a later reply with
            // no amount keeps the fee loaded earlier, while result.amount becomes an empty string.
            if (!StringUtils.isEmpty(result.amount)) {
                tvMoney.setText(result.amount + "元");
                payMoney = result.amount;
            } else {
                result.amount = "";
            }
            // The four parts are joined with no separator. Without the null replacement above, a
            // missing city would appear as the literal word null inside the address.
            tvAddress.setText(result.province + result.city + result.area + result.address);
            //代理等级 1省代2市代3县代
            switch (result.level) {
                case 1:
                    tvLevel.setText("省级代理");
                    break;
                case 2:
                    tvLevel.setText("市级代理");
                    break;
                case 3:
                    tvLevel.setText("县级代理");
                    break;
                // Level 4 and any unlisted level both show 其他.
                case 4:
                    tvLevel.setText("其他");
                    break;
                default:
                    tvLevel.setText("其他");
                    break;
            }

            //代理类型，决定试用按钮状态
            switch (result.agentType) {
                case 0:
                    btnOpenStatus.setText("试用中");
                    btnOpenStatus.setEnabled(false);
                    break;
                case 1:
                    btnOpenStatus.setText("试用");
                    btnOpenStatus.setEnabled(true);
                    break;
                case 2:
                    btnOpenStatus.setText("试用中");
                    btnOpenStatus.setEnabled(false);
                    break;
                case 3:
                    btnOpenStatus.setText("试用中");
                    btnOpenStatus.setEnabled(false);
                    break;
                default:
                    break;
            }
            //缴费状态
            switch (result.feeStatus) {
                // Only feeStatus 2 and 3 disable the open button, and only 3 hides the trial
                // button. Values 1, 4, 5 and any unlisted value all restore the enabled open
                // button and the visible trial button.
                case 1:
                    btnOpenAgent.setEnabled(true);
                    btnOpenAgent.setText("开通代理商");
                    btnOpenStatus.setVisibility(View.VISIBLE);
                    break;
                case 2://缴费中
                    btnOpenAgent.setEnabled(false);
                    btnOpenAgent.setText("缴费中");
                    btnOpenStatus.setVisibility(View.VISIBLE);
                    break;
                case 3://已开通
                    btnOpenAgent.setEnabled(false);
                    btnOpenAgent.setText("已开通");
                    btnOpenStatus.setVisibility(View.GONE);
                    break;
                case 4:
                    btnOpenAgent.setEnabled(true);
                    btnOpenAgent.setText("开通代理商");
                    btnOpenStatus.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    btnOpenAgent.setEnabled(true);
                    btnOpenAgent.setText("开通代理商");
                    btnOpenStatus.setVisibility(View.VISIBLE);
                    break;
                default:
                    btnOpenAgent.setEnabled(true);
                    btnOpenAgent.setText("开通代理商");
                    btnOpenStatus.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (userResponse.status == 998 || userResponse.status == 999) {//需重新登录
            showToast(userResponse.message);
            PhoneUtils.clearLoginInfo(UserApplication.instance);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("OpenApp", false);
            startActivity(intent);
            getActivity().finish();
        } else {
            showToast(userResponse.message);
        }
    }

    /*阿里支付*/
    private void handelAliPayMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {//成功
            payDialog.dismiss();
            // On success the result is the order string passed to the Alipay SDK; the dialog is
            // dismissed before the SDK is launched.
            toAliPay((String) userResponse.result);
        } else if (userResponse.status == 998 || userResponse.status == 999) {//需重新登录
            showToast(userResponse.message);
            PhoneUtils.clearLoginInfo(UserApplication.instance);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("OpenApp", false);
            startActivity(intent);
            getActivity().finish();
        } else {
            showToast(userResponse.message);
        }
    }

    /*微信支付*/
    private void handleWeixinPayMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {//成功
            payDialog.dismiss();
            // The result is serialised back to JSON so toWeixinPay can parse it into a WxBean,
            // whatever object type result holds.
            toWeixinPay(new Gson().toJson(userResponse.result));
        } else if (userResponse.status == 998 || userResponse.status == 999) {//需重新登录
            showToast(userResponse.message);
            PhoneUtils.clearLoginInfo(UserApplication.instance);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("OpenApp", false);
            startActivity(intent);
            getActivity().finish();
        } else {
            showToast(userResponse.message);
        }
    }

    /*退出登录成功与否*/
    private void handleExitLoginMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {//成功
            //清空缓存及登录标记
            PhoneUtils.clearLoginInfo(mContext);
            //跳转到登录界面
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("OpenApp", false);
            startActivity(intent);
            // After starting the login screen, every activity tracked by ActivityManager is
            // closed. The 998/999 path, by contrast, finishes only the current activity.
            ActivityManager.getInstance().clearAllActivity();
        } else {//失败
            showToast(userResponse.message);
        }
    }

    /*使用支付宝支付*/
    private void toAliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // posted to mHandler rather than handled on that thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //调用PayTask中的payV2()方法调起支付宝支付
                PayTask alipay = new PayTask(getActivity());
                //开始支付，将订单信息传递进去
                Map<String, String> result = alipay.payV2(orderInfo, true);

                //定义一个消息，将支付结果返回出去
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                //在Handler中接收消息
                mHandler.sendMessage(msg);
            }
        };

        //线程启动
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 使用微信支付
     **/
    private void toWeixinPay(String message) {
        // Copies the seven signed fields of the server reply into a PayReq and hands it to the
        // WeChat app. sendReq returns before the payment completes, so no result is handled here.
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

    @Override
    public void onRefresh() {
        // Unlike onResume, no loading dialog is shown here because the swipe indicator is already
        // visible; onSuccess stops it.
        reqType = 0;
        UserService.getAgentInfo(getActivity(), callbackFor(reqType));
    }
}
