/*
 * Drives the instalment-payment screens end to end under Robolectric. Each test logs in and
 * creates an order through PayJobsTest's helpers, then opens each screen with the intent the
 * previous screen queued. Afterwards it reads the stored section plan back through
 * ShipmentService, so the assertions check what the server kept and not only what a screen showed.
 * Row and popup helpers wait for RecyclerView rows to be laid out before touching them. setUp and
 * idle bracket every test so that the backend, the sticky EventBus events and the PayTask paid
 * flag start each test from the same state.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import static com.bj.zhidian.wuliu.user.activity.PayJobsTest.call;
import static com.bj.zhidian.wuliu.user.activity.PayJobsTest.click;
import static com.bj.zhidian.wuliu.user.activity.PayJobsTest.detail;
import static com.bj.zhidian.wuliu.user.activity.PayJobsTest.installAlipay;
import static com.bj.zhidian.wuliu.user.activity.PayJobsTest.logIn;
import static com.bj.zhidian.wuliu.user.activity.PayJobsTest.newOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.activity.OrderDetailActivity;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.ParagraphPayModel;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.bean.SectionDetailModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.ShipmentService;
import com.bj.zhidian.wuliu.user.tools.wheel.PercentWheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

/** Paying in instalments: by percentage or amount, offline instalments, and a later instalment. */
@RunWith(RobolectricTestRunner.class)
public class PaySectionJobsTest {

    @Before
    public void setUp() {
        // The backend is started before the sticky-event reset and before any screen is built,
        // because every test's login and order creation go through it.
        TestBackend.start();
        // EventBus.getDefault() is one instance for the whole process, so sticky events left by
        // one test would otherwise reach screens that register in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Teardown order matters. Pending backend work is settled first, then the paid flag is reset
     * and sticky events posted during the test are cleared. The main looper is drained last, so
     * callbacks queued by the settled calls run now rather than inside the next test.
     */
    @After
    public void idle() {
        TestBackend.settle();
        PayTask.setPaidForTest(false);
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity screen, int id) {
        // Unlike OrderJobsTest.click, this does not idle the main looper, so callers that need the
        // outcome wait for it with TestBackend.waitFor.
        TestBackend.click(screen.findViewById(id)); // after the answers on their way; ButterKnife takes one click per frame
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet. The
        // list is therefore scrolled first, and the wait lasts until no layout is pending and the
        // holder exists, so the final lookup is never null.
        list.scrollToPosition(position);
        TestBackend.waitFor(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(Activity screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // a different start. The assertion makes a missing start fail here instead of as a
        // NullPointerException inside buildActivity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next != null);
        return next;
    }

    /** Picks a percentage for row {@code position} through the popup's wheel (index 0 = 10%). */
    private static void percent(SetPercentActivity screen, int position, int wheelIndex) {
        // Row 0 is the header holding the instalment count, so instalment rows start at 1. With
        // index 0 as 10%, index 2 gives 30% and index 8 gives 90%. The wheel is moved without
        // animation, so the confirm tap reads the new index at once.
        TestBackend.click(row(screen.recyclerView, position).findViewById(R.id.rl_item_set_percent));
        assertTrue(screen.popWin.isShowing());
        ((PercentWheelView) screen.popWin.getContentView().findViewById(R.id.percent_wheelview)).setCurrentItem(wheelIndex, false);
        TestBackend.click(screen.popWin.getContentView().findViewById(R.id.tv_percent_pop_confirm));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static SectionDetailModel sections(Activity ctx, String orderNum) {
        // The plan is read from the server and not from the screen, so a value the screen showed
        // but never sent would fail the assertions.
        UserResponse<SectionDetailModel> r = call(cb -> ShipmentService.getSectionPayDetail(orderNum, ctx, cb));
        return r.result;
    }

    @Test
    public void payInInstalmentsByPercentageRunsToAlipayAndStaysUnpaid() {
        // Each test uses its own phone number, so the orders it creates and reads back are not
        // mixed with another test's orders.
        Activity ctx = logIn("13300000011");
        OrderResultModel order = newOrder(ctx, "13300000011");
        OrderDetailActivity detailScreen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("OrderResultModel", order)).setup().get();
        // Paying from the order detail first shows the pay-type warning dialog, and confirming it
        // queues SetPayTypeActivity, which next() then takes.
        tap(detailScreen, R.id.btn_order_detail_pay);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_warn_paytype_confirm);
        SetPayTypeActivity type = Robolectric.buildActivity(SetPayTypeActivity.class, next(detailScreen)).setup().get();
        tap(type, R.id.rl_set_paytype_percent);
        SetPercentActivity setPercent = Robolectric.buildActivity(SetPercentActivity.class, next(type)).setup().get();

        // Wheel index 2 on row 1 makes the first instalment 30%. The second row is not touched and
        // is expected to show the remaining 70%.
        percent(setPercent, 1, 2);
        BigDecimal total = new BigDecimal(order.shipperPrice);
        // The expected money is total × 0.3, rounded half-up to cents. For example, 633.60 gives
        // 190.080, which becomes "190.08". For 100, 30.0 becomes 30.00, and stripTrailingZeros
        // makes that 3E+1, so toPlainString is needed to get "30".
        String first = total.multiply(new BigDecimal("0.3")).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        assertEquals("30%", text(row(setPercent.recyclerView, 1), R.id.tv_item_set_percent_percent));
        assertEquals(first + "元", text(row(setPercent.recyclerView, 1), R.id.tv_item_set_percent_money));
        // the last row takes what is left
        assertEquals("70%", text(row(setPercent.recyclerView, 2), R.id.tv_item_set_percent_percent));
        tap(setPercent, R.id.btn_set_percent);
        PaySectionActivity paySection = Robolectric.buildActivity(PaySectionActivity.class, next(setPercent)).setup().get();

        tap(paySection, R.id.btn_pay_section);
        // The wait needs a showing dialog that contains btn_dialog_pay, so an earlier dialog that
        // is still recorded as latest does not satisfy it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pay) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) pay.findViewById(R.id.tv_dialog_pay_title)).getText().toString().startsWith("确认支付第一段费用¥"));
        installAlipay();
        click(pay, R.id.btn_dialog_pay);
        // The wait is for the cancelled-payment toast, and the assertion after it checks that the
        // cancelled payment started no further screen.
        TestBackend.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(paySection).getNextStartedActivity());

        // The plan is stored even though nothing was paid: two instalments of 30 and 70 percent,
        // none paid yet, and currentPay still pointing at the first.
        SectionDetailModel plan = sections(ctx, order.globalOrderNum);
        assertEquals(2, plan.paymentCount);
        assertEquals(30, plan.paragraphList.get(0).percentage);
        assertEquals(70, plan.paragraphList.get(1).percentage);
        assertEquals(0, plan.paymented);
        assertEquals(1, plan.currentPay);
    }

    @Test
    public void offlineInstalmentsByAmountPublishTheOrderAndGoHome() {
        Activity ctx = logIn("13300000012");
        OrderResultModel order = newOrder(ctx, "13300000012");
        // SetMoneyActivity is opened directly with the order under "OrderToPayInfo", without going
        // through the detail and pay-type screens.
        SetMoneyActivity setMoney = Robolectric.buildActivity(SetMoneyActivity.class,
                new Intent().putExtra("OrderToPayInfo", order)).setup().get();
        // The second amount is the price minus 10, so the two rows add up exactly to the freight.
        // For example, 633.60 − 10 gives 623.60.
        String rest = new BigDecimal(order.shipperPrice).subtract(BigDecimal.TEN).toPlainString();
        // Rows 1 and 2 are the two instalments, and row 0 is the header with the instalment count.
        for (int i = 1; i <= 2; i++) {
            View row = row(setMoney.recyclerView, i);
            ((EditText) row.findViewById(R.id.et_item_set_money)).setText(i == 1 ? "10" : rest);
            TestBackend.click(row.findViewById(R.id.rb_item_set_money_offline));
        }
        tap(setMoney, R.id.btn_set_money);
        PaySectionActivity paySection = Robolectric.buildActivity(PaySectionActivity.class, next(setMoney)).setup().get();
        // With every instalment marked offline, the online pay button is gone and the second
        // button carries the "提交" label that commits the plan.
        assertEquals(View.GONE, paySection.findViewById(R.id.btn_pay_section).getVisibility());
        assertEquals("提交", ((TextView) paySection.findViewById(R.id.btn_pay_section_two)).getText().toString());

        tap(paySection, R.id.btn_pay_section_two);
        // peekNextStartedActivity waits without consuming the intent, so next() can still take it
        // and check its target.
        TestBackend.waitFor(() -> shadowOf(paySection).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(paySection).getComponent().getClassName());
        assertEquals("待接单", detail(ctx, order.globalOrderNum).getStatus());
        // The second instalment's paymentMode is checked as stored on the server, after the order
        // has moved to the "待接单" status.
        assertEquals(3, sections(ctx, order.globalOrderNum).paragraphList.get(1).paymentMode);
    }

    @Test
    public void payALaterInstalmentRunsToAlipayAndStaysUnpaid() {
        Activity ctx = logIn("13300000013");
        OrderResultModel order = newOrder(ctx, "13300000013");
        // Dividing by 2 always terminates, so divide without a rounding mode cannot throw.
        // ROUND_DOWN to cents then leaves any odd cent to rest: 633.61 / 2 = 316.805, so half is
        // 316.80 and rest is 316.81.
        String half = new BigDecimal(order.shipperPrice).divide(new BigDecimal(2)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
        String rest = new BigDecimal(order.shipperPrice).subtract(new BigDecimal(half)).toPlainString();
        // the plan and its first instalment are paid, as PaySectionActivity and the provider do
        UserResponse<ParagraphPayModel> plan = call(cb -> ShipmentService.commitPaySectionInfo(ShipmentService.orderParagraphToJson(
                order.globalOrderNum, 2, 1, Arrays.asList(new PercentModel(1, 2, 50, half, ""), new PercentModel(2, 2, 50, rest, ""))), ctx, cb));
        // The signing call must answer status 1 before the control call for this order's number is
        // made.
        assertEquals(1, call(cb -> ClientService.getAliSign(plan.result.amount, order.globalOrderNum, 1, plan.result.paragraph, ctx, cb)).status);
        TestBackend.control("/test/pay?orderNum=" + order.globalOrderNum);

        // opened as the waybill list opens it for a staged order
        PaySectionStatusActivity status = Robolectric.buildActivity(PaySectionStatusActivity.class,
                new Intent().putExtra("OrderNum", order.globalOrderNum)).setup().get();
        // Waiting for the second status button to become GONE makes the tap below happen only
        // after the screen has applied the loaded plan.
        TestBackend.waitFor(() -> status.findViewById(R.id.btn_pay_section_status_two).getVisibility() == View.GONE);
        tap(status, R.id.btn_pay_section_status);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("确认支付第二段费用", ((TextView) pay.findViewById(R.id.tv_dialog_pay_title)).getText().toString());
        // The dialog shows the second row's amount, for example ¥316.81 in the odd-cent case
        // above.
        assertEquals("¥" + rest, ((TextView) pay.findViewById(R.id.tv_dialog_pay_money)).getText().toString());
        installAlipay();
        click(pay, R.id.btn_dialog_pay);
        TestBackend.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(status).getNextStartedActivity());
        // currentPay has moved to 2 because the first instalment counts as paid, and the cancelled
        // second payment leaves it there.
        assertEquals(2, sections(ctx, order.globalOrderNum).currentPay);

        // opened from the price detail the plan is only shown
        PaySectionStatusActivity readOnly = Robolectric.buildActivity(PaySectionStatusActivity.class, new Intent()
                .putExtra("OrderNum", order.globalOrderNum).putExtra("PageFrom", "PriceDetail")).setup().get();
        // isShown is false when the button or any of its ancestors is not visible, so this holds
        // however the read-only screen hides it.
        assertTrue(!readOnly.findViewById(R.id.btn_pay_section_status).isShown());
    }

    @Test
    public void instalmentsMustAddUpToTheFreightAndHaveAmounts() {
        Activity ctx = logIn("13300000014");
        OrderResultModel order = newOrder(ctx, "13300000014");
        Intent in = new Intent().putExtra("OrderToPayInfo", order);
        SetPercentActivity setPercent = Robolectric.buildActivity(SetPercentActivity.class, in).setup().get();
        // Tapping before any percentage is chosen leaves the amounts empty, which gives the
        // empty-amount toast.
        tap(setPercent, R.id.btn_set_percent);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        percent(setPercent, 1, 2);   // 30%, the second row becomes 70%
        percent(setPercent, 2, 2);   // the second row set to 30% too: 60% in all
        tap(setPercent, R.id.btn_set_percent);
        assertEquals("金额小于总运费", ShadowToast.getTextOfLatestToast());
        percent(setPercent, 2, 8);   // 30% + 90%
        tap(setPercent, R.id.btn_set_percent);
        assertEquals("金额大于总运费", ShadowToast.getTextOfLatestToast());
        // None of the three rejected taps started a screen.
        assertNull(shadowOf(setPercent).getNextStartedActivity());
        // The count field lives in header row 0. setText alone does not fire the editor-action
        // listener, so IME_ACTION_DONE is sent by hand to run the check that rejects an empty
        // count.
        EditText percentTimes = (EditText) row(setPercent.recyclerView, 0).findViewById(R.id.et_head_set_percent_time);
        percentTimes.setText("");
        percentTimes.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("总次数最少为2次，最多为10次", ShadowToast.getTextOfLatestToast());

        SetMoneyActivity setMoney = Robolectric.buildActivity(SetMoneyActivity.class, in).setup().get();
        ((EditText) row(setMoney.recyclerView, 1).findViewById(R.id.et_item_set_money)).setText("10");
        tap(setMoney, R.id.btn_set_money);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setMoney).getNextStartedActivity());
        EditText amount = (EditText) row(setMoney.recyclerView, 1).findViewById(R.id.et_item_set_money);
        // Non-numeric text is rejected when the field's done action runs, without the button being
        // tapped.
        amount.setText("十元");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        EditText moneyTimes = (EditText) row(setMoney.recyclerView, 0).findViewById(R.id.et_head_set_money_time);
        moneyTimes.setText("");
        moneyTimes.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("总次数最少为2次，最多为10次", ShadowToast.getTextOfLatestToast());
    }
}
