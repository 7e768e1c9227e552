// Stands in for the app's server, which cannot be had: accounts, SMS codes, sessions, WeChat login, the agent and the shipper authentication.
package com.bj.zhidian.wuliu.backend;

import com.bj.zhidian.wuliu.backend.Http.Fail;
import com.bj.zhidian.wuliu.backend.Http.Reply;
import com.bj.zhidian.wuliu.backend.Http.Req;
import com.bj.zhidian.wuliu.backend.Store.Account;
import com.bj.zhidian.wuliu.backend.Store.Shipper;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.bj.zhidian.wuliu.backend.Http.check;
import static com.bj.zhidian.wuliu.backend.Http.ji;
import static com.bj.zhidian.wuliu.backend.Http.js;
import static com.bj.zhidian.wuliu.backend.Http.ok;
import static com.bj.zhidian.wuliu.backend.Http.page;

/** Account, agent and shipper routes. */
final class Accounts {

    private static final String PHONE = "1\\d{10}";
    private static final String ID_CARD = "\\d{17}[\\dXx]|\\d{15}";

    private final Store store;

    private Accounts(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        Accounts a = new Accounts(s.store);
        s.get("/user/registCode", false, a::registCode);
        s.get("/user/resetPwdCode", false, a::resetPwdCode);
        s.get("/user/changePhoneCode", true, a::changePhoneCode);
        s.post("/user/regist", false, a::regist);
        s.post("/user/login", false, a::login);
        s.post("/user/logout", true, r -> {
            s.store.sessions.remove(r.token);
            return ok(null, "已退出登录");
        });
        s.post("/user/resetPwd", false, a::resetPwd);
        s.post("/user/updatePwd", true, a::updatePwd);
        s.get("/user/info", true, a::userInfo);
        s.get("/user/wxLogin", false, a::wxLogin);
        s.post("/user/wxLoginCode", false, a::wxLoginCode);
        s.post("/user/wxBindPhone", false, a::wxBindPhone);
        s.post("/user/identityVisible", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isShow", !r.user.idCard.isEmpty());
            return ok(m);
        });
        s.post("/user/checkOldPhone", true, a::checkOldPhone);
        s.post("/user/checkIdentity", true, a::checkIdentity);
        s.post("/user/updatePhone", true, a::updatePhone);
        s.get("/user/share", true, a::share);
        s.get("/user/shareMiniProgram", true, a::shareMiniProgram);
        s.get("/user/shareMiniProgramShipperEnter", true, a::shareShipperEnter);

        s.get("/agent/authCode", true, a::agentAuthCode);
        s.get("/agent/info", true, r -> ok(agentOf(r.user)));
        s.get("/agent/payNotice", true, r -> ok(null, "代理商费用支付后，由平台审核开通"));
        s.get("/agent/updateType", true, a::updateAgentType);
        s.post("/agent/shippers", true, a::agentShippers);
        s.post("/agent/drivers", true, a::agentDrivers);

        s.get("/shipper/info", true, r -> ok(shipperView(r.user)));
        s.get("/shipper/auditInfo", true, r -> ok(shipperView(r.user)));
        s.post("/shipper/auth", true, a::shipperAuth);
        s.post("/shipper/authUpdate", true, a::shipperAuthUpdate);
        s.get("/shipper/recommendAuth", true, a::recommendAuth);
        s.post("/shipper/level", true, a::shipperLevel);
        s.post("/shipper/serviceItem", true, a::serviceItem);
        s.post("/shipper/uploadIdentityImg", true, r -> ok(imgPath(s.store.saveImage(r.files.get("file")))));
    }

    static Map<String, Object> imgPath(String path) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("path", path);
        return m;
    }

    /** LoginModel. */
    static Map<String, Object> loginModel(Account a, String token, String accessToken, String openid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("userType", a == null ? "" : a.userType);
        m.put("loginName", a == null ? "" : a.phone);
        m.put("name", a == null ? "" : a.name);
        m.put("userCode", a == null ? "" : a.userCode);
        m.put("userAuthType", a == null ? new ArrayList<String>() : new ArrayList<>(a.roles));
        m.put("access_token", accessToken);
        m.put("openid", openid);
        return m;
    }

    // ---- SMS codes ----

    private String phoneParam(Req r, String name) {
        String phone = r.need(name, "请输入手机号");
        check(phone.matches(PHONE), "手机号格式不正确");
        return phone;
    }

    private Reply registCode(Req r) {
        String phone = phoneParam(r, "phone");
        check(store.byPhone(phone) == null, "该手机号已注册");
        store.sendSms(phone, "regist");
        return ok(null, "验证码已发送");
    }

    private Reply resetPwdCode(Req r) {
        String phone = phoneParam(r, "phone");
        check(store.byPhone(phone) != null, "该手机号未注册");
        store.sendSms(phone, "reset");
        return ok(null, "验证码已发送");
    }

    private Reply changePhoneCode(Req r) {
        String phone = phoneParam(r, "phone");
        check(store.byPhone(phone) == null, "该手机号已注册");
        store.sendSms(phone, "change");
        return ok(null, "验证码已发送");
    }

    // ---- login, password ----

    private Reply regist(Req r) {
        String phone = phoneParam(r, "loginName");
        String password = r.need("password", "请输入密码");
        check(store.byPhone(phone) == null, "该手机号已注册");
        store.useSms(phone, "regist", r.need("authCode", "请输入验证码"));
        Account a = store.createAccount(phone);
        a.password = password;
        return ok(loginModel(a, store.login(a), "", ""), "注册成功");
    }

    private Reply login(Req r) {
        String phone = r.need("loginName", "请输入手机号");
        String password = r.need("password", "请输入密码");
        Account a = store.byPhone(phone);
        check(a != null && !a.password.isEmpty() && a.password.equalsIgnoreCase(password), "账号或密码错误");
        a.deviceId = r.str("deviceId");
        return ok(loginModel(a, store.login(a), "", ""), "登录成功");
    }

    private Reply resetPwd(Req r) {
        Account a = store.byPhone(r.need("loginName", "请输入手机号"));
        check(a != null, "该手机号未注册");
        String p1 = r.need("password1", "请输入新密码");
        check(p1.equals(r.str("password2")), "两次输入的密码不一致");
        store.useSms(a.phone, "reset", r.need("authCode", "请输入验证码"));
        a.password = p1;
        return ok(null, "重置成功");
    }

    private Reply updatePwd(Req r) {
        check(r.user.password.equalsIgnoreCase(r.str("oldPassword")), "原密码错误");
        String p1 = r.need("password1", "请输入新密码");
        check(p1.equals(r.str("password2")), "两次输入的密码不一致");
        r.user.password = p1;
        return ok(null, "修改成功");
    }

    private Reply userInfo(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", r.user.name);
        m.put("idCard", r.user.idCard);
        m.put("loginName", r.user.phone);
        m.put("userAuthType", new ArrayList<>(r.user.roles));
        return ok(m);
    }

    // ---- WeChat: the code exchange with WeChat's servers is simulated ----

    private Reply wxLogin(Req r) {
        String code = r.need("code", "缺少微信授权码");
        // Where WeChat's server would exchange the code for an openid, the openid here is worked
        // out from the code itself: "wx" plus the first 24 of the 32 hex digits of its MD5. The
        // same code therefore gives the same openid, and so reaches the same bound account, on
        // every call.
        String openid = "wx" + md5(code).substring(0, 24);
        // The access token is a random 32-hex-digit string that WeChat never issued; it is known
        // only to store.wxTokens. wxOpenid later accepts an openid only when it is the one stored
        // under this token.
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        store.wxTokens.put(accessToken, openid);
        Account a = store.byOpenid(openid);
        return ok(loginModel(a, a == null ? "" : store.login(a), accessToken, openid));
    }

    private String wxOpenid(String accessToken, String openid) {
        check(!openid.isEmpty() && openid.equals(store.wxTokens.get(accessToken)), "微信授权已失效，请重新登录");
        return openid;
    }

    private Reply wxLoginCode(Req r) {
        wxOpenid(r.str("access_token"), r.str("openid"));
        String phone = phoneParam(r, "phone");
        Account a = store.byPhone(phone);
        check(a == null || a.openid.isEmpty(), "该手机号已绑定其他微信");
        store.sendSms(phone, "wx");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resetPwd", a == null || a.password.isEmpty());
        return ok(m, "验证码已发送");
    }

    private Reply wxBindPhone(Req r) {
        JsonObject j = r.jsonObject();
        String openid = wxOpenid(js(j, "access_token"), js(j, "openid"));
        String phone = js(j, "loginName");
        check(phone.matches(PHONE), "手机号格式不正确");
        check(store.byOpenid(openid) == null, "该微信已绑定其他手机号");
        Account a = store.byPhone(phone);
        check(a == null || a.openid.isEmpty(), "该手机号已绑定其他微信");
        String password = js(j, "password");
        if (a == null || a.password.isEmpty()) {
            check(!password.isEmpty(), "请设置登录密码");
            check(password.equals(js(j, "password2")), "两次输入的密码不一致");
        }
        store.useSms(phone, "wx", js(j, "authCode"));
        if (a == null) a = store.createAccount(phone);
        if (a.password.isEmpty()) a.password = password;
        a.openid = openid;
        return ok(loginModel(a, store.login(a), js(j, "access_token"), openid), "绑定成功");
    }

    // ---- phone change ----

    private Reply checkOldPhone(Req r) {
        check(r.user.phone.equals(r.str("phoneNo")), "手机号与当前账号不一致");
        store.useSms(r.user.phone, "reset", r.need("authCode", "请输入验证码"));
        r.user.phoneCheckedAt = System.currentTimeMillis();
        return ok(null, "验证成功");
    }

    private Reply checkIdentity(Req r) {
        Account a = r.user;
        check(!a.idCard.isEmpty() && a.name.equals(r.str("userName")) && a.idCard.equalsIgnoreCase(r.str("idCard")),
                "身份信息不匹配");
        a.phoneCheckedAt = System.currentTimeMillis();
        return ok(null, "验证成功");
    }

    private Reply updatePhone(Req r) {
        Account a = r.user;
        check(System.currentTimeMillis() - a.phoneCheckedAt < 30 * 60 * 1000, "请先验证原手机号或身份信息");
        String phone = phoneParam(r, "phoneNo");
        check(store.byPhone(phone) == null, "该手机号已注册");
        store.useSms(phone, "change", r.need("authCode", "请输入验证码"));
        a.phone = phone;
        a.phoneCheckedAt = 0;
        if (a.shipper != null) a.shipper.userPhone = phone;
        if (a.partner != null) {
            a.partner.loginName = phone;
            a.partner.userPhone = phone;
        }
        if (a.agent != null) a.agent.userPhone = phone;
        return ok(null, "手机号修改成功，请重新登录");
    }

    // ---- sharing ----

    private Reply share(Req r) {
        String type = r.str("type");
        JsonObject share = store.seed.getAsJsonObject("share");
        check(share.has(type), "分享类型错误");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", r.base + "/pages/invite_" + type + ".html");
        m.put("title", js(share.getAsJsonObject(type), "title"));
        m.put("msg", js(share.getAsJsonObject(type), "msg"));
        return ok(m);
    }

    private Reply shareMiniProgram(Req r) {
        Store.Order o = Orders.ownOrder(store, r.user, r.need("orderNum", "缺少运单号"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", r.base + "/pages/waybill.html?orderNum=" + o.globalOrderNum);
        m.put("title", "运单" + o.globalOrderNum);
        m.put("description", o.sendCity + o.sendArea + " → " + o.receiveCity + o.receiveArea + "，" + o.status);
        m.put("userName", store.seed.get("miniProgramId").getAsString());
        m.put("path", "pages/waybill/waybill?orderNum=" + o.globalOrderNum);
        m.put("thumbData", r.base + "/img/static/share/waybill.png");
        return ok(m);
    }

    private Reply shareShipperEnter(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", r.base + "/pages/shipper_enter.html?empNo=" + r.user.userCode);
        m.put("title", "货主入驻");
        m.put("description", "注册货主，一键发货");
        m.put("userName", store.seed.get("miniProgramId").getAsString());
        m.put("path", "pages/enter/enter?empNo=" + r.user.userCode + "&type=" + r.str("type"));
        m.put("thumbData", r.base + "/img/static/share/shipper_enter.png");
        return ok(m);
    }

    // ---- agent ----

    static Store.Agent agentOf(Account a) {
        if (a.agent == null) throw new Fail("您还不是代理商");
        return a.agent;
    }

    private Reply agentAuthCode(Req r) {
        Account agent = store.byCode(r.need("userCode", "缺少推荐人编码"));
        check(agent != null && agent.agent != null, "推荐人不是代理商");
        store.sendSms(agent.phone, "agentAuth");
        return ok(null, "授权码已发送至推荐人手机");
    }

    private Reply updateAgentType(Req r) {
        Store.Agent agent = agentOf(r.user);
        check(r.num("type", 0) == 3, "参数type错误");
        check(agent.agentType == 1, "已使用过试用");
        agent.agentType = 3;
        return ok(null, "试用已开通");
    }

    /** DriverModel rows: the shippers this agent recommended. */
    private Reply agentShippers(Req r) {
        agentOf(r.user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Account a : store.accounts) {
            if (a.shipper != null && a.shipper.recommenderId == r.user.id) {
                rows.add(person(a.shipper.name, a.phone, "", "货主", a.shipper.auditStatus));
            }
        }
        return page(rows, r.num("currentPage", 1), 10);
    }

    /** DriverModel rows: drivers who registered with this agent's code. */
    private Reply agentDrivers(Req r) {
        agentOf(r.user);
        return page(Partners.carriersOf(store, r.user, 1, 0), r.num("currentPage", 1), 10);
    }

    static Map<String, Object> person(String name, String phone, String vehicleName, String typeName, int status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("phone", phone);
        m.put("vehicleName", vehicleName);
        m.put("typeName", typeName);
        m.put("status", status);
        return m;
    }

    // ---- shipper ----

    /** ShipperModel; auditStatus 0 when the account has not applied. */
    private static Object shipperView(Account a) {
        if (a.shipper != null) return a.shipper;
        Shipper s = new Shipper();
        s.userPhone = a.phone;
        s.name = a.name;
        s.idCard = a.idCard;
        return s;
    }

    private void identity(Account a, JsonObject j) {
        check(a.phone.equals(js(j, "loginName")), "手机号与当前账号不一致");
        String name = js(j, "name");
        String idCard = js(j, "idCard");
        check(!name.isEmpty(), "请输入真实姓名");
        check(idCard.matches(ID_CARD), "身份证号格式不正确");
        check(a.idCard.isEmpty() || a.idCard.equalsIgnoreCase(idCard), "身份证号与账号实名信息不一致");
        check(!js(j, "idImg1").isEmpty() && !js(j, "idImg2").isEmpty(), "请上传身份证正反面照片");
        store.useSms(a.phone, "reset", js(j, "smsCode"));
    }

    private void fillShipper(Shipper s, JsonObject j) {
        s.name = js(j, "name");
        s.idCard = js(j, "idCard").toUpperCase();
        s.blNumber = js(j, "blNumber");
        s.organizationType = s.blNumber.isEmpty() ? 1 : 2;
        s.blDateStart = js(j, "blDateStart");
        s.blDateEnd = js(j, "blDateEnd");
        s.idImg1 = js(j, "idImg1");
        s.idImg2 = js(j, "idImg2");
        s.blImg = js(j, "blImg");
        s.usePlatformValuation = ji(j, "usePlatformValuation", 1);
        s.paymentChoice = ji(j, "paymentChoice", 1);
        s.paymentChoiceMsg = js(j, "paymentChoiceMsg");
        s.nameErrorMsg = s.idCardErrorMsg = s.idImg1ErrorMsg = s.idImg2ErrorMsg = "";
        s.blNumberErrorMsg = s.blImgErrorMsg = "";
        s.realName = s.realIdCard = s.realNotice = "";
    }

    /** The account a recommend code belongs to; null for "". */
    private Account recommender(Account self, String code) {
        if (code.isEmpty()) return null;
        Account rec = store.byCode(code);
        check(rec != null && rec != self && !rec.roles.isEmpty(), "推荐码不存在");
        return rec;
    }

    private Reply shipperAuth(Req r) {
        Account a = r.user;
        JsonObject j = r.jsonObject();
        check(a.shipper == null || a.shipper.auditStatus == 0, "您已提交过货主认证");
        Account rec = recommender(a, js(j, "recommendCode"));
        identity(a, j);
        Shipper s = new Shipper();
        fillShipper(s, j);
        s.userCode = a.userCode;
        s.userPhone = a.phone;
        if (rec != null) {
            s.recommendCode = rec.userCode;
            s.recommenderId = rec.id;
            boolean partner = rec.partner != null && rec.partner.status == 2;
            s.recommendType = partner ? 5 : rec.agent != null ? 1 : 2;
            s.shipperType = partner ? 5 : 1;
            s.shipperLevel = partner ? 2 : 1;
        }
        s.auditStatus = s.recommendType == 1 ? 4 : 1;
        // an agent's shipper waits for the agent's authorisation code, sent to the agent now
        if (s.auditStatus == 4) store.sendSms(rec.phone, "agentAuth");
        a.shipper = s;
        a.name = s.name;
        a.idCard = s.idCard;
        store.addRole(a, "2");
        return ok(null, "提交成功，请等待审核");
    }

    private Reply shipperAuthUpdate(Req r) {
        Account a = r.user;
        JsonObject j = r.jsonObject();
        check(a.shipper != null && a.shipper.auditStatus == 3, "当前状态不能修改认证信息");
        identity(a, j);
        fillShipper(a.shipper, j);
        a.shipper.auditStatus = 1;
        a.name = a.shipper.name;
        a.idCard = a.shipper.idCard;
        return ok(null, "修改成功，请等待审核");
    }

    private Reply recommendAuth(Req r) {
        Shipper s = r.user.shipper;
        check(s != null && s.auditStatus == 4, "当前状态无需授权");
        Account agent = store.byId(s.recommenderId);
        check(agent != null, "推荐人不存在");
        store.useSms(agent.phone, "agentAuth", r.need("authCode", "请输入授权码"));
        s.auditStatus = 1;
        return ok(null, "授权成功，请等待审核");
    }

    /** ShipperLevelModel: level 2 (二级平台) for shippers a partner recommends. */
    private Reply shipperLevel(Req r) {
        Account rec = recommender(r.user, r.str("recommendCode"));
        boolean partner = rec != null && rec.partner != null && rec.partner.status == 2;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shipperLevel", partner ? 2 : 1);
        m.put("shipperType", partner ? 5 : 1);
        return ok(m);
    }

    private Reply serviceItem(Req r) {
        Shipper s = r.user.shipper;
        check(s != null, "请先完成货主认证");
        int valuation = r.num("usePlatformValuation", 1);
        int choice = r.num("paymentChoice", 1);
        check(valuation == 1 || valuation == 2, "参数usePlatformValuation错误");
        check(choice >= 1 && choice <= 3, "参数paymentChoice错误");
        check(choice != 2 || !r.str("paymentChoiceMsg").isEmpty(), "请填写月结说明");
        s.usePlatformValuation = valuation;
        s.paymentChoice = choice;
        s.paymentChoiceMsg = choice == 2 ? r.str("paymentChoiceMsg") : "";
        return ok(null, "设置成功");
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
