// Stands in for the app's server, which cannot be had: bank cards, wallets and their ledgers, withdrawals, points, and payment signing (payments complete only through the test-control call).
package com.bj.zhidian.wuliu.backend;

import com.bj.zhidian.wuliu.backend.Http.Reply;
import com.bj.zhidian.wuliu.backend.Http.Req;
import com.bj.zhidian.wuliu.backend.Store.Account;
import com.bj.zhidian.wuliu.backend.Store.Card;
import com.bj.zhidian.wuliu.backend.Store.Entry;
import com.bj.zhidian.wuliu.backend.Store.Order;
import com.bj.zhidian.wuliu.backend.Store.Partner;
import com.bj.zhidian.wuliu.backend.Store.Payment;
import com.bj.zhidian.wuliu.backend.Store.Section;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.bj.zhidian.wuliu.backend.Http.check;
import static com.bj.zhidian.wuliu.backend.Http.dec;
import static com.bj.zhidian.wuliu.backend.Http.ji;
import static com.bj.zhidian.wuliu.backend.Http.js;
import static com.bj.zhidian.wuliu.backend.Http.money;
import static com.bj.zhidian.wuliu.backend.Http.ok;
import static com.bj.zhidian.wuliu.backend.Http.page;
import static com.bj.zhidian.wuliu.backend.Http.pick;

/** Bank card, wallet, points, withdrawal and payment routes. */
final class Money {

    static final String BALANCE = "id type levelType name subName residual createTime opeType opeNum orderNum";
    static final String RECORD = "name createTime opeType opeNum";

    private final Store store;

    private Money(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        Money m = new Money(s.store);
        s.get("/money/banks", false, m::banks);
        s.get("/money/agentCard", true, r -> ok(m.bankInfo(r, "agent")));
        s.post("/money/agentBindCard", true, r -> m.bindCard(r, "agent"));
        s.get("/money/agentIntegral", true, r -> {
            Accounts.agentOf(r.user);
            return ok(sum(String.valueOf(r.user.agentPoints)));
        });
        s.post("/money/agentIntegralLog", true, r -> {
            Accounts.agentOf(r.user);
            return pointsLog(r, r.user.agentPointsLog);
        });
        s.get("/money/shipperCard", true, r -> ok(m.bankInfo(r, "shipper")));
        s.post("/money/shipperBindCard", true, r -> m.bindCard(r, "shipper"));
        s.get("/money/shipperIntegral", true, r -> ok(sum(String.valueOf(r.user.shipperPoints))));
        s.post("/money/shipperIntegralLog", true, r -> pointsLog(r, r.user.shipperPointsLog));
        s.get("/money/shipperAmount", true, m::shipperAmount);
        s.post("/money/shipperAmountLog", true, m::shipperAmountLog);
        s.post("/money/shipperWithdraw", true, m::shipperWithdraw);
        s.get("/money/partnerCard", true, r -> ok(m.bankInfo(r, "partner")));
        s.post("/money/partnerBindCard", true, r -> m.bindCard(r, "partner"));
        s.post("/money/partnerIdCard", true, m::partnerIdCard);
        s.get("/money/partnerWallet", true, m::partnerWallet);
        s.post("/money/partnerWalletLog", true, m::partnerWalletLog);
        s.post("/money/partnerWalletLogDetail", true, m::partnerWalletLogDetail);
        s.post("/money/partnerWithdraw", true, m::partnerWithdraw);

        s.get("/pay/agentAli", true, r -> ok(m.sign(m.fee(r), "alipay")));
        s.get("/pay/agentWx", true, r -> ok(m.wxBean(m.fee(r))));
        s.get("/pay/aliSign", true, r -> ok(m.sign(m.orderPayment(r), "alipay")));
        s.get("/pay/wxSign", true, r -> ok(m.wxBean(m.orderPayment(r))));
    }

    private Reply banks(Req r) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement b : store.seed.getAsJsonArray("banks")) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("bankName", js(b.getAsJsonObject(), "bankName"));
            rows.add(m);
        }
        return ok(rows);
    }

    private static Map<String, Object> sum(String sum) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sum", sum);
        return m;
    }

    // ---- bank cards ----

    private Partner approvedPartner(Account a) {
        check(a.partner != null && a.partner.status == 2, "您还不是合伙人");
        return a.partner;
    }

    /** The id-card number a wallet's card must be bound with. */
    private String holderId(Account a, String wallet) {
        if (wallet.equals("partner")) return approvedPartner(a).partnerIdCard;
        if (wallet.equals("agent")) Accounts.agentOf(a);
        else check(a.shipper != null, "请先完成货主认证");
        return a.idCard;
    }

    /** BankInfo of one wallet; UserAccountInfo holds the bound card, or nothing. */
    private Map<String, Object> bankInfo(Req r, String wallet) {
        Account a = r.user;
        String id = holderId(a, wallet);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", id);
        m.put("imgUrl", store.seed.get("bankIconDir").getAsString());
        m.put("name", a.name);
        m.put("partnerIdCard", a.partner == null ? "" : a.partner.partnerIdCard);
        List<Card> cards = new ArrayList<>();
        if (a.cards.containsKey(wallet)) cards.add(a.cards.get(wallet));
        m.put("UserAccountInfo", cards);
        return m;
    }

    private Reply bindCard(Req r, String wallet) {
        Account a = r.user;
        String id = holderId(a, wallet);
        check(!id.isEmpty(), "请先完成实名认证");
        check(id.equalsIgnoreCase(r.str("ID")), "身份证号与实名信息不一致");
        String number = r.need("cardNum", "请输入银行卡号").replace(" ", "");
        check(number.matches("\\d{12,19}"), "银行卡号格式不正确");
        JsonObject bank = store.bankOf(number);
        Card c = new Card();
        c.bankType = r.num("bankType", 2);
        c.bankCardNumber = number;
        c.bankCode = js(bank, "bankCode");
        c.bankName = js(bank, "bankName");
        c.cardType = js(bank, "cardType");
        a.cards.put(wallet, c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imgUrl", store.seed.get("bankIconDir").getAsString());
        m.put("bankName", c.bankName);
        m.put("cardtype", c.cardType);
        m.put("cardNum", number);
        m.put("bankCode", c.bankCode);
        return ok(m, "绑定成功");
    }

    private Card usableCard(Account a, String wallet) {
        Card c = a.cards.get(wallet);
        check(c != null && c.status == 1, "请先绑定银行卡");
        return c;
    }

    private static String toCard(Card c) {
        return "提现至" + c.bankName + "(" + c.bankCardNumber.substring(c.bankCardNumber.length() - 4) + ")";
    }

    // ---- shipper wallet and points ----

    private Reply shipperAmount(Req r) {
        Account a = r.user;
        Map<String, Object> m = sum(money(a.goodsAmount.add(a.rewardAmount)));
        m.put("total", money(a.totalIncome));
        m.put("rewardAmount", money(a.rewardAmount));
        m.put("goodsAmount", money(a.goodsAmount));
        return ok(m);
    }

    /** Ledger rows whose operation code is in the comma-separated opeType (all when empty). */
    private static List<Entry> byCodes(List<Entry> ledger, String codes) {
        Set<String> set = new HashSet<>(Arrays.asList(codes.split(",")));
        List<Entry> rows = new ArrayList<>();
        for (Entry e : ledger) if (codes.isEmpty() || set.contains(e.code)) rows.add(e);
        return rows;
    }

    private static List<Object> views(List<Entry> rows, String keys) {
        List<Object> out = new ArrayList<>();
        for (Entry e : rows) out.add(pick(e, keys));
        return out;
    }

    private Reply shipperAmountLog(Req r) {
        List<Entry> rows = byCodes(r.user.ledger, r.str("opeType"));
        BigDecimal total = BigDecimal.ZERO;
        for (Entry e : rows) total = e.opeType == 1 ? total.add(new BigDecimal(e.opeNum)) : total.subtract(new BigDecimal(e.opeNum));
        Reply reply = page(views(rows, BALANCE), r.num("currentPage", 1), 10);
        reply.totalSum = money(total);
        return reply;
    }

    private Reply shipperWithdraw(Req r) {
        Account a = r.user;
        int type = r.num("type", 0);
        check(type == 4 || type == 5, "参数type错误");
        Card c = usableCard(a, "shipper");
        BigDecimal amount = dec(r.need("amount", "请输入提现金额"), "提现金额");
        BigDecimal balance = type == 4 ? a.goodsAmount : a.rewardAmount;
        check(amount.signum() > 0, "提现金额必须大于0");
        check(amount.compareTo(balance) <= 0, "提现金额超出可提现余额");
        // a partner's shipper (type 5) books reward withdrawals as 2205: its ledger screen lists 2200 and 2205 as withdrawals
        String code = type == 4 ? "2200" : a.shipper.shipperType == 5 ? "2205" : "2201";
        store.shipperLedger(a, code, type == 4 ? "货款提现" : "奖励提现", toCard(c), amount, false, "");
        return ok(null, "提现申请已提交");
    }

    private static Reply pointsLog(Req r, List<Entry> log) {
        int ope = r.num("ope", 0);
        List<Entry> rows = new ArrayList<>();
        for (Entry e : log) if (ope == 0 || e.opeType == ope) rows.add(e);
        return page(views(rows, RECORD), r.num("currentPage", 1), 10);
    }

    // ---- partner wallet ----

    private Reply partnerIdCard(Req r) {
        Partner p = approvedPartner(r.user);
        check(r.user.phone.equals(r.str("userPhone")), "手机号与当前账号不一致");
        String idCard = r.need("idCard", "请输入身份证号");
        check(idCard.equalsIgnoreCase(p.idCard), "身份证号与合伙人资料不一致");
        p.partnerIdCard = idCard.toUpperCase();
        return ok(null, "验证成功");
    }

    /** AmountModel: flow awards of this month and the preservation/recruit quota. */
    private Reply partnerWallet(Req r) {
        Partner p = approvedPartner(r.user);
        Calendar c = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
        BigDecimal thisMonth = BigDecimal.ZERO;
        for (Entry e : p.ledger) {
            if (e.code.equals("3100") && new SimpleDateFormat("yyyy-MM").format(e.time).equals(month)) {
                thisMonth = thisMonth.add(new BigDecimal(e.opeNum));
            }
        }
        String first = month + "-01";
        String last = month + "-" + c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", money(p.dailyAvailable.add(p.presRecrAvailable)));
        m.put("total", money(p.total));
        m.put("preservation", money(p.preservation));
        m.put("recruit", money(p.recruit));
        m.put("presRecrAvailable", money(p.presRecrAvailable));
        m.put("dailyAmount", money(thisMonth));
        m.put("dailyAvailable", money(p.dailyAvailable));
        m.put("dailyMonth", month);
        m.put("dailyDateStart", first);
        m.put("dailyDateEnd", last);
        m.put("withdrawDateStart", first);
        m.put("withdrawDateEnd", last);
        return ok(m);
    }

    /** opeType is the wallet's log: "liushui" (flow awards, type 1) or "daily" (preservation and recruit, type 2). */
    private Reply partnerWalletLog(Req r) {
        Partner p = approvedPartner(r.user);
        String log = r.need("opeType", "缺少参数opeType");
        check(log.equals("liushui") || log.equals("daily"), "参数opeType错误");
        List<Entry> rows = new ArrayList<>();
        for (Entry e : p.ledger) if (e.type == (log.equals("liushui") ? 1 : 2)) rows.add(e);
        return page(views(rows, BALANCE), r.num("currentPage", 1), 10);
    }

    private Reply partnerWalletLogDetail(Req r) {
        Partner p = approvedPartner(r.user);
        JsonObject j = r.jsonObject();
        int id = ji(j, "id", 0);
        for (Entry e : p.ledger) {
            if (e.id == id) return page(views(e.details, BALANCE), ji(j, "currentPage", 1), 10);
        }
        throw new Http.Fail("记录不存在");
    }

    private Reply partnerWithdraw(Req r) {
        Partner p = approvedPartner(r.user);
        int type = r.num("type", 0);
        check(type == 1 || type == 2, "参数type错误");
        Card c = usableCard(r.user, "partner");
        BigDecimal amount = dec(r.need("amount", "请输入提现金额"), "提现金额");
        BigDecimal balance = type == 1 ? p.dailyAvailable : p.presRecrAvailable;
        check(amount.signum() > 0, "没有可提现的金额");
        check(amount.compareTo(balance) <= 0, "提现金额超出可提现余额");
        if (type == 1) p.dailyAvailable = p.dailyAvailable.subtract(amount);
        else p.presRecrAvailable = p.presRecrAvailable.subtract(amount);
        Entry e = store.entry(type == 1 ? "3200" : "3201", type == 1 ? "流水奖励提现" : "保养招商提现", toCard(c), amount, false, "");
        e.type = type;
        e.residual = money(p.dailyAvailable.add(p.presRecrAvailable));
        p.ledger.add(0, e);
        return ok(null, "提现申请已提交");
    }

    // ---- payments ----

    private Payment newPayment(Account a, String kind, BigDecimal amount) {
        Payment p = new Payment();
        p.id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        p.kind = kind;
        p.accountId = a.id;
        p.amount = amount;
        store.payments.add(p);
        return p;
    }

    /** The fee a sign call is for: userType 2 the P-shipper's, else the agent's. */
    private Payment fee(Req r) {
        return r.num("userType", 0) == 2 ? pShipperFee(r) : agentFee(r);
    }

    private Payment pShipperFee(Req r) {
        Partners.pShipper(r.user);
        check(r.user.shipper.payStatus != 3, "二级平台已开通");
        BigDecimal amount = dec(r.need("amount", "缺少金额"), "金额");
        check(amount.compareTo(new BigDecimal(store.seed.get("pShipperFee").getAsString())) == 0, "支付金额有误");
        return newPayment(r.user, "pShipperFee", amount);
    }

    private Payment agentFee(Req r) {
        Store.Agent agent = Accounts.agentOf(r.user);
        check(r.num("userType", 0) == 1, "参数userType错误");
        check(agent.feeStatus != 3, "代理商已开通");
        BigDecimal amount = dec(r.need("amount", "缺少金额"), "金额");
        check(amount.compareTo(new BigDecimal(agent.amount)) == 0, "支付金额有误");
        return newPayment(r.user, "agentFee", amount);
    }

    /** A payment for an order: its freight (payType 1), a staged paragraph (with paragraph) or a red packet (payType 2). */
    private Payment orderPayment(Req r) {
        Order o = Orders.ownOrder(store, r.user, r.need("globalOrderNum", "缺少运单号"));
        BigDecimal amount = dec(r.need("amount", "缺少金额"), "金额");
        int payType = r.num("payType", 1);
        Payment p;
        if (payType == 2) {
            check(Orders.refresh(o).sendReward, "当前状态不能发红包");
            check(amount.signum() > 0, "红包金额必须大于0");
            p = newPayment(r.user, "tip", amount);
        } else if (payType == 1 && !r.str("paragraph").isEmpty()) {
            int paragraph = r.num("paragraph", 0);
            check(amount.compareTo(Orders.sectionDue(o, paragraph)) == 0, "支付金额有误");
            p = newPayment(r.user, paragraph == 0 ? "fees" : "section", amount);
            p.paragraph = paragraph;
        } else {
            check(payType == 1, "参数payType错误");
            check(o.status.equals("未支付") && Orders.refresh(o).needPay == 1 && o.paymentMode != 4, "该运单无需支付");
            check(amount.compareTo(new BigDecimal(o.needPayPrice)) == 0, "支付金额有误");
            p = newPayment(r.user, "order", amount);
        }
        p.orderNum = o.globalOrderNum;
        return p;
    }

    /** The Alipay order string handed to PayTask.payV2. */
    private String sign(Payment p, String channel) {
        String subject = p.kind.equals("pShipperFee") ? "二级平台服务费" : p.orderNum.isEmpty() ? "代理商费用" : "运单" + p.orderNum;
        // The order string carries only app_id, method, charset, out_trade_no, total_amount and
        // subject, and its sign is an MD5 of the channel name followed by that text. Alipay's app
        // payment instead expects the order fields inside biz_content, along with sign_type,
        // timestamp and version, all signed with the merchant's RSA key. The Alipay SDK would
        // therefore not accept this string as a real payment order.
        String content = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + p.id
                + "&total_amount=" + money(p.amount) + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8);
        return content + "&sign=" + Accounts.md5(channel + content);
    }

    /** WxBean parameters for a WeChat PayReq. */
    private Map<String, Object> wxBean(Payment p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", "standin");
        m.put("partnerid", "standin");
        m.put("prepayid", p.id);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // This sign is the uppercase MD5 of "wx", the prepay id and the amount, and appid and
        // partnerid are fixed text. WeChat Pay's app payment instead signs the sorted appid,
        // noncestr, package, partnerid, prepayid and timestamp pairs with the merchant's API key.
        // WeChat would therefore reject a PayReq built from these values.
        m.put("sign", Accounts.md5("wx" + p.id + money(p.amount)).toUpperCase());
        return m;
    }

    /** Books a payment as the payment provider's notice would: the order, section, tip or fee becomes paid. */
    static void complete(Store store, Payment p) {
        Account a = store.byId(p.accountId);
        Order o = store.orders.get(p.orderNum);
        if (p.kind.equals("agentFee")) check(a.agent.feeStatus != 3, "代理商费用已支付");
        if (p.kind.equals("pShipperFee")) check(a.shipper.payStatus != 3, "二级平台服务费已支付");
        if (p.kind.equals("order")) check(o.status.equals("未支付") && o.payStatus == 1, "该运单已支付");
        if (p.kind.equals("fees") || p.kind.equals("section")) {
            check(Orders.sectionDue(o, p.paragraph).compareTo(p.amount) == 0, "该分段已支付");
        }
        p.paid = true;
        p.paidAt = System.currentTimeMillis();
        if (p.kind.equals("agentFee")) {
            a.agent.feeStatus = 3;
            return;
        }
        if (p.kind.equals("pShipperFee")) {
            a.shipper.payStatus = 3;
            a.shipper.shipperStatus = 2;
            return;
        }
        if (p.kind.equals("tip")) {
            o.rewardPrice = money(new BigDecimal(o.rewardPrice).add(p.amount));
            o.paidReward = o.paidReward.add(p.amount);
            o.finalPrice = money(new BigDecimal(o.finalPrice).add(p.amount));
            Orders.trace(o, "已给司机发红包" + money(p.amount) + "元");
            return;
        }
        if (p.kind.equals("order")) {
            o.payStatus = 2;
            o.paidReward = new BigDecimal(o.rewardPrice);
            o.needPayPrice = "0.00";
        } else {
            o.feesPaid = true;
            if (p.paragraph > 0) o.sections.get(p.paragraph - 1).payStatus = 3;
            boolean offline = false;
            for (Section s : o.sections) offline |= s.paymentMode == 3;
            o.payStatus = Orders.currentSection(o) == 0 && !offline ? 2 : 4;
        }
        if (o.status.equals("未支付")) {
            o.status = "待接单";
            Orders.trace(o, "运费已支付，等待司机接单");
        } else {
            Orders.trace(o, "已支付第" + p.paragraph + "段运费");
        }
        a.paidTotal = a.paidTotal.add(p.amount);
        int points = p.amount.setScale(0, RoundingMode.DOWN).intValue();
        store.addPoints(a, false, points, "发货支付运费", o.globalOrderNum);
        Account rec = a.shipper == null ? null : store.byId(a.shipper.recommenderId);
        if (rec != null && rec.agent != null) store.addPoints(rec, true, points, "推荐货主发货", o.globalOrderNum);
        if (rec != null && rec.partner != null && rec.partner.status == 2) {
            BigDecimal rate = new BigDecimal(js(store.seed.getAsJsonObject("awards"), "partnerFlowRate"));
            BigDecimal award = p.amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            Partner partner = rec.partner;
            partner.dailyAvailable = partner.dailyAvailable.add(award);
            partner.total = partner.total.add(award);
            Entry e = store.entry("3100", "流水奖励", "货主" + a.name, award, true, o.globalOrderNum);
            e.type = 1;
            e.levelType = 0;
            e.residual = money(partner.dailyAvailable.add(partner.presRecrAvailable));
            Entry d = store.entry("", "货主" + a.name + "支付运费", "", p.amount, true, o.globalOrderNum);
            d.type = 1;
            e.details.add(d);
            partner.ledger.add(0, e);
        }
    }

    /** Rewards the recommender once a recommended shipper is approved. */
    static void recommendAward(Store store, Account shipper) {
        Account rec = store.byId(shipper.shipper.recommenderId);
        if (rec == null) return;
        JsonObject awards = store.seed.getAsJsonObject("awards");
        if (rec.partner != null && rec.partner.status == 2) {
            BigDecimal award = new BigDecimal(js(awards, "partnerRecruit"));
            Partner p = rec.partner;
            p.recruit = p.recruit.add(award);
            p.presRecrAvailable = p.presRecrAvailable.add(award);
            p.total = p.total.add(award);
            Entry e = store.entry("3101", "招商奖励", "推荐货主" + shipper.name, award, true, "");
            e.type = 2;
            e.residual = money(p.dailyAvailable.add(p.presRecrAvailable));
            p.ledger.add(0, e);
        } else if (rec.shipper != null && rec.shipper.auditStatus == 2) {
            store.shipperLedger(rec, "2100", "推荐奖励", "推荐货主" + shipper.name,
                    new BigDecimal(js(awards, "shipperRecommend")), true, "");
        }
    }
}
