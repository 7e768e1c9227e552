/*
 * Tests the shipper identity flow end to end. A roleless account logs in, chooses shipper, and
 * fills the identity form with an SMS code and two photos; the status screen then follows
 * TestBackend's audit controls through pending, awaiting authorisation, rejected, approved and
 * not-submitted states. The helpers build on each other: logIn feeds next, which waits for any
 * activity start recorded on the application; openForm builds on logIn, and submitForm on smsCode
 * and pickPhoto. Agents and partners are seeded through control endpoints (the partner also
 * through plain HTTP calls), and their codes are entered in the form as referrer.
 */
package com.bj.zhidian.wuliu.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.setting.SetServiceActivity;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.dialog.DialogPerfectUserInfoFragment;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Identity: submitting the shipper's identity, following the audit, resubmitting after rejection. */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {

    /**
     * Every account the helpers create uses this password: its MD5 goes to the control and login
     * endpoints, and the plain text is typed into the login screen.
     */
    private static final String PWD = "abc12345";

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void idle() {
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    private static Intent next() {
        // Reads starts from the application shadow, so an intent from any activity is seen. The
        // wait covers screens that start only after a backend reply, and getNextStartedActivity
        // then removes the intent, so successive calls return starts in order.
        TestBackend.waitFor(() -> shadowOf(UserApplication.instance).peekNextStartedActivity() != null);
        return shadowOf(UserApplication.instance).getNextStartedActivity();
    }

    private static String enc(String s) {
        // Percent-encodes values such as Chinese error messages as UTF-8 so they can go into
        // control URLs.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap; then the main looper runs, which lets ButterKnife take the next tap. */
    private static void click(Activity a, int id) {
        TestBackend.click(a.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Logs in through LoginActivity and returns the screen it opens. */
    private static Intent logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, PWD);
        click(login, R.id.btn_login);
        // Returns whatever screen the login opens, which depends on the account: the role chooser
        // for a fresh account, or the status screen for a rejected shipper.
        return next();
    }

    /** An account without a role, logged in; the shipper choice opens the identity form. */
    private static IdentityInfoActivity openForm(String phone) {
        // No role is given, so login must lead to IdentitySelectActivity, as asserted next.
        TestBackend.control("/test/account?phone=" + phone + "&password=" + EncryptUtils.toMD5(PWD));
        Intent select = logIn(phone);
        assertEquals(IdentitySelectActivity.class.getName(), select.getComponent().getClassName());
        IdentitySelectActivity s = Robolectric.buildActivity(IdentitySelectActivity.class, select).setup().get();
        click(s, R.id.rl_identity_select_shipper);
        click(s, R.id.btn_identity_select_confirm);
        Intent form = next();
        assertEquals(IdentityInfoActivity.class.getName(), form.getComponent().getClassName());
        IdentityInfoActivity a = Robolectric.buildActivity(IdentityInfoActivity.class, form).setup().get();
        // Lets the form's startup requests finish, so later waits and toasts see only what the
        // test triggers.
        TestBackend.settle();
        return a;
    }

    /** Clicks the pick row, and hands the picker's result back with a real small image in the cache dir. */
    private static void pickPhoto(Activity a, int rowId, int imageId) {
        click(a, rowId);
        // The picker is started for result; the same start is also taken off the application
        // shadow, so a later next() does not return the picker.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(UserApplication.instance).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The form asks the picker for exactly one image.
        assertEquals(1, pick.intent.getIntExtra("max_select_count", 0));
        // The file name includes the row id, so the front and back photos do not overwrite each
        // other.
        File file = new File(a.getCacheDir(), "id_" + rowId + ".png");
        // A real 64x40 blue PNG is written, so the path handed back points at an actual image
        // file.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrown unchecked, so the helper needs no throws clause.
            throw new IllegalStateException(e);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // Pending backend work finishes before the result is delivered.
        TestBackend.settle();
        // Delivers RESULT_OK with the path list under select_result, as the picker would; the
        // screen must then show the image view.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertEquals(View.VISIBLE, a.findViewById(imageId).getVisibility());
        // Lets the work started by the result finish before the caller goes on.
        TestBackend.settle();
    }

    /** Sends the SMS code to the logged-in phone and returns it. */
    private static String smsCode(Activity a, int buttonId, String phone) {
        click(a, buttonId);
        // The button is disabled once the code has been sent, which marks the request as done
        // before the backend's code is read.
        TestBackend.waitFor(() -> !a.findViewById(buttonId).isEnabled());
        return TestBackend.smsCode(phone);
    }

    /** Fills the identity form, both photos included, and taps next. */
    private static void submitForm(IdentityInfoActivity form, String phone, String idCard, String referrer) {
        // The code is fetched first, then both photos, then the text fields; the referrer may be
        // empty.
        String code = smsCode(form, R.id.tv_identity_info_get_vcode, phone);
        pickPhoto(form, R.id.rl_select_front, R.id.iv_front_image);
        pickPhoto(form, R.id.rl_select_back, R.id.iv_back_image);
        type(form, R.id.et_identity_info_name, "李四");
        type(form, R.id.et_identity_info_icard_num, idCard);
        type(form, R.id.et_identity_info_vcode, code);
        type(form, R.id.et_identity_info_referrer_num, referrer);
        click(form, R.id.btn_identity_info_next);
    }

    /** The status screen, once its fragment shows the title. */
    private static IdentityStatusActivity statusScreen(Intent intent, String title) {
        IdentityStatusActivity a = Robolectric.buildActivity(IdentityStatusActivity.class, intent).setup().get();
        showsTitle(a, title);
        return a;
    }

    private static void showsTitle(IdentityStatusActivity a, String title) {
        // Waits for the title filled in from the backend's reply, then lets any remaining requests
        // finish.
        TestBackend.waitFor(() -> title.equals(text(a, R.id.tv_identity_status_title)));
        TestBackend.settle();
    }

    /** An agent, opened as the operators would; returns its recommend code. */
    private static String agent(String phone) {
        TestBackend.control("/test/account?phone=" + phone + "&password=" + EncryptUtils.toMD5(PWD));
        // status=2 approves the agent at level 2; the same regex as in the agent tests keeps only
        // the userCode value.
        return TestBackend.control("/test/audit?role=agent&status=2&level=2&phone=" + phone)
                .replaceAll("(?s).*\"userCode\":\"(\\w+)\".*", "$1");
    }

    /**
     * An approved partner: its own app logs in and submits the partner data (plain HTTP here),
     * then the operators approve it. Returns its recommend code.
     */
    private static String partner(String phone) {
        TestBackend.control("/test/account?phone=" + phone + "&password=" + EncryptUtils.toMD5(PWD));
        // Logs in over plain HTTP and extracts the token from the reply with the same pattern used
        // for userCode.
        String token = call("POST", "/user/login?loginName=" + phone + "&password=" + EncryptUtils.toMD5(PWD), null)
                .replaceAll("(?s).*\"token\":\"(\\w+)\".*", "$1");
        // Makes the backend send an SMS code, which TestBackend.smsCode reads into the partner
        // JSON.
        call("GET", "/user/resetPwdCode?phone=" + phone, null);
        // The JSON is built by concatenation; none of these values contains a quote, so nothing is
        // escaped.
        String json = "{\"loginName\":\"" + phone + "\",\"name\":\"王五\",\"idCard\":\"32010219780915451X\","
                + "\"province\":\"北京市\",\"address\":\"朝阳路1号\",\"smsCode\":\"" + TestBackend.smsCode(phone) + "\"}";
        // The JSON travels URL-encoded in the query; "status":1 in the reply means the submission
        // was accepted.
        assertTrue(call("POST", "/partner/submit?jsonData=" + URLEncoder.encode(json, StandardCharsets.UTF_8), token)
                .contains("\"status\":1"));
        // status=2 approves the partner, and its code is extracted as for the agent.
        return TestBackend.control("/test/audit?role=partner&status=2&phone=" + phone)
                .replaceAll("(?s).*\"userCode\":\"(\\w+)\".*", "$1");
    }

    private static String call(String method, String pathAndQuery, String token) {
        try {
            // TestBackend.start() supplies the base URL that the path and query are appended to.
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            // Only logged-in calls send the token header; a null token sends none.
            if (token != null) c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream()) {
                // Reads the whole body as UTF-8; for an HTTP error status, getInputStream throws
                // an IOException, which surfaces as an IllegalStateException.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- jobs ----

    @Test
    public void freshAccountSubmitsItsIdentityAndWaitsForTheAudit() {
        String phone = "13700000001";
        IdentityInfoActivity form = openForm(phone);
        // The form shows the logged-in phone, which is why the SMS code is read for that phone.
        assertEquals(phone, text(form, R.id.tv_identity_info_phone));

        // The protocol row opens ShowHtmlActivity with the shipper agreement page in its web view.
        click(form, R.id.ll_identity_info_protocol);
        Intent html = next();
        assertEquals(ShowHtmlActivity.class.getName(), html.getComponent().getClassName());
        ShowHtmlActivity page = Robolectric.buildActivity(ShowHtmlActivity.class, html).setup().get();
        assertEquals("货主入驻协议", text(page, R.id.tv_show_html_title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview_show_html)).getLastLoadedUrl()
                .endsWith("/pages/shipper_enter_agreement.html"));

        // With an empty referrer, the form goes straight to the status screen.
        submitForm(form, phone, "440304198506123017", "");
        Intent status = next();
        assertEquals(IdentityStatusActivity.class.getName(), status.getComponent().getClassName());
        // isFirstCommit is set on this first submission.
        assertTrue(status.getBooleanExtra("isFirstCommit", false));
        IdentityStatusActivity screen = statusScreen(status, "审核中");
        assertEquals("李四", text(screen, R.id.tv_identity_status_name));
        assertEquals("440304198506123017", text(screen, R.id.tv_identity_status_icard_num));
        // While the audit is pending, the status screen offers no next button.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_identity_status_next).getVisibility());
    }

    @Test
    public void aPartnersShipperPicksItsServicesBeforeSubmitting() {
        String code = partner("13700000011");
        String phone = "13700000012";
        IdentityInfoActivity form = openForm(phone);
        // The partner's code is lower-cased and the flow still goes on, so the referrer match here
        // does not depend on case.
        submitForm(form, phone, "11010519491231002X", code.toLowerCase());
        // With a partner's code, the form leads to service selection instead of the status screen
        // and passes the form data and upload paths as extras.
        Intent select = next();
        assertEquals(SelectServiceActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("李四", select.getStringExtra("UserName"));
        assertEquals("11010519491231002X", select.getStringExtra("ICardNum"));
        assertTrue(select.getStringExtra("FrontUrl").startsWith("upload/"));
        assertTrue(select.getStringExtra("BackUrl").startsWith("upload/"));

        SelectServiceActivity service = Robolectric.buildActivity(SelectServiceActivity.class, select).setup().get();
        // The platform box opens a valuation dialog, which is answered with its yes button.
        TestBackend.click(service.findViewById(R.id.cbox_select_service_platform));
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_platform_valuation_yes));
        // The second service opens a payment-days dialog; the mode typed there shows on the screen
        // after confirm.
        TestBackend.click(service.findViewById(R.id.cbox_select_service_two));
        Dialog mode = ShadowDialog.getLatestDialog();
        ((TextView) mode.findViewById(R.id.et_dialog_payment_days_mode)).setText("每月5日结算");
        TestBackend.click(mode.findViewById(R.id.tv_dialog_payment_days_mode_confirm));
        assertEquals("每月5日结算", text(service, R.id.tv_select_service_two_mode));
        TestBackend.click(service.findViewById(R.id.btn_select_service_submit));

        Intent status = next();
        assertEquals(IdentityStatusActivity.class.getName(), status.getComponent().getClassName());
        // The submission leaves 5 in the application's static shipperType for this choice of
        // services.
        assertEquals(5, UserApplication.shipperType);
        // the settings screen reads the chosen services back from the server
        SetServiceActivity set = Robolectric.buildActivity(SetServiceActivity.class).setup().get();
        // Waits until the read-back has ticked the second service; the other two boxes must stay
        // unchecked.
        TestBackend.waitFor(() -> ((CheckBox) set.findViewById(R.id.cbox_set_service_two)).isChecked());
        assertFalse(((CheckBox) set.findViewById(R.id.cbox_set_service_platform)).isChecked());
        assertFalse(((CheckBox) set.findViewById(R.id.cbox_set_service_one)).isChecked());
        assertEquals("每月5日结算", text(set, R.id.tv_set_service_two_mode));
    }

    @Test
    public void theStatusScreenFollowsTheAuditAndTheAgentAuthorises() {
        String agentPhone = "13700000021";
        // An agent's code as referrer puts the shipper into the awaiting-authorisation state.
        String code = agent(agentPhone);
        String phone = "13700000022";
        IdentityInfoActivity form = openForm(phone);
        submitForm(form, phone, "11010519491231002X", code);
        ActivityController<IdentityStatusActivity> c =
                Robolectric.buildActivity(IdentityStatusActivity.class, next()).setup();
        IdentityStatusActivity screen = c.get();
        // an agent's shipper waits for the code the agent was sent; its dialog opens once, after the first submit
        showsTitle(screen, "待授权");
        assertEquals("获取授权码", text(screen, R.id.btn_identity_status_next));
        DialogPerfectUserInfoFragment dialog = (DialogPerfectUserInfoFragment)
                screen.getSupportFragmentManager().findFragmentByTag("DialogPerfectUserInfoFragment");
        assertTrue(dialog.getDialog().isShowing());
        EditText et = dialog.getView().findViewById(R.id.et_dialog_perfect_user_info_code);
        // Picks a code certain to differ from the one the agent was sent: 111111 if that code is
        // 000000, otherwise 000000.
        et.setText(TestBackend.smsCode(agentPhone).equals("000000") ? "111111" : "000000");
        TestBackend.click(dialog.getView().findViewById(R.id.tv_dialog_perfect_user_info_confirm));
        // The server refuses the wrong code, and the dialog stays open until cancel is tapped.
        TestBackend.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.click(dialog.getView().findViewById(R.id.tv_dialog_perfect_user_info_cancel));
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel removes the fragment once the looper has run.
        assertFalse(dialog.isAdded());

        // 获取授权码 sends the agent a new code
        click(screen, R.id.btn_identity_status_next);
        // The same fragment instance is added again, so the test keeps its reference but must look
        // up the EditText in its new view.
        TestBackend.waitFor(dialog::isAdded);
        TestBackend.settle();
        et = dialog.getView().findViewById(R.id.et_dialog_perfect_user_info_code);
        et.setText(TestBackend.smsCode(agentPhone));
        TestBackend.click(dialog.getView().findViewById(R.id.tv_dialog_perfect_user_info_confirm));
        // The right code authorises the shipper: the title turns to 审核中 and the dialog is gone.
        showsTitle(screen, "审核中");
        assertFalse(dialog.isAdded());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_identity_status_next).getVisibility());

        // rejected: the operator's messages show, and 修改 opens the modify screen with the audit data
        TestBackend.control("/test/audit?role=shipper&status=3&phone=" + phone
                + "&nameErrorMsg=" + enc("姓名有误") + "&idImg2ErrorMsg=" + enc("照片模糊"));
        TestBackend.settle();
        // Pause and resume make the screen load the audit again.
        c.pause().resume();
        showsTitle(screen, "审核不通过");
        assertEquals("姓名有误", text(screen, R.id.tv_identity_status_name_error));
        // Only fields with an operator message show an error: here the name and the back photo,
        // not the ID number or the front photo.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_identity_status_name_error).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_identity_status_icard_num_error).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_front_error).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_back_error).getVisibility());
        assertEquals("照片模糊", text(screen, R.id.tv_back_error_info));
        assertEquals("修改", text(screen, R.id.btn_identity_status_next));
        click(screen, R.id.btn_identity_status_next);
        Intent modify = next();
        assertEquals(IdentityModifyActivity.class.getName(), modify.getComponent().getClassName());
        // The modify screen receives the whole ShipperModel as a serializable extra, error
        // messages included.
        assertEquals("照片模糊", ((ShipperModel) modify.getSerializableExtra("ShipperModel")).idImg2ErrorMsg);

        // approved: the shipper's home opens
        TestBackend.control("/test/audit?role=shipper&status=2&phone=" + phone);
        TestBackend.settle();
        c.pause().resume();
        // On approval the screen starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(c.get().isFinishing());
        TestBackend.settle();

        // not submitted (as when a 401 opens the status screen): the identity form opens
        TestBackend.control("/test/audit?role=shipper&status=0&phone=" + phone);
        // The intent has no extras; with audit status 0 the screen shows 未认证 and then opens the
        // identity form.
        statusScreen(new Intent(), "未认证");
        assertEquals(IdentityInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aRejectedShipperCorrectsAndResubmits() {
        String phone = "13700000031";
        // The account is created as a shipper already at audit status 3, so login leads straight
        // to the status screen.
        TestBackend.control("/test/account?role=shipper&auditStatus=3&name=" + enc("赵六") + "&idCard=440304198506123017&phone="
                + phone + "&password=" + EncryptUtils.toMD5(PWD));
        // realName, realIdCard and realNotice set the data behind the notice that is shown before
        // resubmitting.
        TestBackend.control("/test/audit?role=shipper&status=3&phone=" + phone
                + "&idImg1ErrorMsg=" + enc("请重拍") + "&realName=" + enc("赵六") + "&realIdCard=440304198506123017"
                + "&realNotice=" + enc("请核对实名信息"));
        Intent status = logIn(phone);
        assertEquals(IdentityStatusActivity.class.getName(), status.getComponent().getClassName());
        ActivityController<IdentityStatusActivity> c = Robolectric.buildActivity(IdentityStatusActivity.class, status).setup();
        showsTitle(c.get(), "审核不通过");
        click(c.get(), R.id.btn_identity_status_next);
        IdentityModifyActivity modify = Robolectric.buildActivity(IdentityModifyActivity.class, next()).setup().get();
        assertEquals("赵六", text(modify, R.id.et_identity_modify_name));
        assertEquals("440304198506123017", text(modify, R.id.et_identity_modify_icard_num));
        assertEquals(phone, text(modify, R.id.tv_identity_modify_phone));
        // The front photo's error is filled in from the audit.
        assertEquals("请重拍", text(modify, R.id.tv_front_error_info));
        assertEquals(View.VISIBLE, modify.findViewById(R.id.ll_front_error).getVisibility());

        String code = smsCode(modify, R.id.tv_identity_modify_get_vcode, phone);
        pickPhoto(modify, R.id.rl_select_front, R.id.iv_front_image);
        // Picking a new front photo hides its error row.
        assertEquals(View.GONE, modify.findViewById(R.id.ll_front_error).getVisibility());
        pickPhoto(modify, R.id.rl_select_back, R.id.iv_back_image);
        type(modify, R.id.et_identity_modify_vcode, code);
        // The name is changed after the code is typed; the status screen must later show the new
        // name.
        type(modify, R.id.et_identity_modify_name, "赵晓六");
        click(modify, R.id.btn_identity_modify_next);
        // the operator's notice is confirmed before the resubmission
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("请核对实名信息", ((TextView) notice.findViewById(R.id.tv_dialog_ruzhu_modify_content)).getText().toString());
        TestBackend.click(notice.findViewById(R.id.tv_dialog_ruzhu_modify_continue));
        // Continue sends the resubmission; the modify screen finishes once it succeeds.
        TestBackend.waitFor(modify::isFinishing);

        // back on the status screen, which reloads when it shows again
        TestBackend.settle();
        c.pause().resume();
        showsTitle(c.get(), "审核中");
        assertEquals("赵晓六", text(c.get(), R.id.tv_identity_status_name));
        assertEquals(View.GONE, c.get().findViewById(R.id.ll_front_error).getVisibility());
        assertEquals(View.GONE, c.get().findViewById(R.id.btn_identity_status_next).getVisibility());
    }

    @Test
    public void theFormChecksItsFieldsAndTheServerChecksCodes() {
        String phone = "13700000041";
        IdentityInfoActivity form = openForm(phone);
        // On an empty form the name is checked first; each later click shows the next failing
        // field, in the order name, ID number, front photo, back photo, code.
        click(form, R.id.btn_identity_info_next);
        assertEquals("请填写管理员姓名！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_identity_info_name, "李四");
        // This number differs only in its last digit from the one accepted in the other tests, and
        // it is refused.
        type(form, R.id.et_identity_info_icard_num, "440304198506123018");
        click(form, R.id.btn_identity_info_next);
        assertEquals("请填写正确的身份证号！", ShadowToast.getTextOfLatestToast());
        // a valid 15-digit number passes; then the photos are checked
        type(form, R.id.et_identity_info_icard_num, "440304850612301");
        click(form, R.id.btn_identity_info_next);
        assertEquals("请提交手持身份证正面照片！", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.rl_select_front, R.id.iv_front_image);
        click(form, R.id.btn_identity_info_next);
        assertEquals("请提交手持身份证背面照片！", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.rl_select_back, R.id.iv_back_image);
        click(form, R.id.btn_identity_info_next);
        // The form checks only that a code was entered; the server checks its value.
        assertEquals("请填写验证码！", ShadowToast.getTextOfLatestToast());

        // an unknown referrer code, then a wrong SMS code: the server's messages show and the form stays
        String code = smsCode(form, R.id.tv_identity_info_get_vcode, phone);
        // Same choice as in the authorisation test: a code sure to differ from the one that was
        // sent.
        type(form, R.id.et_identity_info_vcode, code.equals("000000") ? "111111" : "000000");
        type(form, R.id.et_identity_info_referrer_num, "ZD999999");
        click(form, R.id.btn_identity_info_next);
        TestBackend.settle();
        // With both the referrer and the code wrong, the referrer message is the one shown.
        assertEquals("推荐码不存在", ShadowToast.getTextOfLatestToast());
        // Clearing the referrer leaves only the wrong code to fail.
        type(form, R.id.et_identity_info_referrer_num, "");
        click(form, R.id.btn_identity_info_next);
        TestBackend.settle();
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // Neither failure starts another screen.
        assertNull(shadowOf(UserApplication.instance).getNextStartedActivity());
    }
}
