/*
 * Drives the account screens end to end under Robolectric against the backend that TestBackend
 * starts once per JVM. Each test opens screens with real intents, types into their fields and
 * clicks. It then checks the next started screen, the latest toast and the static session fields
 * on UserApplication. Accounts and backend settings are made through its /test control calls with
 * MD5-hashed passwords. The backend keeps its data for the whole JVM, so each test uses phone
 * numbers that no other test uses. The static helpers are shared by all the tests and wrap open,
 * type, click, next screen, toast and log in.
 */
package com.bj.zhidian.wuliu.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerLuruActivity;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.wxapi.WXEntryActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in by role, WeChat login, register, reset password, choose a role, log out, update, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The first call starts the backend and sets wuliu.server; later calls only return that
     * address, so calling this before each test costs nothing.
     */
    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Settling first lets HTTP answers still on their way reach their callbacks while this test's
     * screens exist; unbinding the download service comes last, so the next test binds its own.
     */
    @After
    public void idle() {
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
        deviceEndsDownloadService();
    }

    /**
     * setup() creates, starts and resumes the screen; requests it sends from onCreate may still be
     * on their way when it returns.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sets the text directly, with no key events; any TextWatcher on the field still runs.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the answers on their way and idles first: ButterKnife takes one click per main-looper turn. */
    static void click(Activity a, int id) {
        TestBackend.click(a.findViewById(id));
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    static Intent next(Activity a) {
        // peek leaves the intent in place for getNextStartedActivity to take, so each started
        // screen is returned once and a second call waits for the following start.
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent nextIs(Activity a, Class<?> screen) {
        Intent intent = next(a);
        // Compares class names, as the intent's component holds only names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void toastIs(String text) {
        // Waits instead of asserting at once because the toast follows a network answer; only the
        // latest toast counts, so an older toast with the same text does not match.
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void account(String phone, String password, String extra) {
        // extra is appended as is, so it must start with & and be URL-safe; with an empty extra
        // the account's login leads to IdentitySelectActivity.
        TestBackend.control("/test/account?phone=" + phone + "&password=" + EncryptUtils.toMD5(password) + extra);
    }

    static LoginActivity logIn(String phone, String password) {
        // A fresh login screen per call; the caller looks for the started screen or toast on the
        // returned activity.
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Whether the stand-in still knows the session token (GET /user/info with it answers 1). */
    static boolean serverKnows(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + "/user/info").openConnection();
            c.setRequestProperty("token", token);
            // Only a body containing status 1 counts as known; any other answer reads as false,
            // while an HTTP error status or failed connection throws through getInputStream.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":1");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent WeChat starts WXEntryActivity with after the user grants a login. */
    static Intent weChatGrantsLogin(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The test passes the same code both times it signs in with WeChat, and only the first of
        // those logins asks for a phone.
        resp.code = code;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        // Writes the response fields into the bundle as extras, the form WXEntryActivity reads
        // back through handleIntent.
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=" + UserApplication.WX_APP_ID;
        int sdk = 638058496;
        // The extras mimic a delivery from the WeChat app, with a checksum computed over the same
        // content, version and package values, so those three must stay in step.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    /**
     * Binds FileDownloader's service, as the device would when the app asks for it. The service runs
     * in its own process on a device; here it shares the JVM, whose statics outlive each test's app:
     * the cached database of an earlier app is dropped first, and the app side's message receiver,
     * which the service's constructor takes over, is put back. FileProvider's cached roots (an earlier
     * test's storage folders) go too.
     */
    static void deviceRunsDownloadService() throws ReflectiveOperationException {
        CustomComponentHolder.getImpl().setInitCustomMaker(null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // setupService builds the service, whose constructor takes over the message receiver, so
        // the receiver is put back only after this line.
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Registers the binder for this component, so the app's bind call for FileDownloader's
        // service gets it straight back.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
    }

    /** FileDownloader outlives the test's app: let go of this test's service so the next test binds its own. */
    static void deviceEndsDownloadService() {
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void loginRoutesByTheAccountsRole() {
        // The accounts differ only in role and audit fields, and each login must start its own
        // screen: no extra gives IdentitySelectActivity, shipper with auditStatus 1
        // IdentityStatusActivity, auditStatus 0 IdentityInfoActivity, and agent audit status 2
        // OpenAgentActivity.
        String idCard = "&name=Li&idCard=110101199003071234";
        account("13100000001", "abc12345", "");
        nextIs(logIn("13100000001", "abc12345"), IdentitySelectActivity.class);
        account("13100000002", "abc12345", "&role=shipper&auditStatus=1" + idCard);
        nextIs(logIn("13100000002", "abc12345"), IdentityStatusActivity.class);
        account("13100000003", "abc12345", "&role=shipper&auditStatus=0" + idCard);
        nextIs(logIn("13100000003", "abc12345"), IdentityInfoActivity.class);
        account("13100000004", "abc12345", "");
        TestBackend.control("/test/audit?role=agent&status=2&phone=13100000004");
        nextIs(logIn("13100000004", "abc12345"), OpenAgentActivity.class);
        // Checked right after the agent login, before the next login can overwrite the static
        // field.
        assertEquals("1", UserApplication.userType);
        // a company shipper (a business licence number) sees the 企业货主 badge in the drawer
        account("13100000005", "abc12345", "&role=shipper&blNumber=91110000600037341L" + idCard);
        nextIs(logIn("13100000005", "abc12345"), MainActivity.class);
        // nextIs only checks the intent, so MainActivity is opened separately; the drawer opens
        // with animation off, so no animation has to run before the checks.
        MainActivity main = open(MainActivity.class, new Intent());
        ((DrawerLayout) main.findViewById(R.id.id_drawerlayout)).openDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_left_shipper_own).getVisibility());
        assertEquals("企业货主", ((TextView) main.findViewById(R.id.tv_left_shipper_own)).getText().toString());
        // Lets the requests MainActivity sent finish while the test still holds it.
        TestBackend.settle();
    }

    @Test
    public void weChatLoginBindsAPhoneOnFirstUseThenLogsStraightIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // With no WeChat app on the test device the button only toasts, so the login goes on by
        // building WeChat's answer intent directly.
        click(login, R.id.iv_login_weixin);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = open(WXEntryActivity.class, weChatGrantsLogin("wx-13100000011"));
        // WXEntryActivity closes right after posting the code; LoginActivity, still alive, takes
        // it and starts the binding screen.
        assertTrue(entry.isFinishing());
        BindWeixinActivity bind = open(BindWeixinActivity.class, nextIs(login, BindWeixinActivity.class));
        type(bind, R.id.et_bind_weixin_phone, "13100000011");
        click(bind, R.id.btn_bind_weixin_vcode);
        // The code button disables itself once the code request goes out, so waiting for that is
        // how the test knows an SMS code exists.
        TestBackend.waitFor(() -> !bind.findViewById(R.id.btn_bind_weixin_vcode).isEnabled());
        // For this phone with no account the password rows are visible, so the form also takes a
        // new password.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind_weixin_pwd).getVisibility());

        click(bind, R.id.btn_bind_weixin);
        // An empty code is refused before any request, so the toast is checked at once without
        // waiting.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bind_weixin_vcode, "x");
        type(bind, R.id.et_bind_weixin_new, "abc12345");
        type(bind, R.id.et_bind_weixin_again, "abc12345");
        click(bind, R.id.btn_bind_weixin);
        // A wrong code does reach the backend, hence the wait for its toast.
        toastIs("验证码错误或已过期");
        type(bind, R.id.et_bind_weixin_vcode, TestBackend.smsCode("13100000011"));
        click(bind, R.id.btn_bind_weixin);
        nextIs(bind, IdentitySelectActivity.class);
        // Binding logs the user in: the phone is now in UserApplication.
        assertEquals("13100000011", UserApplication.phone);

        // the bound WeChat logs in without binding again
        LoginActivity again = open(LoginActivity.class, new Intent());
        open(WXEntryActivity.class, weChatGrantsLogin("wx-13100000011"));
        // A second WXEntryActivity posts the same code, and the new login screen goes straight to
        // role selection without binding.
        nextIs(again, IdentitySelectActivity.class);
    }

    @Test
    public void registerWithAnSmsCodeThenChooseARole() {
        // This account exists first so the registration screen can be tried on a taken number.
        account("13100000021", "abc12345", "");
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_to_regist);
        RegistActivity regist = open(RegistActivity.class, nextIs(login, RegistActivity.class));
        type(regist, R.id.et_regist_phone, "13100000021");
        click(regist, R.id.btn_regist_vcode);
        // For a taken number the backend refuses the code with this toast.
        toastIs("该手机号已注册");

        type(regist, R.id.et_regist_phone, "13100000022");
        click(regist, R.id.btn_regist_vcode);
        TestBackend.waitFor(() -> !regist.findViewById(R.id.btn_regist_vcode).isEnabled());
        type(regist, R.id.et_set_pwd, "abc12345");
        click(regist, R.id.btn_regist);
        // An empty code is caught on the screen itself, so no wait is needed.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_regist_vcode, "x");
        click(regist, R.id.btn_regist);
        toastIs("验证码错误或已过期");
        type(regist, R.id.et_regist_vcode, TestBackend.smsCode("13100000022"));
        click(regist, R.id.btn_regist);
        nextIs(regist, IdentitySelectActivity.class);
        // Registration both toasts and starts role selection; the new password then works at
        // login.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        nextIs(logIn("13100000022", "abc12345"), IdentitySelectActivity.class);
    }

    @Test
    public void resetAForgottenPasswordBySms() {
        TestBackend.shipper("13100000031", "abc12345");
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_reset_pwd);
        ResetPwdActivity reset = open(ResetPwdActivity.class, nextIs(login, ResetPwdActivity.class));
        // This number has no account, so no code is sent and a toast follows.
        type(reset, R.id.et_reset_pwd_phone, "13100000039");
        click(reset, R.id.btn_reset_pwd_vcode);
        toastIs("该手机号未注册");

        type(reset, R.id.et_reset_pwd_phone, "13100000031");
        click(reset, R.id.btn_reset_pwd_vcode);
        TestBackend.waitFor(() -> !reset.findViewById(R.id.btn_reset_pwd_vcode).isEnabled());
        type(reset, R.id.et_reset_pwd_vcode, TestBackend.smsCode("13100000031"));
        type(reset, R.id.et_reset_pwd_new, "new12345");
        // The two new passwords differ by one character; the screen compares them itself, so the
        // toast is checked without waiting.
        type(reset, R.id.et_reset_pwd_again, "new12346");
        click(reset, R.id.btn_reset_pwd);
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_reset_pwd_again, "new12345");
        click(reset, R.id.btn_reset_pwd);
        toastIs("重置成功");
        // The reset screen closes itself after a successful reset.
        TestBackend.waitFor(reset::isFinishing);

        LoginActivity old = logIn("13100000031", "abc12345");
        // The old password is refused and no screen is started; the new one leads to MainActivity,
        // as the approved shipper made above.
        toastIs("账号或密码错误");
        assertNull(shadowOf(old).getNextStartedActivity());
        nextIs(logIn("13100000031", "new12345"), MainActivity.class);
    }

    @Test
    public void chooseARoleOrLogOutAfterLogin() {
        account("13100000041", "abc12345", "");
        IdentitySelectActivity select = open(IdentitySelectActivity.class,
                nextIs(logIn("13100000041", "abc12345"), IdentitySelectActivity.class));
        // Confirming before picking a role starts IdentityInfoActivity; picking the partner row
        // first starts PartnerLuruActivity.
        click(select, R.id.btn_identity_select_confirm);
        nextIs(select, IdentityInfoActivity.class);
        click(select, R.id.rl_identity_select_partner);
        click(select, R.id.btn_identity_select_confirm);
        nextIs(select, PartnerLuruActivity.class);

        // Kept before logging out, as logging out empties UserApplication.token.
        String token = UserApplication.token;
        click(select, R.id.tv_identity_seclect_exit);
        // The default true means the extra must be present and false for this to pass.
        assertFalse(nextIs(select, LoginActivity.class).getBooleanExtra("OpenApp", true));
        assertTrue(select.isFinishing());
        assertEquals("", UserApplication.token);
        // The session must also be gone on the backend, not only on the device.
        assertFalse(serverKnows(token));
    }

    @Test
    public void logOutInSettings() {
        TestBackend.shipper("13100000051", "abc12345");
        nextIs(logIn("13100000051", "abc12345"), MainActivity.class);
        String token = UserApplication.token;
        SettingActivity setting = open(SettingActivity.class, new Intent());
        click(setting, R.id.btn_setting_exit);
        nextIs(setting, LoginActivity.class);
        assertEquals("", UserApplication.token);
        assertEquals("", UserApplication.userType);
        assertFalse(serverKnows(token));
        // The token saved in SharedPreferences under PhoneUtils.KEY_TOKEN is emptied too, not only
        // the static field.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences(PhoneUtils.PREFS_NAME, 0)
                .getString(PhoneUtils.KEY_TOKEN, ""));
    }

    @Test
    public void updateCheckOffersTheNewBuildAndDownloadsIt() throws Exception {
        deviceRunsDownloadService();
        // The backend is told to offer versionCode 2 with an update message; the finally block
        // sets it back to 0 so later tests get no update offer.
        TestBackend.control("/test/app?versionCode=2&updateMsg=%E4%BF%AE%E5%A4%8D%E9%97%AE%E9%A2%98");
        try {
            // OpenApp true is the launch case, in which the login screen shows the update dialog.
            Intent start = new Intent().putExtra("OpenApp", true);
            LoginActivity login = open(LoginActivity.class, start);
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.txt_dialog_title)).getText().toString());
            assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.txt_dialog_content)).getText().toString());

            TestBackend.click(dialog.findViewById(R.id.btn_bottom_sure));
            // Robolectric records the permission request as a started activity, so it is read like
            // the next screen.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(login).getAction());
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The test grants the permission itself and calls the result handler with request code
            // 110, so the screen must ask with that code.
            login.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // The download runs through the service bound above and ends in an intent that opens
            // the APK for install.
            Intent install = next(login);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertFalse(dialog.isShowing());
        } finally {
            // Runs even when an assertion fails, so no later test sees the update offer.
            TestBackend.control("/test/app?versionCode=0");
        }
    }

    @Test
    public void anEndedSessionLeadsToLoginAndAWithdrawnApprovalToTheAuditScreen() throws Exception {
        TestBackend.shipper("13100000061", "abc12345");
        nextIs(logIn("13100000061", "abc12345"), MainActivity.class);
        // Ends the session on the backend behind the app's back, leaving the app with a token the
        // backend no longer knows.
        HttpURLConnection end = (HttpURLConnection) new URL(TestBackend.start() + "/user/logout").openConnection();
        end.setRequestMethod("POST");
        end.setRequestProperty("token", UserApplication.token);
        end.getInputStream().close();
        // SafeActivity's request meets the ended session and sends the user to login with a toast
        // and an emptied token.
        nextIs(open(SafeActivity.class, new Intent()), LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserApplication.token);

        TestBackend.shipper("13100000062", "abc12345");
        nextIs(logIn("13100000062", "abc12345"), MainActivity.class);
        // The backend sets this shipper's audit status to 1, the status that routes a login to
        // IdentityStatusActivity.
        TestBackend.control("/test/audit?role=shipper&status=1&phone=13100000062");
        MainActivity main = open(MainActivity.class, new Intent());
        // The waybill body is empty; the callback hands the answer to JsonCallback.mySuccess,
        // whose routing, toast and closing of MainActivity are what the assertions check.
        ShipperService.commitWayBill(main, new JSONObject(), new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                mySuccess(main, response);
            }
        });
        nextIs(main, IdentityStatusActivity.class);
        assertEquals("货主认证通过后才能发货", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
