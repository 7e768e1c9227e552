// Stands in for the app's server, which cannot be had: partner applications and audits, the partner's home, shippers, partners, carriers and carriage companies.
package com.bj.zhidian.wuliu.backend;

import com.bj.zhidian.wuliu.backend.Http.Reply;
import com.bj.zhidian.wuliu.backend.Http.Req;
import com.bj.zhidian.wuliu.backend.Store.Account;
import com.bj.zhidian.wuliu.backend.Store.Partner;
import com.bj.zhidian.wuliu.backend.Store.Payment;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.bj.zhidian.wuliu.backend.Http.check;
import static com.bj.zhidian.wuliu.backend.Http.js;
import static com.bj.zhidian.wuliu.backend.Http.money;
import static com.bj.zhidian.wuliu.backend.Http.now;
import static com.bj.zhidian.wuliu.backend.Http.ok;
import static com.bj.zhidian.wuliu.backend.Http.page;
import static com.bj.zhidian.wuliu.backend.Http.pick;

/** Partner routes. */
final class Partners {

    static final String AUDIT = "userCode status recommendCode recommendType loginName smsCode type organization"
            + " realName realIdCard name idCard address idCardImg1 idCardImg2 organizationErrorMsg nameErrorMsg"
            + " phoneErrorMsg addressErrorMsg idCardErrorMsg idCardImg1ErrorMsg idCardImg2ErrorMsg realNotice"
            + " province city area";
    private static final String[] CONTENT = {"", "众包", "", "专线", "", "", "", "短途"};
    private static final String[] CARRIER_TYPE = {"", "司机", "车辆", "企业"};

    private final Store store;

    private Partners(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        Partners p = new Partners(s.store);
        s.get("/partner/info", true, p::info);
        s.get("/partner/home", true, p::home);
        s.post("/partner/open", true, p::open);
        s.get("/partner/shippers", true, p::shippers);
        s.post("/partner/partners", true, p::partners);
        s.get("/partner/shipperPayRecord", true, r -> {
            pShipper(r.user);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amount", s.store.seed.get("pShipperFee").getAsString());
            m.put("payStatus", r.user.shipper.payStatus);
            return ok(m);
        });
        s.post("/partner/carriers", true, r -> {
            pShipper(r.user);
            return page(carriersOf(s.store, r.user, 0, r.num("status", 0)), r.num("currentPage", 1), 10);
        });
        s.post("/partner/openTrial", true, p::openTrial);
        s.post("/partner/submit", true, p::submit);
        s.post("/partner/uploadImg", true, r -> ok(Accounts.imgPath(s.store.saveImage(r.files.get("file")))));
        s.post("/partner/auditInfo", true, p::auditInfo);
        s.post("/partner/modify", true, p::modify);
        s.get("/partner/myCompanies", true, p::myCompanies);
        s.get("/partner/companies", true, p::companies);
        s.get("/partner/companyDetail", true, r -> ok(p.company(pShipper(r.user), r.need("companyId", "缺少参数companyId"))));
        s.post("/partner/companyBind", true, p::bind);
    }

    static Partner approved(Account a) {
        check(a.partner != null && a.partner.status == 2, "您还不是合伙人");
        return a.partner;
    }

    /** The companies bound by a P-shipper (a shipper a partner recommended), who alone calls the carrier routes. */
    static Set<String> pShipper(Account a) {
        check(a.shipper != null && a.shipper.shipperType == 5 && a.shipper.auditStatus == 2, "您还不是二级平台货主");
        return a.shipper.companies;
    }

    /** DriverModel rows of the carriers registered with the account's code (type 0 = any). */
    static List<Map<String, Object>> carriersOf(Store store, Account a, int type, int status) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject c : store.carriers) {
            int t = c.get("type").getAsInt();
            int st = c.has("status") ? c.get("status").getAsInt() : 2;
            if (!a.userCode.equalsIgnoreCase(js(c, "recommendCode")) || type != 0 && t != type) continue;
            if (status != 0 && st != status) continue;
            rows.add(Accounts.person(js(c, "name"), js(c, "phone"), js(c, "vehicleName"), CARRIER_TYPE[t], st));
        }
        return rows;
    }

    /** AgentModel of the partner record; status 0 when the account has not applied. */
    private Reply info(Req r) {
        Partner p = r.user.partner;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("agentType", 0);
        m.put("status", p == null ? 0 : p.status);
        m.put("feeStatus", p == null ? 0 : p.feeStatus);
        m.put("empUserId", "");
        m.put("name", p == null ? r.user.name : p.name);
        m.put("userPhone", r.user.phone);
        m.put("userCode", r.user.userCode);
        m.put("idCard", p == null ? r.user.idCard : p.idCard);
        m.put("amount", "");
        m.put("partnerType", p == null ? 0 : p.partnerType);
        m.put("grantStatus", 0);
        m.put("province", p == null ? "" : p.province);
        m.put("city", p == null ? "" : p.city);
        m.put("area", p == null ? "" : p.area);
        m.put("level", p == null ? 0 : p.level);
        m.put("address", p == null ? "" : p.address);
        m.put("levelName", p == null ? "" : p.level == 1 ? "高级合伙人" : "普通合伙人");
        return ok(m);
    }

    private List<Account> myShippers(Account partner) {
        List<Account> rows = new ArrayList<>();
        for (Account a : store.accounts) {
            if (a.shipper != null && a.shipper.recommenderId == partner.id) rows.add(a);
        }
        return rows;
    }

    /** PartnerHomeModel: formal and trial shippers, by freight paid, and last month's flow. */
    private Reply home(Req r) {
        approved(r.user);
        int[] formal = new int[4];
        int[] trial = new int[4];
        long[] lastMonth = monthBounds();
        BigDecimal flow = BigDecimal.ZERO;
        for (Account a : myShippers(r.user)) {
            int[] c = a.shipper.shipperStatus == 2 ? formal : a.shipper.shipperStatus == 1 ? trial : null;
            if (c != null) {
                c[0]++;
                if (a.paidTotal.compareTo(new BigDecimal(1000)) > 0) c[1]++;
                if (a.paidTotal.compareTo(new BigDecimal(30000)) > 0) c[2]++;
                if (a.paidTotal.compareTo(new BigDecimal(50000)) > 0) c[3]++;
            }
            for (Payment p : store.payments) {
                if (p.paid && p.accountId == a.id && !p.orderNum.isEmpty()
                        && p.paidAt >= lastMonth[0] && p.paidAt < lastMonth[1]) flow = flow.add(p.amount);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("effectiveShipperCount", formal[0]);
        m.put("orderOneThousandCount", formal[1]);
        m.put("orderThirtyThousandCount", formal[2]);
        m.put("orderFiftyThousandCount", formal[3]);
        m.put("testShipperCount", trial[0]);
        m.put("orderOneThousandTestShipperCount", trial[1]);
        m.put("orderThirtyThousandTestShipperCount", trial[2]);
        m.put("orderFiftyThousandTestShipperCount", trial[3]);
        m.put("lastMonthFlowingTotalMoney", money(flow));
        return ok(m);
    }

    /** Start and end (ms) of the previous calendar month. */
    private static long[] monthBounds() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long end = c.getTimeInMillis();
        c.add(Calendar.MONTH, -1);
        return new long[]{c.getTimeInMillis(), end};
    }

    /** Opens the approved partner's business; answers PartnerModel. */
    private Reply open(Req r) {
        Partner p = approved(r.user);
        check(r.num("partnerType", 0) == 2, "参数partnerType错误");
        p.partnerType = 2;
        p.updateTime = now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", p.name);
        m.put("organization", p.organization);
        m.put("address", p.address);
        m.put("userPhone", r.user.phone);
        m.put("userCode", p.userCode);
        m.put("id", String.valueOf(r.user.id));
        m.put("userId", String.valueOf(r.user.id));
        m.put("createTime", p.createTime);
        m.put("updateTime", p.updateTime);
        m.put("idCard", p.idCard);
        m.put("idCardImg1", p.idCardImg1);
        m.put("idCardImg2", p.idCardImg2);
        m.put("province", p.province);
        m.put("city", p.city);
        m.put("area", p.area);
        m.put("status", p.status);
        m.put("feeStatus", p.feeStatus);
        m.put("level", p.level);
        m.put("partnerType", p.partnerType);
        return ok(m, "开通成功");
    }

    private static final String[] AUDIT_TEXT = {"未认证", "待审核", "认证成功", "认证失败", "待授权"};

    /** PShipperListModel rows: queryType 1 under audit, 2 approved; shipperStatus 1 trial, 2 formal. */
    private Reply shippers(Req r) {
        approved(r.user);
        int queryType = r.num("queryType", 0);
        int shipperStatus = r.num("shipperStatus", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account a : myShippers(r.user)) {
            Store.Shipper s = a.shipper;
            if (queryType == 1 && s.auditStatus != 1 || queryType == 2 && s.auditStatus != 2) continue;
            if (shipperStatus != 0 && s.shipperStatus != shipperStatus) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", s.name);
            m.put("userPhone", a.phone);
            m.put("shipperStatus", s.shipperStatus);
            m.put("resultMessage", AUDIT_TEXT[s.auditStatus]);
            rows.add(m);
        }
        return page(rows, r.num("currentPage", 1), r.num("pageSize", 10));
    }

    /** DriverModel rows: the partners this partner recommended. */
    private Reply partners(Req r) {
        approved(r.user);
        int status = r.num("status", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account a : store.accounts) {
            Partner p = a.partner;
            if (p == null || p.recommenderId != r.user.id || status != 0 && p.status != status) continue;
            rows.add(Accounts.person(p.name, a.phone, "", p.type == 2 ? "企业合伙人" : "个人合伙人", p.status));
        }
        return page(rows, r.num("currentPage", 1), 10);
    }

    /** A partner's shipper (二级平台) starts the trial. */
    private Reply openTrial(Req r) {
        Store.Shipper s = r.user.shipper;
        check(s != null && s.recommendType == 5 && s.auditStatus == 2, "只有合伙人推荐的货主可以试用");
        check(r.num("shipperStatus", 0) == 1, "参数shipperStatus错误");
        check(s.shipperStatus == 0, "已开通试用");
        s.shipperStatus = 1;
        return ok(null, "试用已开通");
    }

    private void fill(Account a, Partner p, JsonObject j) {
        check(a.phone.equals(js(j, "loginName")), "手机号与当前账号不一致");
        String idCard = js(j, "idCard");
        check(!js(j, "name").isEmpty(), "请输入姓名");
        check(idCard.matches("\\d{17}[\\dXx]|\\d{15}"), "身份证号格式不正确");
        check(a.idCard.isEmpty() || a.idCard.equalsIgnoreCase(idCard), "身份证号与账号实名信息不一致");
        check(!js(j, "province").isEmpty() && !js(j, "address").isEmpty(), "请填写所在地区和详细地址");
        String code = js(j, "recommendCode");
        Account rec = code.isEmpty() ? null : store.byCode(code);
        check(code.isEmpty() || rec != null && rec != a && (rec.agent != null || rec.partner != null && rec.partner.status == 2),
                "推荐码不存在");
        store.useSms(a.phone, "reset", js(j, "smsCode"));
        p.name = js(j, "name");
        p.idCard = idCard.toUpperCase();
        p.province = js(j, "province");
        p.city = js(j, "city");
        p.area = js(j, "area");
        p.address = js(j, "address");
        p.organization = js(j, "organization");
        p.type = p.organization.isEmpty() ? 1 : 2;
        p.idCardImg1 = js(j, "idCardImg1");
        p.idCardImg2 = js(j, "idCardImg2");
        p.recommendCode = rec == null ? "" : rec.userCode;
        p.recommenderId = rec == null ? 0 : rec.id;
        p.recommendType = rec == null ? 0 : rec.partner != null && rec.partner.type == 1 && p.type == 2 ? 2 : 1;
        p.loginName = p.userPhone = a.phone;
        p.userCode = a.userCode;
        p.organizationErrorMsg = p.nameErrorMsg = p.phoneErrorMsg = p.addressErrorMsg = "";
        p.idCardErrorMsg = p.idCardImg1ErrorMsg = p.idCardImg2ErrorMsg = "";
        p.realName = p.realIdCard = p.realNotice = "";
        p.status = 1;
        p.updateTime = now();
        a.name = p.name;
        a.idCard = p.idCard;
    }

    private Reply submit(Req r) {
        check(r.user.partner == null || r.user.partner.status == 0, "您已提交过合伙人资料");
        Partner p = new Partner();
        fill(r.user, p, r.jsonObject());
        p.createTime = p.updateTime;
        r.user.partner = p;
        store.addRole(r.user, "4");
        return ok(null, "提交成功，请等待审核");
    }

    private Reply modify(Req r) {
        JsonObject j = r.jsonObject();
        Partner p = r.user.partner;
        check(p != null && p.status == 3, "当前状态不能修改资料");
        check(p.userCode.equalsIgnoreCase(js(j, "userCode")), "合伙人编码不一致");
        fill(r.user, p, j);
        return ok(null, "修改成功，请等待审核");
    }

    /** PartnerAuditModel of the phone in jsonData, which must be the caller's. */
    private Reply auditInfo(Req r) {
        check(r.user.phone.equals(js(r.jsonObject(), "userPhone")), "手机号与当前账号不一致");
        Partner p = r.user.partner;
        if (p == null) {
            p = new Partner();
            p.loginName = r.user.phone;
            p.userCode = r.user.userCode;
            p.name = r.user.name;
            p.idCard = r.user.idCard;
        }
        return ok(pick(p, AUDIT));
    }

    private Map<String, Object> company(Set<String> bound, String id) {
        JsonObject c = store.carrier(id);
        check(c != null && c.get("type").getAsInt() == 3, "承运企业不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("companyId", id);
        m.put("companyName", js(c, "name"));
        m.put("companyContent", js(c, "companyContent"));
        m.put("userName", js(c, "userName"));
        m.put("userPhone", js(c, "phone"));
        m.put("status", bound.contains(id) ? 1 : 0);
        return m;
    }

    /** CarriageCompanyModel rows of the bound companies; companyContent 0 all, 1 众包, 3 专线, 7 短途. */
    private Reply myCompanies(Req r) {
        Set<String> p = pShipper(r.user);
        String name = r.str("companyName");
        int content = r.num("companyContent", 0);
        String label = content > 0 && content < CONTENT.length ? CONTENT[content] : "";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : p) {
            Map<String, Object> c = company(p, id);
            if (!c.get("companyName").toString().contains(name)) continue;
            if (content != 0 && !c.get("companyContent").equals(label)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("companyId", id);
            m.put("companyName", c.get("companyName"));
            m.put("companyContent", c.get("companyContent"));
            rows.add(m);
        }
        return page(rows, r.num("currentPage", 1), 10);
    }

    /** BindCompanyModel rows of every carriage company whose name holds companyName. */
    private Reply companies(Req r) {
        Set<String> p = pShipper(r.user);
        String name = r.str("companyName");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject c : store.carriers) {
            if (c.get("type").getAsInt() == 3 && js(c, "name").contains(name)) rows.add(company(p, js(c, "id")));
        }
        return page(rows, r.num("currentPage", 1), 10);
    }

    /** Toggles the binding: status is the company's current one (1 = bound, so unbind). */
    private Reply bind(Req r) {
        Set<String> p = pShipper(r.user);
        String id = r.need("companyId", "缺少参数companyId");
        company(p, id);
        if (r.num("status", 0) == 1) {
            check(p.remove(id), "该承运商未绑定");
            return ok(null, "解绑成功");
        }
        check(p.add(id), "该承运商已绑定");
        return ok(null, "绑定成功");
    }
}
