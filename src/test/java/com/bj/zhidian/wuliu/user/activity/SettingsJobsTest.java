/*
 * Covers the settings, phone-change, service-setting, privacy, help, school, about, splash-ad and
 * first-run consent screens by building each activity with Robolectric, clicking views and
 * following the Intents they start. Most tests begin with shipperHome, which registers a shipper,
 * logs in with AccountJobsTest's helpers and opens the main screen's drawer. From there row clicks
 * a view, asserts which activity the started Intent targets and builds that activity from it. The
 * @After method settles the backend, drains the main looper and ends the download service that
 * some tests start, so each test begins without leftover work.
 */
package com.bj.zhidian.wuliu.user.activity;

import static com.bj.zhidian.wuliu.user.activity.AccountJobsTest.click;
import static com.bj.zhidian.wuliu.user.activity.AccountJobsTest.deviceRunsDownloadService;
import static com.bj.zhidian.wuliu.user.activity.AccountJobsTest.logIn;
import static com.bj.zhidian.wuliu.user.activity.AccountJobsTest.next;
import static com.bj.zhidian.wuliu.user.activity.AccountJobsTest.nextIs;
import static com.bj.zhidian.wuliu.user.activity.AccountJobsTest.open;
import static com.bj.zhidian.wuliu.user.activity.AccountJobsTest.toastIs;
import static com.bj.zhidian.wuliu.user.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.setting.ChangePhoneActivity;
import com.bj.zhidian.wuliu.user.activity.setting.ChangePhoneSelectActivity;
import com.bj.zhidian.wuliu.user.activity.setting.FalvActivity;
import com.bj.zhidian.wuliu.user.activity.setting.HelpActivity;
import com.bj.zhidian.wuliu.user.activity.setting.IDCardVerifyActivity;
import com.bj.zhidian.wuliu.user.activity.setting.LiaojieActivity;
import com.bj.zhidian.wuliu.user.activity.setting.PhoneVerifyActivity;
import com.bj.zhidian.wuliu.user.activity.setting.SetPrivacyActivity;
import com.bj.zhidian.wuliu.user.activity.setting.SetServiceActivity;
import com.bj.zhidian.wuliu.user.activity.setting.XinshouActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.zdy.boot.BootPageFahuoLiuCheng1Activity;
import com.zdy.boot.BootPageMainActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, phone change, service settings, privacy, help and HTML pages, school, about, splash ads, drawer banner, consent. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void idle() {
        // The download service is ended after every test, including those that never started it.
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
        AccountJobsTest.deviceEndsDownloadService();
    }

    private static MainActivity shipperHome(String phone) {
        // The account must exist on the backend before the login form is submitted.
        TestBackend.shipper(phone, "abc12345");
        // nextIs asserts that the login screen started MainActivity and hands its Intent to open,
        // so home is built exactly as login launched it.
        MainActivity main = open(MainActivity.class, nextIs(logIn(phone, "abc12345"), MainActivity.class));
        ((DrawerLayout) main.findViewById(R.id.id_drawerlayout)).openDrawer(GravityCompat.START, false);
        return main;
    }

    /** Clicks a row and returns the screen it opens. */
    private static <T extends Activity> T row(Activity a, int id, Class<T> screen) {
        // Clicks the view, asserts that the next started Intent targets the given class and builds
        // that screen from it, so a wrong destination fails here.
        click(a, id);
        return open(screen, nextIs(a, screen));
    }

    private static Dialog shownDialog() {
        // The looper is idled first because dialogs are often shown from posted runnables.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    private static void pageShows(Activity from, int id, String title, String url) {
        ShowHtmlActivity page = row(from, id, ShowHtmlActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_show_html_title)).getText().toString());
        // The URL is read from Robolectric's WebView shadow, which records the last URL loaded.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview_show_html)).getLastLoadedUrl());
    }

    @Test
    public void settingsHubOpensItsScreens() {
        MainActivity main = shipperHome("13100001001");
        SettingActivity setting = row(main, R.id.ll_left_setting, SettingActivity.class);
        // The service-settings row shows for a shipper account.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_setting_service).getVisibility());
        row(setting, R.id.ll_setting_safe, SafeActivity.class);
        row(setting, R.id.ll_setting_service, SetServiceActivity.class);
        row(setting, R.id.ll_setting_privacy, SetPrivacyActivity.class);
        row(setting, R.id.ll_setting_help, HelpActivity.class);
        row(setting, R.id.ll_setting_about, AboutActivity.class);
        click(setting, R.id.tv_setting_back);
        assertTrue(setting.isFinishing());

        // service settings belong to the shipper only
        AccountJobsTest.account("13100001002", "abc12345", "");
        // This second account logs in to the identity-select screen rather than home, and for it
        // the service row is GONE.
        nextIs(logIn("13100001002", "abc12345"), IdentitySelectActivity.class);
        assertEquals(View.GONE, open(SettingActivity.class, new Intent()).findViewById(R.id.ll_setting_service).getVisibility());
    }

    @Test
    public void changeThePhoneNumberThenLogInAgain() {
        MainActivity main = shipperHome("13100001011");
        SafeActivity safe = open(SafeActivity.class, new Intent());
        // The safe screen fills in the phone number only after the server answers, so the test
        // waits for it.
        TestBackend.waitFor(() -> "13100001011".equals(((TextView) safe.findViewById(R.id.tv_safe_phone)).getText().toString()));
        ChangePhoneSelectActivity select = row(safe, R.id.rl_safe_modify_phone, ChangePhoneSelectActivity.class);
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_change_phone_select_identity).getVisibility());

        // by the old phone's SMS code
        PhoneVerifyActivity byPhone = row(select, R.id.rl_change_phone_select_phone, PhoneVerifyActivity.class);
        assertEquals("13100001011", ((TextView) byPhone.findViewById(R.id.tv_phone_verify_phone)).getText().toString());
        click(byPhone, R.id.btn_phone_verify_get_vcode);
        // A successful code request disables the button, which is the sign the code was sent.
        TestBackend.waitFor(() -> !byPhone.findViewById(R.id.btn_phone_verify_get_vcode).isEnabled());
        type(byPhone, R.id.et_phone_verify_vcode, "x");
        click(byPhone, R.id.btn_phone_verify);
        toastIs("验证码错误或已过期");
        // The code the backend issued for the old phone is fetched and typed in.
        type(byPhone, R.id.et_phone_verify_vcode, TestBackend.smsCode("13100001011"));
        click(byPhone, R.id.btn_phone_verify);
        nextIs(byPhone, ChangePhoneActivity.class);

        // or by the ID card
        IDCardVerifyActivity byId = row(select, R.id.ll_change_phone_select_identity, IDCardVerifyActivity.class);
        assertEquals("Zhang", ((TextView) byId.findViewById(R.id.tv_idcard_identity_name)).getText().toString());
        click(byId, R.id.btn_idcard_verify);
        // An empty ID number is rejected on the client at once, so the toast is read directly
        // without waiting.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(byId, R.id.et_idcard_identity_num, "110101199003071235");
        click(byId, R.id.btn_idcard_verify);
        toastIs("身份信息不匹配");
        // After the mismatch reply the loading dialog must be dismissed, so the screen does not
        // stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        type(byId, R.id.et_idcard_identity_num, "110101199003071234");
        ChangePhoneActivity change = row(byId, R.id.btn_idcard_verify, ChangePhoneActivity.class);

        type(change, R.id.et_change_phone_new, "13100001012");
        click(change, R.id.btn_change_phone_get_vcode);
        TestBackend.waitFor(() -> !change.findViewById(R.id.btn_change_phone_get_vcode).isEnabled());
        type(change, R.id.et_change_phone_vcode, TestBackend.smsCode("13100001012"));
        click(change, R.id.btn_change_phone_commit);
        // After a successful change the app clears the login token, then shows a dialog asking the
        // user to log in again.
        TestBackend.waitFor(() -> UserApplication.token.isEmpty());
        TestBackend.click(shownDialog().findViewById(R.id.btn_warn_relogin));
        nextIs(change, LoginActivity.class);
        // Logging in again finishes the home screen as well, so no stale session stays open.
        assertTrue(main.isFinishing());

        // The old number no longer logs in, while the new number with the same password reaches
        // home.
        LoginActivity old = logIn("13100001011", "abc12345");
        toastIs("账号或密码错误");
        assertNull(shadowOf(old).getNextStartedActivity());
        nextIs(logIn("13100001012", "abc12345"), MainActivity.class);
    }

    @Test
    public void serviceSettingsDecideWhetherTheOrderFormAsksForAPrice() {
        shipperHome("13100001021");
        SetServiceActivity service = open(SetServiceActivity.class, new Intent());
        CheckBox platform = service.findViewById(R.id.cbox_set_service_platform);
        CheckBox online = service.findViewById(R.id.cbox_set_service_one);
        // Both boxes arrive checked from the server's defaults, so the test waits for the loaded
        // state.
        TestBackend.waitFor(() -> platform.isChecked() && online.isChecked());

        click(service, R.id.cbox_set_service_one);
        assertEquals("货主支付必须选择其中一种方式", ShadowToast.getTextOfLatestToast());
        // Unchecking the only online payment choice is refused, and the box stays checked.
        assertTrue(online.isChecked());

        click(service, R.id.cbox_set_service_platform);
        TestBackend.click(shownDialog().findViewById(R.id.tv_dialog_platform_valuation_yes));
        toastIs("修改成功");
        // The toast is reset so the next toastIs cannot pass on this stale success message.
        ShadowToast.reset();

        click(service, R.id.cbox_set_service_two);
        Dialog mode = shownDialog();
        TestBackend.click(mode.findViewById(R.id.tv_dialog_payment_days_mode_confirm));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) mode.findViewById(R.id.et_dialog_payment_days_mode)).setText("每月5日结算");
        // The looper is idled after the text change so any watcher on the field runs before
        // confirming.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.click(mode.findViewById(R.id.tv_dialog_payment_days_mode_confirm));
        toastIs("修改成功");

        // A freshly opened screen shows the saved settings, proving they reached the server.
        SetServiceActivity again = open(SetServiceActivity.class, new Intent());
        TestBackend.waitFor(() -> ((CheckBox) again.findViewById(R.id.cbox_set_service_two)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbox_set_service_platform)).isChecked());
        assertEquals("每月5日结算", ((TextView) again.findViewById(R.id.tv_set_service_two_mode)).getText().toString());
        MainActivity main = open(MainActivity.class, new Intent());
        // With platform valuation off, the order form on home shows the price field.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shipments_price).getVisibility());
    }

    @Test
    public void privacySwitchesShowThePermissionsAndOpenTheSystemPage() {
        ActivityController<SetPrivacyActivity> screen = Robolectric.buildActivity(SetPrivacyActivity.class).setup();
        SetPrivacyActivity privacy = screen.get();
        TextView camera = privacy.findViewById(R.id.tv_set_camera_turn);
        // Robolectric treats every requested permission as granted, so camera starts as on.
        assertEquals("已开启", camera.getText().toString());
        click(privacy, R.id.rl_set_camera);
        Intent system = next(privacy);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        assertEquals("package:com.bj.zhidian.wuliu.user", system.getDataString());

        // the user turns the camera off there and comes back (Robolectric counts every permission
        // the app requests as granted, so the request is taken out of the package)
        PackageInfo app = shadowOf(privacy.getPackageManager()).getInternalMutablePackageInfo(privacy.getPackageName());
        // indexOf returns -1 if CAMERA were not requested, which would throw here.
        app.requestedPermissions[Arrays.asList(app.requestedPermissions).indexOf(Manifest.permission.CAMERA)] = null;
        TestBackend.settle();
        // Pausing and resuming makes the screen check the permissions again, so only the camera
        // row changes.
        screen.pause().resume();
        assertEquals("去设置", camera.getText().toString());
        assertEquals("已开启", ((TextView) privacy.findViewById(R.id.tv_set_location_turn)).getText().toString());
    }

    @Test
    public void helpTutorialsAndLegalPages() {
        HelpActivity help = open(HelpActivity.class, new Intent());
        XinshouActivity xinshou = row(help, R.id.ll_help_xinshou, XinshouActivity.class);
        click(xinshou, R.id.ll_xinshou_tixian_shipper);
        Intent guide = nextIs(xinshou, BootPageMainActivity.class);
        // The guide screen receives the module number the row passes, and it selects the page
        // whose first text is checked below.
        assertEquals(6, guide.getIntExtra("mokuai", 0));
        Activity page = open(BootPageMainActivity.class, guide);
        assertEquals("货主提现和开票教程", firstText(page));
        click(xinshou, R.id.ll_xinshou_shipper_jiaocheng);
        assertEquals(0, nextIs(xinshou, BootPageFahuoLiuCheng1Activity.class).getIntExtra("type", -1));

        LiaojieActivity liaojie = row(help, R.id.ll_help_liaojie, LiaojieActivity.class);
        pageShows(liaojie, R.id.ll_liaojie_fadan, "货主发单攻略", BaseService.SHIPPER_FADAN);
        FalvActivity falv = row(help, R.id.ll_help_falv, FalvActivity.class);
        pageShows(falv, R.id.ll_falv_tiaokuan, "相关法律条款", BaseService.FALV_TIAOKUAN);
    }

    /**
     * Assumes the content's first child is a TextView; any other layout throws ClassCastException.
     */
    private static String firstText(Activity a) {
        View content = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) content).getText().toString();
    }

    @Test
    public void businessSchool() {
        MainActivity main = shipperHome("13100001031");
        SchoolActivity school = row(main, R.id.ll_left_school, SchoolActivity.class);
        BaseKnowledgeActivity knowledge = row(school, R.id.rl_school_knowledge, BaseKnowledgeActivity.class);
        pageShows(knowledge, R.id.rl_zhishi_two, "物流行业基础知识", BaseService.SCHOOL_ZHISHI_TWO_URL);
        OrderOperateActivity operate = row(school, R.id.rl_school_order_operate, OrderOperateActivity.class);
        click(operate, R.id.rl_order_operate_one);
        // This row only checks that an HTML page opens, not its title or URL.
        nextIs(operate, ShowHtmlActivity.class);
        pageShows(school, R.id.rl_school_introduce, "示例集团简介和产品介绍", BaseService.SCHOOL_INTRODUCE_URL);
        row(school, R.id.rl_school_shipper_enter, ShipperEnterActivity.class);
        row(school, R.id.rl_school_quanyi_explain, QuanyiExplainActivity.class);
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensCustomerService() throws Exception {
        MainActivity main = shipperHome("13100001041");
        click(main, R.id.ll_left_service);
        // The drawer's customer-service row only shows a toast.
        assertEquals("在线客服在此版本中不可用", ShadowToast.getTextOfLatestToast());

        AboutActivity about = open(AboutActivity.class, new Intent());
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        // The toast is reset so an identical message after the next click proves that click
        // produced it.
        ShadowToast.reset();
        click(about, R.id.rl_about_link_us);
        assertEquals("在线客服在此版本中不可用", ShadowToast.getTextOfLatestToast());
        click(about, R.id.rl_about_version);
        toastIs("您已是最新版本");

        deviceRunsDownloadService();
        // The backend now offers a newer version as a forced update.
        TestBackend.control("/test/app?versionCode=2&force=true&updateMsg=new");
        // The finally block restores the version so later tests see no update.
        try {
            click(about, R.id.rl_about_version);
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            TestBackend.click(dialog.findViewById(R.id.btn_single));
            // The first tap asks for storage permission; the grant is then given and the result
            // delivered to the activity by hand.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(about).getAction());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            about.onRequestPermissionsResult(110, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // Once the download finishes, an install Intent with the APK MIME type is started.
            assertEquals("application/vnd.android.package-archive", next(about).getType());
            // a forced update keeps the dialog, ready to install again
            assertTrue(dialog.isShowing());
            assertEquals("下载完成,点击安装", ((TextView) dialog.findViewById(R.id.btn_single)).getText().toString());
        } finally {
            TestBackend.control("/test/app?versionCode=0");
        }
    }

    @Test
    public void splashAdsAreCachedThenShownWithCountdownAndSkip() throws Exception {
        deviceRunsDownloadService();
        // With nothing cached, the first splash finishes on its own; opening it caches the ads for
        // the next launch.
        ADScreenActivity first = open(ADScreenActivity.class, new Intent());
        TestBackend.waitFor(first::isFinishing);

        ADScreenActivity ad = open(ADScreenActivity.class, new Intent());
        // After 2100 ms the ad still shows with its countdown, while 6000 ms is enough to finish
        // by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(ad.isFinishing());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.fl_ad_screen).getVisibility());
        assertEquals("3s跳转", ((TextView) ad.findViewById(R.id.tv_ad_screen_time)).getText().toString());
        ViewGroup banner = ad.findViewById(R.id.banner);
        // tapping the ad opens its page
        TestBackend.click(((ViewPager) banner.getChildAt(0)).getChildAt(0));
        assertTrue(next(ad).getStringExtra("HTMLUrl").endsWith("/pages/ad_open.html"));
        // The countdown text doubles as the skip button.
        click(ad, R.id.tv_ad_screen_time);
        assertTrue(ad.isFinishing());

        ADScreenActivity timed = open(ADScreenActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertTrue(timed.isFinishing());

        // the drawer's banner shows the cached personal-centre ad
        MainActivity main = shipperHome("13100001051");
        TestBackend.waitFor(() -> main.findViewById(R.id.fl_left_ads).getVisibility() == View.VISIBLE);
        ViewGroup left = main.findViewById(R.id.banner);
        TestBackend.click(((ViewPager) left.getChildAt(0)).getChildAt(0));
        assertTrue(next(main).getStringExtra("HTMLUrl").endsWith("/pages/ad_center.html"));
    }

    @Test
    public void firstRunConsentLinksItsTermsAndDisagreeLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_splash_notice2);
        // The notice holds several clickable spans, and the second one opens the privacy policy.
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
        links[1].onClick(notice);
        Intent privacy = next(splash);
        assertEquals("示例货运宝隐私政策", privacy.getStringExtra("HTMLTitle"));
        assertEquals(BaseService.PRIVACY_POLICY_URL, privacy.getStringExtra("HTMLUrl"));

        // Disagreeing finishes the splash, and even after idling no further screen is started.
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_splash_notice_agree_no));
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
