// Stands in for the app's server, which cannot be had: addresses and the often-used route, orders with their prices and states, staged payment plans, consignment companies and carrier assignment.
package com.bj.zhidian.wuliu.backend;

import com.bj.zhidian.wuliu.backend.Http.Fail;
import com.bj.zhidian.wuliu.backend.Http.Reply;
import com.bj.zhidian.wuliu.backend.Http.Req;
import com.bj.zhidian.wuliu.backend.Store.Account;
import com.bj.zhidian.wuliu.backend.Store.Address;
import com.bj.zhidian.wuliu.backend.Store.Node;
import com.bj.zhidian.wuliu.backend.Store.Order;
import com.bj.zhidian.wuliu.backend.Store.Section;
import com.bj.zhidian.wuliu.backend.Store.Trace;
import com.bj.zhidian.wuliu.backend.Store.Tuoyun;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.bj.zhidian.wuliu.backend.Http.check;
import static com.bj.zhidian.wuliu.backend.Http.dec;
import static com.bj.zhidian.wuliu.backend.Http.ji;
import static com.bj.zhidian.wuliu.backend.Http.js;
import static com.bj.zhidian.wuliu.backend.Http.money;
import static com.bj.zhidian.wuliu.backend.Http.now;
import static com.bj.zhidian.wuliu.backend.Http.ok;
import static com.bj.zhidian.wuliu.backend.Http.page;
import static com.bj.zhidian.wuliu.backend.Http.pick;

/** Address, order, staged-payment, consignment and assignment routes. */
final class Orders {

    static final String ORDER_RESULT = "globalOrderNum sendOrderType sendAdd receiveAdd halfwayNodeInfo moduleType"
            + " carrierName vehicleType totalDist halfwayNodeCount totalWeight totalVolume finalPrice totalDistPrice"
            + " halfwayNodeCountPrice totalWeightPrice totalVolumePrice servicePrice needPayPrice platformPrice"
            + " shipperPrice rewardPrice type agentLabel warnMessage payOnDelivery collectionOnDelivery orderAmount"
            + " canUsePayOnDelivery procedPriceRate procedPrice platformUsePriceRate platformUsePrice finalPriceTaxRate"
            + " finalPriceTax shipperType issuingNo totalGivePrice totalTakePrice takeOfferType giveOfferType"
            + " sendProvince sendCity sendArea sendTownship receiveProvince receiveCity receiveArea receiveTownship"
            + " sendDigest receiveDigest paymentMode valuationType needPay remarks payment consignmentInfo canUpdate"
            + " orderNum assignId assignName assignType";
    static final String NODE_INFO = "receiver receiverPhone receiveProvince receiveCity receiveArea receiveTownship"
            + " receiveAdd receiveDigest receiveLongitude receiveLatitude";
    static final String ORDER_DETAIL = "globalOrderNum status reStatus sendOrderTime moduleType vehicleType payment"
            + " remarks finalPrice carrierName carrierPhone sender senderPhone sendProvince sendCity sendArea"
            + " sendTownship sendDigest sendAdd receiver receiverPhone receiveProvince receiveCity receiveArea"
            + " receiveTownship receiveDigest receiveAdd halfwayNodeInfo sendReward photoPath consignmentInfo"
            + " assignName assignType takeOfferType giveOfferType payOnDelivery collectionOnDelivery orderAmount";
    static final String WAYBILL = "orderNum payment finalPrice sendCity sendArea sender receiveCity receiveArea"
            + " receiver moduleType carrierName lastNode lastNodeTime canCancel canAnew needPay canModifyAddr isDel"
            + " uploadType payStatus status paymentMode type";
    static final String PRICE = "globalOrderNum totalDist totalDistPrice halfwayNodeCount halfwayNodeCountPrice"
            + " totalWeight totalWeightPrice totalVolume totalVolumePrice increment servicePrice finalPrice"
            + " platformPrice rewardPrice procedPrice platformUsePrice platformUsePriceRate finalPriceTaxRate"
            + " finalPriceTax procedPriceRate shipperType moduleType valuationType shipperPrice grossFreight"
            + " paymentMode giveOfferType takeOfferType totalGivePrice totalTakePrice";
    static final String ORDER_ADDRESS = "globalOrderNum moduleType receiver receiverPhone receiveProvince receiveCity"
            + " receiveArea receiveTownship receiveDigest receiveAdd receiveLongitude receiveLatitude";
    /** queryType filter codes of the waybill list. */
    private static final String[] QUERY_STATUS = {"", "在途", "送达", "签收", "未支付", "已取消", "异常", "待接单", "配送超时"};

    private final Store store;

    private Orders(Store store) {
        this.store = store;
    }

    static void register(BackendServer s) {
        Orders o = new Orders(s.store);
        s.post("/address/add", true, o::addAddress);
        s.get("/address/list", true, o::addressList);
        s.post("/address/update", true, o::updateAddress);
        s.post("/address/delete", true, o::deleteAddress);

        s.get("/order/truckTypes", false, r -> ok(s.store.seed.getAsJsonArray("truckTypes")));
        s.post("/order/add", true, o::addOrder);
        s.get("/order/list", true, o::orderList);
        s.post("/order/delete", true, o::deleteOrder);
        s.post("/order/uploadProof", true, o::uploadProof);
        s.get("/order/detail", true, r -> ok(detailView(o.own(r, "orderNum"))));
        s.get("/order/priceDetail", true, r -> ok(pick(refresh(o.own(r, "orderNum")), PRICE)));
        s.get("/order/path", true, o::orderPath);
        s.post("/order/cancel", true, o::cancel);
        s.post("/order/updatePrice", true, o::updatePrice);
        s.post("/order/release", true, o::release);
        s.post("/order/payOnDelivery", true, o::payOnDelivery);
        s.get("/order/noPayDetail", true, r -> ok(resultView(o.own(r, "globalOrderNum"))));
        s.post("/order/reorder", true, o::reorder);
        s.get("/order/addresses", true, o::orderAddresses);
        s.post("/order/updateAddresses", true, o::updateOrderAddresses);
        s.post("/order/queryAssign", true, o::queryAssign);
        s.post("/order/assign", true, o::assign);
        s.post("/order/unassign", true, o::unassign);
        s.post("/order/paragraph", true, o::paragraph);
        s.get("/order/sectionDetail", true, o::sectionDetail);
        s.post("/order/tisongPrice", true, o::tisongPrice);
        s.post("/order/barcode", true, o::barcode);

        s.post("/tuoyun/add", true, o::addTuoyun);
        s.post("/tuoyun/update", true, o::updateTuoyun);
        s.post("/tuoyun/delete", true, o::deleteTuoyun);
        s.post("/tuoyun/list", true, o::tuoyunList);
        s.post("/tuoyun/detail", true, r -> ok(o.tuoyun(r.user, r.need("id", "缺少参数id"))));

        s.post("/partner/assignCandidates", true, o::assignCandidates);
        s.post("/partner/assignAndDelivery", true, o::assignAndDelivery);
    }

    // ---- addresses ----

    private static Address address(JsonObject j, int addrType) {
        Address a = new Address();
        a.addrType = addrType;
        a.linkMan = js(j, "linkMan");
        a.linkManPhone = js(j, "linkManPhone");
        a.linkManProvince = js(j, "linkManProvince");
        a.linkManCity = js(j, "linkManCity");
        a.linkManArea = js(j, "linkManArea");
        a.linkManTownship = js(j, "linkManTownship");
        a.linkManAdd = js(j, "linkManAdd");
        a.linkManDigest = js(j, "linkManDigest");
        a.longitude = js(j, "longitude");
        a.latitude = js(j, "latitude");
        check(!a.linkMan.isEmpty(), "请输入联系人");
        check(!a.linkManPhone.isEmpty(), "请输入联系电话");
        return a;
    }

    private Reply addAddress(Req r) {
        JsonElement e = r.json();
        check(e.isJsonArray() && e.getAsJsonArray().size() > 0, "地址不能为空");
        JsonArray arr = e.getAsJsonArray();
        if (arr.size() == 1) {
            JsonObject j = arr.get(0).getAsJsonObject();
            int type = ji(j, "addrType", 0);
            Address a = address(j, type >= 0 && type <= 2 ? type : 0);
            a.id = String.valueOf(store.newId());
            r.user.addresses.add(0, a);
            return ok(null, "添加成功");
        }
        List<Address> route = new ArrayList<>();
        for (JsonElement x : arr) {
            Address a = address(x.getAsJsonObject(), 3);
            a.id = String.valueOf(store.newId());
            route.add(a);
        }
        r.user.route.clear();
        r.user.route.addAll(route);
        return ok(null, "常用路线已保存");
    }

    /** Groups: the often-used route as one group, every other address alone. */
    private Reply addressList(Req r) {
        String param = r.str("param");
        String addrType = r.str("addrType");
        List<List<Address>> groups = new ArrayList<>();
        if (!r.user.route.isEmpty()) groups.add(new ArrayList<>(r.user.route));
        for (Address a : r.user.addresses) groups.add(List.of(a));
        List<List<Address>> out = new ArrayList<>();
        for (List<Address> g : groups) {
            if (!addrType.isEmpty() && !String.valueOf(g.get(0).addrType).equals(addrType)) continue;
            boolean match = param.isEmpty();
            for (Address a : g) match |= a.linkMan.contains(param) || a.linkManPhone.contains(param);
            if (match) out.add(g);
        }
        return ok(out);
    }

    private Reply updateAddress(Req r) {
        JsonObject j = r.jsonObject();
        String id = js(j, "id");
        List<Address> list = r.user.addresses;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                int type = ji(j, "addrType", 0);
                Address a = address(j, type >= 0 && type <= 2 ? type : 0);
                a.id = id;
                list.set(i, a);
                return ok(null, "修改成功");
            }
        }
        throw new Fail("地址不存在");
    }

    private Reply deleteAddress(Req r) {
        String id = r.need("id", "缺少参数id");
        if (id.equals("-1")) {
            check(!r.user.route.isEmpty(), "常用路线不存在");
            r.user.route.clear();
            return ok(null, "删除成功");
        }
        check(r.user.addresses.removeIf(a -> a.id.equals(id)), "地址不存在");
        return ok(null, "删除成功");
    }

    // ---- orders ----

    static Order ownOrder(Store store, Account a, String num) {
        Order o = store.orders.get(num);
        check(o != null && o.accountId == a.id && !o.deleted, "运单不存在");
        return o;
    }

    private Order own(Req r, String param) {
        return ownOrder(store, r.user, r.need(param, "缺少运单号"));
    }

    private static Node node(JsonObject j) {
        Node n = new Node();
        n.receiver = js(j, "receiver");
        n.receiverPhone = js(j, "receiverPhone");
        n.receiveProvince = js(j, "receiveProvince");
        n.receiveCity = js(j, "receiveCity");
        n.receiveArea = js(j, "receiveArea");
        n.receiveTownship = js(j, "receiveTownship");
        n.receiveAdd = js(j, "receiveAdd");
        n.receiveDigest = js(j, "receiveDigest");
        n.receiveLongitude = js(j, "receiveLongitude");
        n.receiveLatitude = js(j, "receiveLatitude");
        return n;
    }

    private JsonObject vehicle(String id) {
        for (JsonElement t : store.seed.getAsJsonArray("truckTypes")) {
            for (JsonElement v : t.getAsJsonObject().getAsJsonArray("list")) {
                if (js(v.getAsJsonObject(), "vehicleTypeId").equals(id)) return v.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply addOrder(Req r) {
        Store.Shipper s = r.user.shipper;
        if (s == null || s.auditStatus != 2) throw new Fail(401, "货主认证通过后才能发货");
        Order o = create(r.user, r.jsonObject());
        return ok(resultView(o), "下单成功");
    }

    /** Makes an unpaid order from the addWaybill body. */
    private Order create(Account a, JsonObject j) {
        Store.Shipper s = a.shipper;
        Order o = new Order();
        o.sendOrderType = js(j, "sendOrderType");
        check(o.sendOrderType.equals("1") || o.sendOrderType.equals("2"), "请选择下单类型");
        o.sender = js(j, "sender");
        o.senderPhone = js(j, "senderPhone");
        o.sendProvince = js(j, "sendProvince");
        o.sendCity = js(j, "sendCity");
        o.sendArea = js(j, "sendArea");
        o.sendTownship = js(j, "sendTownship");
        o.sendAdd = js(j, "sendAdd");
        o.sendDigest = js(j, "sendDigest");
        o.sendLongitude = js(j, "sendLongitude");
        o.sendLatitude = js(j, "sendLatitude");
        Node end = node(j);
        check(!o.sender.isEmpty() && !o.senderPhone.isEmpty(), "请填写发货人信息");
        check(!end.receiver.isEmpty() && !end.receiverPhone.isEmpty(), "请填写收货人信息");
        setReceiver(o, end);
        JsonElement nodes = j.get("halfwayNodeInfo");
        if (nodes != null && nodes.isJsonArray()) {
            for (JsonElement n : nodes.getAsJsonArray()) o.halfwayNodeInfo.add(node(n.getAsJsonObject()));
        }
        o.halfwayNodeCount = o.halfwayNodeInfo.size();
        o.goodsName = js(j, "goodsName");
        check(o.goodsName.length() <= 50, "货物名称不能超过50字");
        if (o.sendOrderType.equals("1")) {
            BigDecimal weight = dec(js(j, "goodsTotalWeight"), "货物重量");
            BigDecimal volume = dec(js(j, "goodsTotalVolume"), "货物体积");
            check(weight.signum() > 0 && weight.compareTo(new BigDecimal("2100000")) <= 0, "货物重量超出范围");
            check(volume.signum() > 0 && volume.compareTo(new BigDecimal("2000")) <= 0, "货物体积超出范围");
            o.totalWeight = weight.stripTrailingZeros().toPlainString();
            o.totalVolume = volume.stripTrailingZeros().toPlainString();
        } else {
            o.vehicleTypeId = js(j, "vehicleTypeId");
            JsonObject v = vehicle(o.vehicleTypeId);
            check(v != null, "请选择车型");
            o.vehicleType = js(v, "vehicleName");
        }
        String consignment = js(j, "consignmentId");
        if (!consignment.isEmpty()) o.consignmentInfo = tuoyun(a, consignment);
        String custom = js(j, "customizePrice");
        if (!custom.isEmpty()) {
            check(dec(custom, "运费").signum() > 0, "运费必须大于0");
            o.customizePrice = custom;
        }
        o.memo = js(j, "memo");
        o.commodityNodeInfo = j.get("commodityNodeInfo");
        o.request = j;
        o.accountId = a.id;
        o.globalOrderNum = o.orderNum = store.newOrderNum();
        for (Node n : o.halfwayNodeInfo) n.globalOrderNum = o.globalOrderNum;
        o.sendOrderTime = now();
        o.shipperType = s.shipperType;
        o.type = s.shipperType;
        o.onlinePay = s.paymentChoice == 1;
        o.payOnDelivery = s.paymentChoice == 3 ? 1 : 2;
        o.paymentMode = s.paymentChoice;
        o.payment = s.paymentChoice == 1 ? "线上按订单支付" : s.paymentChoice == 2 ? "月结" : "到付";
        o.totalDist = distance(o);
        BigDecimal dist = new BigDecimal(o.totalDist);
        JsonObject crowd = lastCrowdTier();
        if (o.sendOrderType.equals("2")) {
            o.valuationType = "短途";
        } else if (dist.signum() > 0 && dist.compareTo(crowd.get("maxDist").getAsBigDecimal()) <= 0) {
            o.valuationType = "众包";
        } else {
            o.valuationType = "长途";
            JsonObject p = store.seed.getAsJsonObject("pricing");
            o.takeOfferType = o.giveOfferType = 2;
            o.totalTakePrice = js(p, "takePrice");
            o.totalGivePrice = js(p, "givePrice");
            o.issuingNo = 1;
        }
        o.moduleType = o.valuationType;
        trace(o, "订单已创建，等待" + (o.onlinePay ? "支付" : "发布"));
        reprice(o);
        store.orders.put(o.globalOrderNum, o);
        if (ji(j, "addrType", 0) == 3) saveRoute(a, o);
        return o;
    }

    private JsonObject lastCrowdTier() {
        JsonArray tiers = store.seed.getAsJsonObject("pricing").getAsJsonArray("crowd");
        return tiers.get(tiers.size() - 1).getAsJsonObject();
    }

    private static void setReceiver(Order o, Node n) {
        o.receiver = n.receiver;
        o.receiverPhone = n.receiverPhone;
        o.receiveProvince = n.receiveProvince;
        o.receiveCity = n.receiveCity;
        o.receiveArea = n.receiveArea;
        o.receiveTownship = n.receiveTownship;
        o.receiveAdd = n.receiveAdd;
        o.receiveDigest = n.receiveDigest;
        o.receiveLongitude = n.receiveLongitude;
        o.receiveLatitude = n.receiveLatitude;
    }

    /** Keeps the order's sender, waypoints and receiver as the account's often-used route. */
    private void saveRoute(Account a, Order o) {
        List<Address> route = new ArrayList<>();
        Address first = new Address();
        first.linkMan = o.sender;
        first.linkManPhone = o.senderPhone;
        first.linkManProvince = o.sendProvince;
        first.linkManCity = o.sendCity;
        first.linkManArea = o.sendArea;
        first.linkManTownship = o.sendTownship;
        first.linkManAdd = o.sendAdd;
        first.linkManDigest = o.sendDigest;
        first.longitude = o.sendLongitude;
        first.latitude = o.sendLatitude;
        route.add(first);
        List<Node> rest = new ArrayList<>(o.halfwayNodeInfo);
        rest.add(receiverNode(o));
        for (Node n : rest) {
            Address x = new Address();
            x.linkMan = n.receiver;
            x.linkManPhone = n.receiverPhone;
            x.linkManProvince = n.receiveProvince;
            x.linkManCity = n.receiveCity;
            x.linkManArea = n.receiveArea;
            x.linkManTownship = n.receiveTownship;
            x.linkManAdd = n.receiveAdd;
            x.linkManDigest = n.receiveDigest;
            x.longitude = n.receiveLongitude;
            x.latitude = n.receiveLatitude;
            route.add(x);
        }
        for (Address x : route) {
            x.addrType = 3;
            x.id = String.valueOf(store.newId());
        }
        a.route.clear();
        a.route.addAll(route);
    }

    private static Node receiverNode(Order o) {
        Node n = new Node();
        n.globalOrderNum = o.globalOrderNum;
        n.status = o.reStatus;
        n.receiver = o.receiver;
        n.receiverPhone = o.receiverPhone;
        n.receiveProvince = o.receiveProvince;
        n.receiveCity = o.receiveCity;
        n.receiveArea = o.receiveArea;
        n.receiveTownship = o.receiveTownship;
        n.receiveAdd = o.receiveAdd;
        n.receiveDigest = o.receiveDigest;
        n.receiveLongitude = o.receiveLongitude;
        n.receiveLatitude = o.receiveLatitude;
        return n;
    }

    /** Straight-line length of the route in km, one decimal; legs without coordinates count 0. */
    private static String distance(Order o) {
        List<double[]> points = new ArrayList<>();
        addPoint(points, o.sendLongitude, o.sendLatitude);
        for (Node n : o.halfwayNodeInfo) addPoint(points, n.receiveLongitude, n.receiveLatitude);
        addPoint(points, o.receiveLongitude, o.receiveLatitude);
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            if (a == null || b == null) continue;
            double dLat = Math.toRadians(b[1] - a[1]);
            double dLng = Math.toRadians(b[0] - a[0]);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
            km += 2 * 6371 * Math.asin(Math.sqrt(h));
        }
        return BigDecimal.valueOf(km).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static void addPoint(List<double[]> points, String lng, String lat) {
        try {
            points.add(new double[]{Double.parseDouble(lng), Double.parseDouble(lat)});
        } catch (RuntimeException e) {
            points.add(null);
        }
    }

    /** Works out every price field from the route, goods, vehicle, chosen services and the seed's tariff. */
    void reprice(Order o) {
        JsonObject p = store.seed.getAsJsonObject("pricing");
        BigDecimal dist = new BigDecimal(o.totalDist);
        BigDecimal distPrice = BigDecimal.ZERO;
        BigDecimal weightPrice = BigDecimal.ZERO;
        if (o.valuationType.equals("短途")) {
            JsonObject v = p.getAsJsonObject("vehicles").getAsJsonObject(o.vehicleTypeId);
            BigDecimal extra = dist.subtract(v.get("startDist").getAsBigDecimal()).max(BigDecimal.ZERO);
            distPrice = v.get("startPrice").getAsBigDecimal().add(extra.multiply(v.get("pricePerKm").getAsBigDecimal()));
        } else if (o.valuationType.equals("众包")) {
            for (JsonElement t : p.getAsJsonArray("crowd")) {
                if (dist.compareTo(t.getAsJsonObject().get("maxDist").getAsBigDecimal()) <= 0) {
                    distPrice = t.getAsJsonObject().get("price").getAsBigDecimal();
                    break;
                }
            }
        } else {
            JsonObject l = p.getAsJsonObject("longHaul");
            BigDecimal tons = new BigDecimal(o.totalWeight).divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP);
            weightPrice = tons.multiply(l.get("pricePerTon").getAsBigDecimal()).max(l.get("minPrice").getAsBigDecimal());
        }
        BigDecimal nodePrice = p.get("halfwayNodePrice").getAsBigDecimal().multiply(BigDecimal.valueOf(o.halfwayNodeCount));
        BigDecimal platform = distPrice.add(weightPrice).add(nodePrice);
        BigDecimal base = o.customizePrice.isEmpty() ? platform : new BigDecimal(o.customizePrice);
        BigDecimal proced = base.multiply(p.get("procedPriceRate").getAsBigDecimal());
        BigDecimal use = base.multiply(p.get("platformUsePriceRate").getAsBigDecimal());
        BigDecimal tax = base.multiply(p.get("finalPriceTaxRate").getAsBigDecimal());
        BigDecimal gross = round(base).add(round(proced)).add(round(o.shipperType == 3 ? tax : use));
        BigDecimal service = o.tisongCommitted ? chosenFees(o, o.takeOfferType, o.giveOfferType) : BigDecimal.ZERO;
        BigDecimal reward = new BigDecimal(o.rewardPrice);
        o.totalDistPrice = money(distPrice);
        o.totalWeightPrice = money(weightPrice);
        o.totalVolumePrice = money(BigDecimal.ZERO);
        o.halfwayNodeCountPrice = money(nodePrice);
        o.platformPrice = money(platform);
        o.shipperPrice = money(base);
        o.procedPriceRate = js(p, "procedPriceRate");
        o.platformUsePriceRate = js(p, "platformUsePriceRate");
        o.finalPriceTaxRate = js(p, "finalPriceTaxRate");
        o.procedPrice = money(proced);
        o.platformUsePrice = money(use);
        o.finalPriceTax = money(tax);
        o.grossFreight = money(gross);
        o.servicePrice = money(service);
        o.finalPrice = money(gross.add(service).add(reward));
        o.needPayPrice = money(gross.add(service).add(reward.subtract(o.paidReward)));
    }

    private static BigDecimal round(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** Pick-up (take) and delivery (give) fees for the chosen offer types (2 = chosen). */
    private static BigDecimal chosenFees(Order o, int take, int give) {
        BigDecimal fees = BigDecimal.ZERO;
        if (take == 2 && !o.totalTakePrice.isEmpty()) fees = fees.add(new BigDecimal(o.totalTakePrice));
        if (give == 2 && !o.totalGivePrice.isEmpty()) fees = fees.add(new BigDecimal(o.totalGivePrice));
        return fees;
    }

    /** Fees paid with the first payment of a staged plan: procedure fee plus platform-use fee (or VAT). */
    static BigDecimal planFees(Order o) {
        return new BigDecimal(o.procedPrice).add(new BigDecimal(o.shipperType == 3 ? o.finalPriceTax : o.platformUsePrice));
    }

    static void trace(Order o, String text) {
        Trace t = new Trace();
        t.operationType = text;
        t.operationTime = now();
        o.traces.add(t);
    }

    /** Derives the row flags from the state. */
    static Order refresh(Order o) {
        String st = o.status;
        boolean open = st.equals("未支付") || st.equals("待接单") || st.equals("在途");
        o.canCancel = open ? 1 : 0;
        o.canAnew = st.equals("已取消") ? 1 : 0;
        o.isDel = st.equals("已取消") || st.equals("签收") ? 1 : 0;
        o.uploadType = st.equals("送达") || st.equals("签收") ? 1 : 0;
        o.canModifyAddr = open;
        o.sendReward = !o.carrierName.isEmpty() && !st.equals("已取消") && !st.equals("未支付");
        o.canUpdate = st.equals("未支付") && !planStarted(o) ? 4 : 2;
        if (o.paymentMode == 4) {
            o.needPay = !st.equals("已取消") && (currentSection(o) > 0 || !o.feesPaid && !allOffline(o)) ? 1 : 0;
        } else {
            o.needPay = st.equals("未支付") && o.onlinePay ? 1 : 0;
        }
        Trace last = o.traces.get(o.traces.size() - 1);
        o.lastNode = last.operationType;
        o.lastNodeTime = last.operationTime;
        return o;
    }

    static boolean planStarted(Order o) {
        if (o.feesPaid) return true;
        for (Section s : o.sections) if (s.payStatus == 3) return true;
        return false;
    }

    static boolean allOffline(Order o) {
        for (Section s : o.sections) if (s.paymentMode == 2) return false;
        return true;
    }

    /** The first online section not paid yet; 0 when none is left. */
    static int currentSection(Order o) {
        for (Section s : o.sections) if (s.paymentMode == 2 && s.payStatus != 3) return s.paragraph;
        return 0;
    }

    static JsonObject resultView(Order o) {
        JsonObject v = pick(refresh(o), ORDER_RESULT);
        JsonArray nodes = new JsonArray();
        for (Node n : o.halfwayNodeInfo) nodes.add(pick(n, NODE_INFO));
        v.add("halfwayNodeInfo", nodes);
        return v;
    }

    static JsonObject detailView(Order o) {
        return pick(refresh(o), ORDER_DETAIL);
    }

    private Reply orderList(Req r) {
        int queryType = r.num("queryType", 0);
        String text = r.str("globalOrderNum");
        int payStatus = r.num("payStatus", 0);
        String consignment = r.str("consignmentId");
        int payType = r.num("payType", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<Order> all = new ArrayList<>(store.orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (o.accountId != r.user.id || o.deleted) continue;
            if (queryType > 0 && queryType < QUERY_STATUS.length && !QUERY_STATUS[queryType].equals(o.status)) continue;
            if (payStatus > 0 && o.payStatus != payStatus) continue;
            if (payType > 0 && o.paymentMode != payType) continue;
            if (!consignment.isEmpty() && (o.consignmentInfo == null || !o.consignmentInfo.id.equals(consignment))) continue;
            if (!text.isEmpty() && !o.globalOrderNum.contains(text)
                    && (o.consignmentInfo == null || !o.consignmentInfo.companyName.contains(text))) continue;
            rows.add(pick(refresh(o), WAYBILL));
        }
        return page(rows, r.num("currentPage", 1), r.num("pageSize", 10));
    }

    private Reply deleteOrder(Req r) {
        Order o = refresh(own(r, "globalOrderNum"));
        check(o.isDel == 1, "该运单不能删除");
        o.deleted = true;
        return ok(null, "删除成功");
    }

    private Reply uploadProof(Req r) {
        Order o = refresh(own(r, "mainOrderNum"));
        check(o.uploadType == 1, "运单送达后才能上传回单");
        o.photoPath = store.saveImage(r.files.get("file"));
        trace(o, "已上传回单");
        return ok(Accounts.imgPath(o.photoPath), "上传成功");
    }

    /** OrderPathModel. */
    private Reply orderPath(Req r) {
        Order o = own(r, "orderNum");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("globalOrderNum", o.globalOrderNum);
        m.put("moduleType", o.moduleType);
        m.put("status", o.status);
        m.put("sendLongitude", o.sendLongitude);
        m.put("sendLatitude", o.sendLatitude);
        m.put("receiveLongitude", o.receiveLongitude);
        m.put("receiveLatitude", o.receiveLatitude);
        Map<String, String> last = o.locations.isEmpty() ? null : o.locations.get(o.locations.size() - 1);
        m.put("locationLongitude", last == null ? o.sendLongitude : last.get("longitude"));
        m.put("locationLatitude", last == null ? o.sendLatitude : last.get("latitude"));
        List<Map<String, Double>> nodes = new ArrayList<>();
        for (Node n : o.halfwayNodeInfo) {
            Map<String, Double> p = new LinkedHashMap<>();
            p.put("receiveLongitude", parse(n.receiveLongitude));
            p.put("receiveLatitude", parse(n.receiveLatitude));
            nodes.add(p);
        }
        m.put("halfwayNodeInfo", nodes);
        m.put("locationList", o.locations);
        m.put("kdInfo", null);
        // newest first: the route screen marks the first step as the current one
        List<Trace> traces = new ArrayList<>(o.traces);
        Collections.reverse(traces);
        Map<String, Object> tc = new LinkedHashMap<>();
        tc.put("traceList", traces);
        m.put("tcInfo", tc);
        return ok(m);
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private Reply cancel(Req r) {
        Order o = own(r, "globalOrderNum");
        String remark = r.str("remark");
        check(o.status.equals("未支付") || o.status.equals("待接单") || o.status.equals("在途"), "当前状态不能取消");
        check(o.status.equals("未支付") || !remark.isEmpty(), "请填写取消原因");
        o.status = "已取消";
        o.remarks = remark;
        trace(o, "订单已取消" + (remark.isEmpty() ? "" : "：" + remark));
        return ok(null, "订单取消成功");
    }

    private void checkChangeable(Order o) {
        check(o.status.equals("未支付") && !planStarted(o), "运单已支付，不能修改");
    }

    private Reply updatePrice(Req r) {
        Order o = own(r, "globalOrderNum");
        checkChangeable(o);
        BigDecimal amount = dec(r.need("amount", "请输入金额"), "金额");
        check(amount.signum() > 0, "金额必须大于0");
        int op = r.num("operationType", 0);
        o.warnMessage = "";
        if (op == 1) {
            BigDecimal base = amount;
            if (o.valuationType.equals("长途")) {
                base = amount.multiply(new BigDecimal(o.totalWeight)).divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP);
            }
            o.customizePrice = money(base);
            if (base.compareTo(new BigDecimal(o.platformPrice)) < 0) o.warnMessage = "运费低于平台参考价，可能影响接单";
        } else if (op == 2) {
            o.rewardPrice = money(amount);
        } else {
            throw new Fail("参数operationType错误");
        }
        reprice(o);
        return ok(resultView(o), "修改成功");
    }

    /** Publishes an order that needs no online payment. */
    private static void publish(Order o) {
        o.status = "待接单";
        trace(o, "订单已发布，等待司机接单");
    }

    private Reply release(Req r) {
        Order o = own(r, "globalOrderNum");
        check(o.status.equals("未支付") && refresh(o).needPay == 0, "该运单需先支付运费");
        publish(o);
        return ok(null, "发布成功");
    }

    private Reply payOnDelivery(Req r) {
        Order o = own(r, "globalOrderNum");
        check(o.status.equals("未支付"), "运单已发布");
        int pay = r.num("payOnDelivery", 2);
        int collect = r.num("collectionOnDelivery", 2);
        check(pay == 1 || pay == 2, "参数payOnDelivery错误");
        check(pay == 1 || !o.onlinePay, "该运单需先支付运费");
        setCollection(o, collect, r.str("orderAmount"));
        o.payOnDelivery = pay;
        if (pay == 1) {
            o.payStatus = 3;
            o.paymentMode = 3;
            o.payment = "到付";
        }
        publish(o);
        return ok(null, "提交成功");
    }

    private static void setCollection(Order o, int collect, String amount) {
        check(collect == 1 || collect == 2, "参数collectionOnDelivery错误");
        if (collect == 1) check(dec(amount, "代收货款").signum() > 0, "请输入代收货款金额");
        o.collectionOnDelivery = collect;
        o.orderAmount = collect == 1 ? money(new BigDecimal(amount)) : "";
    }

    private Reply reorder(Req r) {
        Order old = own(r, "globalOrderNum");
        check(old.status.equals("已取消"), "只有已取消的运单可以重新下单");
        Store.Shipper s = r.user.shipper;
        if (s == null || s.auditStatus != 2) throw new Fail(401, "货主认证通过后才能发货");
        return ok(resultView(create(r.user, old.request)), "下单成功");
    }

    private Reply orderAddresses(Req r) {
        Order o = own(r, "orderNum");
        List<JsonObject> rows = new ArrayList<>();
        List<Node> all = new ArrayList<>(o.halfwayNodeInfo);
        all.add(receiverNode(o));
        for (Node n : all) {
            JsonObject v = pick(n, ORDER_ADDRESS);
            v.addProperty("globalOrderNum", o.globalOrderNum);
            v.addProperty("moduleType", o.moduleType);
            rows.add(v);
        }
        return ok(rows);
    }

    private Reply updateOrderAddresses(Req r) {
        JsonElement e = r.json();
        check(e.isJsonArray() && e.getAsJsonArray().size() > 0, "地址不能为空");
        JsonArray arr = e.getAsJsonArray();
        Order o = ownOrder(store, r.user, js(arr.get(0).getAsJsonObject(), "globalOrderNum"));
        check(refresh(o).canModifyAddr, "当前状态不能修改地址");
        List<Node> nodes = new ArrayList<>();
        for (JsonElement x : arr) {
            Node n = node(x.getAsJsonObject());
            check(!n.receiver.isEmpty() && !n.receiverPhone.isEmpty(), "请填写收货人信息");
            n.globalOrderNum = o.globalOrderNum;
            nodes.add(n);
        }
        setReceiver(o, nodes.remove(nodes.size() - 1));
        o.halfwayNodeInfo = nodes;
        o.halfwayNodeCount = nodes.size();
        o.totalDist = distance(o);
        if (o.status.equals("未支付") && !planStarted(o)) reprice(o);
        trace(o, "收货地址已修改");
        return ok(null, "修改成功");
    }

    // ---- carriers ----

    private Order assignable(Req r, String num) {
        Order o = ownOrder(store, r.user, num);
        check(o.status.equals("未支付") || o.status.equals("待接单"), "当前状态不能指派承运方");
        return o;
    }

    /** QueryCarriageModel for a driver's phone or part of a name (all such drivers), a plate number or a company name. */
    private Reply queryAssign(Req r) {
        assignable(r, r.need("globalOrderNum", "缺少运单号"));
        String param = r.need("param", "请输入手机号、车牌号或企业名称");
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, String>> drivers = new ArrayList<>();
        for (JsonObject c : store.carriers) {
            int type = c.get("type").getAsInt();
            String name = js(c, "name");
            if (type == 1 && (js(c, "phone").equals(param) || name.contains(param))) {
                Map<String, String> d = new LinkedHashMap<>();
                d.put("driverId", js(c, "id"));
                d.put("driverName", name);
                d.put("driverPhone", js(c, "phone"));
                drivers.add(d);
            } else if (drivers.isEmpty() && m.isEmpty() && type == 2 && name.equalsIgnoreCase(param)) {
                m.put("type", 2);
                m.put("truckId", js(c, "id"));
                m.put("truckNo", name);
                m.put("truckType", js(c, "truckType"));
            } else if (drivers.isEmpty() && m.isEmpty() && type == 3 && name.contains(param)) {
                m.put("type", 3);
                m.put("companyId", js(c, "id"));
                m.put("companyName", name);
                m.put("companyType", js(c, "companyContent"));
            }
        }
        if (!drivers.isEmpty()) {
            m.clear();
            m.put("type", 1);
            m.put("driverList", drivers);
        }
        check(!m.isEmpty(), "未找到该承运方");
        return ok(m);
    }

    private void setAssignee(Order o, int type, String id) {
        if (type == 0) {
            o.assignId = o.assignName = "";
            o.assignType = 0;
            return;
        }
        JsonObject c = store.carrier(id);
        check(c != null && c.get("type").getAsInt() == type, "承运方不存在");
        o.assignId = id;
        o.assignName = js(c, "name");
        o.assignType = type;
        trace(o, "已指派承运方：" + o.assignName);
    }

    private Reply assign(Req r) {
        JsonObject j = r.jsonObject();
        Order o = assignable(r, js(j, "globalOrderNum"));
        int type = ji(j, "type", 0);
        check(type >= 1 && type <= 3, "参数type错误");
        setAssignee(o, type, js(j, type == 1 ? "driverId" : type == 2 ? "truckId" : "companyId"));
        return ok(resultView(o), "指派成功");
    }

    private Reply unassign(Req r) {
        Order o = assignable(r, r.need("globalOrderNum", "缺少运单号"));
        setAssignee(o, 0, "");
        return ok(resultView(o), "已取消指派");
    }

    /** CarriageModel rows whose name holds param, 20 a page. */
    private Reply assignCandidates(Req r) {
        assignable(r, r.need("globalOrderNum", "缺少运单号"));
        String param = r.str("param");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject c : store.carriers) {
            if (!js(c, "name").contains(param)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", js(c, "id"));
            m.put("name", js(c, "name"));
            m.put("type", c.get("type").getAsInt());
            m.put("label", js(c, "label"));
            m.put("userPhone", js(c, "phone"));
            rows.add(m);
        }
        return page(rows, r.num("currentPage", 1), 20);
    }

    private Reply assignAndDelivery(Req r) {
        JsonObject j = r.jsonObject();
        Order o = assignable(r, js(j, "globalOrderNum"));
        int type = ji(j, "type", 0);
        check(type >= 0 && type <= 3, "参数type错误");
        int pay = ji(j, "payOnDelivery", 2);
        check(pay == 1 || pay == 2, "参数payOnDelivery错误");
        check(pay == 2 || o.canUsePayOnDelivery == 1, "该运单不支持到付");
        setCollection(o, ji(j, "collectionOnDelivery", 2), js(j, "orderAmount"));
        if (type == 0 || !js(j, "id").equals(o.assignId)) setAssignee(o, type, js(j, "id"));
        o.payOnDelivery = pay;
        return ok(resultView(o), "提交成功");
    }

    // ---- staged payment ----

    private Reply paragraph(Req r) {
        JsonObject j = r.jsonObject();
        Order o = ownOrder(store, r.user, js(j, "globalOrderNum"));
        check(o.status.equals("未支付") || o.paymentMode == 4, "运单已发布");
        check(!planStarted(o), "已有分段支付，不能修改");
        int type = ji(j, "paymentType", 1);
        check(type == 1 || type == 2, "参数paymentType错误");
        JsonElement list = j.get("paragraphList");
        check(list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0, "请设置分段");
        List<Section> sections = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            Section s = new Section();
            s.paragraph = sections.size() + 1;
            s.paymentMode = ji(x, "paymentMode", 2);
            check(s.paymentMode == 2 || s.paymentMode == 3, "参数paymentMode错误");
            s.percentage = ji(x, "percentage", 0);
            BigDecimal amount = dec(js(x, "amount"), "分段金额");
            check(amount.signum() > 0, "分段金额必须大于0");
            s.amount = money(amount);
            s.planPayTime = js(x, "planPayTime");
            sum = sum.add(amount);
            sections.add(s);
        }
        check(ji(j, "paymentCount", sections.size()) == sections.size(), "分段数量不一致");
        check(sum.subtract(new BigDecimal(o.shipperPrice)).abs().compareTo(new BigDecimal("0.01")) <= 0,
                "分段金额之和须等于基础运费" + o.shipperPrice + "元");
        o.sections.clear();
        o.sections.addAll(sections);
        o.paymentCount = sections.size();
        o.paymentMode = 4;
        o.payment = "分段支付";
        BigDecimal fees = planFees(o);
        Section first = sections.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("globalOrderNum", o.globalOrderNum);
        if (allOffline(o)) {
            o.payStatus = 3;
            publish(o);
            m.put("paragraph", 0);
            m.put("amount", "0.00");
        } else {
            boolean withFirst = type == 1 && first.paymentMode == 2;
            m.put("paragraph", withFirst ? 1 : 0);
            m.put("amount", money(withFirst ? fees.add(new BigDecimal(first.amount)) : fees));
        }
        m.put("platformUsePrice", o.platformUsePrice);
        m.put("procedPrice", o.procedPrice);
        m.put("finalPrice", o.finalPrice);
        m.put("finalPriceTax", o.finalPriceTax);
        m.put("paragraphAmount", first.amount);
        return ok(m, "提交成功");
    }

    /** SectionDetailModel. */
    private Reply sectionDetail(Req r) {
        Order o = own(r, "globalOrderNum");
        check(!o.sections.isEmpty(), "该运单未设置分段支付");
        int current = currentSection(o);
        BigDecimal due = o.feesPaid || allOffline(o) ? BigDecimal.ZERO : planFees(o);
        if (current > 0) due = due.add(new BigDecimal(o.sections.get(current - 1).amount));
        int paid = 0;
        for (Section s : o.sections) if (s.payStatus == 3) paid++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("globalOrderNum", o.globalOrderNum);
        m.put("finalPrice", o.finalPrice);
        m.put("paymentCount", o.paymentCount);
        m.put("currentPay", current);
        m.put("amount", money(due));
        m.put("platformUsePrice", o.platformUsePrice);
        m.put("procedPrice", o.procedPrice);
        m.put("finalPriceTax", o.finalPriceTax);
        m.put("paymented", Math.max(paid, o.feesPaid ? 1 : 0));
        m.put("shipperType", o.shipperType);
        m.put("paragraphList", o.sections);
        m.put("issuingNo", o.issuingNo);
        return ok(m);
    }

    /** What paying paragraph p of a plan costs now: 0 = the fees alone, else the section (with the fees if unpaid). */
    static BigDecimal sectionDue(Order o, int p) {
        check(!o.sections.isEmpty() && p >= 0 && p <= o.sections.size(), "分段不存在");
        check(!o.feesPaid || p > 0, "平台使用费及手续费已支付");
        BigDecimal due = o.feesPaid ? BigDecimal.ZERO : planFees(o);
        if (p > 0) {
            Section s = o.sections.get(p - 1);
            check(s.paymentMode == 2 && s.payStatus != 3, "该分段无需在线支付");
            due = due.add(new BigDecimal(s.amount));
        }
        return due;
    }

    private Reply tisongPrice(Req r) {
        Order o = own(r, "mainOrderNum");
        checkChangeable(o);
        check(o.issuingNo == 1 || o.issuingNo == 2, "该运单没有提送货服务");
        int take = r.num("takeOfferType", 3);
        int give = r.num("giveOfferType", 3);
        check(Arrays.asList(2, 3).contains(take) && Arrays.asList(2, 3).contains(give), "提送货选项错误");
        BigDecimal expected = new BigDecimal(o.grossFreight)
                .add(new BigDecimal(o.rewardPrice).subtract(o.paidReward)).add(chosenFees(o, take, give));
        check(dec(r.need("orderAmount", "缺少金额"), "金额").compareTo(expected) == 0, "金额有误，应为" + money(expected) + "元");
        o.takeOfferType = take;
        o.giveOfferType = give;
        o.tisongCommitted = true;
        reprice(o);
        return ok(resultView(o), "提交成功");
    }

    private Reply barcode(Req r) {
        String code = r.need("barcode", "请输入条形码");
        for (JsonElement e : store.seed.getAsJsonArray("barcodes")) {
            JsonObject b = e.getAsJsonObject();
            if (js(b, "barcode").equals(code)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goodsName", js(b, "goodsName"));
                m.put("standard", js(b, "standard"));
                m.put("commodityPic", r.base + "/img/" + js(b, "commodityPic"));
                return ok(m);
            }
        }
        throw new Fail("未找到该商品");
    }

    // ---- consignment companies (托运方) ----

    Tuoyun tuoyun(Account a, String id) {
        for (Tuoyun t : a.tuoyun) if (t.id.equals(id)) return t;
        throw new Fail("托运方不存在");
    }

    private static void fillTuoyun(Tuoyun t, JsonObject j) {
        t.companyName = js(j, "companyName");
        t.contacts = js(j, "contacts");
        t.contactNumber = js(j, "contactNumber");
        t.address = js(j, "address");
        check(!t.companyName.isEmpty(), "请输入托运方名称");
    }

    private void checkUnique(Account a, Tuoyun t) {
        for (Tuoyun x : a.tuoyun) check(x.id.equals(t.id) || !x.companyName.equals(t.companyName), "该托运方已存在");
    }

    private Reply addTuoyun(Req r) {
        Tuoyun t = new Tuoyun();
        fillTuoyun(t, r.jsonObject());
        checkUnique(r.user, t);
        t.id = String.valueOf(store.newId());
        r.user.tuoyun.add(0, t);
        return ok(t, "添加成功");
    }

    private Reply updateTuoyun(Req r) {
        JsonObject j = r.jsonObject();
        Tuoyun t = tuoyun(r.user, js(j, "id"));
        Tuoyun n = new Tuoyun();
        fillTuoyun(n, j);
        n.id = t.id;
        checkUnique(r.user, n);
        fillTuoyun(t, j);
        return ok(null, "修改成功");
    }

    private Reply deleteTuoyun(Req r) {
        Tuoyun t = tuoyun(r.user, r.need("id", "缺少参数id"));
        r.user.tuoyun.remove(t);
        return ok(null, "删除成功");
    }

    private Reply tuoyunList(Req r) {
        String id = r.str("id");
        String name = r.str("companyName");
        List<Tuoyun> rows = new ArrayList<>();
        for (Tuoyun t : r.user.tuoyun) {
            if ((id.isEmpty() || t.id.equals(id)) && t.companyName.contains(name)) rows.add(t);
        }
        return page(rows, r.num("currentPage", 1), r.num("pageSize", 10));
    }
}
