/*
 * Drives the agent screens end to end under Robolectric against the shared TestBackend. Each test
 * seeds accounts through TestBackend.control endpoints, logs in with the PartnerJobsTest helpers,
 * then clicks views and waits for the text that the server-fed screens render. setUp starts the
 * backend before each test, and idle drains it afterwards and resets PayTask's test payment flag,
 * so a paid run does not carry into the next test. The first test walks the fee payment (a failed
 * choice, a cancelled payment, then a paid one), the role switch and logout. The second checks
 * that shippers and drivers registered with the agent's code appear in its lists.
 */
package com.bj.zhidian.wuliu.user.activity;

import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.call;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.click;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.logIn;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.next;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.open;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.row;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.rowText;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.shipper;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.text;
import static com.bj.zhidian.wuliu.user.activity.partner.PartnerJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Agent jobs: switching between agent and shipper, the agent home and fee, my shippers and drivers. */
@RunWith(RobolectricTestRunner.class)
public class AgentJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void idle() {
        // Pending backend work finishes first; then the payment flag is reset and the main looper
        // drained, so no queued callback runs into the next test.
        TestBackend.settle();
        // The payment test sets this to true, which would otherwise make every later payment
        // succeed.
        PayTask.setPaidForTest(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An approved shipper who is also an agent (城市 level 2); returns the agent's user code. */
    private static String agent(String phone) {
        shipper(phone);
        // The audit control turns the approved shipper into an agent at level 2 and answers with a
        // JSON body that carries the user code.
        String body = TestBackend.control("/test/audit?role=agent&level=2&phone=" + phone);
        // Keeps only the word characters of the userCode value: a body such as
        // {"userCode":"ABC1",...} yields ABC1. The (?s) flag lets .* span line breaks; if no
        // userCode is present, the whole body is returned unchanged.
        return body.replaceAll("(?s).*\"userCode\":\"(\\w+)\".*", "$1");
    }

    private static Dialog dialog() {
        // Robolectric tracks the most recently shown dialog, so each call sees the pay dialog
        // opened by the latest click, not a stored reference.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agentPaysTheFeeTriesUpgradesSwitchesRolesAndLogsOut() {
        agent("13880000011");
        // setup() runs create, start and resume; the controller is kept so that pause().resume()
        // later makes the home load its state again.
        ActivityController<OpenAgentActivity> c = Robolectric.buildActivity(OpenAgentActivity.class,
                logIn("13880000011")).setup();
        OpenAgentActivity home = c.get();
        // The fee text arrives only after the backend replies, so the test waits for it instead of
        // asserting at once.
        TestBackend.waitFor(() -> "1000.00元".equals(text(home, R.id.tv_open_agent_money)));
        assertEquals("市级代理", text(home, R.id.tv_open_agent_level));
        // Tapping the status button starts the trial; afterwards the button reads 试用中 and is
        // disabled.
        click(home, R.id.btn_open_status);
        TestBackend.waitFor(() -> "试用中".equals(text(home, R.id.btn_open_status)));
        assertFalse(home.findViewById(R.id.btn_open_status).isEnabled());

        click(home, R.id.btn_open_agent);
        assertEquals("¥1000.00", ((TextView) dialog().findViewById(R.id.tv_dialog_pay_money)).getText().toString());
        // No activity for that app is registered with the test package manager, so paying through
        // the weixin row only shows the toast checked below.
        TestBackend.click(dialog().findViewById(R.id.rl_dialog_pay_weixin));
        TestBackend.click(dialog().findViewById(R.id.btn_dialog_pay));
        assertEquals("请先安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        TestBackend.click(dialog().findViewById(R.id.rl_dialog_pay_alipay));
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        // Registering an activity for the alipays: VIEW intent lets the package manager report a
        // handler for it when the alipay row is used.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        // a cancelled payment leaves the fee unpaid: the agent can pay again
        TestBackend.click(dialog().findViewById(R.id.btn_dialog_pay));
        // PayTask's test flag is still false at this point, so the payment comes back cancelled.
        toast("支付已取消");
        TestBackend.settle();
        // Pause and resume make the home reload; the button must still offer the fee and stay
        // enabled.
        c.pause().resume();
        TestBackend.settle();
        assertEquals("开通代理商", text(home, R.id.btn_open_agent));
        assertTrue(home.findViewById(R.id.btn_open_agent).isEnabled());
        click(home, R.id.btn_open_agent);
        // From here PayTask reports success; idle resets the flag after the test.
        PayTask.setPaidForTest(true);
        TestBackend.click(dialog().findViewById(R.id.btn_dialog_pay));
        assertEquals(PaySuccessActivity.class.getName(), next(home).getComponent().getClassName());
        // Opening PaySuccessActivity does not record the payment; the test records it on the
        // backend through the control endpoint before reloading, and only then waits for 已开通.
        TestBackend.control("/test/pay?phone=13880000011");
        TestBackend.settle();
        c.pause().resume();
        TestBackend.waitFor(() -> "已开通".equals(text(home, R.id.btn_open_agent)));

        // agent -> shipper, and back from the shipper's drawer
        ((DrawerLayout) home.findViewById(R.id.dl_open_agent)).openDrawer(GravityCompat.START, false);
        // The drawer's change-role button opens MainActivity, whose own drawer has a button with
        // the same id that leads back to the agent home.
        click(home, R.id.btn_left_change_role);
        MainActivity main = open(MainActivity.class, next(home));
        ((DrawerLayout) main.findViewById(R.id.id_drawerlayout)).openDrawer(GravityCompat.START, false);
        click(main, R.id.btn_left_change_role);
        OpenAgentActivity again = open(OpenAgentActivity.class, next(main));
        TestBackend.waitFor(() -> "已开通".equals(text(again, R.id.btn_open_agent)));
        click(again, R.id.tv_open_agent_exit);
        Intent login = next(again);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exiting opens LoginActivity with OpenApp false, unlike a fresh launch, where
        // AppStartTest sees it set to true.
        assertFalse(login.getBooleanExtra("OpenApp", true));
    }

    @Test
    public void agentSeesTheShippersItRecommendedAndItsDrivers() {
        // The agent's user code also serves as the recommend code the new shipper enters below.
        String code = agent("13880000012");
        // a new user enters as a shipper with the agent's code, through the app's own calls
        TestBackend.control("/test/account?phone=13880000013&password=" + EncryptUtils.toMD5("abc12345"));
        logIn("13880000013");
        Context ctx = RuntimeEnvironment.getApplication();
        // Asks the backend to send an SMS code to the new phone, which TestBackend.smsCode then
        // reads back for the submission.
        call(cb -> UserService.getResetPwdVcode("13880000013", ctx, cb));
        UserResponse r = call(cb -> ShipperService.submitShipperAuthentication(ctx, ShipperService.getAuthenticationInfoJson(
                "Li", "110101199003071233", "", "", "", "upload/a.png", "upload/b.png", "", code, "13880000013",
                TestBackend.smsCode("13880000013"), 1, 1, ""), cb));
        // The server's message becomes the assertion message, so a failed submission shows why it
        // failed.
        assertEquals(r.message, 1, r.status);

        // the agent's menu rows show only once the agent is on trial or has paid
        OpenAgentActivity first = open(OpenAgentActivity.class, logIn("13880000012"));
        // Before the trial starts, the my-shipper row is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.ll_left_my_shipper).getVisibility());
        TestBackend.waitFor(() -> "试用".equals(text(first, R.id.btn_open_status)));
        click(first, R.id.btn_open_status);
        TestBackend.waitFor(() -> "试用中".equals(text(first, R.id.btn_open_status)));
        // A second login opens a fresh home, whose drawer now shows the rows.
        OpenAgentActivity home = open(OpenAgentActivity.class, logIn("13880000012"));
        ((DrawerLayout) home.findViewById(R.id.dl_open_agent)).openDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_left_my_shipper).getVisibility());
        click(home, R.id.ll_left_my_shipper);
        // getNextStartedActivity removes the intent it returns, so the later driver click yields a
        // new one.
        MyShipperActivity shippers = open(MyShipperActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView list = ((SwipeRecyclerView) shippers.findViewById(R.id.my_shipper_recyclerview)).getRecyclerView();
        // Rows load asynchronously; row 0 is the only shipper registered with this agent's code.
        TestBackend.waitFor(() -> "Li".equals(rowText(list, 0, R.id.tv_item_shipper_name)));
        TestBackend.click(row(list, 0).findViewById(R.id.iv_item_shipper_phone));
        Intent dial = shadowOf(shippers).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13880000013", dial.getDataString());

        // two drivers register in their own app with the agent's code
        TestBackend.control("/test/driver?phone=13880000014&name=Wang&vehicleName=Van&recommendCode=" + code);
        TestBackend.control("/test/driver?phone=13880000015&name=Zhao&recommendCode=" + code);
        click(home, R.id.ll_left_my_driver);
        MyDriverActivity drivers = open(MyDriverActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView rows = ((SwipeRecyclerView) drivers.findViewById(R.id.my_driver_recyclerview)).getRecyclerView();
        // Waiting on row 1 ensures both rows are bound; the test expects the drivers in the order
        // they were created.
        TestBackend.waitFor(() -> "Zhao".equals(rowText(rows, 1, R.id.tv_item_driver_name)));
        assertEquals("Wang", rowText(rows, 0, R.id.tv_item_driver_name));
        assertEquals("Van", rowText(rows, 0, R.id.tv_item_driver_car));
        TestBackend.settle();
    }
}
