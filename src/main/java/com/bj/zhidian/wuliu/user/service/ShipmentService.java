/*
 * Builds and sends the requests for paying an order in segments, reading segment payment details,
 * looking up a barcode and submitting a price for a main order. It does not extend BaseService, so
 * it refers to each URL as a static field of BaseService. The segment list is turned into a
 * JSONArray by percentMolelListToArray, nested by orderParagraphToJson inside the order object,
 * and that object is posted as the string field jsonData by commitPaySectionInfo. Each sender
 * forwards only onSuccess to the caller's callback.
 */
package com.bj.zhidian.wuliu.user.service;

import android.content.Context;

import com.bj.zhidian.wuliu.user.bean.BarcodeModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.ParagraphPayModel;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.bean.SectionDetailModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分段运输
 */
public class ShipmentService {

    /**
     * 把list转成json
     */
    public static JSONArray percentMolelListToArray(List<PercentModel> model) {
        JSONArray jsonArray = new JSONArray();
        // A null list throws NullPointerException here, and an empty list yields an empty array.
        for (int i = 0; i < model.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            // All five puts share one try, and the object is appended only after they all succeed,
            // so if org.json rejects any value that element is dropped and the array ends up
            // shorter than the list, with only a stack trace to show it.
            try {
                jsonObject.put("paragraph", model.get(i).paragraph);
                jsonObject.put("amount", model.get(i).amount);
                jsonObject.put("paymentMode", model.get(i).paymentMode);
                // planPayTime is read through its getter, while the other four values are read
                // straight from fields.
                jsonObject.put("planPayTime", model.get(i).getPlanPayTime());
                jsonObject.put("percentage", model.get(i).percentage);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * 封装分段支付订单json
     */
    public static JSONObject orderParagraphToJson(String globalOrderNum,
                                                  int paymentCount, int paymentType, List<PercentModel> paragraphList) {
        // The JSONArray is placed in the map as a value, so the resulting object nests it under
        // paragraphList; paymentCount is stored as given and not compared with the list size.
        Map<String, Object> map = new HashMap<>();
        map.put("globalOrderNum", globalOrderNum);
        map.put("paymentCount", paymentCount);
        map.put("paymentType", paymentType);
        map.put("paragraphList", percentMolelListToArray(paragraphList));
        return new JSONObject(map);
    }

    /**
     * 提交分段支付订单
     */
    public static void commitPaySectionInfo(JSONObject jsonObject, Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(BaseService.commitOrderParagraphUrl).tag(context))
                .params("jsonData", jsonObject.toString())).execute(new JsonCallback<UserResponse<ParagraphPayModel>>(context) {
            // The ParagraphPayModel result reaches the caller unchanged.
            @Override
            public void onSuccess(Response<UserResponse<ParagraphPayModel>> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 获取分段支付的详情列表
     */
    public static void getSectionPayDetail(String globalOrderNum, Context context, final JsonCallback myCallback) {
        ((GetRequest) ((GetRequest) OkGo.get(BaseService.getSectionPayDetailUrl).tag(context))
                .params("globalOrderNum", globalOrderNum))
                .execute(new JsonCallback<UserResponse<SectionDetailModel>>(context) {
            // GET with globalOrderNum in the query string, typed to SectionDetailModel.
            @Override
            public void onSuccess(Response<UserResponse<SectionDetailModel>> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 根据条形码获取条形码的详情
     */
    public static void getBarcodeDetail(String barcode, Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(BaseService.barcodeDetailUrl).tag(context))
                .params("barcode", barcode))
                .execute(new JsonCallback<UserResponse<BarcodeModel>>(context) {
                    // Posts the barcode as a form field and expects a BarcodeModel.
                    @Override
                    public void onSuccess(Response<UserResponse<BarcodeModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * Posts four form fields to commitTisongPriceUrl: mainOrderNum and orderAmount as given
     * strings, and takeOfferType and giveOfferType as ints; the OrderResultModel reply is
     * forwarded on success.
     */
    public static void commitTisongPrice(String mainOrderNum, String orderAmount, int takeOfferType,
                                         int giveOfferType, Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(BaseService.commitTisongPriceUrl).tag(context))
                .params("mainOrderNum",mainOrderNum))
                .params("orderAmount",orderAmount))
                .params("takeOfferType",takeOfferType))
                .params("giveOfferType",giveOfferType))
                .execute(new JsonCallback<UserResponse<OrderResultModel>>(context) {
            @Override
            public void onSuccess(Response<UserResponse<OrderResultModel>> response) {
                myCallback.onSuccess(response);
            }
        });
    }
}
