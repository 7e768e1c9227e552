/*
 * Drives the partner screens end to end under Robolectric against TestBackend. Control URLs set up
 * accounts, audit results and payments, while logIn, click, next and open walk the real activities
 * by reading the intents each screen starts. The static helpers are shared by the tests: partner
 * and recommendedShipper create accounts through the app's own service calls, and call turns an
 * asynchronous JsonCallback into a blocking return by polling. Each test starts the backend in
 * setUp. After each test, idle settles pending answers, clears the PayTask paid flag and drops
 * sticky EventBus events, so a test does not see state left by the one before. Each test uses its
 * own phone numbers.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.activity.LoginActivity;
import com.bj.zhidian.wuliu.user.activity.PaySuccessActivity;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** Partner jobs: role switch, registration and audit, opening the business, shippers, partners and carriers. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    @Before
    public void setUp() {
        // Every helper below sends its control and service calls to the backend started here, so
        // it must run before any test body.
        TestBackend.start();
    }

    @After
    public void idle() {
        // Settling comes first so that answers still on their way are handled before the shared
        // static state below is reset.
        TestBackend.settle();
        // The paid flag is static and one test sets it to true. With false, a pay tap ends in the
        // 支付已取消 (payment cancelled) toast, which is what the fee test expects on its first try.
        PayTask.setPaidForTest(false);
        // Sticky events outlive the activity that posted them, so without this one test's event
        // could reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** An approved shipper account (with a valid ID card number) on the stand-in. */
    public static void shipper(String phone) {
        // The password is sent as the MD5 of the same plain "abc12345" that logIn types, so the
        // login built by logIn matches this account.
        TestBackend.control("/test/account?role=shipper&name=Zhang&idCard=110101199003071233&phone=" + phone
                + "&password=" + EncryptUtils.toMD5("abc12345"));
    }


    /** Runs a service call of the app and waits for the stand-in's answer. */
    public static UserResponse call(Consumer<JsonCallback> c) {
        // A one-element array lets the anonymous callback store the body where the waitFor lambda
        // and the return can read it, because captured locals must be effectively final.
        Object[] box = new Object[1];
        c.accept(new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only onSuccess is overridden, so an error answer never fills the box and waitFor
                // keeps polling.
                box[0] = response.body();
            }
        });
        // This blocks the test thread until the body arrives, which turns the app's async service
        // call into a plain return value.
        TestBackend.waitFor(() -> box[0] != null);
        // The cast assumes the service answers with a UserResponse body.
        return (UserResponse) box[0];
    }

    /** A new user who enters as a shipper with a recommender's code, through the app's own calls. */
    public static void recommendedShipper(String phone, String name, String code) {
        // The account is created with no role, so the shipper authentication below is what makes
        // the user a shipper.
        TestBackend.control("/test/account?phone=" + phone + "&password=" + EncryptUtils.toMD5("abc12345"));
        // Logging in first makes the service calls below run as this new user.
        logIn(phone);
        Context ctx = RuntimeEnvironment.getApplication();
        // This asks for a verification code for the phone. TestBackend.smsCode reads that code
        // back for the submission below.
        call(cb -> UserService.getResetPwdVcode(phone, ctx, cb));
        // The recommender's code goes into its own slot of the authentication JSON, which ties the
        // new shipper to that partner. The two upload paths stand for ID photos that are already
        // on the server.
        UserResponse r = call(cb -> ShipperService.submitShipperAuthentication(ctx, ShipperService.getAuthenticationInfoJson(
                name, "110101199003071233", "", "", "", "upload/a.png", "upload/b.png", "", code, phone,
                TestBackend.smsCode(phone), 1, 1, ""), cb));
        // r.message is the assertion message, so a rejected submission shows the backend's reason.
        // Status 1 counts as success.
        assertEquals(r.message, 1, r.status);
    }

    /**
     * A logged-in shipper who has applied as a partner (through the app's own service calls),
     * with the operators' audit result set as given; returns the account's user code.
     */
    public static String partner(String phone, String audit) {
        // An empty recommend code means the partner applies without a recommender.
        return partner(phone, audit, "");
    }

    /**
     * The steps must run in this order: create the shipper, log in, request the code, submit the
     * partner data, then set the audit result. The submission needs both the session and the SMS
     * code.
     */
    public static String partner(String phone, String audit, String recommendCode) {
        shipper(phone);
        logIn(phone);
        Context ctx = RuntimeEnvironment.getApplication();
        call(cb -> UserService.getResetPwdVcode(phone, ctx, cb));
        // These are the same values the registration test types into the screen: name, ID,
        // province, city and district, street, and organisation name.
        UserResponse r = call(cb -> PartnerService.submitPartnerLuruInfo(ctx, PartnerService.getPartnerLuruInfoJson(
                "Zhang", "110101199003071233", phone, "北京市", "北京市", "东城区", "长安街1号", "示例物流",
                recommendCode, TestBackend.smsCode(phone), "", ""), cb));
        assertEquals(r.message, 1, r.status);
        // The audit string is appended raw, so callers pass ready query pairs such as
        // "status=3&addressErrorMsg=..." with the values already encoded by enc.
        String body = TestBackend.control("/test/audit?role=partner&phone=" + phone + "&" + audit);
        // (?s) lets .* cross newlines, and the whole body is replaced by the captured code. For
        // example {"userCode":"AB12"} becomes "AB12". Because the leading .* is greedy, the last
        // userCode in the body wins, and a body without one is returned unchanged.
        return body.replaceAll("(?s).*\"userCode\":\"(\\w+)\".*", "$1");
    }

    /** Logs in through LoginActivity and returns the screen the login routing opened. */
    public static Intent logIn(String phone) {
        // setup() runs create, start and resume, so the views exist before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc12345");
        click(login, R.id.btn_login);
        // The returned intent is the route the login chose for this account's role and status.
        // Callers pass it to open to check it.
        return next(login);
    }

    public static Intent next(Activity a) {
        // Routing happens only after the login answer, so this polls with peek, which leaves the
        // queue alone. The get below then consumes the intent, so the next call sees the next
        // started screen.
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> c, Intent i) {
        // The target is checked before the activity is built, so a wrong route fails with both
        // class names instead of a cast error.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    public static String enc(String s) {
        try {
            // This encodes audit messages such as 地址不详细 (address not detailed) for the control
            // query string.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            // UTF-8 is always supported by Java, so the checked exception is only rethrown
            // unchecked and callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static void toast(String text) {
        // Used for toasts that appear only after a server answer. A plain assert right after the
        // click would read the previous toast.
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks a view once the answers on their way are handled (the screens share one callback) and
     * the main looper is idle (ButterKnife ignores a second click in the same frame).
     */
    public static void click(Activity a, int id) {
        TestBackend.click(a.findViewById(id));
    }

    /** The row at pos of a list, bound by the screen's own adapter; null while the list is shorter. */
    public static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter a = list.getAdapter();
        // This returns null instead of throwing when pos is at or past the item count, so waitFor
        // lambdas can poll until the list has filled.
        if (a.getItemCount() <= pos) return null;
        // A fresh holder is created and bound by the adapter rather than read from the laid-out
        // children, so a row can be read before layout or while it is off-screen.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** The text of view id in row pos, or null. */
    public static String rowText(RecyclerView list, int pos, int id) {
        View row = row(list, pos);
        View v = row == null ? null : row.findViewById(id);
        // Returns null when the row is missing, the id is not in it, or the view is not a
        // TextView.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A real small PNG in the app's cache dir, as the image picker would hand back. */
    public static Intent picked(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // This writes an 8x6 all-black RGB image as PNG, so the upload sends real image bytes.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", f);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // The result carries the single path under select_result, the list extra the selector
        // hands back.
        return new Intent().putStringArrayListExtra("select_result", paths);
    }

    /** Picks a photo through the picker the screen starts, and waits for its upload. */
    public static void pickPhoto(Activity a, int id, String name) throws Exception {
        TestBackend.click(a.findViewById(id));
        // The selector is started for a result. The next line drains the same intent from the
        // plain started queue, so a later next() does not pick up the selector instead of a real
        // screen.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The screen must ask for exactly one photo, because the default of 0 fails when the extra
        // is absent.
        assertEquals(1, picker.getIntExtra("max_select_count", 0));
        // Settling before the result is delivered lets the screen finish handling the click first.
        TestBackend.settle();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked(name));
        TestBackend.settle();
        // Waits until no progress dialog is showing, which marks the end of the upload. It also
        // passes if no dialog was ever shown.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the 确定 of the city picker shown last (first row of every wheel). */
    public static void confirmCity() {
        // The picker is a PopupWindow, so it is found through the application shadow rather than
        // the activity.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        // With the wheels untouched, confirming gives the first region of each wheel. The tests
        // then expect the address 北京市北京市东城区.
        TestBackend.click(find((ViewGroup) w.getContentView(), "确定"));
    }

    /**
     * This is a depth-first search for a TextView whose text equals the argument. It returns the
     * first match in child order, or null if there is none.
     */
    public static View find(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
            if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) return find((ViewGroup) v, text);
        }
        return null;
    }

    @Test
    public void shipperSwitchesRoleAndRegistersAsPartner() throws Exception {
        // an approved shipper with no ID number on file: the screen leaves name and ID to the user
        TestBackend.control("/test/account?role=shipper&name=Zhang&phone=13880000001&password=" + EncryptUtils.toMD5("abc12345"));
        // open also asserts that this login routed the approved shipper to MainActivity.
        MainActivity main = open(MainActivity.class, logIn("13880000001"));
        ((DrawerLayout) main.findViewById(R.id.id_drawerlayout)).openDrawer(GravityCompat.START, false);
        click(main, R.id.btn_left_change_role);
        PartnerLuruActivity luru = open(PartnerLuruActivity.class, shadowOf(main).getNextStartedActivity());
        TestBackend.settle();
        assertEquals("13880000001", text(luru, R.id.tv_partner_luru_phone));
        assertTrue(luru.findViewById(R.id.cet_partner_luru_name).isEnabled());
        type(luru, R.id.cet_partner_luru_name, "Zhang");

        click(luru, R.id.tv_partner_luru_address);
        // The city popup appears only after the click is handled, so the test waits for it before
        // confirming.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        confirmCity();
        // The address line joins province, city and district with no separator.
        assertEquals("北京市北京市东城区", text(luru, R.id.tv_partner_luru_address));
        type(luru, R.id.cet_partner_luru_address_detail, "长安街1号");
        type(luru, R.id.cet_partner_luru_zuzhi_name, "示例物流");
        click(luru, R.id.tv_partner_luru_get_vcode);
        // A disabled get-code button shows the code request went out and the countdown is running.
        // smsCode below depends on that request.
        TestBackend.waitFor(() -> !luru.findViewById(R.id.tv_partner_luru_get_vcode).isEnabled());
        pickPhoto(luru, R.id.rl_select_front, "front.png");
        pickPhoto(luru, R.id.rl_select_back, "back.png");
        type(luru, R.id.et_partner_luru_vcode, TestBackend.smsCode("13880000001"));
        // with no ID number the screen asks first, saying what is missing
        click(luru, R.id.btn_partner_luru_next);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("您未填写身份证号，是否继续提交？", ((TextView) hint.findViewById(R.id.tv_dialog_ruzhu_hint_content)).getText().toString());
        // Cancelling keeps the form open, so the ID number can be typed and the form submitted
        // again.
        TestBackend.click(hint.findViewById(R.id.tv_dialog_ruzhu_hint_cancel));
        type(luru, R.id.cet_partner_luru_idcard, "110101199003071233");
        click(luru, R.id.btn_partner_luru_next);

        PartnerStatusActivity status = open(PartnerStatusActivity.class, next(luru));
        // 审核中 (under review) arrives after the status screen's own load, hence the wait.
        TestBackend.waitFor(() -> "审核中".equals(text(status, R.id.tv_partner_status_title)));
        assertEquals("长安街1号", text(status, R.id.tv_partner_status_address_detail));
        // Both photos picked earlier show on the status screen, which confirms the uploads reached
        // the application.
        assertEquals(View.VISIBLE, status.findViewById(R.id.iv_front_image).getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.iv_back_image).getVisibility());
    }

    @Test
    public void rejectedPartnerFixesTheDataAndIsApproved() {
        // Status 3 with per-field messages is a rejection. The messages are URL-encoded Chinese
        // text.
        partner("13880000002", "status=3&addressErrorMsg=" + enc("地址不详细") + "&idCardImg1ErrorMsg=" + enc("照片不清晰"));
        // The controller is kept so the same status screen can be paused and resumed later, and
        // resuming is what reloads its data.
        ActivityController<PartnerStatusActivity> c = Robolectric.buildActivity(PartnerStatusActivity.class,
                logIn("13880000002")).setup();
        PartnerStatusActivity status = c.get();
        // 审核不通过 means rejected. The front-photo error row carries the operator's message.
        TestBackend.waitFor(() -> "审核不通过".equals(text(status, R.id.tv_partner_status_title)));
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll_front_error).getVisibility());
        assertEquals("照片不清晰", text(status, R.id.tv_front_error_info));
        click(status, R.id.btn_partner_status_next);

        PartnerModifyActivity modify = open(PartnerModifyActivity.class, shadowOf(status).getNextStartedActivity());
        // The modify screen starts filled with the stored region, and shows the detail field
        // because the address was flagged.
        assertEquals("北京市北京市东城区", text(modify, R.id.tv_partner_modify_address));
        assertEquals(View.VISIBLE, modify.findViewById(R.id.il_partner_modify_address_detail).getVisibility());
        type(modify, R.id.cet_partner_modify_address_detail, "");
        click(modify, R.id.btn_partner_modify_next);
        // The empty-detail toast (please enter the partner's detailed address) is checked right
        // away, since it appears before any request is sent.
        assertEquals("请输入合伙人详细地址", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.cet_partner_modify_address_detail, "长安街1号院2号楼");
        click(modify, R.id.btn_partner_modify_next);
        assertEquals("请填写验证码！", ShadowToast.getTextOfLatestToast());
        click(modify, R.id.tv_partner_modify_get_vcode);
        TestBackend.waitFor(() -> !modify.findViewById(R.id.tv_partner_modify_get_vcode).isEnabled());
        // This picks a code that surely differs from the real one: 111111 when the real code is
        // 000000, otherwise 000000. The server then rejects it with 验证码错误或已过期 (wrong or expired
        // code).
        type(modify, R.id.et_partner_modify_vcode, "000000".equals(TestBackend.smsCode("13880000002")) ? "111111" : "000000");
        click(modify, R.id.btn_partner_modify_next);
        toast("验证码错误或已过期");
        type(modify, R.id.et_partner_modify_vcode, TestBackend.smsCode("13880000002"));
        click(modify, R.id.btn_partner_modify_next);
        // On a successful resubmission the modify screen finishes itself.
        TestBackend.waitFor(modify::isFinishing);

        TestBackend.settle();
        // Pausing and resuming the kept status screen makes it reload, which shows the resubmitted
        // data as under review with the error rows gone.
        c.pause().resume();
        TestBackend.waitFor(() -> "审核中".equals(text(status, R.id.tv_partner_status_title)));
        assertEquals("长安街1号院2号楼", text(status, R.id.tv_partner_status_address_detail));
        assertEquals(View.GONE, status.findViewById(R.id.ll_front_error).getVisibility());
        assertFalse(status.findViewById(R.id.tv_front_error_info).isShown());
        // Status 2 approves the partner, and on the next resume the status screen routes to
        // OpenPartnerOneActivity.
        TestBackend.control("/test/audit?role=partner&status=2&phone=13880000002");
        TestBackend.settle();
        c.pause().resume();
        open(OpenPartnerOneActivity.class, next(status));
    }

    @Test
    public void approvedPartnerOpensTheBusinessInTwoStepsAndSwitchesBackToShipper() {
        partner("13880000003", "status=2");
        // An approved partner who has not opened the business is routed straight to the first
        // opening step.
        OpenPartnerOneActivity one = open(OpenPartnerOneActivity.class, logIn("13880000003"));
        // The address joins the region and the detail address with no separator.
        TestBackend.waitFor(() -> "北京市北京市东城区长安街1号".equals(text(one, R.id.tv_open_partner_one_address)));
        click(one, R.id.btn_open_partner_one);

        OpenPartnerTwoActivity two = open(OpenPartnerTwoActivity.class, shadowOf(one).getNextStartedActivity());
        TestBackend.waitFor(() -> "Zhang".equals(text(two, R.id.tv_open_partner_two_name)));
        click(two, R.id.btn_open_partner_two);
        // Without the agreement ticked, the button only shows the toast asking the user to agree
        // to the agreement and reward policy.
        assertEquals("请同意以上协议和政策奖励", ShadowToast.getTextOfLatestToast());
        click(two, R.id.ll_open_partner_two_protocol);
        click(two, R.id.btn_open_partner_two);

        // Finishing step two opens the partner home and closes step two. A new partner starts with
        // a 0.00 award and no formal shippers.
        PartnerActivity home = open(PartnerActivity.class, next(two));
        assertTrue(two.isFinishing());
        TestBackend.waitFor(() -> "0.00".equals(text(home, R.id.frag_partner_award_sum)));
        assertEquals("0", text(home, R.id.frag_partner_shipper_zhengshi_num));
        // the partner's drawer switches back to the shipper role
        ((DrawerLayout) home.findViewById(R.id.id_drawerlayout_partner)).openDrawer(GravityCompat.START, false);
        click(home, R.id.btn_left_change_role);
        // The switch starts MainActivity, and open fails if any other screen was started.
        open(MainActivity.class, next(home));
    }

    /**
     * Returns a view from the content of the latest popup window, such as a filter option. It
     * assumes a popup was shown.
     */
    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void partnerSeesFiltersAndInvitesItsShippersAndSubPartners() {
        // The partner's user code is the recommend code for the accounts below.
        String code = partner("13880000021", "status=2");
        // This call runs as the partner just logged in by partner(), and it completes the business
        // opening through the service.
        call(cb -> PartnerService.openPartner(RuntimeEnvironment.getApplication(), cb));
        recommendedShipper("13880000022", "Auditing", code);
        recommendedShipper("13880000023", "Formal", code);
        // Approving and paying makes 023 a formal shipper, while 022 stays under review. The
        // formal count is therefore 1.
        TestBackend.control("/test/audit?role=shipper&status=2&phone=13880000023");
        TestBackend.control("/test/pay?kind=shipperFee&phone=13880000023");
        // Audit status 1 leaves this sub-partner not passed, so the audit-pass filter below shows
        // no rows.
        partner("13880000024", "status=1", code);

        PartnerActivity home = open(PartnerActivity.class, logIn("13880000021"));
        TestBackend.waitFor(() -> "1".equals(text(home, R.id.frag_partner_shipper_zhengshi_num)));
        ((DrawerLayout) home.findViewById(R.id.id_drawerlayout_partner)).openDrawer(GravityCompat.START, false);
        click(home, R.id.ll_left_my_shipper);
        PartnerShipperActivity shippers = open(PartnerShipperActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView list = ((SwipeRecyclerView) shippers.findViewById(R.id.partner_shipper_recyclerview)).getRecyclerView();
        // Row 1 holds Formal while the list is unfiltered, so both recommended shippers are
        // listed.
        TestBackend.waitFor(() -> "Formal".equals(rowText(list, 1, R.id.tv_item_partner_shipper_name)));
        click(shippers, R.id.tv_partner_shipper_filter);
        TestBackend.click(popup(R.id.tv_pop_ps_zhengshi));
        // The formal filter leaves exactly one row: row 0 is Formal and row 1 is null.
        TestBackend.waitFor(() -> "Formal".equals(rowText(list, 0, R.id.tv_item_partner_shipper_name))
                && rowText(list, 1, R.id.tv_item_partner_shipper_name) == null);
        click(shippers, R.id.tv_partner_shipper_filter);
        TestBackend.click(popup(R.id.tv_pop_ps_auditing));
        TestBackend.waitFor(() -> "Auditing".equals(rowText(list, 0, R.id.tv_item_partner_shipper_name)));
        TestBackend.click(row(list, 0).findViewById(R.id.iv_item_partner_shipper_phone));
        // The phone icon starts a tel: intent with the shipper's number.
        assertEquals("tel:13880000022", shadowOf(shippers).getNextStartedActivity().getDataString());
        click(shippers, R.id.btn_ps_invite_shipper);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_share_weixin) != null);
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_share_weixin));
        // No share app is installed in the test environment, so the share ends in the toast asking
        // to install it first.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // The drawer is still open on the home screen, so its next item can be clicked directly.
        click(home, R.id.ll_left_my_partner);
        MyPartnerActivity partners = open(MyPartnerActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView plist = ((SwipeRecyclerView) partners.findViewById(R.id.my_partner_recyclerview)).getRecyclerView();
        TestBackend.waitFor(() -> "Zhang".equals(rowText(plist, 0, R.id.tv_item_carrier_name)));
        click(partners, R.id.tv_my_partner_filter);
        TestBackend.click(popup(R.id.tv_pop_carrier_audit_pass));
        // 暂时没有符合条件的数据 (no matching data for now) is the empty-list text shown under the filter.
        TestBackend.waitFor(() -> "暂时没有符合条件的数据".equals(text(partners, R.id.tv_base_fail)));
        click(partners, R.id.btn_invite_partner);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_share_circle) != null);
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_share_circle));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pShipperBindsAndUnbindsCarriageCompaniesAndInvitesDrivers() {
        String code = partner("13880000031", "status=2");
        recommendedShipper("13880000032", "PS", code);
        // The approval answer carries the shipper's own user code, which the driver below uses as
        // its recommend code.
        String own = TestBackend.control("/test/audit?role=shipper&status=2&phone=13880000032")
                .replaceAll("(?s).*\"userCode\":\"(\\w+)\".*", "$1");
        TestBackend.control("/test/driver?phone=13880000033&name=Sun&recommendCode=" + own);
        TestBackend.control("/test/pay?kind=shipperFee&phone=13880000032");
        MainActivity main = open(MainActivity.class, logIn("13880000032"));
        ((DrawerLayout) main.findViewById(R.id.id_drawerlayout)).openDrawer(GravityCompat.START, false);
        click(main, R.id.ll_left_my_carrier);
        // This is the carriage hub, whose icons lead to the companies and drivers screens.
        PSMyCarriageActivity carriage = open(PSMyCarriageActivity.class, shadowOf(main).getNextStartedActivity());
        click(carriage, R.id.iv_psmy_carriage_company);
        PSMyCarriageCompanyActivity mine = open(PSMyCarriageCompanyActivity.class, shadowOf(carriage).getNextStartedActivity());
        TestBackend.waitFor(() -> "暂时没有符合条件的数据".equals(text(mine, R.id.tv_base_fail)));
        click(mine, R.id.tv_psmy_carriage_company_bind);
        PSBindCompanyListActivity all = open(PSBindCompanyListActivity.class, shadowOf(mine).getNextStartedActivity());
        RecyclerView list = ((SwipeRecyclerView) all.findViewById(R.id.psbind_company_list_recyclerview)).getRecyclerView();
        click(all, R.id.tv_psbind_company_list_search);
        // An empty search only shows a toast asking for a company name.
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(all, R.id.cet_psbind_company_list, "快运");
        click(all, R.id.tv_psbind_company_list_search);
        TestBackend.waitFor(() -> "示例快运有限公司".equals(rowText(list, 0, R.id.tv_item_company_bind_name)));
        TestBackend.click(row(list, 0).findViewById(R.id.ll_item_company_bind));
        Intent detail = shadowOf(all).getNextStartedActivity();
        // TitleType "bind" puts the detail screen in binding mode, so its button reads 绑定 (bind).
        assertEquals("bind", detail.getStringExtra("TitleType"));
        CompanyDetailActivity bind = open(CompanyDetailActivity.class, detail);
        TestBackend.waitFor(() -> "绑定".equals(text(bind, R.id.btn_company_detail_status)));
        assertEquals("企业名称：示例快运有限公司", text(bind, R.id.tv_company_detail_name));
        click(bind, R.id.btn_company_detail_status);
        toast("绑定成功");
        // After a bind succeeds, the detail screen finishes itself.
        assertTrue(bind.isFinishing());

        // A fresh screen is built with no intent so it loads the bound list again, which now holds
        // the company.
        PSMyCarriageCompanyActivity again = Robolectric.buildActivity(PSMyCarriageCompanyActivity.class).setup().get();
        RecyclerView bound = ((SwipeRecyclerView) again.findViewById(R.id.psmy_carriage_company_recyclerview)).getRecyclerView();
        TestBackend.waitFor(() -> "示例快运有限公司".equals(rowText(bound, 0, R.id.tv_item_company_name)));
        TestBackend.click(row(bound, 0).findViewById(R.id.ll_item_company));
        CompanyDetailActivity unbind = open(CompanyDetailActivity.class, shadowOf(again).getNextStartedActivity());
        TestBackend.waitFor(() -> "解绑".equals(text(unbind, R.id.btn_company_detail_status)));
        click(unbind, R.id.btn_company_detail_status);
        // Unbinding asks first, and only the warning dialog's confirm sends the request.
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_warn_confirm));
        toast("解绑成功");

        click(carriage, R.id.iv_psmy_carriage_driver);
        PSMyCarrierActivity drivers = open(PSMyCarrierActivity.class, shadowOf(carriage).getNextStartedActivity());
        RecyclerView carriers = ((SwipeRecyclerView) drivers.findViewById(R.id.psmy_carrier_recyclerview)).getRecyclerView();
        TestBackend.waitFor(() -> "Sun".equals(rowText(carriers, 0, R.id.tv_item_carrier_name)));
        // The driver recommended with the shipper's code is listed with status 审核中 (under review).
        assertEquals("审核中", rowText(carriers, 0, R.id.tv_item_carrier_status));
        click(drivers, R.id.btn_ps_invite_driver);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_share_weixin) != null);
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_share_weixin));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidPShipperSeesTheFeeOpensTheTrialAndPaysTheFee() {
        String code = partner("13880000041", "status=2");
        recommendedShipper("13880000042", "Unpaid", code);
        TestBackend.control("/test/audit?role=shipper&status=2&phone=13880000042");
        Intent i = logIn("13880000042");
        // The default is true, so the assert passes only when the login routing set DirectOpen to
        // false explicitly.
        assertFalse(i.getBooleanExtra("DirectOpen", true));
        OpenPShipperActivity page = open(OpenPShipperActivity.class, i);
        TestBackend.waitFor(() -> "600.00元".equals(text(page, R.id.tv_open_pshipper_money)));
        assertEquals("未缴费", text(page, R.id.tv_open_pshipper_status));
        // a cancelled payment leaves the page as it was
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        click(page, R.id.btn_open_pshipper_pay);
        // The pay dialog shows the same fee with a ¥ prefix.
        assertEquals("¥600.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_pay_money)).getText().toString());
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pay));
        // The paid flag is still false here, so the payment ends cancelled, no screen is started
        // and the status stays unpaid.
        toast("支付已取消");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("未缴费", text(page, R.id.tv_open_pshipper_status));
        // the trial opens the home
        click(page, R.id.btn_open_pshipper_try);
        // The trial button routes to the shipper home.
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());

        // the home's open-P icon shows the page again; a paid fee ends on the home
        ActivityController<OpenPShipperActivity> c = Robolectric.buildActivity(OpenPShipperActivity.class,
                new Intent().putExtra("OpenPShipper", true)).setup();
        OpenPShipperActivity again = c.get();
        TestBackend.waitFor(() -> "600.00元".equals(text(again, R.id.tv_open_pshipper_money)));
        // With the flag set to true, the next payment is treated as paid.
        PayTask.setPaidForTest(true);
        click(again, R.id.btn_open_pshipper_pay);
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pay));
        PaySuccessActivity done = open(PaySuccessActivity.class, next(again));
        // The backend's payment record for this phone shows the fee was booked as pShipperFee.
        assertTrue(TestBackend.control("/test/pay?phone=13880000042").contains("\"kind\":\"pShipperFee\""));
        click(done, R.id.btn_pay_success);
        Intent home = next(done);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default is true, so this checks that the success screen passes FromPay as false.
        assertFalse(home.getBooleanExtra("FromPay", true));
        TestBackend.settle();
        // Resuming reloads the page, which now shows 已缴费 (paid).
        c.pause().resume();
        TestBackend.waitFor(() -> "已缴费".equals(text(again, R.id.tv_open_pshipper_status)));
    }
}
