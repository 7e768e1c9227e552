/*
 * Wraps the shipper side of the server API as static helpers. Each request method sends one OkGo
 * GET or POST to a URL constant from BaseService, tags it with the calling Context, and passes a
 * successful typed response to the caller's JsonCallback. The builder methods turn form fields or
 * model lists into JSONObject or JSONArray values. Callers hand those to the matching submit
 * method, which sends them as the single "jsonData" string parameter. getShipperOrderJson joins
 * the most parts: it reads the caller's address list and the cached cargo list, nests arrays from
 * listToJson and cargoListToJson, and commitWayBill then posts the result.
 */
package com.bj.zhidian.wuliu.user.service;

import android.content.Context;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.CargoModel;
import com.bj.zhidian.wuliu.user.bean.ImgPathModel;
import com.bj.zhidian.wuliu.user.bean.OrderAddressModel;
import com.bj.zhidian.wuliu.user.bean.OrderDetailModel;
import com.bj.zhidian.wuliu.user.bean.OrderPathModel;
import com.bj.zhidian.wuliu.user.bean.OrderPriceModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.QueryCarriageModel;
import com.bj.zhidian.wuliu.user.bean.ShipperLevelModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.VehicleTypeInfo;
import com.bj.zhidian.wuliu.user.bean.WaybillModel;
import com.bj.zhidian.wuliu.user.utils.CargoInfoCacheUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state and only static methods; the endpoint URL fields it reads are inherited
 * from BaseService, so a new endpoint needs its constant there before a method here can use it.
 */
public class ShipperService extends BaseService {

    /**
     * 获取货主信息
     */
    public static void getShipperInfo(Context context, JsonCallback myCallback){
        // Adds no query parameters. The type argument given to OkGo must match the one on the
        // JsonCallback below, because onSuccess receives a Response of exactly that type. The
        // Context tag groups this request with others from the same screen, so OkGo's
        // cancel-by-tag can drop them together.
        OkGo.<UserResponse<ShipperModel>>get(getShipperInfoUrl)
                .tag(context)
                .execute(new JsonCallback<UserResponse<ShipperModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ShipperModel>> response) {
                        // This method only ever calls myCallback.onSuccess; the callback object
                        // built here is the one OkGo drives, so any other hooks on myCallback are
                        // not reached from this request.
                        myCallback.onSuccess(response);
                    }
                });
    }
    /**
     * 获得认证审核信息
     * @param context
     * @param myCallback
     */
    public static void getShipperAuditInfo(Context context, JsonCallback myCallback){
        // Same shape as getShipperInfo, but it hits the audit-info endpoint and still parses the
        // body as UserResponse<ShipperModel>, so both calls share one model type.
        OkGo.<UserResponse<ShipperModel>>get(getShipperAuditInfoUrl)
                .tag(context)
                .execute(new JsonCallback<UserResponse<ShipperModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ShipperModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 封装认证信息参数
     * @return
     */
    public static JSONObject getAuthenticationInfoJson(String name, String idCard, String blNumber, String blDateStart, String blDateEnd, String idImg1, String idImg2, String blImg, String recommendCode, String loginName, String smsCode, int usePlatformValuation, int paymentChoice, String paymentChoiceMsg){
        // Collects every field into a map first and converts it once at the end; values are passed
        // through as given, so null or empty strings from the form reach the JSON unchanged.
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("name",name);
        params.put("idCard",idCard);
        params.put("blNumber",blNumber);
        params.put("blDateStart",blDateStart);
        params.put("blDateEnd",blDateEnd);
        params.put("idImg1",idImg1);
        params.put("idImg2",idImg2);
        params.put("blImg",blImg);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing code is always sent as
        // an empty string rather than left out; a typed code such as "ab12x" is sent as "AB12X".
        if (TextUtils.isEmpty(recommendCode)){
            params.put("recommendCode","");
        }else {
            params.put("recommendCode",recommendCode.toUpperCase());
        }
        params.put("loginName",loginName);
        params.put("smsCode",smsCode);
        // The two ints and the message are the same three service-item values that
        // updateShipperServiceItem sends later as separate form fields.
        params.put("usePlatformValuation",usePlatformValuation);
        params.put("paymentChoice",paymentChoice);
        params.put("paymentChoiceMsg",paymentChoiceMsg);
        return new JSONObject(params);
    }

    /**
     * 货主信息认证
     * @param context
     * @param jsonObject1
     * @param myCallback
     */
    public static void submitShipperAuthentication(Context context, JSONObject jsonObject1, JsonCallback myCallback) {
        // The whole JSONObject, usually from getAuthenticationInfoJson, is serialized into one
        // form field named "jsonData" instead of being spread across separate parameters;
        // jsonObject1 must not be null because toString is called on it before the request is
        // built.
        OkGo.<UserResponse>post(submitShipperAuthenticationUrl)
                .tag(context)
                .params("jsonData",jsonObject1.toString())
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
    /**
     * 修改页面认证信息
     * @param context
     * @param jsonObject1
     * @param myCallback
     */
    public static void updateShipperAuthentication(Context context, JSONObject jsonObject1, JsonCallback myCallback) {
        // Takes the same "jsonData" shape as submitShipperAuthentication and differs only in the
        // target URL, so one builder output can feed either the first submission or a later edit.
        OkGo.<UserResponse>post(updateShipperAuthenticationUrl)
                .tag(context)
                .params("jsonData",jsonObject1.toString())
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 推荐码认证
     * @param context
     * @param recommendCode
     * @param myCallback
     */
    public static void getCommendAudit(Context context, String recommendCode, JsonCallback myCallback){
        // Sends the code under the name "authCode" exactly as typed; unlike
        // getAuthenticationInfoJson it does not uppercase it, so a caller wanting matching case
        // must convert it first.
        OkGo.<UserResponse>get(recommendAuthUrl)
                .tag(context)
                .params("authCode",recommendCode)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 发送运单的json对象
     * @return
     */
    public static JSONObject getShipperOrderJson(String sendOrderType, int addrType, String orderNum, List<AddressModel> list, String goodsTotalWeight, String goodsTotalVolume, String goodsType, String goodsName, String memo, String vehicleTypeId, String agentNo, String customizePrice ,String uuid){
        // Builds the new-waybill payload from an ordered address list. Index 0 supplies every
        // sender field, the last index supplies every receiver field, and anything in between
        // becomes halfwayNodeInfo. Goods, vehicle and price values are copied as given; the goods
        // list comes from CargoInfoCacheUtils rather than from a parameter.
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("sendOrderType",sendOrderType);//下单类型
        params.put("addrType",addrType);//地址类型
        params.put("orderNum",orderNum);//订单号
        // list must hold at least one address, otherwise get(0) throws IndexOutOfBoundsException
        // before any JSON is produced.
        params.put("sender",list.get(0).getLinkMan());//发货人
        params.put("senderPhone",list.get(0).getLinkManPhone());//发货人电话
        params.put("sendProvince",list.get(0).getLinkManProvince());//发货省份
        params.put("sendCity",list.get(0).getLinkManCity());//发货城市
        params.put("sendArea",list.get(0).getLinkManArea());//发货区县
        params.put("sendTownship",list.get(0).getLinkManTownship());//发货街道
        params.put("sendAdd",list.get(0).getLinkManAdd());//发货详细
        params.put("sendDigest",list.get(0).getLinkManDigest());//发货摘要
        params.put("sendLongitude",list.get(0).getLongitude());//发货经度
        params.put("sendLatitude",list.get(0).getLatitude());//发货纬度
        // list.size() - 1 picks the final stop as the receiver; with a single address the sender
        // and receiver fields both come from that one entry, and with four addresses indexes 0 and
        // 3 become sender and receiver.
        params.put("receiver",list.get(list.size() - 1).getLinkMan());//收货人
        params.put("receiverPhone",list.get(list.size() - 1).getLinkManPhone());//收货人电话
        params.put("receiveProvince",list.get(list.size() - 1).getLinkManProvince());//收货省份
        params.put("receiveCity",list.get(list.size() - 1).getLinkManCity());//收货城市
        params.put("receiveArea",list.get(list.size() - 1).getLinkManArea());//收货区县
        params.put("receiveTownship",list.get(list.size() - 1).getLinkManTownship());//收货街道
        params.put("receiveAdd",list.get(list.size() - 1).getLinkManAdd());//收货详细地址
        params.put("receiveDigest",list.get(list.size() - 1).getLinkManDigest());//收货摘要
        params.put("receiveLongitude",list.get(list.size() - 1).getLongitude());//收货经度
        params.put("receiveLatitude",list.get(list.size() - 1).getLatitude());//收货纬度
        // listToJson always returns an array, empty when there are two or fewer addresses; so for
        // the four-address example halfwayNodeInfo holds the two entries at indexes 1 and 2,
        // nested as a JSONArray value rather than a string.
        if (listToJson(list) != null){
            params.put("halfwayNodeInfo",listToJson(list));//途经点信息，json数组
        }else {
            params.put("halfwayNodeInfo","");//途经点信息为空
        }
        params.put("goodsTotalWeight",goodsTotalWeight);//货物总重量
        params.put("goodsTotalVolume",goodsTotalVolume);//货物总体积
        params.put("goodsType",goodsType);//货物类型
        params.put("goodsName",goodsName);//货物名称
        params.put("memo",memo);//备注
        params.put("vehicleTypeId",vehicleTypeId);//车辆类型id
        params.put("agentNo",agentNo);//代收货款
        params.put("customizePrice",customizePrice);//自定义价格
        // The uuid parameter is sent under the key "consignmentId", the same key getWayBillList
        // uses as a filter, so orders can later be looked up by it.
        params.put("consignmentId",uuid);
        // The cargo list is read from the shared cache at build time, so the cache must already
        // hold the goods for this order; a later change to the cache does not alter a JSONObject
        // already built.
        List<CargoModel> cargoModels = CargoInfoCacheUtils.getCargoLists();
        // cargoListToJson also returns an array in every case, turning a null cache result into an
        // empty array, so commodityNodeInfo is always present as an array.
        if (cargoListToJson(cargoModels) != null){
            params.put("commodityNodeInfo",cargoListToJson(cargoModels));//商品信息
        }else {
            params.put("commodityNodeInfo","");//商品信息
        }
        return new JSONObject(params);
    }

    /**
     * 将货主地址集合中的途经点（首尾之外）转换为json数组
     * @return
     */
    public static JSONArray listToJson(List<AddressModel> list){
        // Converts only the intermediate stops, skipping the first (sender) and last (receiver)
        // entries, and writes them with the receiver-style keys the waybill payload uses.
        JSONArray array = new JSONArray();
        // The loop runs from index 1 while i < size - 1, so sizes 0, 1 and 2 give an empty array,
        // and a size of 5 gives entries for indexes 1, 2 and 3 in order.
        for (int i = 1; i < list.size() -1; i++){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("receiver",list.get(i).getLinkMan());//收货人
                jsonObject.put("receiverPhone",list.get(i).getLinkManPhone());//收货人电话
                jsonObject.put("receiveProvince",list.get(i).getLinkManProvince());//收货省份
                jsonObject.put("receiveCity",list.get(i).getLinkManCity());//收货城市
                jsonObject.put("receiveArea",list.get(i).getLinkManArea());//收货区县
                jsonObject.put("receiveTownship",list.get(i).getLinkManTownship());//收货街道
                jsonObject.put("receiveAdd",list.get(i).getLinkManAdd());//收货详细地址
                jsonObject.put("receiveDigest",list.get(i).getLinkManDigest());//收货摘要
                jsonObject.put("receiveLongitude",list.get(i).getLongitude());//收货经度
                jsonObject.put("receiveLatitude",list.get(i).getLatitude());//收货纬度
                // The object is added only after all ten puts succeed, so a put that throws leaves
                // that stop out of the array; later stops still follow, and array positions no
                // longer match list positions.
                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * 将商品信息装为json数组
     * @return
     */
    public static JSONArray cargoListToJson(List<CargoModel> list){
        // Maps each cached goods item to a JSON object with the nine cargo keys, keeping list
        // order.
        JSONArray array = new JSONArray();
        // A null list is allowed and yields an empty array instead of an exception, which is what
        // getShipperOrderJson relies on when the cache holds no goods.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("barcode", list.get(i).getBarcode());
                    jsonObject.put("goodsName", list.get(i).getGoodsName());
                    jsonObject.put("goodsType", list.get(i).getGoodsType());
                    jsonObject.put("standard", list.get(i).getStandard());
                    jsonObject.put("commodityUnit", list.get(i).getCommodityUnit());
                    jsonObject.put("goodsCount", list.get(i).getGoodsCount());
                    jsonObject.put("commodityPic", list.get(i).getCommodityPic());
                    jsonObject.put("cwsSupplierNum", list.get(i).getCwsSupplierNum());
                    jsonObject.put("cwsWarehouseNum", list.get(i).getCwsWarehouseNum());
                    // As in listToJson, an item is appended only after every put succeeds, so a
                    // failing item is dropped and logged while the rest continue.
                    array.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    /**
     * 新增货主运单
     * @param context
     * @param jsonObject1
     * @param myCallback
     */
    public static void commitWayBill(Context context, JSONObject jsonObject1, JsonCallback myCallback){
        // Posts the payload from getShipperOrderJson; the reply is parsed as OrderResultModel, so
        // the caller gets result data for the created order, not just a status.
        OkGo.<UserResponse<OrderResultModel>>post(addWaybillUrl)
                .tag(context)
                .params("jsonData",jsonObject1.toString())
                .execute(new JsonCallback<UserResponse<OrderResultModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderResultModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 封装新增默认地址list
     * @param list
     * @return
     */
    public static JSONArray addrListToJson(List<AddressModel> list){
        // Unlike listToJson, this covers every entry from index 0 to the end, including first and
        // last, and keeps the address model's own linkMan-style key names plus addrType per entry;
        // an empty list gives an empty array.
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("addrType",list.get(i).getAddrType());
                jsonObject.put("linkMan",list.get(i).getLinkMan());
                jsonObject.put("linkManPhone",list.get(i).getLinkManPhone());
                jsonObject.put("linkManProvince",list.get(i).getLinkManProvince());
                jsonObject.put("linkManCity",list.get(i).getLinkManCity());
                jsonObject.put("linkManArea",list.get(i).getLinkManArea());
                jsonObject.put("linkManTownship",list.get(i).getLinkManTownship());
                jsonObject.put("linkManAdd",list.get(i).getLinkManAdd());
                jsonObject.put("linkManDigest",list.get(i).getLinkManDigest());
                jsonObject.put("longitude",list.get(i).getLongitude());
                jsonObject.put("latitude",list.get(i).getLatitude());
                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * 新增货主默认地址
     * @param context
     * @param jsonArray
     * @param myCallback
     */
    public static void addAddress(Context context, JSONArray jsonArray, JsonCallback myCallback){
        // Sends the array from addrListToJson as the "jsonData" string, so several addresses can
        // be saved in one request; a null jsonArray fails on toString before sending.
        OkGo.<UserResponse>post(addUserAddressUrl)
                .tag(context)
                .params("jsonData",jsonArray.toString())
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取货主地址list（带类型和查询时使用）
     * @param context
     * @param addrType
     * @param param
     * @param myCallback
     */
    public static void getUserAddrList(Context context, int addrType, String param, JsonCallback myCallback){
        // Filters by addrType and a search string; the reply is a list of address lists, each
        // inner list in the same AddressModel form that getShipperOrderJson and addrListToJson
        // consume.
        OkGo.<UserResponse<List<List<AddressModel>>>>get(getUserAddressListUrl)
                .tag(context)
                .params("addrType",addrType)
                .params("param",param)
                .execute(new JsonCallback<UserResponse<List<List<AddressModel>>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<List<AddressModel>>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取货主地址list（不带类型）
     * @param context
     * @param param
     * @param myCallback
     */
    public static void getUserAddrList(Context context, String param, JsonCallback myCallback){
        // This overload leaves out the addrType parameter entirely instead of sending a default
        // value, so the query is filtered by the search string alone.
        OkGo.<UserResponse<List<List<AddressModel>>>>get(getUserAddressListUrl)
                .tag(context)
                .params("param",param)
                .execute(new JsonCallback<UserResponse<List<List<AddressModel>>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<List<AddressModel>>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取车型类型list
     * @param context
     * @param myCallback
     */
    public static void getTruckTypeList(Context context, JsonCallback myCallback){
        // Takes no filter; the returned VehicleTypeInfo list is where a caller obtains values for
        // vehicleTypeId in getShipperOrderJson.
        OkGo.<UserResponse<List<VehicleTypeInfo>>>get(getTruckTypeListUrl)
                .tag(context)
                .execute(new JsonCallback<UserResponse<List<VehicleTypeInfo>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<VehicleTypeInfo>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 货主运单查询list：
     * @param context
     * @param currentPage
     * @param pageSize
     * @param queryType
     * @param globalOrderNum
     * @param myCallback
     */
    public static void getWayBillList(Context context, int currentPage, int pageSize, int queryType, String globalOrderNum, int payStatus,String uuid,int payType, JsonCallback myCallback){
        // Every filter is always sent, including globalOrderNum even when null or empty; paging is
        // driven by currentPage and pageSize, so a caller loading more rows raises currentPage and
        // keeps pageSize fixed.
        OkGo.<UserResponse<List<WaybillModel>>>get(getUserOrderListUrl)
                .tag(context)
                .params("currentPage",currentPage)
                .params("pageSize",pageSize)
                .params("queryType",queryType)
                .params("globalOrderNum",globalOrderNum)
                .params("payStatus",payStatus)
                .params("consignmentId",uuid)
                .params("payType",payType)
                .execute(new JsonCallback<UserResponse<List<WaybillModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<WaybillModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 货主运单删除
     * @param globalOrderNum
     * @param context
     * @param myCallback
     */
    public static void deleteWayBillList(String globalOrderNum, Context context, JsonCallback myCallback){
        // Takes globalOrderNum as its first argument, unlike most methods here that lead with the
        // Context, so argument order matters when calling it.
        OkGo.<UserResponse>post(deleteWaybillListUrl)
                .tag(context)
                .params("globalOrderNum",globalOrderNum)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 身份证上传
     * @param context
     * @param file
     * @param myCallback
     */
    public static void uploadIdentityImg(Context context, File file, JsonCallback myCallback){
        // Passing a File as a parameter makes OkGo send this request as a multipart form; the
        // reply carries the stored image path in ImgPathModel, which callers can then place in
        // idImg1, idImg2 or blImg.
        OkGo.<UserResponse<ImgPathModel>>post(uploadIdentityImgUrl)
                .tag(context)
                .params("file",file)
                .execute(new JsonCallback<UserResponse<ImgPathModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ImgPathModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 货主运单回单上传
     * @param context
     * @param mainOrderNum
     * @param file
     * @param myCallback
     */
    public static void uploadProofImg(Context context, String mainOrderNum, File file, JsonCallback myCallback){
        // Same multipart upload as uploadIdentityImg, but the image is linked to an order through
        // "mainOrderNum" sent alongside the file.
        OkGo.<UserResponse<ImgPathModel>>post(uploadProofUrl)
                .tag(context)
                .params("mainOrderNum",mainOrderNum)
                .params("file",file)
                .execute(new JsonCallback<UserResponse<ImgPathModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ImgPathModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 下单修改地址参数
     * @param id
     * @param addrType
     * @param linkMan
     * @param linkManPhone
     * @param linkManProvince
     * @param linkManCity
     * @param linkManArea
     * @param linkManTownship
     * @param linkManAdd
     * @param linkManDigest
     * @param longitude
     * @param latitude
     * @return
     */
    public static JSONObject getUpdateAddressJson(String id, int addrType, String linkMan, String linkManPhone, String linkManProvince, String linkManCity, String linkManArea, String linkManTownship, String linkManAdd, String linkManDigest, String longitude, String latitude){
        // Builds the edit payload for one saved address; id picks which record changes, and the
        // remaining keys match the linkMan-style names used by addrListToJson, so the same field
        // names serve both adding and editing.
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("addrType",addrType);
        params.put("linkMan",linkMan);
        params.put("linkManPhone",linkManPhone);
        params.put("linkManProvince",linkManProvince);
        params.put("linkManCity",linkManCity);
        params.put("linkManArea",linkManArea);
        params.put("linkManTownship",linkManTownship);
        params.put("linkManAdd",linkManAdd);
        params.put("linkManDigest",linkManDigest);
        // Longitude and latitude are taken as strings here and copied unparsed into the JSON.
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        return new JSONObject(params);
    }

    /**
     * 下单修改地址
     * @param context
     * @param jsonObject
     * @param myCallback
     */
    public static void updateAddress(Context context, JSONObject jsonObject, JsonCallback myCallback){
        // Expects the object from getUpdateAddressJson and sends it whole as "jsonData".
        OkGo.<UserResponse>post(updateAddrUrl)
                .tag(context)
                .params("jsonData",jsonObject.toString())
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 删除地址
     * @param context
     * @param id
     * @param myCallback
     */
    public static void deleteAddress(Context context, String id, JsonCallback myCallback){
        // Deletion needs only the address id, sent as a plain form field rather than inside
        // jsonData.
        OkGo.<UserResponse>post(deleteAddrUrl)
                .tag(context)
                .params("id",id)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 根据订单号获取货主订单详情
     * @param context
     * @param orderNum
     * @param myCallback
     */
    public static void getOrderDetail(Context context, String orderNum, JsonCallback myCallback){
        // Looks up one order by "orderNum"; the reply is parsed as OrderDetailModel.
        OkGo.<UserResponse<OrderDetailModel>>get(getOrderDetailUrl)
                .tag(context)
                .params("orderNum",orderNum)
                .execute(new JsonCallback<UserResponse<OrderDetailModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderDetailModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 根据订单号获取货主运费信息
     * @param context
     * @param orderNum
     * @param myCallback
     */
    public static void getOrderPriceDetail(Context context, String orderNum, JsonCallback myCallback){
        // Uses the same "orderNum" key as getOrderDetail but a separate endpoint, so price data
        // arrives apart from the order detail as OrderPriceModel.
        OkGo.<UserResponse<OrderPriceModel>>get(getOrderPriceDetailUrl)
                .tag(context)
                .params("orderNum",orderNum)
                .execute(new JsonCallback<UserResponse<OrderPriceModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderPriceModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取单个订单路径详情
     * @param context
     * @param orderNum
     * @param myCallback
     */
    public static void getOrderPathDetail(Context context, String orderNum, JsonCallback myCallback){
        // Same lookup key again, returning route data as OrderPathModel; the three order queries
        // can run independently because none depends on another's result.
        OkGo.<UserResponse<OrderPathModel>>get(getOrderPathUrl)
                .tag(context)
                .params("orderNum",orderNum)
                .execute(new JsonCallback<UserResponse<OrderPathModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderPathModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 运单未支付界面-取消订单
     * @param context
     * @param globalOrderNum
     * @param myCallback
     */
    public static void cancelOrder(Context context, String globalOrderNum, String remark, JsonCallback myCallback){
        // Sends both the order number and the free-text remark; remark is passed as given,
        // including null or empty.
        OkGo.<UserResponse>post(cancelNopayOrderUrl)
                .tag(context)
                .params("globalOrderNum",globalOrderNum)
                .params("remark",remark)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 修改货主指定订单金额
     * @param context
     * @param newPrice
     * @param globalOrderNum
     * @param myCallback
     */
    public static void updateOrderPrice(Context context, String newPrice, String globalOrderNum, int source, JsonCallback myCallback){
        // The source argument is sent under the key "operationType", and newPrice is sent as the
        // string "amount" without parsing or formatting.
        OkGo.<UserResponse<OrderResultModel>>post(updateOrderPriceUrl)
                .tag(context)
                .params("amount", newPrice)
                .params("globalOrderNum", globalOrderNum)
                .params("operationType",source)
                .execute(new JsonCallback<UserResponse<OrderResultModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderResultModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 通知服务端订单发货
     * @param context
     * @param globalOrderNum
     * @param myCallback
     */
    public static void releaseSendOrder(Context context, String globalOrderNum, JsonCallback myCallback){
        // Needs only the order number; the reply is the bare UserResponse with no typed body.
        OkGo.<UserResponse>post(releaseSendOrderUrl)
                .tag(context)
                .params("globalOrderNum", globalOrderNum)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 设置订单货到付款/代收货款
     * @param context
     * @param globalOrderNum
     * @param payOnDelivery 是否是货到付款
     * @param collectionOnDelivery 是否是代收货款
     * @param orderAmount
     * @param myCallback
     */
    public static void payOnDeliveryOrder(Context context,String globalOrderNum, int payOnDelivery,int collectionOnDelivery,String orderAmount, JsonCallback myCallback){
        // The two flags are ints sent as given, and orderAmount is a string passed through
        // unchanged, so any number formatting is up to the caller.
        OkGo.<UserResponse>post(payOnDeliveryOrderUrl)
                .tag(context)
                .params("globalOrderNum",globalOrderNum)
                .params("payOnDelivery",payOnDelivery)
                .params("collectionOnDelivery",collectionOnDelivery)
                .params("orderAmount",orderAmount)
                .execute(new JsonCallback<UserResponse>(context) {
                            @Override
                            public void onSuccess(Response<UserResponse> response) {
                                myCallback.onSuccess(response);
                            }
                        });
    }

    /**
     * 获取未支付订单详情
     * @param context
     * @param globalOrderNum
     * @param myCallback
     */
    public static void getNoPayOrderDetail(Context context,String globalOrderNum, JsonCallback myCallback){
        // Fetches unpaid-order data through a GET and parses it as OrderResultModel, the same type
        // commitWayBill returns.
        OkGo.<UserResponse<OrderResultModel>>get(getNoPayOrderDetailUrl)
                .tag(context)
                .params("globalOrderNum",globalOrderNum)
                .execute(new JsonCallback<UserResponse<OrderResultModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderResultModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取重新下单信息详情
     * @param context
     * @param globalOrderNum
     * @param myCallback
     */
    public static void getCancelPayAgainDetail(Context context,String globalOrderNum, JsonCallback myCallback){
        // Although it reads detail data, this goes out as a POST with "globalOrderNum" in the form
        // body, so its parameters are not in the URL query as they are for the GET lookups above.
        OkGo.<UserResponse<OrderResultModel>>post(getCancelPayAgainUrl)
                .tag(context)
                .params("globalOrderNum",globalOrderNum)
                .execute(new JsonCallback<UserResponse<OrderResultModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderResultModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 根据推荐码获取货主等级信息
     * @param context
     * @param recommendCode
     * @param myCallback
     */
    public static void getShipperLevel(Context context,String recommendCode, JsonCallback myCallback){
        // Sends the code under "recommendCode" as given, with no uppercasing, and parses the reply
        // as ShipperLevelModel.
        OkGo.<UserResponse<ShipperLevelModel>>post(getRecommendCodeUrl)
                .tag(context)
                .params("recommendCode",recommendCode)
                .execute(new JsonCallback<UserResponse<ShipperLevelModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ShipperLevelModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
    /**
     * 更新货主服务事项
     *
     * @param usePlatformValuation
     * @param paymentChoice
     * @param paymentChoiceMsg
     * @param myCallback
     */
    public static void updateShipperServiceItem(Context context, int usePlatformValuation, int paymentChoice, String paymentChoiceMsg, JsonCallback myCallback) {
        // Sends the three service-item values as separate form fields, not wrapped in jsonData as
        // getAuthenticationInfoJson does with the same values.
        OkGo.<UserResponse>post(updateServiceItemUrl)
                .tag(context)
                .params("usePlatformValuation",usePlatformValuation)
                .params("paymentChoice",paymentChoice)
                .params("paymentChoiceMsg",paymentChoiceMsg)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
    /**
     * 托运信息添加参数转json
     * @param companyName
     * @param contacts
     * @param contactNumber
     * @param address
     * @return
     */
    public static JSONObject addTuoyunModelToJson(String companyName, String contacts, String contactNumber, String address){
        // Builds the add payload with four keys and no id; updateTuoyunModelToJson adds "id" to
        // these same keys for edits.
        Map<String, Object> params = new HashMap<>();
        params.put("companyName",companyName);
        params.put("contacts",contacts);
        params.put("contactNumber",contactNumber);
        params.put("address",address);
        return new JSONObject(params);
    }

    /**
     * 托运信息修改参数转json
     * @param id
     * @param companyName
     * @param contacts
     * @param contactNumber
     * @param address
     * @return
     */
    public static JSONObject updateTuoyunModelToJson(String id,String companyName, String contacts, String contactNumber, String address){
        // The id key picks which saved record updateTuoyunInfo changes; the rest match
        // addTuoyunModelToJson exactly.
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("companyName",companyName);
        params.put("contacts",contacts);
        params.put("contactNumber",contactNumber);
        params.put("address",address);
        return new JSONObject(params);
    }

    /**
     * 新增托运信息
     * @param context
     * @param jsonObject
     * @param myCallback
     */
    public static void addTuoyunInfo(Context context, JSONObject jsonObject, JsonCallback myCallback){
        // Sends the object from addTuoyunModelToJson as "jsonData"; the reply is parsed as
        // TuoyunModel, unlike the bare UserResponse returned by updateTuoyunInfo.
        OkGo.<UserResponse<TuoyunModel>>post(addTuoyunInfoUrl)
                .tag(context)
                .params("jsonData",jsonObject.toString())
                .execute(new JsonCallback<UserResponse<TuoyunModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<TuoyunModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 修改托运信息
     * @param context
     * @param jsonObject
     * @param myCallback
     */
    public static void updateTuoyunInfo(Context context, JSONObject jsonObject, JsonCallback myCallback){
        // Expects the object from updateTuoyunModelToJson, since only that builder includes the
        // "id" key.
        OkGo.<UserResponse>post(updateTuoyunInfoUrl)
                .tag(context)
                .params("jsonData",jsonObject.toString())
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 托运信息删除
     * @param context
     * @param id
     * @param myCallback
     */
    public static void deleteTuoyunInfo(Context context, String id, JsonCallback myCallback){
        // Takes the record id as a plain form field instead of building JSON.
        OkGo.<UserResponse>post(deleteTuoyunInfoUrl)
                .tag(context)
                .params("id", id)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 运单托运信息查询
     * @param context
     * @param id
     * @param companyName
     * @param currentPage
     * @param pageSize
     * @param status
     * @param myCallback
     */
    public static void getTuoyunBook(Context context,String id,String companyName,int currentPage,int pageSize,int status, JsonCallback myCallback){
        // Posts the id and companyName filters with paging and status; all five values are always
        // sent, and the reply is a list of TuoyunModel.
        OkGo.<UserResponse<List<TuoyunModel>>>post(getTuoyunInfoUrl)
                .tag(context)
                .params("id",id)
                .params("companyName",companyName)
                .params("currentPage",currentPage)
                .params("pageSize",pageSize)
                .params("status",status)
                .execute(new JsonCallback<UserResponse<List<TuoyunModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<TuoyunModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 托运信息详情查询
     * @param context
     * @param id
     * @param myCallback
     */
    public static void tuoyunInfoDetail(Context context, String id, JsonCallback myCallback){
        // Fetches one record by id and parses it as the same TuoyunModel type returned when
        // adding.
        OkGo.<UserResponse<TuoyunModel>>post(tuoyunInfoDetailUrl)
                .tag(context)
                .params("id",id)
                .execute(new JsonCallback<UserResponse<TuoyunModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<TuoyunModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 查询指定承运信息
     * @param context
     * @param globalOrderNum
     * @param param
     * @param myCallback
     */
    public static void queryAssignCarriage(Context context,String globalOrderNum,String param, JsonCallback myCallback){
        // Sends the order number with a free-text "param"; the reply is parsed as
        // QueryCarriageModel.
        OkGo.<UserResponse<QueryCarriageModel>>post(queryAssignCarriageUrl)
                .tag(context)
                .params("globalOrderNum",globalOrderNum)
                .params("param",param)
                .execute(new JsonCallback<UserResponse<QueryCarriageModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<QueryCarriageModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 指定承运参数转json
     * @param globalOrderNum
     * @param type
     * @param driverId
     * @param driverName
     * @param truckId
     * @param truckNo
     * @param companyId
     * @param companyName
     * @return
     */
    public static JSONObject assignCarriageToJson(String globalOrderNum,int type,String driverId,String driverName,String truckId,String truckNo,String companyId,String companyName){
        // Puts every driver, truck and company field into the payload regardless of type, so
        // fields that do not apply are still sent with whatever the caller passed, including null.
        Map<String, Object> params = new HashMap<>();
        params.put("globalOrderNum",globalOrderNum);
        params.put("type",type);
        params.put("driverId",driverId);
        params.put("driverName",driverName);
        params.put("truckId",truckId);
        params.put("truckNo",truckNo);
        params.put("companyId",companyId);
        params.put("companyName",companyName);
        return new JSONObject(params);
    }

    /**
     * 提交指定承运信息
     * @param context
     * @param jsonObject
     * @param myCallback
     */
    public static void commitAssignCarriage(Context context, JSONObject jsonObject, JsonCallback myCallback){
        // Takes the object from assignCarriageToJson as "jsonData" and returns OrderResultModel,
        // the same reply type as commitWayBill.
        OkGo.<UserResponse<OrderResultModel>>post(commitAssignCarriageUrl)
                .tag(context)
                .params("jsonData",jsonObject.toString())
                .execute(new JsonCallback<UserResponse<OrderResultModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderResultModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 删除指定承运信息
     * @param globalOrderNum
     * @param myCallback
     */
    public static void deleteAssignCarriage(Context context, String globalOrderNum, JsonCallback myCallback){
        // Removes the assignment by order number alone, sent as a plain form field.
        OkGo.<UserResponse<OrderResultModel>>post(deleteAssignCarriageUrl)
                .tag(context)
                .params("globalOrderNum",globalOrderNum)
                .execute(new JsonCallback<UserResponse<OrderResultModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<OrderResultModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
    /**
     * 货主运单路径规划数据
     */
    public static void getOrderAddressList(Context context, String orderNum, JsonCallback myCallback) {
        // Returns the order's stops as OrderAddressModel entries; after editing, the caller sends
        // that list back through commitOrderAddressModify.
        OkGo.<UserResponse<List<OrderAddressModel>>>get(getOrderAddressUrl)
                .tag(context)
                .params("orderNum",orderNum)
                .execute(new JsonCallback<UserResponse<List<OrderAddressModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<OrderAddressModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 转换json
     * @param list
     * @return
     */
    public static JSONArray orderAddrlistToJson(List<OrderAddressModel> list){
        // Writes every entry, including the first and last, with globalOrderNum and moduleType
        // plus receiver-style address keys, so the edited route goes back in the same form it was
        // fetched in.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("globalOrderNum",list.get(i).getGlobalOrderNum());
                jsonObject.put("moduleType",list.get(i).getModuleType());
                jsonObject.put("receiveProvince",list.get(i).getReceiveProvince());
                jsonObject.put("receiveCity",list.get(i).getReceiveCity());
                jsonObject.put("receiveArea",list.get(i).getReceiveArea());
                jsonObject.put("receiveTownship",list.get(i).getReceiveTownship());
                jsonObject.put("receiveDigest",list.get(i).getReceiveDigest());
                jsonObject.put("receiveAdd",list.get(i).getReceiveAdd());
                jsonObject.put("receiveLongitude",list.get(i).getReceiveLongitude());
                jsonObject.put("receiveLatitude",list.get(i).getReceiveLatitude());
                jsonObject.put("receiver",list.get(i).getReceiver());
                jsonObject.put("receiverPhone",list.get(i).getReceiverPhone());
                // The object is appended only after all twelve puts succeed, so an entry whose put
                // throws is left out of the submitted route.
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * 货主运单路径规划修改地址
     * @param context
     * @param list
     * @param myCallback
     */
    public static void commitOrderAddressModify(Context context,List<OrderAddressModel> list,JsonCallback myCallback){
        // list must not be null, since orderAddrlistToJson calls list.size() on it straight away.
        String str;
        // orderAddrlistToJson returns an array in every case, so str ends up as that array's text,
        // for example "[]" when the list is empty.
        if (orderAddrlistToJson(list) != null){
            str = orderAddrlistToJson(list).toString();
        }else {
            str = "";
        }
        OkGo.<UserResponse>post(updateOrderAddressUrl)
                .tag(context)
                .params("jsonData",str)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

}
