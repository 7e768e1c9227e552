// Stands in for the app's server, which cannot be had: the in-memory data it keeps (accounts, sessions, SMS codes, orders, payments, images) and the seed.
package com.bj.zhidian.wuliu.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.bj.zhidian.wuliu.backend.Http.Fail;
import static com.bj.zhidian.wuliu.backend.Http.check;
import static com.bj.zhidian.wuliu.backend.Http.money;

/** Everything the stand-in holds, with the operations several route files share. */
final class Store {

    private static final long SMS_TTL_MS = 10 * 60 * 1000;

    final JsonObject seed;
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> sessions = new HashMap<>();
    final Map<String, Sms> smsByKey = new HashMap<>();
    final Map<String, Sms> lastSmsByPhone = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Payment> payments = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();
    final List<JsonObject> carriers = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    private int nextUserCode = 100001;
    private int nextOrder = 1;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("carriers")) carriers.add(e.getAsJsonObject());
    }

    /** Reads /backend-seed.json from the class path. */
    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IllegalStateException("backend-seed.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- records; field names are the JSON keys of the app's beans ----

    static final class Account {
        final long id;
        final String userCode;
        String phone;
        String password = "";
        String name = "";
        String idCard = "";
        String userType = "";
        final List<String> roles = new ArrayList<>();
        String openid = "";
        String deviceId = "";
        Shipper shipper;
        Partner partner;
        Agent agent;
        final List<Address> addresses = new ArrayList<>();
        final List<Address> route = new ArrayList<>();
        final List<Tuoyun> tuoyun = new ArrayList<>();
        /** Shipper wallet: goods payments collected on delivery, and rewards. */
        BigDecimal goodsAmount = BigDecimal.ZERO;
        BigDecimal rewardAmount = BigDecimal.ZERO;
        BigDecimal totalIncome = BigDecimal.ZERO;
        /** Freight this account has paid online, all time. */
        BigDecimal paidTotal = BigDecimal.ZERO;
        final List<Entry> ledger = new ArrayList<>();
        int shipperPoints;
        int agentPoints;
        final List<Entry> shipperPointsLog = new ArrayList<>();
        final List<Entry> agentPointsLog = new ArrayList<>();
        /** Bound bank cards by wallet: "shipper", "agent", "partner". */
        final Map<String, Card> cards = new HashMap<>();
        /** When the old phone or the identity was last verified, for a phone change. */
        long phoneCheckedAt;

        Account(long id, String userCode, String phone) {
            this.id = id;
            this.userCode = userCode;
            this.phone = phone;
        }
    }

    /** Shipper record; the public fields are those of ShipperModel. */
    static final class Shipper {
        String userCode = "";
        String userPhone = "";
        String name = "";
        String blNumber = "";
        String blDateStart = "";
        String blDateEnd = "";
        String recommendCode = "";
        int recommendType;
        int auditStatus;
        int payStatus;
        int type = 1;
        String idCard = "";
        String idImg1 = "";
        String idImg2 = "";
        String nameErrorMsg = "";
        String idCardErrorMsg = "";
        String idImg1ErrorMsg = "";
        String idImg2ErrorMsg = "";
        String blNumberErrorMsg = "";
        String blImgErrorMsg = "";
        int agentLabel;
        int shipperType = 1;
        int shipperStatus;
        String realName = "";
        String realIdCard = "";
        String realNotice = "";
        int usePlatformValuation = 1;
        int paymentChoice = 1;
        String paymentChoiceMsg = "";
        int shipperLevel = 1;
        int organizationType;
        transient String blImg = "";
        transient long recommenderId;
        /** Carriage companies a P-shipper has bound. */
        transient final Set<String> companies = new LinkedHashSet<>();
    }

    /** Partner record; the fields are those of PartnerAuditModel plus the partner's state. */
    static final class Partner {
        String userCode = "";
        int status;
        String recommendCode = "";
        int recommendType;
        String loginName = "";
        int smsCode;
        int type = 1;
        String organization = "";
        String realName = "";
        String realIdCard = "";
        String name = "";
        String idCard = "";
        String address = "";
        String idCardImg1 = "";
        String idCardImg2 = "";
        String organizationErrorMsg = "";
        String nameErrorMsg = "";
        String phoneErrorMsg = "";
        String addressErrorMsg = "";
        String idCardErrorMsg = "";
        String idCardImg1ErrorMsg = "";
        String idCardImg2ErrorMsg = "";
        String realNotice = "";
        String province = "";
        String city = "";
        String area = "";
        int partnerType;
        int level = 2;
        int feeStatus;
        String userPhone = "";
        String createTime = "";
        String updateTime = "";
        transient long recommenderId;
        transient String partnerIdCard = "";
        transient final Set<String> companies = new LinkedHashSet<>();
        /** Wallet: flow awards (日常流水) and preservation/recruit awards (保养/招商). */
        transient BigDecimal dailyAvailable = BigDecimal.ZERO;
        transient BigDecimal presRecrAvailable = BigDecimal.ZERO;
        transient BigDecimal preservation = BigDecimal.ZERO;
        transient BigDecimal recruit = BigDecimal.ZERO;
        transient BigDecimal total = BigDecimal.ZERO;
        transient final List<Entry> ledger = new ArrayList<>();
    }

    /** Agent record; the fields are those of AgentModel. */
    static final class Agent {
        int agentType = 1;
        int status;
        int feeStatus = 1;
        String empUserId = "";
        String name = "";
        String userPhone = "";
        String userCode = "";
        String idCard = "";
        String amount = "";
        int partnerType;
        int grantStatus;
        String province = "";
        String city = "";
        String area = "";
        int level = 3;
        String address = "";
        String levelName = "";
    }

    /** AddressModel. */
    static final class Address {
        String id = "";
        int addrType;
        String linkMan = "";
        String linkManPhone = "";
        String linkManProvince = "";
        String linkManCity = "";
        String linkManArea = "";
        String linkManTownship = "";
        String linkManAdd = "";
        String linkManDigest = "";
        String longitude = "";
        String latitude = "";
    }

    /** TuoyunModel. */
    static final class Tuoyun {
        String id = "";
        String companyName = "";
        String contacts = "";
        String contactNumber = "";
        String address = "";
        String remark = "";
    }

    /** A ledger entry (BalanceModel / RecordModel); createTime is epoch milliseconds as text. */
    static final class Entry {
        int id;
        int type;
        int levelType = 1;
        String name = "";
        String subName = "";
        String residual = "";
        String createTime = String.valueOf(System.currentTimeMillis());
        int opeType;
        String opeNum = "";
        String orderNum = "";
        transient String code = "";
        transient long time = System.currentTimeMillis();
        transient final List<Entry> details = new ArrayList<>();
    }

    /** BankModel. */
    static final class Card {
        int type;
        int bankType = 2;
        int status = 1;
        String bankCardNumber = "";
        String bankCode = "";
        String bankName = "";
        String cardType = "";
    }

    /** An attempt to pay through Alipay or WeChat; it completes only through the test-control call. */
    static final class Payment {
        String id;
        /** order, fees, section, tip, agentFee, pShipperFee */
        String kind;
        String orderNum = "";
        long accountId;
        BigDecimal amount;
        int paragraph;
        boolean paid;
        long paidAt;
    }

    /** A waypoint or the receiver of an order; the fields are those of HalfWayNodeModel. */
    static final class Node {
        String globalOrderNum = "";
        String status = "";
        String receiver = "";
        String receiverPhone = "";
        String receiveProvince = "";
        String receiveCity = "";
        String receiveArea = "";
        String receiveTownship = "";
        String receiveAdd = "";
        String receiveDigest = "";
        String receiveLongitude = "";
        String receiveLatitude = "";
    }

    /** One section of a staged payment plan (PercentModel). */
    static final class Section {
        int paragraph;
        int paymentMode;
        int percentage;
        String amount = "";
        String planPayTime = "";
        int payStatus;
    }

    /** A trace event of an order. */
    static final class Trace {
        String operationType;
        String operationTime;
    }

    /** An order; its fields carry the keys of OrderResultModel, OrderDetailModel, WaybillModel and OrderPriceModel. */
    static final class Order {
        String globalOrderNum = "";
        String orderNum = "";
        String status = "未支付";
        String reStatus = "";
        String sendOrderTime = "";
        String sendOrderType = "";
        String moduleType = "";
        String valuationType = "";
        String vehicleType = "";
        String vehicleTypeId = "";
        String sender = "";
        String senderPhone = "";
        String sendProvince = "";
        String sendCity = "";
        String sendArea = "";
        String sendTownship = "";
        String sendAdd = "";
        String sendDigest = "";
        String sendLongitude = "";
        String sendLatitude = "";
        String receiver = "";
        String receiverPhone = "";
        String receiveProvince = "";
        String receiveCity = "";
        String receiveArea = "";
        String receiveTownship = "";
        String receiveAdd = "";
        String receiveDigest = "";
        String receiveLongitude = "";
        String receiveLatitude = "";
        List<Node> halfwayNodeInfo = new ArrayList<>();
        int halfwayNodeCount;
        String goodsName = "";
        String totalDist = "0.0";
        String totalWeight = "0";
        String totalVolume = "0";
        String totalDistPrice = "0.00";
        String halfwayNodeCountPrice = "0.00";
        String totalWeightPrice = "0.00";
        String totalVolumePrice = "0.00";
        String increment = "0.00";
        String servicePrice = "0.00";
        String platformPrice = "0.00";
        String shipperPrice = "0.00";
        String grossFreight = "0.00";
        String procedPriceRate = "";
        String procedPrice = "0.00";
        String platformUsePriceRate = "";
        String platformUsePrice = "0.00";
        String finalPriceTaxRate = "";
        String finalPriceTax = "0.00";
        String rewardPrice = "0.00";
        String finalPrice = "0.00";
        String needPayPrice = "0.00";
        String totalTakePrice = "";
        String totalGivePrice = "";
        int takeOfferType = 3;
        int giveOfferType = 3;
        int issuingNo;
        int shipperType = 1;
        int type = 1;
        int agentLabel;
        String warnMessage = "";
        int payOnDelivery = 2;
        int collectionOnDelivery = 2;
        String orderAmount = "";
        int canUsePayOnDelivery = 1;
        int canUpdate = 4;
        int needPay;
        int payStatus = 1;
        int paymentMode = 1;
        String payment = "";
        String remarks = "";
        Tuoyun consignmentInfo;
        String carrierName = "";
        String carrierPhone = "";
        String assignId = "";
        String assignName = "";
        int assignType;
        String photoPath = "";
        boolean sendReward;
        String lastNode = "";
        String lastNodeTime = "";
        int canCancel;
        int canAnew;
        boolean canModifyAddr;
        int isDel;
        int uploadType;
        transient long accountId;
        transient boolean deleted;
        /** Online payment is due before the order is published (the shipper pays per order). */
        transient boolean onlinePay;
        transient String customizePrice = "";
        transient BigDecimal paidReward = BigDecimal.ZERO;
        transient boolean tisongCommitted;
        transient String memo = "";
        transient JsonElement commodityNodeInfo;
        transient JsonObject request;
        transient int paymentCount;
        transient boolean feesPaid;
        transient final List<Section> sections = new ArrayList<>();
        transient final List<Trace> traces = new ArrayList<>();
        /** Carrier positions reported on the way (LocationModel: latitude, longitude). */
        transient final List<Map<String, String>> locations = new ArrayList<>();
    }

    // ---- ids, accounts, sessions ----

    synchronized long newId() {
        return nextId++;
    }

    String newOrderNum() {
        return "ZD" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%05d", nextOrder++);
    }

    Account createAccount(String phone) {
        Account a = new Account(newId(), "ZD" + nextUserCode++, phone);
        accounts.add(a);
        return a;
    }

    Account byPhone(String phone) {
        for (Account a : accounts) if (a.phone.equals(phone)) return a;
        return null;
    }

    Account byCode(String userCode) {
        for (Account a : accounts) if (a.userCode.equalsIgnoreCase(userCode)) return a;
        return null;
    }

    Account byId(long id) {
        for (Account a : accounts) if (a.id == id) return a;
        return null;
    }

    Account byOpenid(String openid) {
        for (Account a : accounts) if (!openid.isEmpty() && openid.equals(a.openid)) return a;
        return null;
    }

    String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a);
        return token;
    }

    /** Gives the account a role ("1" agent, "2" shipper, "4" partner) and makes it the current one. */
    void addRole(Account a, String role) {
        if (!a.roles.contains(role)) a.roles.add(role);
        a.userType = role;
    }

    /** Stores an uploaded image and returns its path relative to /img/. */
    String saveImage(Http.Upload file) {
        check(file != null && file.data.length > 0, "请选择图片");
        String name = file.fileName.toLowerCase();
        String ext = name.endsWith(".png") ? ".png" : ".jpg";
        String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
        images.put(path, file.data);
        return path;
    }

    // ---- SMS codes ----

    static final class Sms {
        String phone;
        String purpose;
        String code;
        long at;
    }

    /** Makes a random 6-digit code for phone and purpose and prints it, as the SMS gateway would send it. */
    String sendSms(String phone, String purpose) {
        Sms s = new Sms();
        s.phone = phone;
        s.purpose = purpose;
        s.code = String.format("%06d", random.nextInt(1000000));
        s.at = System.currentTimeMillis();
        smsByKey.put(purpose + ":" + phone, s);
        lastSmsByPhone.put(phone, s);
        System.out.println("[backend] SMS to " + phone + " (" + purpose + "): 验证码 " + s.code);
        return s.code;
    }

    /** Checks and uses up a code; Fail when wrong or expired. */
    void useSms(String phone, String purpose, String code) {
        Sms s = smsByKey.get(purpose + ":" + phone);
        check(s != null && s.code.equals(code) && System.currentTimeMillis() - s.at < SMS_TTL_MS, "验证码错误或已过期");
        smsByKey.remove(purpose + ":" + phone);
    }

    // ---- money ----

    /** Adds an entry to the shipper wallet ledger and moves the balance. */
    Entry shipperLedger(Account a, String code, String name, String subName, BigDecimal amount, boolean income, String orderNum) {
        if (code.equals("2108") || code.equals("2200")) {
            a.goodsAmount = a.goodsAmount.add(income ? amount : amount.negate());
        } else {
            a.rewardAmount = a.rewardAmount.add(income ? amount : amount.negate());
        }
        if (income) a.totalIncome = a.totalIncome.add(amount);
        Entry e = entry(code, name, subName, amount, income, orderNum);
        e.residual = money(a.goodsAmount.add(a.rewardAmount));
        a.ledger.add(0, e);
        return e;
    }

    Entry entry(String code, String name, String subName, BigDecimal amount, boolean income, String orderNum) {
        Entry e = new Entry();
        e.id = (int) newId();
        e.code = code;
        e.name = name;
        e.subName = subName;
        e.opeType = income ? 1 : 2;
        e.opeNum = money(amount);
        e.orderNum = orderNum;
        return e;
    }

    /** Adds points (income) to the shipper or agent points ledger. */
    void addPoints(Account a, boolean agent, int points, String name, String orderNum) {
        if (points <= 0) return;
        Entry e = entry("", name, "", BigDecimal.valueOf(points), true, orderNum);
        e.opeNum = String.valueOf(points);
        if (agent) {
            a.agentPoints += points;
            e.residual = String.valueOf(a.agentPoints);
            a.agentPointsLog.add(0, e);
        } else {
            a.shipperPoints += points;
            e.residual = String.valueOf(a.shipperPoints);
            a.shipperPointsLog.add(0, e);
        }
    }

    /** The seed's bank matching a card number by its first digits; Fail when none does. */
    JsonObject bankOf(String cardNum) {
        for (JsonElement b : seed.getAsJsonArray("banks")) {
            for (JsonElement bin : b.getAsJsonObject().getAsJsonArray("bins")) {
                if (cardNum.startsWith(bin.getAsString())) return b.getAsJsonObject();
            }
        }
        throw new Fail("暂不支持该银行的银行卡");
    }

    JsonObject carrier(String id) {
        for (JsonObject c : carriers) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }
}
