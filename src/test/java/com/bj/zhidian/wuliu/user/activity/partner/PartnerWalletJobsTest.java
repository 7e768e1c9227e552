/*
 * Tests the partner wallet through its screens, using helpers statically imported from
 * WalletJobsTest. walletWithRecruitAward builds a partner whose recommended shipper was approved,
 * then opens the wallet once its total shows 100.00. From there the tests follow the intents that
 * click returns and open builds: ID completion, card binding and withdrawal, then the daily and
 * flow logs. TestBackend starts before each test. After each test the backend settles and the main
 * looper is idled, so queued UI work finishes before the next test.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.apiLogin;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.click;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.listed;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.logIn;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.open;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.paidOrder;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.partner;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.recommendedShipper;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.shownCustomDialog;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.tap;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.text;
import static com.bj.zhidian.wuliu.user.activity.WalletJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.activity.AddBankCardActivity;
import com.bj.zhidian.wuliu.user.activity.BankCardVerifyActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityVerifyActivity;
import com.bj.zhidian.wuliu.user.dialog.QueryDialog;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

/** The partner's wallet: totals, ID-card completion, card, withdrawal, reward logs. */
@RunWith(RobolectricTestRunner.class)
public class PartnerWalletJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void idle() {
        TestBackend.settle();
        // Idling the main looper runs posted UI work left over from the test, after the pending
        // answers were settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A partner whose recommended shipper was approved: 100.00 recruit award to withdraw. */
    private static PartnerWalletActivity walletWithRecruitAward(String phone, String shipperPhone) {
        // The string argument is a fixed prefix plus substring(7) of the shipper phone, so
        // 13600000502 ends in 0502 and each shipper gets a distinct value. partner(phone) supplies
        // the recommend code.
        recommendedShipper(shipperPhone, "11010119900307" + shipperPhone.substring(7), partner(phone));
        PartnerActivity home = open(PartnerActivity.class, logIn(phone));
        Intent wallet = click(home, R.id.ll_left_wallet);
        assertEquals(PartnerWalletActivity.class.getName(), wallet.getComponent().getClassName());
        PartnerWalletActivity w = open(PartnerWalletActivity.class, wallet);
        // The total reaches 100.00 only after the wallet's load returns, hence the wait.
        TestBackend.waitFor(() -> text(w, R.id.tv_partner_wallet_amount_total).equals("100.00"));
        return w;
    }

    @Test
    public void partnerCompletesIdCardBindsCardAndWithdrawsRecruitAward() {
        PartnerWalletActivity w = walletWithRecruitAward("13600000501", "13600000502");
        assertEquals("100.00元", text(w, R.id.tv_partner_wallet_withdraw));
        assertEquals("¥100.00", text(w, R.id.tv_partner_wallet_amount_fazhan));
        assertEquals("¥0.00", text(w, R.id.tv_partner_wallet_amount_liushui_tixian));
        tap(w.findViewById(R.id.iv_partner_wallet_query));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QueryDialog && ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the query dialog keeps later lookups of the latest dialog on the dialogs that
        // follow.
        ShadowDialog.getLatestDialog().dismiss();

        // no card: the dialog, then the ID card first (none on file for the partner wallet)
        tap(w.findViewById(R.id.btn_partner_wallet_daily_tixian));
        // With no card bound, the withdrawal first shows a custom dialog. Confirming it leads to
        // ID verification.
        tap(shownCustomDialog().findViewById(R.id.tv_dialog_custom_confirm));
        Intent verify = shadowOf(w).getNextStartedActivity();
        assertEquals(IdentityVerifyActivity.class.getName(), verify.getComponent().getClassName());
        IdentityVerifyActivity id = open(IdentityVerifyActivity.class, verify);
        assertEquals("Zhang", text(id, R.id.tv_identity_verify_name));
        EditText idCard = id.findViewById(R.id.et_identity_verify_idcard);
        tap(id.findViewById(R.id.btn_identity_verify));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        idCard.setText("110101199003079999");
        tap(id.findViewById(R.id.btn_identity_verify));
        // A number that differs from the partner's data is rejected by the server with this toast
        // (ID number does not match the partner data).
        waitToast("身份证号与合伙人资料不一致");
        idCard.setText("110101199003071234");
        // A matching number finishes the verify screen and starts adding a card.
        Intent add = click(id, R.id.btn_identity_verify);
        assertEquals(AddBankCardActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(id.isFinishing());

        AddBankCardActivity card = open(AddBankCardActivity.class, add);
        TestBackend.waitFor(() -> text(card, R.id.tv_add_bank_card_name).equals("Zhang"));
        ((EditText) card.findViewById(R.id.cet_add_bank_card_num)).setText("6225880000002468");
        BankCardVerifyActivity bound = open(BankCardVerifyActivity.class, click(card, R.id.btn_add_bank_card_next));
        // The bank name is resolved from the card number once the verify screen loads.
        TestBackend.waitFor(() -> text(bound, R.id.tv_bank_verify_bank_name).equals("招商银行"));

        // With a card bound, the same button goes straight to the withdrawal screen in
        // PartnerDaily mode.
        Intent tixian = click(w, R.id.btn_partner_wallet_daily_tixian);
        assertEquals(PartnerTixianActivity.class.getName(), tixian.getComponent().getClassName());
        assertEquals("PartnerDaily", tixian.getStringExtra("TixianType"));
        PartnerTixianActivity t = open(PartnerTixianActivity.class, tixian);
        assertEquals("100.00", text(t, R.id.tv_partner_tixian_price));
        // The hint shows the last four digits of the bound card, 2468, with a savings-card label.
        assertEquals("尾号2468储蓄卡", text(t, R.id.tv_partner_tixian_bank_hint));
        tap(t.findViewById(R.id.btn_partner_tixian_commit));
        waitToast("提现成功，预计2小时内到账");
        assertTrue(t.isFinishing());

        // A new wallet screen reloads the balance, which is 0.00 after the full 100.00 was
        // withdrawn.
        PartnerWalletActivity again = open(PartnerWalletActivity.class);
        TestBackend.waitFor(() -> text(again, R.id.tv_partner_wallet_withdraw).equals("0.00元"));
        Intent log = click(again, R.id.btn_partner_wallet_daily_log);
        assertEquals("daily", log.getStringExtra("LOG_TYPE"));
        List<String> rows = listed(open(PWalletLogActivity.class, log).findViewById(R.id.pwallet_log_recyclerview));
        // The daily log has two rows, newest first: the withdrawal with balance 0.00, then the
        // recruit award with balance 100.00.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("保养招商提现 余额：0.00") && rows.get(0).endsWith("- 100.00 提现至招商银行(2468)"));
        assertTrue(rows.get(1), rows.get(1).startsWith("招商奖励 余额：100.00") && rows.get(1).endsWith("+ 100.00 推荐货主Li0502"));
    }

    /** Flow awards: the liushui log lists them, and an award opens the payments it came from. */
    @Test
    public void flowAwardLogOpensItsDetail() {
        walletWithRecruitAward("13600000511", "13600000512");
        String paid = paidOrder(apiLogin("13600000512").get("token").getAsString(), "13600000512");
        // The expected award is 1% of the paid amount, rounded half up to 2 places. For example,
        // 123.45 gives 1.2345, which becomes 1.23.
        String award = new BigDecimal(paid).multiply(new BigDecimal("0.01")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();

        PartnerWalletActivity again = open(PartnerWalletActivity.class);
        // The withdrawable flow amount and the flow total both equal the single award.
        TestBackend.waitFor(() -> text(again, R.id.tv_partner_wallet_amount_liushui_tixian).equals("¥" + award));
        assertEquals("¥" + award, text(again, R.id.tv_partner_wallet_amount_liushui));
        PWalletLogActivity log = open(PWalletLogActivity.class, click(again, R.id.btn_partner_wallet_liushui_log));
        assertEquals("流水奖励明细", text(log, R.id.tv_pwallet_log_title));
        SwipeRecyclerView rv = log.findViewById(R.id.pwallet_log_recyclerview);
        List<String> rows = listed(rv);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).endsWith("+ " + award + " 货主Li0512"));

        // The first laid-out child stands for the only log row. Tapping it opens the payments
        // behind that award.
        tap(rv.getRecyclerView().getChildAt(0).findViewById(R.id.rl_item_ps_balance));
        Intent detail = shadowOf(log).getNextStartedActivity();
        assertEquals(PWalletLogTwoActivity.class.getName(), detail.getComponent().getClassName());
        List<String> payments = listed(open(PWalletLogTwoActivity.class, detail).findViewById(R.id.pwallet_log_detail_recyclerview));
        assertEquals(1, payments.size());
        // The detail row names the shipper paying the freight and ends with the full paid amount.
        assertTrue(payments.get(0), payments.get(0).startsWith("货主Li0512支付运费") && payments.get(0).endsWith("+ " + paid));
    }
}
