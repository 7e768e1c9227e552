/*
 * Links a Weixin login to a phone account. The screen reads the access token and openId passed in
 * by the caller, lets the user request an SMS code, and then sends phone, code and optionally a
 * new password to the server. One JsonCallback serves both requests, and reqType, set just before
 * each call, tells it whether a reply belongs to the code request or the bind request. The code
 * reply decides whether the password panel is shown, and that visibility in turn decides whether
 * the bind step checks and sends passwords. After a successful bind, UserApplication.userType
 * picks one of three profile requests, and each reply chooses the next screen.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPShipperActivity;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPartnerOneActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerStatusActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.IsResetPwd;
import com.bj.zhidian.wuliu.user.bean.LoginModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler;
import com.lzy.okgo.model.Response;

/**
 * 绑定微信
 */

public class BindWeixinActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from these layout ids; the fields stay null until binding and become
     * null again after unbind.
     */
    @BindView(R.id.et_bind_weixin_phone)    //输入手机号
    ClearEditText etPhone;

    @BindView(R.id.et_bind_weixin_vcode)    //输入验证码
    EditText etVcode;

    @BindView(R.id.et_bind_weixin_new)    //新密码
    ClearEditText etPwdNew;

    @BindView(R.id.et_bind_weixin_again)    //再次输入密码
    ClearEditText etPwdAgain;

    @BindView(R.id.btn_bind_weixin_vcode)    //获取验证码
    Button btnVcode;

    /**
     * Password panel; its visibility is the flag the bind step reads to decide whether new
     * passwords are required.
     */
    @BindView(R.id.ll_bind_weixin_pwd)      //输入密码界面
            LinearLayout llPwd;

    /**
     * Wraps btnVcode and is sent message 0 once a code has been issued.
     */
    private VCodeHandler vCodeHandler;
    /**
     * Both come from the ACCESS_TOKEN and OPENID intent extras and are forwarded unchanged to the
     * code and bind requests; if the caller leaves them out they stay null.
     */
    private String accessToken;     //access_token
    private String openId;          //微信登录的openId

    /**
     * These are snapshots of the inputs, trimmed, taken on each button press; they do not follow
     * later typing.
     */
    private String phone;       //手机号
    private String vcode;       //验证码
    private String pwdNew;      //新密码
    private String pwdAgain;    //再次输入密码
    private UserApplication mContext;
    /**
     * 1 means the last request sent was for a code and 2 means it was the bind; myCallback reads
     * this value when a reply arrives, so only the most recent request type is remembered.
     */
    private int reqType;    //请求类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_weixin;
    }

    @Override
    protected void initView() {
        // The application context, which the PhoneUtils cache calls below write through.
        mContext = (UserApplication) getApplicationContext();
        // Created here so it exists before any code reply reaches handleVcodeMsg.
        vCodeHandler = new VCodeHandler(btnVcode);

        accessToken = getIntent().getStringExtra("ACCESS_TOKEN");
        openId = getIntent().getStringExtra("OPENID");

        initListener();
    }

    private void initListener() {
        //初始化监听事件
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable es) {
                //设置获取验证码按钮是否可用
                int length = es.length();
                // Only length matters here: typing the 11th character enables the button, and a
                // 12th character or a deletion disables it again. The content is checked by
                // StringUtils.isPhone on click.
                if(length == 11){
                    //手机号长度为11位时可用
                    btnVcode.setEnabled(true);
                }else{
                    btnVcode.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_bind_weixin_back, R.id.btn_bind_weixin_vcode, R.id.btn_bind_weixin})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bind_weixin_back:      //返回键
                finish();
                break;
            case R.id.btn_bind_weixin_vcode:    //获取验证码
                // Checked again on click because a length of 11 alone does not prove a valid
                // number.
                phone = etPhone.getText().toString().trim();
                if(StringUtils.isPhone(phone)){
                    //手机号输入正确
                    reqType = 1;
                    showLoadingDialog();
                    UserService.getWXLoginVcode(this, phone, accessToken, openId, myCallback);
                }else{
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.btn_bind_weixin:          //绑定手机号
                phone = etPhone.getText().toString().trim();
                vcode = etVcode.getText().toString().trim();
                pwdNew = etPwdNew.getText().toString().trim();
                pwdAgain = etPwdAgain.getText().toString().trim();

                // The checks run in order and stop at the first failure, so each press shows at
                // most one toast.
                if(StringUtils.isEmpty(phone)){
                    showToast("请输入手机号");
                }else if(!StringUtils.isPhone(phone)){
                    showToast("请输入正确的手机号");
                }else if(StringUtils.isEmpty(vcode)){
                    showToast("请输入验证码");
                }else{
                    //判断是否需要重置密码
                    if(llPwd.getVisibility() == View.VISIBLE){
                        //需要输入密码
                        if(StringUtils.isEmpty(pwdNew)){
                            showToast("请输入新密码");
                        }else if(pwdNew.length() < 6 || pwdNew.length() > 18){
                            showToast("请输入6-18位新密码");
                        }else if(pwdAgain.length() < 6 || pwdAgain.length() > 18){
                            showToast("请输入6-18位重复密码");
                        }else if(!pwdAgain.equals(pwdNew)){
                            showToast("密码不一致，请重新输入");
                        }else{
                            //数据全部正确
                            //绑定手机号
                            reqType = 2;
                            showLoadingDialog();
                            // Both passwords are sent as MD5 hashes from EncryptUtils, not as the
                            // typed text.
                            UserService.wxLoginBindPhone(this, UserService.bindWXInfoToJson(phone, vcode, EncryptUtils.toMD5(pwdNew), EncryptUtils.toMD5(pwdAgain), accessToken, openId), myCallback);
                        }
                    }else{
                        //不需要重置密码
                        //绑定手机号
                        reqType = 2;
                        showLoadingDialog();
                        // With the panel hidden, empty strings stand in for both password values.
                        UserService.wxLoginBindPhone(this, UserService.bindWXInfoToJson(phone, vcode, "", "", accessToken, openId), myCallback);
                    }
                }
                break;
        }
    }

    /**
     * Shared by both requests; reqType must be set before each call because this handler has
     * nothing else to tell which request a reply answers.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Hides the loading dialog on every reply that reaches onSuccess, including replies
            // with a failing status, then runs JsonCallback's mySuccess before dispatching.
            hideLoadingDialog();
            //处理返回信息
            myCallback.mySuccess(UserApplication.instance, response);

            // Values other than 1 or 2 fall through with no handling.
            switch (reqType){
                case 1:     //获取验证码
                    handleVcodeMsg(response);
                    break;
                case 2:     //绑定手机号
                    handleResetPwdMsg(response);
                    break;
            }
        }
    };

    /**
     * 绑定手机号返回信息
     * @param response
     */
    private void handleResetPwdMsg(Response response) {
        // Status 1 means the phone was bound; any other status shows the server's message.
        UserResponse<LoginModel> userResponse = (UserResponse<LoginModel>) response.body();

        if(userResponse.status == 1){
            //绑定手机号成功
            //缓存登录信息
            LoginModel model = userResponse.result;
            // Login info is cached before the userType branch that follows.
            PhoneUtils.cacheLoginInfo(mContext, model);

            //根据身份判断跳转
            if("1".equals(UserApplication.userType)){
                //获取代理人信息
                UserService.getAgentInfo(this, agentInfoCallback);
            }else if("4".equals(UserApplication.userType)){
                //获取合伙人信息
                PartnerService.getPartnerInfo(this, partnerInfoCallback);
            }else if("2".equals(UserApplication.userType)){
                //获取货主信息
                ShipperService.getShipperInfo(this, shipperInfoCallback);
            }else{
                // Any other userType, null included, opens identity selection and closes this
                // screen at once, while the other three branches wait for a second request.
                startActivity(new Intent(this, IdentitySelectActivity.class));
                finish();
            }
        }else{
            //绑定手机号失败
            showToast(userResponse.message);
        }
    }

    /**
     * Handles the agent profile reply that follows a bind.
     */
    private JsonCallback agentInfoCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handleAgentMsg(response);
        }
    };

    /**
     * 获取代理人信息返回信息
     * @param response
     */
    private void handleAgentMsg(Response response) {
        UserResponse<AgentModel> userResponse = (UserResponse<AgentModel>) response.body();
        if(userResponse.status == 1){
            final AgentModel model = userResponse.result;
            //缓存代理人用户代码
            PhoneUtils.cacheAgentUserCode(mContext, model.userCode);
            //缓存代理人的身份
            PhoneUtils.cacheAgenType(mContext, model.agentType);
            //缓存代理人的支付状态
            PhoneUtils.cacheAgenFeeStatus(mContext, model.feeStatus);
            //缓存代理人的用户昵称
            PhoneUtils.cacheUserNickname(mContext, model.name);
            //跳转到开通代理人页面
            Intent intent = new Intent(this, OpenAgentActivity.class);
            // The opened screen is given DirectOpen set to false.
            intent.putExtra("DirectOpen", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The stack is cleared before startActivity, so the new screen is not among those
            // cleared.
            ActivityManager.getInstance().clearAllActivity();
            startActivity(intent);
        }else{
            //获取代理人信息失败
            showToast(userResponse.message);
        }
    }

    private JsonCallback partnerInfoCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handlePartnerMsg(response);
        }
    };

    /**
     * 获取合伙人信息返回信息
     * @param response
     */
    private void handlePartnerMsg(Response response) {
        // Partner data is read through AgentModel.
        UserResponse<AgentModel> userResponse = (UserResponse<AgentModel>) response.body();
        if(userResponse.status == 1){
            //缓存合伙人信息
            AgentModel model = (AgentModel) userResponse.getResult();
            PhoneUtils.cachePartnerInfo(UserApplication.instance, model);

            //根据设置信息跳转
            Intent intent;
            // Status 2 with partnerType 1 opens OpenPartnerOneActivity, status 2 with any other
            // type opens PartnerActivity, and any status other than 2 opens PartnerStatusActivity.
            if(model.status == 2){
                if(model.partnerType == 1){
                    intent = new Intent(this, OpenPartnerOneActivity.class);
                }else{
                    intent = new Intent(this, PartnerActivity.class);
                }
            }else{
                intent = new Intent(this, PartnerStatusActivity.class);
            }
            intent.putExtra("DirectOpen", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityManager.getInstance().clearAllActivity();
            startActivity(intent);
        }else{
            //获取合伙人信息失败
            showToast(userResponse.message);
        }
    }

    private JsonCallback shipperInfoCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handleShipperMsg(response);
        }
    };

    /**
     * 获取货主信息返回
     * @param response
     */
    private void handleShipperMsg(Response response) {
        UserResponse<ShipperModel> userResponse = (UserResponse) response.body();
        if(userResponse.status == 1){
            //缓存货主信息
            ShipperModel mModel = userResponse.result;
            PhoneUtils.cacheShipperInfo(UserApplication.instance, mModel);

            Intent intent;
            // auditStatus 0 opens IdentityInfoActivity and keeps the back stack. Status 1 and any
            // unlisted value clear the stack and open IdentityStatusActivity. Status 2 clears the
            // stack and opens either MainActivity or OpenPShipperActivity.
            switch (mModel.auditStatus){
                case 0:
                    intent = new Intent(this, IdentityInfoActivity.class);
                    break;
                case 1:
                    intent = new Intent(this, IdentityStatusActivity.class);
                    ActivityManager.getInstance().clearAllActivity();
                    break;
                case 2:
                    ActivityManager.getInstance().clearAllActivity();
                    // Only recommendType 5 can lead to OpenPShipperActivity. For example,
                    // recommendType 5 with payStatus 2 and shipperStatus 0 goes there, while
                    // payStatus 3 or shipperStatus 1 goes to MainActivity.
                    if(mModel.recommendType == 5){
                        if(mModel.payStatus == 3 || mModel.shipperStatus == 1){
                            intent = new Intent(this, MainActivity.class);
                        }else{
                            intent = new Intent(this, OpenPShipperActivity.class);
                        }
                    }else{
                        intent = new Intent(this, MainActivity.class);
                    }
                    // Only the auditStatus 2 targets receive DirectOpen set to false.
                    intent.putExtra("DirectOpen", false);
                    break;
                default:
                    intent = new Intent(this, IdentityStatusActivity.class);
                    ActivityManager.getInstance().clearAllActivity();
                    break;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Unlike the agent and partner handlers, this one also finishes the activity after
            // starting the next screen.
            finish();
        }else{
            //获取货主信息失败
            showToast(userResponse.message);
        }
    }


    /**
     * 获取验证码返回信息
     * @param response
     */
    private void handleVcodeMsg(Response response) {
        UserResponse<IsResetPwd> userResponse = (UserResponse<IsResetPwd>) response.body();

        if(userResponse.status == 1){
            //获取验证码成功
            //设置验证码按钮不可用
            vCodeHandler.sendEmptyMessage(0);
            // Disables the button right after the code is sent; any later edit that leaves the
            // phone field at 11 characters re-enables it through the watcher.
            btnVcode.setEnabled(false);
            //判断是否需要重新设置密码
            IsResetPwd model = userResponse.result;
            // resetPwd true shows the password panel, so the next bind press requires and sends
            // passwords; false hides it, and the bind then sends empty ones. Each code reply
            // overwrites the previous choice.
            if(model.resetPwd){
                llPwd.setVisibility(View.VISIBLE);
            }else{
                //不需要重新设置密码
                llPwd.setVisibility(View.GONE);
            }
        }else{
            //获取验证码失败
            showToast(userResponse.message);
        }
    }
}
