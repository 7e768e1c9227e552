/*
 * Runs the sign-in screen: it checks the phone and password or starts a WeChat authorization,
 * sends the login request, caches the returned login data and then fetches role details to choose
 * the next screen. Each network step ends in a JsonCallback field whose onSuccess passes the
 * response to a handle...Msg method, so control moves from the click to the login callback and on
 * to the agent, partner or shipper callback. When launched with the OpenApp extra, it also checks
 * for an app update and runs a flow of storage permission, APK download, MD5 check and install,
 * with the dialog's button label serving as the state of that flow.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.bj.zhidian.wuliu.user.bean.LoginModel;
import com.bj.zhidian.wuliu.user.bean.MessageEvent;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UpdateModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.TipDialog;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.AppTools;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Depends on the BaseActivity contract: getLayoutId supplies the layout and initView runs setup
 * after the view fields are bound, so the bound views can be used there.
 */
public class LoginActivity extends BaseActivity {
    private UserApplication mContext;
    @BindView(R.id.et_login_phone)
    EditText etPhone;
    @BindView(R.id.iv_login_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.et_login_pwd)
    EditText etPwd;
    @BindView(R.id.iv_login_pwd_visible)
    ImageView ivPwdVisible;
    /**
     * Tracks whether the password field currently shows plain text; each tap on the eye icon flips
     * it and swaps the transformation method and the icon together.
     */
    private boolean isPwdVisible = false;
    private String phone;
    private String password;
    /**
     * WeChat SDK handle, created and registered with the app id in initView before any
     * authorization request can be sent through it.
     */
    private IWXAPI api;
    private String wxCode;
    private Dialog dialog;
    /**
     * Overwritten in initData by the OpenApp intent extra, which defaults to false, so the true
     * initializer never decides anything.
     */
    private boolean isOpenAPP=true;

    /**
     * Only onSuccess is overridden in these callback fields; each one just forwards the response
     * to its handle...Msg method.
     */
    private JsonCallback wxLoginCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handleWXLoginMsg(response);
        }
    };
    private JsonCallback updateCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handleAPPUpdateMsg(response);
        }
    };
    /**
     * Hides the loading dialog shown by the login button before the response is handled, so the
     * spinner is gone even when the handler only shows an error toast.
     */
    private JsonCallback loginCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            handleLoginMsg(response);
        }
    };

    /**
     * Typed with AgentModel, like the partner handler that also reads AgentModel from its
     * response.
     */
    private JsonCallback agentInfoCallback = new JsonCallback<AgentModel>() {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
     private AlertDialog openDialog;

    @Override
    protected void initView() {
        // The application context is cast to UserApplication, which the caching helpers below
        // receive as their context.
        mContext = (UserApplication) getApplicationContext();
        api = WXAPIFactory.createWXAPI(UserApplication.instance, UserApplication.WX_APP_ID, true);
        api.registerApp(UserApplication.WX_APP_ID);
        // Registers for MessageEvent; onDestroy unregisters it, and codes posted outside that
        // window are not received here.
        EventBus.getDefault().register(this);
        initData();
        initListener();
    }

    /**
     * Receives the WeChat authorization code on the main thread and exchanges it for a login; the
     * reply goes to handleWXLoginMsg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        wxCode = event.getCode();
        UserService.getWXLogin(this, wxCode, wxLoginCallback);
    }

    private void initData() {
        // Only screens that pass OpenApp=true trigger the update check; a plain intent without the
        // extra skips it.
        isOpenAPP=getIntent().getBooleanExtra("OpenApp",false);
        if (isOpenAPP){
            ClientService.getAPPUpdate(this, updateCallback);
        }
    }

    private void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon becomes INVISIBLE rather than GONE, so it keeps its space and the
                // layout does not shift while typing.
                if (s.length() > 0) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * Handles six clickable views in one method; ids not listed here never reach this switch.
     */
    @OnClick({R.id.tv_login_reset_pwd, R.id.tv_login_to_regist, R.id.btn_login, R.id.iv_login_weixin, R.id.iv_login_phone_clear, R.id.iv_login_pwd_visible})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_reset_pwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.tv_login_to_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.btn_login:
                // Both inputs are trimmed first, so surrounding spaces neither count toward the
                // length limit nor reach the server.
                phone = etPhone.getText().toString().trim();
                password = etPwd.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                } else if (!StringUtils.isPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                } else if (password.length() < 6 || password.length() > 18) {
                    showToast("请输入6-18位密码");
                    return;
                }
                showLoadingDialog();
                // The server receives the MD5 hash from EncryptUtils.toMD5, not the typed
                // password; the result arrives in loginCallback.
                UserService.login(phone, EncryptUtils.toMD5(password), this, loginCallback);
                break;
            case R.id.iv_login_weixin:
                if (isWXAppInstalledAndSupported()) {
                    SendAuth.Req req = new SendAuth.Req();
                    // Asks for the snsapi_userinfo scope; the resulting code comes back as a
                    // MessageEvent handled by onEvent.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                } else {
                    showToast("请先安装微信");
                }
                break;
            case R.id.iv_login_phone_clear:
                etPhone.setText("");
                break;
            case R.id.iv_login_pwd_visible:
                isPwdVisible = !isPwdVisible;
                if (isPwdVisible) {
                    // HideReturnsTransformationMethod shows the characters as typed, and
                    // PasswordTransformationMethod masks them again.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdVisible.setImageResource(R.mipmap.ic_pwd_visible);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdVisible.setImageResource(R.mipmap.ic_pwd_invisible);
                }

                break;
        }
    }


    private void handleAgentMsg(Response response) {
        // The body is cast unchecked to the expected result type; status 1 means success, and any
        // other status only shows the server's message.
        UserResponse<AgentModel> data = (UserResponse<AgentModel>) response.body();
        int status = data.status;
        if (status == 1) {
            AgentModel settleInfo = data.result;
            // Caches the agent's user code, type, fee status and name before leaving, so the next
            // screen can read them from the cache.
            PhoneUtils.cacheAgentUserCode(mContext, settleInfo.userCode);
            PhoneUtils.cacheAgenType(mContext, settleInfo.agentType);
            PhoneUtils.cacheAgenFeeStatus(mContext, settleInfo.feeStatus);
            PhoneUtils.cacheUserNickname(mContext, settleInfo.name);
            Intent agt_intent = new Intent(this, OpenAgentActivity.class);
            agt_intent.putExtra("DirectOpen", false);
            agt_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Clears the managed activity stack and starts the agent screen in a new task with
            // DirectOpen=false, so Back does not return to login.
            ActivityManager.getInstance().clearAllActivity();
            startActivity(agt_intent);
        } else {
            showToast(data.message);
        }
    }


    private void handlePartnerMsg(Response response) {
        UserResponse<AgentModel> data = (UserResponse<AgentModel>) response.body();
        int status = data.status;
        Intent partner_intent;
        if (status == 1) {
            AgentModel partnerInfo = data.getResult();
            PhoneUtils.cachePartnerInfo(UserApplication.instance, partnerInfo);
            // Routing: status 2 with partnerType 1 opens OpenPartnerOneActivity, status 2 with any
            // other type opens PartnerActivity, and every other status opens
            // PartnerStatusActivity.
            if (partnerInfo.status == 2) {
                if (partnerInfo.partnerType == 1) {
                    partner_intent = new Intent(this, OpenPartnerOneActivity.class);
                } else {
                    partner_intent = new Intent(this, PartnerActivity.class);
                }
            } else {
                partner_intent = new Intent(this, PartnerStatusActivity.class);
            }
            partner_intent.putExtra("DirectOpen", false);
            partner_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityManager.getInstance().clearAllActivity();

            startActivity(partner_intent);
        } else {
            showToast(data.message);
        }
    }

    private void handleShipperMsg(Response response) {
        UserResponse<ShipperModel> data = (UserResponse<ShipperModel>) response.body();
        int status = data.status;
        if (status == 1) {
            ShipperModel shipperInfo = data.result;
            PhoneUtils.cacheShipperInfo(UserApplication.instance, shipperInfo);
            Intent shipperIntent;

            // Routes on auditStatus: 0 opens IdentityInfoActivity and keeps the activity stack, 2
            // clears the stack and picks a screen from the recommend data, and any other value
            // clears the stack and opens IdentityStatusActivity.
            int authStatus = shipperInfo.auditStatus;
            switch (authStatus) {
                case 0:
                    shipperIntent = new Intent(this, IdentityInfoActivity.class);
                    break;
                case 2:
                    ActivityManager.getInstance().clearAllActivity();
                    int recommendType = shipperInfo.recommendType;
                    int payStatus = shipperInfo.payStatus;
                    int referenceStatus = shipperInfo.shipperStatus;
                    // With recommendType 5 the user reaches MainActivity only if payStatus is 3 or
                    // shipperStatus is 1; for example, payStatus 1 with shipperStatus 0 opens
                    // OpenPShipperActivity. Any other recommendType goes straight to MainActivity.
                    if (recommendType == 5) {
                        if (payStatus == 3 || referenceStatus == 1) {
                            shipperIntent = new Intent(this, MainActivity.class);
                        } else {
                            shipperIntent = new Intent(this, OpenPShipperActivity.class);
                        }
                    } else {
                        shipperIntent = new Intent(this, MainActivity.class);
                    }
                    shipperIntent.putExtra("DirectOpen", false);
                    break;
                default:
                    shipperIntent = new Intent(this, IdentityStatusActivity.class);
                    ActivityManager.getInstance().clearAllActivity();
                    break;
            }

            // Every branch above leaves shipperIntent assigned, so the flag, the start and finish
            // run for each auditStatus value.
            shipperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(shipperIntent);

            finish();
        } else {
            showToast(data.message);
        }
    }

    private void handleLoginMsg(Response response) {
        UserResponse<LoginModel> data = (UserResponse<LoginModel>) response.body();
        int status = data.status;
        if (status == 1) {
            LoginModel loginInfo = data.result;
            // The role dispatch below reads the static UserApplication.userType after this cache
            // call. "1" requests agent info, "4" partner info and "2" shipper info; any other
            // value, including null, opens IdentitySelectActivity and finishes this screen.
            PhoneUtils.cacheLoginInfo(mContext, loginInfo);

            if ("1".equals(UserApplication.userType)) {
                UserService.getAgentInfo(this, agentInfoCallback);
            } else if ("4".equals(UserApplication.userType)) {
                PartnerService.getPartnerInfo(this, partnerInfoCallback);
            } else if ("2".equals(UserApplication.userType)) {
                ShipperService.getShipperInfo(this, shipperInfoCallback);
            } else {
                startActivity(new Intent(this, IdentitySelectActivity.class));
                finish();
            }
        } else {
            showToast(data.message);
        }

    }


    private void handleWXLoginMsg(Response response) {
        UserResponse<LoginModel> data = (UserResponse<LoginModel>) response.body();
        int status = data.status;
        if (status == 1) {
            LoginModel loginInfo = data.result;
            // An empty or null token means this WeChat account has no linked user, so the bind
            // screen receives the WeChat access token and openid and this screen stays in the
            // stack.
            if (TextUtils.isEmpty(loginInfo.token)) {
                Intent bindIntent = new Intent(this, BindWeixinActivity.class);
                bindIntent.putExtra("ACCESS_TOKEN", loginInfo.access_token);
                bindIntent.putExtra("OPENID", loginInfo.openid);
                startActivity(bindIntent);
            } else {
                // With a token, the flow matches password login: cache the login data, then
                // dispatch on userType to the same three role callbacks.
                PhoneUtils.cacheLoginInfo(mContext, loginInfo);

                if ("1".equals(UserApplication.userType)) {
                    UserService.getAgentInfo(this, agentInfoCallback);
                } else if ("4".equals(UserApplication.userType)) {
                    PartnerService.getPartnerInfo(this, partnerInfoCallback);
                } else if ("2".equals(UserApplication.userType)) {
                    ShipperService.getShipperInfo(this, shipperInfoCallback);
                } else {
                    startActivity(new Intent(this, IdentitySelectActivity.class));
                    finish();
                }
            }
        } else {
            showToast(data.message);
        }

    }

    UpdateModel updateModel;

    private void handleAPPUpdateMsg(Response response) {
        UserResponse<UpdateModel> data = (UserResponse<UpdateModel>) response.body();
        int status = data.status;
        if (status == 1) {
            // Kept in a field because onRequestPermissionsResult needs its url, md5 and force flag
            // to start the download once storage access is granted.
            updateModel = data.result;
            if (updateModel.needUpdate) {
                showUpdateDialog(updateModel.url, updateModel.updateMsg, updateModel.md5, updateModel.force);
            }
        } else {
            showToast(data.message);
        }
    }

    /**
     * Request code for the storage permission request, matched in onRequestPermissionsResult.
     */
    private static int REQUESTPERMISSION = 110;
    TipDialog tipDialog;

    @Override
    public void showUpdateDialog(final String url, String updateMsg, final String md5, final boolean isForce) {
        // The dialog is built once and then reused, so updateMsg is applied only on the first
        // call; later calls change just the buttons and listeners.
        if (tipDialog == null) {
            tipDialog = TipDialog.createTipDialog(this, "发现新版本", updateMsg);
        }
        // The dialog cannot be dismissed by Back or by tapping outside, so it closes only through
        // the download flow.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.getNumber_progress_bar().setVisibility(View.GONE);
        // A forced update gets a single update button; otherwise the right button carries the
        // update label and its click goes through the sure listener.
        if (isForce) {
            tipDialog.setSingleBtnText("更新");
        } else {
            tipDialog.setRightBtnText("更新");
        }
        tipDialog.setOnSingleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请存储权限
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSION);

                } else {
                    // The button label serves as the download state: the install-ready, update and
                    // retry labels all call downLoad. While the label reads downloading, a click
                    // does nothing.
                    if ("下载完成,点击安装".equals(tipDialog.getSingleBtnText())) {
                        downLoad(url, md5, isForce);
                        return;
                    } else if ("更新".equals(tipDialog.getSingleBtnText())) {
                        downLoad(url, md5, isForce);
                        return;
                    }else if ("下载失败,点击重试".equals(tipDialog.getSingleBtnText())) {
                        downLoad(url, md5, isForce);
                        return;
                    }
                }

            }
        });
        tipDialog.setOnSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请存储权限
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSION);
                } else {
                    downLoad(url, md5, isForce);
                }
            }
        });
        // show() is skipped when the reused dialog is already visible, so a repeated call does not
        // stack a second window.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    String path = AppTools.createFilePath("apk") + "zdwlUser.apk";


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission is examined, which matches the single-item array requested
        // from both dialog listeners.
        if (requestCode == REQUESTPERMISSION && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, so the download starts right away from the stored
                // updateModel without a second tap.
                downLoad(updateModel.url, updateModel.md5, updateModel.force);
                // Permission Granted
            } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                // 点击了不再询问
                showDialogTipUserGoToAppSettting();

            } else {
                showToast("需要在系统权限中打开存储权限开关");
            }

        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Explains why storage access is needed and offers a jump to the app's system settings; it
        // is also shown again from onActivityResult while the permission is still missing.
        openDialog = new AlertDialog.Builder(this).setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限管理-中，允许使用读写手机存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    // 前往应用设置
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI for this app so the settings screen opens on this app's details;
        // request code 123 is matched in onActivityResult.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result code of 0 (RESULT_CANCELED) skips the permission recheck entirely.
        if (resultCode == 0) {
        } else {
            if (requestCode == 123) { // 从设置页面返回
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above, a still-missing permission re-opens the settings
                    // prompt; once granted, the prompt is dismissed and a toast confirms it, but
                    // no download is started here.
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        if (openDialog != null && openDialog.isShowing()) {
                            openDialog.dismiss();
                        }
                        Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        }
    }

    /**
     * Holds the storage permission that onActivityResult checks after the user returns from
     * settings.
     */
    private String[] permissions =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Downloads the APK to the fixed path, verifies it against the server MD5 and installs it,
     * updating tipDialog along the way; a failure or mismatch sets the retry label that sends the
     * next click back here.
     */
    private void downLoad(final String url, final String md5, final boolean isForce) {
        final File file = new File(path);
        // Reuses an existing file only when the server MD5 is non-null and equals the file's hash;
        // otherwise the file is deleted and downloaded again.
        if (file.exists()) {
            if (md5 != null && md5.equals(AppTools.md5(file))) {
                // A forced update keeps the dialog open with a full bar and an install label, so
                // tapping it runs this method again, finds the matching file and reinstalls. A
                // normal update just closes the dialog.
                if (isForce){
                    tipDialog.setSingleBtnText("下载完成,点击安装");
                    tipDialog.getNumber_progress_bar().setProgress(tipDialog.getNumber_progress_bar().getMax());
                }else {
                    tipDialog.dismiss();
                }
                AppTools.install(this, new File(path), false);
                return;
            } else {
                file.delete();
            }
        }

        // The progress bar hidden in showUpdateDialog appears, and the label switches to
        // downloading, which the single-button listener ignores.
        tipDialog.getNumber_progress_bar().setVisibility(View.VISIBLE);
        tipDialog.setSingleBtnText("下载中...");

        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                        if (tipDialog == null) {
                            return;
                        }
                        // The bar's maximum is the reported total size, so progress() can pass raw
                        // byte counts: 5,242,880 of 10,485,760 bytes fills half the bar.
                        tipDialog.getNumber_progress_bar().setMax(totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (tipDialog == null) {
                            return;
                        }
                        tipDialog.getNumber_progress_bar().setProgress(soFarBytes);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (tipDialog == null) {
                            return;
                        }
                        // The finished file is hashed again and installed only if it matches a
                        // non-null server MD5; a mismatch gets the same retry label as a download
                        // error.
                        File apk = new File(path);
                        String localMd5 = AppTools.md5(apk);
                        if (md5 != null && md5.equals(localMd5)) {
                            if (isForce){
                                tipDialog.setSingleBtnText("下载完成,点击安装");
                                tipDialog.getNumber_progress_bar().setProgress(tipDialog.getNumber_progress_bar().getMax());
                            }else {
                                tipDialog.dismiss();
                            }
                            AppTools.install(LoginActivity.this, new File(path), false);
                        } else {
                            resetToDownLoad();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Any download error switches the button to retry, and the single-button
                        // listener maps that label back to downLoad.
                        resetToDownLoad();
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();

    }

    /**
     * Shared by the error callback and the MD5 mismatch; the null check guards against a dialog
     * that was never created.
     */
    private void resetToDownLoad() {
        if (tipDialog == null) {
            return;
        }
        tipDialog.setSingleBtnText("下载失败,点击重试");
    }

        @Override
        protected void onDestroy () {
            super.onDestroy();
            // Ends the EventBus registration made in initView.
            EventBus.getDefault().unregister(this);
        }
    }
