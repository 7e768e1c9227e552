// Stands in for the app's server, which cannot be had: the test-control calls under /test/ that only tests use (the SMS inbox, payment notices, operators' audits and published builds, the driver's progress, drivers registering).
package com.bj.zhidian.wuliu.backend;

import com.bj.zhidian.wuliu.backend.Http.Reply;
import com.bj.zhidian.wuliu.backend.Http.Req;
import com.bj.zhidian.wuliu.backend.Store.Account;
import com.bj.zhidian.wuliu.backend.Store.Entry;
import com.bj.zhidian.wuliu.backend.Store.Node;
import com.bj.zhidian.wuliu.backend.Store.Order;
import com.bj.zhidian.wuliu.backend.Store.Payment;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bj.zhidian.wuliu.backend.Http.check;
import static com.bj.zhidian.wuliu.backend.Http.js;
import static com.bj.zhidian.wuliu.backend.Http.money;
import static com.bj.zhidian.wuliu.backend.Http.ok;

/** /test/sms, /test/pay, /test/audit, /test/orderState, /test/account, /test/app and /test/driver; each answers GET and POST. */
final class TestControl {

    private static final List<String> STATES = Arrays.asList("待接单", "在途", "送达", "签收", "异常", "配送超时");

    private final Store store;

    private TestControl(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        TestControl t = new TestControl(s.store);
        for (String path : new String[]{"sms", "pay", "audit", "orderState", "account", "app"}) {
            BackendServer.Handler h = path.equals("sms") ? t::sms : path.equals("pay") ? t::pay
                    : path.equals("audit") ? t::audit : path.equals("account") ? t::openAccount
                    : path.equals("app") ? t::publishApp : t::orderState;
            s.get("/test/" + path, false, h);
            s.post("/test/" + path, false, h);
        }
        s.get("/test/driver", false, t::registerDriver);
        s.post("/test/driver", false, t::registerDriver);
    }

    private Account account(Req r) {
        Account a = store.byPhone(r.need("phone", "缺少参数phone"));
        check(a != null, "账号不存在");
        return a;
    }

    /**
     * Opens an account as the operators would: phone, password (as the app sends it, MD5 text),
     * and optionally role=shipper with name, idCard, blNumber (a company's business licence) and
     * auditStatus (default 2, approved).
     */
    private Reply openAccount(Req r) {
        String phone = r.need("phone", "缺少参数phone");
        check(store.byPhone(phone) == null, "该手机号已注册");
        Account a = store.createAccount(phone);
        a.password = r.need("password", "缺少参数password");
        if (r.str("role").equals("shipper")) {
            Store.Shipper s = new Store.Shipper();
            s.userCode = a.userCode;
            s.userPhone = phone;
            s.name = a.name = r.str("name");
            s.idCard = a.idCard = r.str("idCard");
            s.blNumber = r.str("blNumber");
            s.organizationType = s.blNumber.isEmpty() ? 1 : 2;
            s.auditStatus = r.num("auditStatus", 2);
            a.shipper = s;
            store.addRole(a, "2");
        }
        return ok(null);
    }

    /**
     * Publishes a build as the operators would: versionCode, updateMsg and force; its APK (a few
     * bytes standing in for one) is served under /img/static/app/ with its MD5.
     */
    private Reply publishApp(Req r) {
        int code = r.num("versionCode", 0);
        String apk = "zdwlUser build " + code;
        String path = "static/app/zdwlUser_" + code + ".apk";
        store.images.put(path, apk.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject app = store.seed.getAsJsonObject("app");
        app.addProperty("versionCode", code);
        app.addProperty("url", r.base + "/img/" + path);
        app.addProperty("md5", Accounts.md5(apk));
        app.addProperty("updateMsg", r.str("updateMsg"));
        app.addProperty("force", r.str("force").equals("true"));
        return ok(app);
    }

    /** The last SMS code sent to phone: {phone, purpose, code}. */
    private Reply sms(Req r) {
        Store.Sms s = store.lastSmsByPhone.get(r.need("phone", "缺少参数phone"));
        check(s != null, "没有发给该手机号的验证码");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", s.phone);
        m.put("purpose", s.purpose);
        m.put("code", s.code);
        return ok(m);
    }

    /**
     * Completes the latest unpaid payment that a sign call started: for orderNum (freight, staged
     * paragraph or red packet), or for phone (the agent's or the P-shipper's fee). phone with
     * kind=shipperFee marks a partner's shipper as having paid the entry fee without a sign call.
     */
    private Reply pay(Req r) {
        String orderNum = r.str("orderNum");
        if (orderNum.isEmpty() && r.str("kind").equals("shipperFee")) {
            Account a = account(r);
            check(a.shipper != null && a.shipper.recommendType == 5, "该账号不是合伙人推荐的货主");
            a.shipper.payStatus = 3;
            a.shipper.shipperStatus = 2;
            return ok(null, "paid");
        }
        long accountId = orderNum.isEmpty() ? account(r).id : 0;
        Payment found = null;
        for (Payment p : store.payments) {
            boolean mine = orderNum.isEmpty() ? p.accountId == accountId && p.orderNum.isEmpty() : p.orderNum.equals(orderNum);
            if (mine && !p.paid) found = p;
        }
        check(found != null, "没有待完成的支付");
        Money.complete(store, found);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kind", found.kind);
        m.put("orderNum", found.orderNum);
        m.put("paragraph", found.paragraph);
        m.put("amount", money(found.amount));
        return ok(m, "paid");
    }

    /**
     * Sets an audit result as an operator would: phone, role (shipper, partner or agent), status,
     * and for a rejection the *ErrorMsg fields (and realName, realIdCard, realNotice) to show.
     */
    private Reply audit(Req r) {
        Account a = account(r);
        String role = r.need("role", "缺少参数role");
        int status = r.num("status", 2);
        if (role.equals("shipper")) {
            Store.Shipper s = a.shipper;
            check(s != null, "该账号没有提交货主认证");
            check(status >= 0 && status <= 4, "参数status错误");
            boolean approve = status == 2 && s.auditStatus != 2;
            s.auditStatus = status;
            s.nameErrorMsg = r.str("nameErrorMsg");
            s.idCardErrorMsg = r.str("idCardErrorMsg");
            s.idImg1ErrorMsg = r.str("idImg1ErrorMsg");
            s.idImg2ErrorMsg = r.str("idImg2ErrorMsg");
            s.blNumberErrorMsg = r.str("blNumberErrorMsg");
            s.blImgErrorMsg = r.str("blImgErrorMsg");
            s.realName = r.str("realName");
            s.realIdCard = r.str("realIdCard");
            s.realNotice = r.str("realNotice");
            if (approve) Money.recommendAward(store, a);
            return ok(s);
        }
        if (role.equals("partner")) {
            Store.Partner p = a.partner;
            check(p != null, "该账号没有提交合伙人资料");
            check(status >= 0 && status <= 4, "参数status错误");
            p.status = status;
            if (status == 2 && p.partnerType == 0) p.partnerType = 1;
            p.level = r.num("level", p.level);
            p.organizationErrorMsg = r.str("organizationErrorMsg");
            p.nameErrorMsg = r.str("nameErrorMsg");
            p.phoneErrorMsg = r.str("phoneErrorMsg");
            p.addressErrorMsg = r.str("addressErrorMsg");
            p.idCardErrorMsg = r.str("idCardErrorMsg");
            p.idCardImg1ErrorMsg = r.str("idCardImg1ErrorMsg");
            p.idCardImg2ErrorMsg = r.str("idCardImg2ErrorMsg");
            p.realName = r.str("realName");
            p.realIdCard = r.str("realIdCard");
            p.realNotice = r.str("realNotice");
            return ok(Http.pick(p, Partners.AUDIT));
        }
        check(role.equals("agent"), "参数role错误");
        if (a.agent == null) {
            a.agent = new Store.Agent();
            a.agent.amount = store.seed.get("agentFee").getAsString();
        }
        Store.Agent g = a.agent;
        g.status = status;
        g.name = a.name;
        g.userPhone = a.phone;
        g.userCode = a.userCode;
        g.idCard = a.idCard;
        g.level = r.num("level", g.level);
        g.levelName = new String[]{"", "省级代理", "市级代理", "县级代理"}[Math.min(Math.max(g.level, 0), 3)];
        g.province = r.str("province");
        g.city = r.str("city");
        g.area = r.str("area");
        g.address = r.str("address");
        store.addRole(a, "1");
        return ok(g);
    }

    /**
     * Moves an order along as the driver's app would: status (待接单, 在途, 送达, 签收, 异常,
     * 配送超时), optional carrierName, carrierPhone and a position (longitude, latitude). Signing an
     * order that collects goods payment on delivery credits the shipper's wallet.
     */
    private Reply orderState(Req r) {
        Order o = store.orders.get(r.need("orderNum", "缺少参数orderNum"));
        check(o != null, "运单不存在");
        String status = r.need("status", "缺少参数status");
        check(STATES.contains(status), "参数status错误");
        check(!o.status.equals("未支付") && !o.status.equals("已取消"), "运单未发布或已取消");
        if (!r.str("carrierName").isEmpty()) {
            o.carrierName = r.str("carrierName");
            o.carrierPhone = r.str("carrierPhone");
        } else if (o.carrierName.isEmpty() && !o.assignId.isEmpty()) {
            JsonObject c = store.carrier(o.assignId);
            o.carrierName = js(c, "name");
            o.carrierPhone = js(c, "phone");
        }
        check(status.equals("待接单") || !o.carrierName.isEmpty(), "请指定承运司机carrierName");
        if (!r.str("longitude").isEmpty()) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("latitude", r.str("latitude"));
            p.put("longitude", r.str("longitude"));
            o.locations.add(p);
        }
        o.status = status;
        if (status.equals("送达") || status.equals("签收")) {
            for (Node n : o.halfwayNodeInfo) n.status = "送达";
        }
        o.reStatus = status.equals("签收") ? "签收" : status.equals("送达") ? "送达" : "";
        Orders.trace(o, status.equals("在途") ? "司机" + o.carrierName + "已接单，运输中" : status);
        Account owner = store.byId(o.accountId);
        if (status.equals("签收") && o.collectionOnDelivery == 1 && !o.orderAmount.isEmpty()) {
            boolean credited = false;
            for (Entry e : owner.ledger) credited |= e.code.equals("2108") && e.orderNum.equals(o.globalOrderNum);
            if (!credited) {
                store.shipperLedger(owner, "2108", "代收货款", "运单" + o.globalOrderNum,
                        new BigDecimal(o.orderAmount), true, o.globalOrderNum);
            }
        }
        return ok(Orders.detailView(o));
    }

    /**
     * Registers a driver as the driver's app would: phone, name, recommendCode (the user code of the
     * agent or shipper who invited it), optionally vehicleName and status (default 1, 审核中).
     */
    private Reply registerDriver(Req r) {
        String phone = r.need("phone", "缺少参数phone");
        for (JsonObject c : store.carriers) check(!js(c, "phone").equals(phone), "该手机号已注册");
        Account rec = store.byCode(r.need("recommendCode", "缺少参数recommendCode"));
        check(rec != null, "推荐码不存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", "D" + store.newId());
        c.addProperty("type", 1);
        c.addProperty("name", r.need("name", "缺少参数name"));
        c.addProperty("phone", phone);
        c.addProperty("label", "个体司机");
        c.addProperty("vehicleName", r.str("vehicleName"));
        c.addProperty("recommendCode", rec.userCode);
        c.addProperty("status", r.num("status", 1));
        store.carriers.add(c);
        return ok(c);
    }
}
