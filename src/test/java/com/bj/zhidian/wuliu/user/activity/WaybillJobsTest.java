/*
 * Exercises the waybill list screens end to end under Robolectric against TestBackend. Each test
 * logs in a fresh shipper account, creates orders through the real service calls, opens
 * MyWaybillActivity and clicks through its filters, searches, payment, reorder, cancel and delete.
 * The static helpers place, pay and move orders, and read the waybill numbers from a fully
 * laid-out RecyclerView. Every asynchronous answer is awaited with TestBackend.waitFor before
 * anything is asserted. The backend is started before each test and settled after it, and the
 * Alipay paid flag is reset so one test's payment cannot carry into the next.
 */
package com.bj.zhidian.wuliu.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.activity.shipment.PayActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.PaySectionStatusActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipmentService;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My waybills: the list, its filters and searches; paying, ordering again, cancelling and deleting from it. */
@RunWith(RobolectricTestRunner.class)
public class WaybillJobsTest {

    /**
     * Every account made by logIn gets this password, so the one TestBackend.shipper stores and
     * the one typed into the login form always match.
     */
    static final String PWD = "abc12345";
    /**
     * View id of the SwipeRecyclerView on MyWaybillActivity. The search page has a different list
     * id, which is why the row helpers take the id as a parameter.
     */
    static final int LIST = R.id.my_waybill_recyclerview;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void idle() {
        // Settling the backend first lets replies from finished requests post their callbacks, and
        // idling the main looper then runs them. unpaidWaybillIsPaidAndACancelledOneIsOrderedAgain
        // sets PayTask's paid flag to true, so it is cleared here.
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
        PayTask.setPaidForTest(false);
    }

    // ---- helpers shared with WaybillDetailJobsTest ----

    /** Opens an approved shipper account and logs in through the login screen; returns that screen. */
    static Activity logIn(String phone) {
        // The account is registered before the login screen is built, so the login request finds
        // an approved shipper.
        TestBackend.shipper(phone, PWD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PWD);
        TestBackend.click(login.findViewById(R.id.btn_login));
        // peekNextStartedActivity waits without taking the intent off the queue.
        // getNextStartedActivity on the next line takes it, which leaves the queue empty for later
        // checks in the test.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return login;
    }

    /** Runs a service call made with the given callback and waits for its answer. */
    @SuppressWarnings("unchecked")
    static <T> UserResponse<T> call(java.util.function.Consumer<JsonCallback> request) {
        // A one-element array lets the anonymous callback store the body, since it cannot assign a
        // local variable. While the slot is still null, no answer has arrived yet.
        Object[] body = new Object[1];
        request.accept(new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                // Only onSuccess is overridden, so the slot is filled only by a success answer,
                // and waitFor keeps polling until that happens.
                body[0] = response.body();
            }
        });
        TestBackend.waitFor(() -> body[0] != null);
        // The cast is unchecked, so T comes from the caller. For example, <TuoyunModel> at the
        // company call turns result into a TuoyunModel.
        return (UserResponse<T>) body[0];
    }

    /** Places a goods order through ShipperService.commitWayBill, as the order form does. */
    static OrderResultModel newOrder(Activity ctx, String receiver, String tuoyunId) {
        // The route has two stops: the sender first, then the receiver. Only the receiver's name
        // changes between calls, which lets tests tell the rows apart by recipient.
        List<AddressModel> route = Arrays.asList(
                new AddressModel(0, "王发货", "13411110000", "北京市", "北京市", "朝阳区", "", "建国路1号", "国贸", "116.46", "39.91"),
                new AddressModel(0, receiver, "13422220000", "北京市", "北京市", "海淀区", "", "中关村大街2号", "中关村", "116.31", "39.98"));
        // An empty tuoyunId places an order with no consignment company. Passing a company's id
        // attaches the order to that company, as the filter test does.
        UserResponse<OrderResultModel> r = call(cb -> ShipperService.commitWayBill(ctx,
                ShipperService.getShipperOrderJson("1", 0, "", route, "500", "2", "", "家具", "", "", "", "", tuoyunId), cb));
        // Status 1 marks success in these responses. The server message is used as the assertion
        // text, so a failure shows why.
        assertEquals(r.message, 1, r.status);
        return r.result;
    }

    /** Pays an order through the Alipay sign call and the stand-in's payment notice. */
    static void pay(Activity ctx, OrderResultModel o) {
        // The sign request takes the order's needPayPrice and number. The control path that
        // follows records the payment on the backend, so later list loads show the order as paid.
        UserResponse<String> r = call(cb -> ClientService.getAliSign(o.needPayPrice, o.globalOrderNum, 1, ctx, cb));
        assertEquals(r.message, 1, r.status);
        TestBackend.control("/test/pay?orderNum=" + o.globalOrderNum);
    }

    /**
     * The status text is URL-encoded because states such as 在途 are not ASCII. The carrier name,
     * phone and coordinates are sent along with the new state.
     */
    static void move(String orderNum, String status) {
        TestBackend.control("/test/orderState?orderNum=" + orderNum + "&status=" + URLEncoder.encode(status, StandardCharsets.UTF_8)
                + "&carrierName=%E5%BC%A0%E5%B8%88%E5%82%85&carrierPhone=13900000001&longitude=116.40&latitude=39.95");
    }

    /** The rows the list shows, laid out in full. */
    static RecyclerView rows(Activity a, int listId) {
        // Robolectric does not lay out views by itself, so the list is measured and laid out here.
        // At 20000 px tall, every loaded row gets a child view, so child count covers the whole
        // list and not only a visible window.
        RecyclerView rv = ((SwipeRecyclerView) a.findViewById(listId)).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The waybill numbers the list shows, top to bottom. */
    static List<String> shownNums(Activity a, int listId) {
        RecyclerView rv = rows(a, listId);
        List<String> nums = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Children without a waybill number view are skipped instead of failing.
            TextView num = rv.getChildAt(i).findViewById(R.id.tv_item_waybill_num);
            if (num != null) nums.add(num.getText().toString());
        }
        return nums;
    }

    /** The row showing the waybill number. */
    static View row(Activity a, int listId, String num) {
        RecyclerView rv = rows(a, listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_item_waybill_num);
            // The first child whose number text matches exactly is returned. If no row matches, an
            // AssertionError follows.
            if (t != null && t.getText().toString().equals(num)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + num);
    }

    static void waitForList(Activity a, int listId, List<String> expected) {
        // The whole ordered list is compared, so the wait ends only when both membership and order
        // match, newest first.
        TestBackend.waitFor(() -> shownNums(a, listId).equals(expected));
    }

    static PopupWindow latestPopup() {
        // The latest popup is read from the application shadow. The filter test compares popups by
        // identity to notice when a new one has opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static MyWaybillActivity openMyWaybills() {
        // setup() runs create, start and resume, so the list asks for its first page as soon as it
        // opens.
        return Robolectric.buildActivity(MyWaybillActivity.class).setup().get();
    }

    @Test
    public void drawerOpensMyWaybillsAndTheFiltersNarrowTheList() {
        Activity login = logIn("13400000001");
        // The company is created before the orders, so the third order can carry its id.
        TuoyunModel company = WaybillJobsTest.<TuoyunModel>call(cb -> ShipperService.addTuoyunInfo(login,
                ShipperService.addTuoyunModelToJson("顺达托运", "赵", "13433330000", "北京"), cb)).result;
        OrderResultModel unpaid = newOrder(login, "甲收货", "");
        OrderResultModel moving = newOrder(login, "乙收货", "");
        OrderResultModel consigned = newOrder(login, "丙收货", company.getId());
        // Only this order is paid and moved in transit. The other two stay unpaid, which the state
        // filters rely on.
        pay(login, moving);
        move(moving.globalOrderNum, "在途");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.id_drawerlayout)).openDrawer(GravityCompat.START, false);
        TestBackend.click(main.findViewById(R.id.ll_left_my_waybill));
        assertEquals(MyWaybillActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a list opened and left before hears no more events
        ActivityController<MyWaybillActivity> leaving = Robolectric.buildActivity(MyWaybillActivity.class).setup();
        // Settling lets the first screen's load finish before it is destroyed. After destroy, it
        // must no longer be registered on the default EventBus.
        TestBackend.settle();
        MyWaybillActivity left = leaving.destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(left));
        MyWaybillActivity list = openMyWaybills();
        // The newest order is shown first, so the order created last (consigned) comes first.
        waitForList(list, LIST, Arrays.asList(consigned.globalOrderNum, moving.globalOrderNum, unpaid.globalOrderNum));

        // the filter dialog: in transit only
        TestBackend.click(list.findViewById(R.id.iv_my_waybill_filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        TestBackend.click(filter.findViewById(R.id.tag_zaitu));
        TestBackend.click(filter.findViewById(R.id.tv_order_filter_confirm));
        waitForList(list, LIST, Arrays.asList(moving.globalOrderNum));
        // Draining the looper lets the filter dialog finish closing before the status drop-down is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();

        // the status drop-down: all states, unpaid
        TestBackend.click(list.findViewById(R.id.ll_my_waybill_status));
        PopupWindow status = latestPopup();
        View pop = status.getContentView();
        TestBackend.click(pop.findViewById(R.id.tag_all));
        TestBackend.click(pop.findViewById(R.id.tag_pay_weizhifu));
        TestBackend.click(pop.findViewById(R.id.tv_order_filter_status_confirm));
        // With all states and unpaid selected, the in-transit order drops out and both unpaid
        // orders remain, newest first.
        waitForList(list, LIST, Arrays.asList(consigned.globalOrderNum, unpaid.globalOrderNum));
        shadowOf(Looper.getMainLooper()).idle();

        // the consignment drop-down: the company's orders only
        TestBackend.click(list.findViewById(R.id.ll_my_waybill_tuoyun));
        // The company popup appears only after its list arrives, so the test waits until the
        // latest popup is no longer the status one.
        TestBackend.waitFor(() -> latestPopup() != status);
        PopupWindow tuoyun = latestPopup();
        RecyclerView companies = tuoyun.getContentView().findViewById(R.id.order_filter_tuoyun_recyclerview);
        // An unspecified measure, then a 2000 px layout, gives the single company row a child view
        // to click.
        companies.measure(0, 0);
        companies.layout(0, 0, 1080, 2000);
        assertEquals("顺达托运", ((TextView) companies.getChildAt(0).findViewById(R.id.tv_item_tuoyun_pop_company)).getText().toString());
        TestBackend.click(companies.getChildAt(0).findViewById(R.id.ll_item_tuoyun_pop));
        waitForList(list, LIST, Arrays.asList(consigned.globalOrderNum));
        // Choosing a company keeps only its order and also puts the company name in the header.
        assertEquals("顺达托运", ((TextView) list.findViewById(R.id.tv_my_waybill_tuoyun)).getText().toString());
    }

    @Test
    public void listLoadsTheNextPageAtItsEnd() {
        Activity login = logIn("13400000005");
        List<String> nums = new ArrayList<>();
        // Inserting each new number at index 0 keeps the list newest first, matching the screen's
        // order.
        for (int i = 0; i < 12; i++) nums.add(0, newOrder(login, "收货" + i, "").globalOrderNum);
        MyWaybillActivity list = openMyWaybills();
        // The first load shows ten rows, so the two oldest are missing.
        waitForList(list, LIST, nums.subList(0, 10));
        RecyclerView rv = ((SwipeRecyclerView) list.findViewById(LIST)).getRecyclerView();
        // An 800 px list is shorter than ten rows, so scrolling by far more than its height
        // reaches the end and triggers the next page. waitForList then lays the list out tall
        // again and expects all twelve.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 800);
        rv.scrollBy(0, 100000);
        waitForList(list, LIST, nums);
    }

    @Test
    public void searchesFindOneWaybillAndRefuseAnEmptyNumber() {
        Activity login = logIn("13400000002");
        OrderResultModel a = newOrder(login, "甲收货", "");
        OrderResultModel b = newOrder(login, "乙收货", "");
        MyWaybillActivity list = openMyWaybills();
        waitForList(list, LIST, Arrays.asList(b.globalOrderNum, a.globalOrderNum));

        // the search dialog of the list
        TestBackend.click(list.findViewById(R.id.iv_my_waybill_search));
        Dialog search = ShadowDialog.getLatestDialog();
        // Confirming with an empty box shows a toast asking for a number, and the dialog stays
        // open.
        TestBackend.click(search.findViewById(R.id.tv_dialog_search_confirm));
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isShowing());
        ((EditText) search.findViewById(R.id.et_dialog_search_order)).setText(a.globalOrderNum);
        TestBackend.click(search.findViewById(R.id.tv_dialog_search_confirm));
        waitForList(list, LIST, Arrays.asList(a.globalOrderNum));

        // the search page
        TestBackend.click(list.findViewById(R.id.ll_my_waybill_search));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchWaybillActivity.class.getName(), next.getComponent().getClassName());
        SearchWaybillActivity page = Robolectric.buildActivity(SearchWaybillActivity.class, next).setup().get();
        EditText box = page.findViewById(R.id.cet_search_waybill);
        // An empty box on the search page shows the same toast instead of searching.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        box.setText(b.globalOrderNum);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForList(page, R.id.search_waybill_recyclerview, Arrays.asList(b.globalOrderNum));
        // Clicking the row opens the detail screen, with the number passed in the OrderNum extra.
        TestBackend.click(row(page, R.id.search_waybill_recyclerview, b.globalOrderNum).findViewById(R.id.ll_item_waybill_two));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(WaybillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(b.globalOrderNum, detail.getStringExtra("OrderNum"));
    }

    @Test
    public void unpaidWaybillIsPaidAndACancelledOneIsOrderedAgain() {
        Activity login = logIn("13400000003");
        OrderResultModel unpaid = newOrder(login, "甲收货", "");
        OrderResultModel dropped = newOrder(login, "乙收货", "");
        // An unpaid order is cancelled with an empty reason. The cancel test shows unpaid orders
        // need no reason.
        call(cb -> ShipperService.cancelOrder(login, dropped.globalOrderNum, "", cb));
        OrderResultModel staged = newOrder(login, "丙收货", "");
        // This commits a one-section payment plan for the staged order. The list then routes its
        // pay button to the section screen.
        UserResponse<Object> plan = call(cb -> ShipmentService.commitPaySectionInfo(ShipmentService.orderParagraphToJson(
                staged.globalOrderNum, 1, 1, Arrays.asList(new PercentModel(1, 2, 100, staged.shipperPrice, ""))), login, cb));
        assertEquals(plan.message, 1, plan.status);
        // The controller is kept so the list can be paused and resumed, which makes it reload
        // after each payment or reorder.
        ActivityController<MyWaybillActivity> controller = Robolectric.buildActivity(MyWaybillActivity.class).setup();
        MyWaybillActivity list = controller.get();
        waitForList(list, LIST,
                Arrays.asList(staged.globalOrderNum, dropped.globalOrderNum, unpaid.globalOrderNum));

        // a staged plan is paid on its own screen
        TestBackend.click(row(list, LIST, staged.globalOrderNum).findViewById(R.id.btn_item_waybill_pay));
        // The section screen starts straight from the click with no wait. The unpaid order, by
        // contrast, needs a detail request first, hence the waitFor.
        Intent toSections = shadowOf(list).getNextStartedActivity();
        assertEquals(PaySectionStatusActivity.class.getName(), toSections.getComponent().getClassName());
        assertEquals(staged.globalOrderNum, toSections.getStringExtra("OrderNum"));

        // pay: the unpaid detail, then the payment screen, paid through Alipay
        TestBackend.click(row(list, LIST, unpaid.globalOrderNum).findViewById(R.id.btn_item_waybill_pay));
        TestBackend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay).setup().get();
        assertEquals("¥" + unpaid.needPayPrice, ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        // Installing a package with this name on the shadow package manager lets the payment
        // screen treat Alipay as present. PayTask is then told to report success.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(pay.getPackageManager()).installPackage(alipay);
        PayTask.setPaidForTest(true);
        // The other option is chosen first and then Alipay, so the selection has to switch before
        // paying.
        TestBackend.click(pay.findViewById(R.id.rl_pay_weixin));
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.click(pay.findViewById(R.id.rl_pay_alipay));
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.click(pay.findViewById(R.id.btn_pay));
        TestBackend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // This records the payment on the backend, so after the reload the order's pay button
        // disappears.
        TestBackend.control("/test/pay?orderNum=" + unpaid.globalOrderNum);

        // pay again: a new order from the cancelled one, on to the order form's detail
        TestBackend.settle();
        controller.pause().resume();
        // A pay button that is GONE after the reload shows the row now counts as paid.
        TestBackend.waitFor(() -> row(list, LIST, unpaid.globalOrderNum)
                .findViewById(R.id.btn_item_waybill_pay).getVisibility() == View.GONE);
        TestBackend.click(row(list, LIST, dropped.globalOrderNum).findViewById(R.id.btn_item_waybill_pay_again));
        TestBackend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), again.getComponent().getClassName());
        // Paying again creates a new order, and the intent carries it as an OrderResultModel.
        OrderResultModel copy = (OrderResultModel) again.getSerializableExtra("OrderResultModel");
        TestBackend.settle();
        controller.pause().resume();
        // The copy is the newest order, so it heads the list, and it keeps the cancelled order's
        // receiver.
        waitForList(list, LIST,
                Arrays.asList(copy.globalOrderNum, staged.globalOrderNum, dropped.globalOrderNum, unpaid.globalOrderNum));
        assertEquals("收件人：乙收货", ((TextView) row(list, LIST, copy.globalOrderNum)
                .findViewById(R.id.tv_item_waybill_receive_name)).getText().toString());
    }

    @Test
    public void cancelAsksAReasonOnceSentAndACancelledWaybillIsDeleted() {
        Activity login = logIn("13400000004");
        OrderResultModel unpaid = newOrder(login, "甲收货", "");
        OrderResultModel waiting = newOrder(login, "乙收货", "");
        pay(login, waiting);
        MyWaybillActivity list = openMyWaybills();
        waitForList(list, LIST, Arrays.asList(waiting.globalOrderNum, unpaid.globalOrderNum));

        // an unpaid waybill is cancelled on a plain confirm
        TestBackend.click(row(list, LIST, unpaid.globalOrderNum).findViewById(R.id.btn_item_waybill_cancel));
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_order_cancel_yes));
        // A delete button appears on the row only once the unpaid order is cancelled.
        TestBackend.waitFor(() -> row(list, LIST, unpaid.globalOrderNum)
                .findViewById(R.id.btn_item_waybill_delete).getVisibility() == View.VISIBLE);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());

        // one waiting for a driver needs a reason: none chosen is refused by the server
        TestBackend.click(row(list, LIST, waiting.globalOrderNum).findViewById(R.id.btn_item_waybill_cancel));
        // The paid order opens the reason dialog instead. Submitting with nothing chosen is
        // refused with a toast asking for a reason, and the order stays uncancelled.
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_reason_commit));
        TestBackend.waitFor(() -> "请填写取消原因".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.click(row(list, LIST, waiting.globalOrderNum).findViewById(R.id.btn_item_waybill_cancel));
        Dialog reason = ShadowDialog.getLatestDialog();
        // The "other" option is chosen with typed text, and that text later appears on the detail
        // screen.
        TestBackend.click(reason.findViewById(R.id.rbt_dialog_reason_other));
        ((EditText) reason.findViewById(R.id.et_dialog_reason)).setText("客户不要了");
        TestBackend.click(reason.findViewById(R.id.btn_dialog_reason_commit));
        // A pay-again button on the row shows the cancel went through.
        TestBackend.waitFor(() -> row(list, LIST, waiting.globalOrderNum)
                .findViewById(R.id.btn_item_waybill_pay_again).getVisibility() == View.VISIBLE);
        WaybillDetailActivity detail = Robolectric.buildActivity(WaybillDetailActivity.class,
                new Intent().putExtra("OrderNum", waiting.globalOrderNum)).setup().get();
        TextView payStyle = detail.findViewById(R.id.view_waybill_detail_pay_style);
        // The detail's payment line ends with the reason in parentheses.
        TestBackend.waitFor(() -> payStyle.getText().toString().endsWith("(客户不要了)"));
        assertEquals("已取消", ((TextView) detail.findViewById(R.id.tv_waybill_detail_order_status)).getText().toString());

        // delete the cancelled unpaid one
        TestBackend.click(row(list, LIST, unpaid.globalOrderNum).findViewById(R.id.btn_item_waybill_delete));
        // Confirming the warning removes the row. A later detail request for that number reports
        // that it does not exist.
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_warn_confirm));
        waitForList(list, LIST, Arrays.asList(waiting.globalOrderNum));
        UserResponse<Object> gone = call(cb -> ShipperService.getOrderDetail(login, unpaid.globalOrderNum, cb));
        assertEquals("运单不存在", gone.message);
    }
}
