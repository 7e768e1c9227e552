/*
 * Drives the shipper app's wallet screens under Robolectric against TestBackend, which the test
 * reaches over HTTP. The static helpers fall into two groups. One group calls the API the way
 * other phones or operator tools would, to create accounts, approvals, rewards, bank cards and
 * paid orders. The other group logs in through LoginActivity, opens screens, taps views and reads
 * list rows after forcing a layout pass. Each test first builds server state with the API helpers,
 * then walks the screens, using TestBackend.waitFor to wait for asynchronous replies before it
 * asserts on texts, toasts, dialogs and started intents. Most helpers are public and static, so
 * code outside this class can call them.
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
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.activity.partner.PSBalanceListActivity;
import com.bj.zhidian.wuliu.user.dialog.CustomDialog;
import com.bj.zhidian.wuliu.user.dialog.PSBalanceFilterDialog;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shipper's wallet: balance and ledger, withdrawals, bank cards, integral points. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * apiLogin and recommendedShipper send this password as an MD5 hash, while the login screen
     * receives it as plain text, so both paths sign in to the same account.
     */
    public static final String PWD = "abc12345";

    @Before
    public void setUp() {
        // Runs before every test; api also calls TestBackend.start and uses its return value as
        // the base URL of each request.
        TestBackend.start();
    }

    @After
    public void idle() {
        // Lets pending backend replies finish and then drains the main looper, so callbacks left
        // over from one test cannot run into the next.
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- setup through the stand-in, as other phones and the operators would ----

    /** A call to the stand-in as another phone's app makes it (form POST, or GET without form); the reply's result. */
    public static JsonObject api(String token, String path, String... form) {
        try {
            // When a token is given, it travels as a request header named token, not as part of
            // the form.
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start() + path).openConnection();
            if (token != null) c.setRequestProperty("token", token);
            // With no form, setDoOutput is never called, so the request stays a plain GET with any
            // parameters in the path.
            if (form.length > 0) {
                StringBuilder b = new StringBuilder();
                // The form holds alternating names and values and must have an even length; for
                // example ("amount","1","type","5") becomes "amount=1&type=5", with each value
                // URL-encoded as UTF-8.
                for (int i = 0; i < form.length; i += 2) {
                    b.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(b.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Replies with status 400 or above are read from the error stream, so their body still
            // reaches the status check below.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // Every call must answer status 1; any other value fails the test, and the whole
                // reply becomes the failure message.
                assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
                // A result that is a JSON array or a primitive yields an empty object, so callers
                // only ever read fields of an object result.
                return reply.get("result").isJsonObject() ? reply.getAsJsonObject("result") : new JsonObject();
            }
        } catch (IOException e) {
            // IOExceptions are rethrown unchecked, so tests and helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static JsonObject apiLogin(String phone) {
        // Callers read token and userCode from this result.
        return api(null, "/user/login", "loginName", phone, "password", EncryptUtils.toMD5(PWD));
    }

    /** Opens an account that submits its shipper identity with the recommend code; the operators approve it. */
    public static void recommendedShipper(String phone, String idCard, String recommendCode) {
        // Creates the account directly through a control call, then logs in to get the token that
        // the identity submission needs.
        TestBackend.control("/test/account?phone=" + phone + "&password=" + EncryptUtils.toMD5(PWD));
        String token = apiLogin(phone).get("token").getAsString();
        // Asking for a reset code makes the backend hold an SMS code that TestBackend.smsCode
        // reads below, so this call has to come first.
        api(null, "/user/resetPwdCode?phone=" + phone);
        JsonObject j = new JsonObject();
        j.addProperty("loginName", phone);
        // The name is a fixed prefix plus the characters from index 7 of the phone, which for an
        // 11-digit phone are its last four digits; a phone ending in 0113 gives a name ending in
        // 0113, and the partner ledger test later reads that name back in its reward row.
        j.addProperty("name", "Li" + phone.substring(7));
        j.addProperty("idCard", idCard);
        j.addProperty("idImg1", "upload/front.jpg");
        j.addProperty("idImg2", "upload/back.jpg");
        j.addProperty("smsCode", TestBackend.smsCode(phone));
        j.addProperty("recommendCode", recommendCode);
        api(token, "/shipper/auth", "jsonData", j.toString());
        // Status 2 on the shipper role is the approved state; partner() and the agent test use the
        // same control call for their own roles.
        TestBackend.control("/test/audit?phone=" + phone + "&role=shipper&status=2");
    }

    /** An approved shipper whose recommended shipper was approved: 20.00 reward in the wallet. */
    public static void shipperWithReward(String phone, String recommended) {
        TestBackend.shipper(phone, PWD);
        // The ID number is a fixed 14-digit prefix plus the phone's last four digits, which makes
        // 18 characters and keeps it distinct per phone; the recommend code is the recommender's
        // userCode.
        recommendedShipper(recommended, "11010119900307" + recommended.substring(7), apiLogin(phone).get("userCode").getAsString());
    }

    /** The shipper (token) publishes an order and pays its freight; answers the amount paid. */
    public static String paidOrder(String token, String phone) {
        JsonObject j = new JsonObject();
        j.addProperty("sendOrderType", "2");
        j.addProperty("vehicleTypeId", "101");
        j.addProperty("sender", "Li");
        j.addProperty("senderPhone", phone);
        j.addProperty("sendProvince", "北京市");
        j.addProperty("sendAdd", "朝阳路1号");
        j.addProperty("sendLongitude", "116.40");
        j.addProperty("sendLatitude", "39.90");
        j.addProperty("receiver", "Wang");
        j.addProperty("receiverPhone", "13900000000");
        j.addProperty("receiveProvince", "北京市");
        j.addProperty("receiveAdd", "海淀路2号");
        j.addProperty("receiveLongitude", "116.30");
        j.addProperty("receiveLatitude", "39.95");
        j.addProperty("goodsName", "家具");
        // The order reply supplies both the order number and the price to pay; the signing call
        // and the control call that marks the order paid both use them.
        JsonObject order = api(token, "/order/add", "jsonData", j.toString());
        String num = order.get("globalOrderNum").getAsString();
        String amount = order.get("needPayPrice").getAsString();
        api(token, "/pay/aliSign?payType=1&globalOrderNum=" + num + "&amount=" + amount);
        // The signing request goes out before the control call marks the order paid, in the same
        // order a real payment follows.
        TestBackend.control("/test/pay?orderNum=" + num);
        // The amount is returned exactly as the server wrote it, for example "123.50"; the
        // integral test cuts it to its integer part.
        return amount;
    }

    // ---- the app ----

    /** Logs in through LoginActivity and answers the screen it opens. */
    public static Intent logIn(String phone) {
        // Robolectric's setup runs create, start and resume, so the form views exist before their
        // text is set.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PWD);
        tap(login.findViewById(R.id.btn_login));
        // peek waits without taking the intent; get then removes it from the queue, so a later
        // wait on this activity sees only newer starts.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The activity is built from the given intent, so the extras of a captured start intent
        // reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        // Without its own intent, the screen gets one that names its class on the application
        // context and carries no extras.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Clicks and answers the screen started, once it is. */
    public static Intent click(Activity a, int id) {
        // Like logIn, this takes the started intent off the queue; the caller opens it only if it
        // needs the next screen.
        tap(a.findViewById(id));
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Clicks once the answers on their way are handled and the main looper is idle (ButterKnife
     * ignores a second click until it has been).
     */
    public static void tap(View v) {
        TestBackend.click(v);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void waitToast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the list's rows (not its footer), one string a row, after a layout pass. */
    public static List<String> rows(RecyclerView rv) {
        // An exact 1080 by 5000 measure and layout makes RecyclerView attach children without a
        // window; only rows that fit in that height are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            collect(rv.getChildAt(i), b);
            String row = b.toString().trim();
            // The load-more footer's text is dropped, so the result counts data rows only.
            if (!row.equals("没有更多了")) rows.add(row);
        }
        return rows;
    }

    private static void collect(View v, StringBuilder b) {
        // A hidden or gone view is skipped together with all its children, so a row reads only
        // what is visible.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each TextView, including subclasses such as EditText, adds its text followed by a space;
        // rows() trims the trailing space.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** Waits for a list screen's first page and answers its rows. */
    public static List<String> listed(SwipeRecyclerView list) {
        // The refresh ends once the first page's reply has been bound, so the rows read afterwards
        // are that page.
        TestBackend.waitFor(() -> !list.isRefreshing());
        return rows(list.getRecyclerView());
    }

    /** Scrolls a short list to its end, as a finger would, which asks for the next page. */
    public static void scrollToEnd(SwipeRecyclerView list) {
        RecyclerView rv = list.getRecyclerView();
        // A viewport 50 pixels high makes even a short list taller than its window, so scrolling
        // by 100000 pixels reaches the last row and triggers the list's request for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 50);
        rv.scrollBy(0, 100_000);
        // Idling runs the scroll callbacks that send the page request; callers settle the backend
        // afterwards to receive the reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An approved partner with its business open (partnerType 2); answers its user code. */
    public static String partner(String phone) {
        TestBackend.shipper(phone, PWD);
        JsonObject login = apiLogin(phone);
        String token = login.get("token").getAsString();
        // This is the same sequence as in recommendedShipper: the reset-code request must come
        // before smsCode reads the code.
        api(null, "/user/resetPwdCode?phone=" + phone);
        JsonObject j = new JsonObject();
        j.addProperty("loginName", phone);
        j.addProperty("name", "Zhang");
        j.addProperty("idCard", "110101199003071234");
        j.addProperty("province", "北京市");
        j.addProperty("city", "北京市");
        j.addProperty("area", "朝阳区");
        j.addProperty("address", "朝阳路1号");
        j.addProperty("smsCode", TestBackend.smsCode(phone));
        api(token, "/partner/submit", "jsonData", j.toString());
        TestBackend.control("/test/audit?phone=" + phone + "&role=partner&status=2");
        // The business can be opened only after the partner approval above; the returned userCode
        // acts as the recommend code for shippers under this partner.
        api(token, "/partner/open", "partnerType", "2");
        return login.get("userCode").getAsString();
    }

    public static CustomDialog shownCustomDialog() {
        // Polls until the latest dialog is a CustomDialog and is showing, because it may appear
        // only after a backend reply.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shipperSeesWalletBalanceAndLedger() {
        // The recommended account's approval leaves a 20.00 reward in the first phone's wallet.
        shipperWithReward("13600000101", "13600000102");
        MainActivity home = open(MainActivity.class, logIn("13600000101"));
        Intent wallet = click(home, R.id.ll_left_wallet);
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());

        // The wallet is opened from the intent that the click started, so any extras it carries
        // reach the screen.
        MyWalletActivity w = open(MyWalletActivity.class, wallet);
        // The amount arrives asynchronously, so the test waits for the text instead of reading it
        // once.
        TestBackend.waitFor(() -> text(w, R.id.tv_my_wallet_amount).equals("20.00"));
        Intent ledger = click(w, R.id.tv_my_wallet_balance);
        assertEquals(BalanceListActivity.class.getName(), ledger.getComponent().getClassName());

        BalanceListActivity list = open(BalanceListActivity.class, ledger);
        List<String> rows = listed(list.findViewById(R.id.balance_list_recyclerview));
        assertEquals(1, rows.size());
        // The single row shows the reward label first, then the balance after it, and ends with
        // the signed amount.
        assertTrue(rows.get(0), rows.get(0).startsWith("推荐奖励 余额：20.00") && rows.get(0).endsWith("+ 20.00"));

        // the filter: withdrawals only, none yet
        tap(list.findViewById(R.id.tv_balance_list_select));
        // The popup is fetched only once; later filter changes reuse its content view, so they
        // depend on the screen showing this same PopupWindow every time.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestBackend.click(pop.getContentView().findViewById(R.id.tv_pop_select_out));
        assertFalse(pop.isShowing());
        SwipeRecyclerView rv = list.findViewById(R.id.balance_list_recyclerview);
        // The only record is the reward, so the withdrawals filter leaves no data row.
        TestBackend.waitFor(() -> rows(rv.getRecyclerView()).isEmpty());

        // goods money collected on a delivered order: its row shows the order number; the reward
        // filter then shows the reward in that row, without the number
        TestBackend.settle();
        // Builds an unpaid order through PayJobsTest on the list screen; the collect-on-delivery
        // call must answer status 1 before the order is moved on.
        String num = PayJobsTest.newOrder(list, "13600000101").globalOrderNum;
        assertEquals(1, PayJobsTest.call(cb -> ShipperService.payOnDeliveryOrder(list, num, 1, 1, "300", cb)).status);
        // The control call sets the order to the percent-encoded status in the query and records a
        // carrier name and phone.
        TestBackend.control("/test/orderState?orderNum=" + num + "&status=%E7%AD%BE%E6%94%B6&carrierName=Wang&carrierPhone=13399990000");
        tap(list.findViewById(R.id.tv_balance_list_select));
        TestBackend.click(pop.getContentView().findViewById(R.id.tv_pop_select_all));
        // With the all-records filter, two rows appear, the goods-money row first and then the
        // reward.
        TestBackend.waitFor(() -> rows(rv.getRecyclerView()).size() == 2);
        assertTrue(rows(rv.getRecyclerView()).get(0).contains(num));
        tap(list.findViewById(R.id.tv_balance_list_select));
        TestBackend.click(pop.getContentView().findViewById(R.id.tv_pop_select_get));
        // The reward filter keeps only the reward row.
        TestBackend.waitFor(() -> rows(rv.getRecyclerView()).size() == 1);
        assertFalse(rows(rv.getRecyclerView()).get(0).contains(num));
    }

    /** A shipper a partner recommended (type 5) gets the P-shipper ledger, with its total and the filter dialog. */
    @Test
    public void partnersShipperSeesLedgerWithTotalAndFilterDialog() {
        // partner() opens the partnerType 2 business, and its userCode is used to recommend the
        // first shipper.
        String partnerCode = partner("13600000111");
        recommendedShipper("13600000112", "110101199003070112", partnerCode);
        // A control call records a payment of kind shipperFee for the first recommended shipper
        // before that shipper recommends a second one.
        TestBackend.control("/test/pay?kind=shipperFee&phone=13600000112");
        // Using the first shipper's userCode gives that shipper the 20.00 reward once the second
        // one is approved.
        recommendedShipper("13600000113", "110101199003070113", apiLogin("13600000112").get("userCode").getAsString());

        // Login must lead to MainActivity; the intent itself is only checked and never opened.
        assertEquals(MainActivity.class.getName(), logIn("13600000112").getComponent().getClassName());
        // The card is bound through the API with the ID number the account submitted, so the
        // withdrawal entry opens TixianActivity instead of the bind-card dialog.
        api(apiLogin("13600000112").get("token").getAsString(), "/money/shipperBindCard",
                "ID", "110101199003070112", "cardNum", "6222020000000112", "bankType", "2");
        MyWalletActivity w = open(MyWalletActivity.class);
        TestBackend.waitFor(() -> text(w, R.id.tv_my_wallet_amount).equals("20.00"));
        TixianActivity t = open(TixianActivity.class, click(w, R.id.rl_my_wallet_tixian_jiangli));
        ((EditText) t.findViewById(R.id.cet_tixian_price)).setText("5");
        // Withdraws 5 of the 20.00 reward, which leaves 15.00.
        tap(t.findViewById(R.id.btn_tixian_commit));
        waitToast("提现成功，预计2小时内到账");

        Intent ledger = click(w, R.id.tv_my_wallet_balance);
        // For this account, the balance entry opens PSBalanceListActivity instead of
        // BalanceListActivity.
        assertEquals(PSBalanceListActivity.class.getName(), ledger.getComponent().getClassName());
        PSBalanceListActivity list = open(PSBalanceListActivity.class, ledger);
        SwipeRecyclerView rv = list.findViewById(R.id.ps_balance_list_recyclerview);
        List<String> rows = listed(rv);
        // Three rows appear: a total row reading 15.00, then the withdrawal, then the reward,
        // newest first.
        assertEquals(3, rows.size());
        assertEquals("15.00", rows.get(0));
        // The withdrawal row ends with the bank name and the card's last four digits, 0112.
        assertTrue(rows.get(1), rows.get(1).startsWith("奖励提现 余额：15.00") && rows.get(1).endsWith("- 5.00 提现至中国工商银行(0112)"));
        assertTrue(rows.get(2), rows.get(2).startsWith("推荐奖励 余额：20.00") && rows.get(2).endsWith("+ 20.00 推荐货主Li0113"));

        // the filter dialog: withdrawals only
        filter(list, R.id.tag_ps_withdraw);
        // The withdrawals filter gives a total of -5.00 followed by the single withdrawal row.
        TestBackend.waitFor(() -> rows(rv.getRecyclerView()).size() == 2);
        assertEquals("-5.00", rows(rv.getRecyclerView()).get(0));
        // goods money returned: none, so the total shows apart
        filter(list, R.id.tag_ps_payment_back);
        // With no matching records, the total appears in its own layout, which becomes visible
        // once the reply has arrived.
        TestBackend.waitFor(() -> list.findViewById(R.id.rl_ps_balance_list_sum).getVisibility() == View.VISIBLE);
        assertEquals("0.00", text(list, R.id.tv_ps_balance_list_sum));
        assertEquals(0, rows(rv.getRecyclerView()).size());
    }

    private static void filter(PSBalanceListActivity list, int tag) {
        // Opens the filter dialog, ticks the CheckBox with the given id and confirms; the dialog
        // must be showing before the confirm and closed after it.
        tap(list.findViewById(R.id.tv_ps_balance_list_select));
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof PSBalanceFilterDialog && filter.isShowing());
        ((CheckBox) filter.findViewById(tag)).setChecked(true);
        tap(filter.findViewById(R.id.tv_ps_balance_filter_confirm));
        assertFalse(filter.isShowing());
    }

    @Test
    public void shipperBindsACardFromTheDialogAndWithdrawsReward() {
        shipperWithReward("13600000201", "13600000202");
        logIn("13600000201");
        MyWalletActivity w = open(MyWalletActivity.class);
        TestBackend.waitFor(() -> text(w, R.id.tv_my_wallet_amount).equals("20.00"));

        // no card yet: the dialog leads to binding one
        tap(w.findViewById(R.id.rl_my_wallet_tixian_jiangli));
        // With no card bound, tapping reward withdrawal shows a CustomDialog instead of starting a
        // screen.
        CustomDialog dialog = shownCustomDialog();
        assertEquals("提现需添加一张支持提现的储蓄卡", ((TextView) dialog.findViewById(R.id.tv_dialog_custom_content)).getText().toString());
        tap(dialog.findViewById(R.id.tv_dialog_custom_confirm));
        // The dialog's confirm starts the add-card screen at once, so the intent is taken without
        // waiting.
        Intent add = shadowOf(w).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        AddBankCardActivity card = open(AddBankCardActivity.class, add);
        // The holder name comes from the account's submitted identity and is filled in
        // asynchronously.
        TestBackend.waitFor(() -> text(card, R.id.tv_add_bank_card_name).equals("Zhang"));
        ((EditText) card.findViewById(R.id.cet_add_bank_card_num)).setText("6222020000001234");
        // The verify screen is never opened here, yet the next click below reaches TixianActivity,
        // so the card is already bound by the time this step's call completes.
        assertEquals(BankCardVerifyActivity.class.getName(), click(card, R.id.btn_add_bank_card_next).getComponent().getClassName());

        Intent tixian = click(w, R.id.rl_my_wallet_tixian_jiangli);
        assertEquals(TixianActivity.class.getName(), tixian.getComponent().getClassName());
        TixianActivity t = open(TixianActivity.class, tixian);
        assertEquals("奖励提现", text(t, R.id.tv_tixian_title));
        assertEquals("中国工商银行", text(t, R.id.tv_tixian_bank_name));
        // The bound card is identified by its last four digits, 1234.
        assertEquals("尾号1234储蓄卡", text(t, R.id.tv_tixian_bank_hint));
        assertEquals("余额¥20.00", text(t, R.id.tv_tixian_balance));
        EditText amount = t.findViewById(R.id.cet_tixian_price);
        amount.setText("5");
        tap(t.findViewById(R.id.btn_tixian_commit));
        waitToast("提现成功，预计2小时内到账");
        // A successful withdrawal finishes the screen.
        assertTrue(t.isFinishing());

        MyWalletActivity again = open(MyWalletActivity.class);
        // A freshly opened wallet screen reloads the balance: 20.00 minus 5 gives 15.00.
        TestBackend.waitFor(() -> text(again, R.id.tv_my_wallet_amount).equals("15.00"));
        List<String> rows = listed(open(BalanceListActivity.class).findViewById(R.id.balance_list_recyclerview));
        assertEquals(2, rows.size());
        // Rows come newest first, so the withdrawal appears before the reward.
        assertTrue(rows.get(0), rows.get(0).startsWith("奖励提现 余额：15.00") && rows.get(0).endsWith("- 5.00"));

        // nine more withdrawals make eleven records: a full first page, the 11th after scrolling on
        String token = apiLogin("13600000201").get("token").getAsString();
        // Each call withdraws 1 as type 5; together with the reward and the first withdrawal, that
        // makes eleven records.
        for (int i = 0; i < 9; i++) api(token, "/money/shipperWithdraw", "amount", "1", "type", "5");
        SwipeRecyclerView ledger = open(BalanceListActivity.class).findViewById(R.id.balance_list_recyclerview);
        // The first page holds ten records, which leaves one for the next page.
        assertEquals(10, listed(ledger).size());
        TestBackend.settle();
        scrollToEnd(ledger);
        // Lets the next-page request and its reply finish before the rows are read.
        TestBackend.settle();
        List<String> all = rows(ledger.getRecyclerView());
        assertEquals(all.toString(), 11, all.size());
        // The eleventh row is the oldest record, the original reward.
        assertTrue(all.get(10), all.get(10).startsWith("推荐奖励 余额：20.00"));
    }

    @Test
    public void withdrawScreenChecksTheAmount() {
        shipperWithReward("13600000211", "13600000212");
        logIn("13600000211");
        api(apiLogin("13600000211").get("token").getAsString(), "/money/shipperBindCard",
                "ID", "110101199003071234", "cardNum", "6217000000005678", "bankType", "2");
        MyWalletActivity w = open(MyWalletActivity.class);
        TestBackend.waitFor(() -> text(w, R.id.tv_my_wallet_amount).equals("20.00"));
        TixianActivity t = open(TixianActivity.class, click(w, R.id.rl_my_wallet_tixian_jiangli));
        EditText amount = t.findViewById(R.id.cet_tixian_price);
        // Each pair is the typed input and the expected toast: empty, zero, three decimals, a
        // trailing non-digit and a lone point are all rejected, and 20.01 is one cent over the
        // 20.00 balance.
        String[][] cases = {{"", "请输入提现金额"}, {"0", "提现金额不能为0"}, {"1.234", "金额格式不对"}, {"5元", "金额格式不对"}, {".", "金额格式不对"}, {"20.01", "提现超出余额"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            tap(t.findViewById(R.id.btn_tixian_commit));
            // The toast is checked right after the tap with no wait, so every one of these checks
            // gives its answer without a backend reply.
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Since no case was accepted, the screen stays open.
        assertFalse(t.isFinishing());

        // goods money: none collected, so "all" is 0.00
        TixianActivity goods = open(TixianActivity.class, click(w, R.id.rl_my_wallet_tixian_huokuan));
        assertEquals("货款提现", text(goods, R.id.tv_tixian_title));
        assertEquals("余额¥0.00", text(goods, R.id.tv_tixian_balance));
        // The all button copies the 0.00 goods balance into the amount field, which the zero check
        // then rejects.
        tap(goods.findViewById(R.id.tv_tixian_all));
        tap(goods.findViewById(R.id.btn_tixian_commit));
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        // The server's reward sum is still 20.00, which shows that none of the rejected attempts
        // withdrew anything.
        assertEquals("20.00", api(apiLogin("13600000211").get("token").getAsString(), "/money/shipperAmount").get("sum").getAsString());
    }

    @Test
    public void shipperBindsACardAndSeesSupportedBanks() {
        // A fresh shipper with no reward; here the card entry on the wallet opens the add-card
        // screen.
        TestBackend.shipper("13600000301", PWD);
        logIn("13600000301");
        MyWalletActivity w = open(MyWalletActivity.class);
        AddBankCardActivity card = open(AddBankCardActivity.class, click(w, R.id.rl_my_wallet_card));
        TestBackend.waitFor(() -> text(card, R.id.tv_add_bank_card_name).equals("Zhang"));
        EditText number = card.findViewById(R.id.cet_add_bank_card_num);
        // A blank entry, an eight-digit number and a number from an unsupported bank each produce
        // their own toast.
        String[][] cases = {{" ", "请输入银行卡号"}, {"62220200", "银行卡号格式不正确"}, {"9999990000001234", "暂不支持该银行的银行卡"}};
        for (String[] c : cases) {
            number.setText(c[0]);
            tap(card.findViewById(R.id.btn_add_bank_card_next));
            // These toasts are waited for instead of read at once, unlike the withdrawal amount
            // checks.
            waitToast(c[1]);
        }
        // None of the rejected numbers started a screen.
        assertNull(shadowOf(card).getNextStartedActivity());

        number.setText("6217000000001234");
        Intent verify = click(card, R.id.btn_add_bank_card_next);
        assertEquals(BankCardVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // Moving on to the verify screen finishes the add-card screen.
        assertTrue(card.isFinishing());
        BankCardVerifyActivity v = open(BankCardVerifyActivity.class, verify);
        TestBackend.waitFor(() -> text(v, R.id.tv_bank_verify_bank_num).equals("6217000000001234"));
        assertEquals("中国建设银行", text(v, R.id.tv_bank_verify_bank_name));

        Intent hold = click(v, R.id.ll_bank_hold);
        assertEquals(BankHoldActivity.class.getName(), hold.getComponent().getClassName());
        // The supported-banks screen lists exactly these four banks, in this order.
        List<String> banks = listed(open(BankHoldActivity.class, hold).findViewById(R.id.bank_hold_recyclerview));
        assertEquals(Arrays.asList("中国工商银行", "中国建设银行", "中国农业银行", "招商银行"), banks);
    }

    /** An agent binds the agent wallet's card: the screens take the agent calls. */
    @Test
    public void agentBindsTheAgentWalletsCard() {
        TestBackend.shipper("13600000311", PWD);
        // The control call approves the account in the agent role at level 3.
        TestBackend.control("/test/audit?phone=13600000311&role=agent&status=2&level=3");
        logIn("13600000311");
        // The add-card screen is opened directly here, not from the wallet, and with no extras.
        AddBankCardActivity card = open(AddBankCardActivity.class);
        TestBackend.waitFor(() -> text(card, R.id.tv_add_bank_card_name).equals("Zhang"));
        ((EditText) card.findViewById(R.id.cet_add_bank_card_num)).setText("6228480000004321");
        BankCardVerifyActivity v = open(BankCardVerifyActivity.class, click(card, R.id.btn_add_bank_card_next));
        TestBackend.waitFor(() -> text(v, R.id.tv_bank_verify_bank_num).equals("6228480000004321"));
        assertEquals("中国农业银行", text(v, R.id.tv_bank_verify_bank_name));
        String token = apiLogin("13600000311").get("token").getAsString();
        // The card shows up in the agent card list and not in the shipper one, which shows the
        // screens used the agent calls.
        assertEquals(1, api(token, "/money/agentCard").getAsJsonArray("UserAccountInfo").size());
        assertEquals(0, api(token, "/money/shipperCard").getAsJsonArray("UserAccountInfo").size());
    }

    @Test
    public void shipperSeesIntegralPointsAndTheirLog() {
        TestBackend.shipper("13600000401", PWD);
        String paid = paidOrder(apiLogin("13600000401").get("token").getAsString(), "13600000401");
        // The points equal the integer part of the amount paid, so "123.50" gives "123"; the
        // amount must contain a decimal point.
        String points = paid.substring(0, paid.indexOf('.'));

        MainActivity home = open(MainActivity.class, logIn("13600000401"));
        Intent integral = click(home, R.id.ll_left_integral);
        MyIntegralActivity m = open(MyIntegralActivity.class, integral);
        TestBackend.waitFor(() -> text(m, R.id.tv_my_integral_num).equals(points));
        tap(m.findViewById(R.id.btn_my_integral_out));
        // The exchange button only shows a toast and starts nothing.
        assertEquals("此功能暂未开通", ShadowToast.getTextOfLatestToast());

        Intent log = click(m, R.id.tv_my_integral_list);
        IntegralListActivity list = open(IntegralListActivity.class, log);
        SwipeRecyclerView rv = list.findViewById(R.id.integral_list_recyclerview);
        List<String> rows = listed(rv);
        assertEquals(1, rows.size());
        // The only log row is the freight payment, and it ends with the points earned.
        assertTrue(rows.get(0), rows.get(0).startsWith("发货支付运费") && rows.get(0).endsWith("+ " + points));

        // the filter: points spent, none
        tap(list.findViewById(R.id.tv_integral_list_select));
        TestBackend.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_select_out));
        // With no spent points, the adapter holds no items once the refresh ends.
        TestBackend.waitFor(() -> !rv.isRefreshing() && rv.getRecyclerView().getAdapter().getItemCount() == 0);
    }
}
