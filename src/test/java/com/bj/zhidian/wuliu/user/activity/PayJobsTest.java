/*
 * Drives the shipper app's payment flows end to end under Robolectric. Each test logs in a new
 * shipper through the real login screen, creates an order with ShipperService, builds the screen
 * under test from an Intent, clicks through its dialogs and then asks the backend for the order to
 * see what the server recorded. Tests share three pieces of state: EventBus sticky events, the
 * PayTask paid flag and the main looper queue. setUp and the @After method reset these, so a
 * sticky routing event or a paid flag left by one test cannot steer the next. Each test uses its
 * own phone number, which keeps the accounts on the backend apart.
 */
package com.bj.zhidian.wuliu.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.activity.shipment.PayActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.OrderDetailModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Paying for orders: in full, on delivery, the driver's tip and the payment-finished screen. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Sticky events are cleared before each test as well as after it, because PaySuccessActivity
     * routes by whichever sticky event is present.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void idle() {
        // The backend is settled first, then the paid flag and sticky events are reset, and
        // finally the main looper is idled so runnables posted during the test run before the next
        // test starts.
        TestBackend.settle();
        PayTask.setPaidForTest(false);
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a shipper account and logs in through the login screen; returns that screen. */
    public static Activity logIn(String phone) {
        // The same password is typed into the login form below, so the two values must stay equal.
        TestBackend.shipper(phone, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc12345");
        TestBackend.click(login.findViewById(R.id.btn_login));
        // Login starts the next screen only after the backend answers, so the test waits until an
        // Intent is queued rather than reading it at once.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The Intent is consumed so later peeks on this activity start empty; the login activity
        // itself is returned and serves as the Context for ShipperService calls.
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    /** Calls a service method of the app and returns the stand-in's answer. */
    @SuppressWarnings("unchecked")
    public static <T> UserResponse<T> call(Consumer<JsonCallback> service) {
        // The answer arrives in a callback, so it is kept in an AtomicReference and polled; a null
        // reference means no answer yet, which also means a response with a null body keeps the
        // wait condition false.
        AtomicReference<UserResponse<T>> out = new AtomicReference<>();
        service.accept(new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                // The cast is unchecked, so a wrong T only fails with ClassCastException where the
                // caller uses the result.
                out.set((UserResponse<T>) response.body());
            }
        });
        TestBackend.waitFor(() -> out.get() != null);
        return out.get();
    }

    /** A same-city van order, posted as ShipmentsFragment posts it. */
    public static OrderResultModel newOrder(Activity ctx, String phone) {
        // The sender's phone is the shipper's own and both addresses lie in the same city, which
        // is what makes this a same-city order.
        AddressModel from = new AddressModel(1, "Zhang", phone, "北京市", "北京市", "东城区", "", "王府井大街1号", "", "116.410", "39.910");
        AddressModel to = new AddressModel(2, "Li", "13312345678", "北京市", "北京市", "朝阳区", "", "建国路8号", "", "116.470", "39.910");
        UserResponse<OrderResultModel> r = call(cb -> ShipperService.commitWayBill(ctx,
                ShipperService.getShipperOrderJson("2", 1, "", Arrays.asList(from, to), "", "", "", "家具", "", "101", "", "", ""), cb));
        // A status of 1 is the success value checked throughout these tests; the server message is
        // shown if it differs.
        assertEquals(r.message, 1, r.status);
        return r.result;
    }

    /**
     * Returns the result without checking the status, so a failed lookup yields whatever result
     * the response holds.
     */
    public static OrderDetailModel detail(Activity ctx, String orderNum) {
        UserResponse<OrderDetailModel> r = call(cb -> ShipperService.getOrderDetail(ctx, orderNum, cb));
        return r.result;
    }

    /**
     * Registers a package under the Alipay package name with Robolectric's package manager so the
     * pay screen's installed-app check passes; payScreenAsksForTheMissingPaymentApp skips this and
     * gets the install prompt instead.
     */
    public static void installAlipay() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.eg.android.AlipayGphone";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /**
     * Looks the view up in the dialog's own window, not in the activity that opened it.
     */
    public static void click(Dialog dialog, int id) {
        TestBackend.click(dialog.findViewById(id));
    }

    @Test
    public void payAnOrderInFullRunsToAlipayAndStaysUnpaid() {
        Activity ctx = logIn("13300000001");
        OrderResultModel order = newOrder(ctx, "13300000001");
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("OrderResultModel", order)).setup().get();
        TestBackend.click(screen.findViewById(R.id.btn_order_detail_pay));
        // online payment: first the warning about instalments; "cancel" pays the whole order
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(warn.isShowing());
        ArrayList<View> message = new ArrayList<>();
        // findViewsWithText matches views whose text contains the phrase, ignoring case, so the
        // next line can check that the same view also offers the full-payment choice.
        warn.getWindow().getDecorView().findViewsWithText(message, "确定设置分段支付", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!message.isEmpty() && ((TextView) message.get(0)).getText().toString().contains("取消全额支付"));
        click(warn, R.id.tv_dialog_warn_paytype_cancel);
        // Cancel, rather than confirm, is the path that leads straight to PayActivity for the
        // whole amount.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());

        // Alipay is installed only now, after the detail screen, because only PayActivity checks
        // for it.
        installAlipay();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        // The amount shown is the order's needPayPrice with a ¥ prefix, taken from the Intent
        // built by the detail screen.
        assertEquals("¥" + order.needPayPrice, ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        TestBackend.click(pay.findViewById(R.id.btn_pay));
        // With the paid flag left false, the payment ends with the cancelled toast, so no result
        // screen is started and the server still reports the order unpaid.
        TestBackend.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("未支付", detail(ctx, order.globalOrderNum).getStatus());
    }

    @Test
    public void payScreenAsksForTheMissingPaymentApp() {
        Activity ctx = logIn("13300000002");
        OrderResultModel order = newOrder(ctx, "13300000002");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("OrderToPayInfo", order)).setup().get();
        TestBackend.click(pay.findViewById(R.id.btn_pay));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        // WeChat is chosen instead: the real SDK finds no WeChat app
        TestBackend.click(pay.findViewById(R.id.rl_pay_weixin));
        // Choosing WeChat hides the Alipay check mark, which shows the selection really switched
        // before paying again.
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.iv_pay_alipay).getVisibility());
        TestBackend.click(pay.findViewById(R.id.btn_pay));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void releaseAsPayOnDeliveryPublishesTheOrderAndGoesHome() {
        Activity ctx = logIn("13300000003");
        // the shipper's service setting: freight paid on delivery
        assertEquals(1, call(cb -> ShipperService.updateShipperServiceItem(ctx, 1, 3, "", cb)).status);
        OrderResultModel order = newOrder(ctx, "13300000003");
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("OrderResultModel", order)).setup().get();
        // In pay-on-delivery mode no warning dialog appears; the button publishes the order
        // directly, so the test waits for the next screen.
        TestBackend.click(screen.findViewById(R.id.btn_order_detail_pay));
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The server reports the order as awaiting a carrier with the on-delivery payment mode.
        OrderDetailModel published = detail(ctx, order.globalOrderNum);
        assertEquals("待接单", published.getStatus());
        assertEquals("到付", published.payment);
    }

    @Test
    public void withoutOnlinePaymentCancellingTheWarningReleasesTheOrder() {
        Activity ctx = logIn("13300000004");
        // monthly settlement: nothing to pay now (needPay 0), but freight is not on delivery
        assertEquals(1, call(cb -> ShipperService.updateShipperServiceItem(ctx, 1, 2, "每月结算", cb)).status);
        OrderResultModel order = newOrder(ctx, "13300000004");
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("OrderResultModel", order)).setup().get();
        TestBackend.click(screen.findViewById(R.id.btn_order_detail_pay));
        // The same cancel button that opened PayActivity for an online order here publishes the
        // order and goes home, because there is nothing to pay now.
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_warn_paytype_cancel);
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("待接单", detail(ctx, order.globalOrderNum).getStatus());
    }

    /** A published pay-on-delivery order that a driver has taken. */
    private static String runningWaybill(Activity ctx, String phone) {
        // Creates an order, publishes it as pay-on-delivery, then puts it in the running state
        // with a carrier through the backend control endpoint; the status parameter is
        // percent-encoded in the URL.
        OrderResultModel order = newOrder(ctx, phone);
        assertEquals(1, call(cb -> ShipperService.payOnDeliveryOrder(ctx, order.globalOrderNum, 1, 2, "", cb)).status);
        TestBackend.control("/test/orderState?orderNum=" + order.globalOrderNum
                + "&status=%E5%9C%A8%E9%80%94&carrierName=Wang&carrierPhone=13399990000");
        return order.globalOrderNum;
    }

    private static WaybillDetailActivity openWaybill(String orderNum) {
        WaybillDetailActivity screen = Robolectric.buildActivity(WaybillDetailActivity.class,
                new Intent().putExtra("OrderNum", orderNum)).setup().get();
        // The red-packet row turns visible only once the waybill detail has loaded, so it serves
        // as the ready signal.
        TestBackend.waitFor(() -> screen.findViewById(R.id.ll_waybill_detail_hongbao).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void tipTheDriverOfARunningWaybillRunsToAlipayAndStaysUnpaid() {
        Activity ctx = logIn("13300000005");
        String orderNum = runningWaybill(ctx, "13300000005");
        // The final price is recorded before tipping so the test can show that a cancelled payment
        // leaves it unchanged.
        String before = detail(ctx, orderNum).getFinalPrice();
        WaybillDetailActivity screen = openWaybill(orderNum);
        TestBackend.click(screen.findViewById(R.id.ll_waybill_detail_hongbao));
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_dialog_price_content)).setText("8");
        click(price, R.id.tv_dialog_price_confirm);
        Dialog pay = ShadowDialog.getLatestDialog();
        // Confirming a valid amount replaces the amount dialog with the pay dialog, whose title
        // and amount come from the entered tip.
        assertTrue(pay.isShowing() && !price.isShowing());
        assertEquals("给司机发红包奖励", ((TextView) pay.findViewById(R.id.tv_dialog_pay_title)).getText().toString());
        assertEquals("¥8", ((TextView) pay.findViewById(R.id.tv_dialog_pay_money)).getText().toString());

        installAlipay();
        click(pay, R.id.btn_dialog_pay);
        TestBackend.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The payment was cancelled, so the server's final price must equal the value read before
        // the tip.
        assertEquals(before, detail(ctx, orderNum).getFinalPrice());
    }

    @Test
    public void tipAmountMustBeAPositiveSum() {
        Activity ctx = logIn("13300000006");
        WaybillDetailActivity screen = openWaybill(runningWaybill(ctx, "13300000006"));
        TestBackend.click(screen.findViewById(R.id.ll_waybill_detail_hongbao));
        Dialog price = ShadowDialog.getLatestDialog();
        EditText amount = price.findViewById(R.id.et_dialog_price_content);
        // An empty amount, one with three decimals and zero are each rejected with their own
        // toast.
        String[][] cases = {{"", "请输入金额"}, {"8.888", "金额格式不对"}, {"0", "金额必须大于0"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            click(price, R.id.tv_dialog_price_confirm);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // After every rejection the amount dialog must stay open so the user can correct the
            // value.
            assertTrue(price.isShowing());
        }
    }

    @Test
    public void paidWaybillGoesToThePaymentFinishedScreenAndBackToTheList() {
        Activity ctx = logIn("13300000007");
        OrderResultModel order = newOrder(ctx, "13300000007");
        // the waybill list's pay button (it posts the sticky "MyWaybill")
        MyWaybillActivity list = Robolectric.buildActivity(MyWaybillActivity.class).setup().get();
        // The pay button sits inside a list item that appears only after the list loads;
        // findViewById returns the first match, which is this new shipper's only waybill.
        TestBackend.waitFor(() -> list.findViewById(R.id.btn_item_waybill_pay) != null
                && list.findViewById(R.id.btn_item_waybill_pay).getVisibility() == View.VISIBLE);
        TestBackend.click(list.findViewById(R.id.btn_item_waybill_pay));
        TestBackend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        installAlipay();
        // Makes PayTask report a successful payment; the @After method turns it off again.
        PayTask.setPaidForTest(true);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        TestBackend.click(pay.findViewById(R.id.btn_pay));
        TestBackend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // the payment provider's notice reaches the server
        assertTrue(TestBackend.control("/test/pay?orderNum=" + order.globalOrderNum).contains("\"status\":1"));

        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, done).setup().get();
        // The hint names the waybill list because the list posted the sticky "MyWaybill" event,
        // which also sends the button back to MyWaybillActivity.
        assertTrue(((TextView) success.findViewById(R.id.tv_pay_success_hint)).getText().toString().contains("我的运单"));
        TestBackend.click(success.findViewById(R.id.btn_pay_success));
        assertEquals(MyWaybillActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertEquals("待接单", detail(ctx, order.globalOrderNum).getStatus());
    }

    @Test
    public void paymentFinishedScreenRoutesByTheStickyEvent() {
        // The logged-in session is needed because the "OpenPShipper" route fetches the shipper's
        // info from the server.
        logIn("13300000008");
        // no event (or "SendOrder"): the order form
        PaySuccessActivity plain = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        TestBackend.click(plain.findViewById(R.id.btn_pay_success));
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        // "OpenPShipper": the shipper's info is fetched again and an approved shipper goes home
        EventBus.getDefault().postSticky("OpenPShipper");
        PaySuccessActivity pshipper = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        TestBackend.click(pshipper.findViewById(R.id.btn_pay_success));
        // That route waits for the server before starting the next screen, unlike the plain route
        // above, which starts it at once.
        TestBackend.waitFor(() -> shadowOf(pshipper).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(pshipper).getNextStartedActivity().getComponent().getClassName());
    }
}
