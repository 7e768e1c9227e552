/*
 * Sends payment, app-update, payment-signature and error-report requests through OkGo and hands
 * each decoded reply to a callback the caller supplies. Every method follows one pattern: build a
 * GET or POST to a URL constant from BaseService, tag it with the context, attach the parameters,
 * and run it with an anonymous JsonCallback subclass. That subclass's generic argument tells
 * convertResponse which type Gson should decode into. The inner callback owns the request
 * lifecycle (headers in onStart, the failure toast, closing the loading dialog), while the
 * caller's callback only ever receives onSuccess. All methods are static and keep no state between
 * calls.
 */
package com.bj.zhidian.wuliu.user.service;

import android.content.Context;

import com.bj.zhidian.wuliu.user.bean.UpdateModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WxBean;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ClientService {

    /**
     * 支付宝充值
     */
    public static void reqAliPay(String amount, int userType, final Context context, final JsonCallback myCallback) {
        // Tagging with the context lets every request started for that context be cancelled
        // together through OkGo's tag-based cancel. The raw UserResponse type argument decodes the
        // reply without a typed data payload.
        OkGo.<UserResponse>get(BaseService.aliPayUrl)
                .tag(context)
                .params("amount", amount)
                .params("userType", userType)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        // Only onSuccess is forwarded, so myCallback's own onStart, onError and
                        // onFinish never run for this request; the inner callback's versions add
                        // the headers, show the toast and close the dialog instead.
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 微信充值
     */
    public static void reqWeixinPay(String amount, int userType, final Context context, final JsonCallback myCallback) {
        // Identical to reqAliPay except for the target URL; both send amount and userType as query
        // parameters of a GET.
        OkGo.<UserResponse>get(BaseService.weixinPayUrl)
                .tag(context)
                .params("amount", amount)
                .params("userType", userType)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 查询最新app版本
     */
    public static void getAPPUpdate(final Context context, final JsonCallback myCallback) {
        // POST whose versionCode field comes from StringUtils.getVersionNum, the same value
        // JsonCallback.onStart puts in the version header; the reply data decodes as UpdateModel.
        OkGo.<UserResponse<UpdateModel>>post(BaseService.appUpdateUrl)
                .tag(context)
                .params("versionCode", StringUtils.getVersionNum(context))
                .execute(new JsonCallback<UserResponse<UpdateModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<UpdateModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 获得阿里签名
     */
    public static void getAliSign(String amount, String globalOrderNum, int payType, int payOnDelivery,
                                  int collectionOnDelivery, String orderAmount, final Context context, final JsonCallback myCallback) {
        // Longest of the three getAliSign overloads. All of them share getAliSignUrl, amount,
        // globalOrderNum and payType, and this one also sends payOnDelivery, collectionOnDelivery
        // and orderAmount; the data field decodes as a plain String.
        OkGo.<UserResponse<String>>get(BaseService.getAliSignUrl)
                .tag(context)
                .params("amount", amount)
                .params("globalOrderNum", globalOrderNum)
                .params("payType", payType)
                .params("payOnDelivery", payOnDelivery)
                .params("collectionOnDelivery", collectionOnDelivery)
                .params("orderAmount", orderAmount)
                .execute(new JsonCallback<UserResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<String>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 获得阿里签名
     */
    public static void getAliSign(String amount, String globalOrderNum, int payType, final Context context, final JsonCallback myCallback) {
        // Minimal overload: only the three shared parameters are sent, so the server receives
        // neither delivery nor paragraph fields.
        OkGo.<UserResponse<String>>get(BaseService.getAliSignUrl)
                .tag(context)
                .params("amount", amount)
                .params("globalOrderNum", globalOrderNum)
                .params("payType", payType)
                .execute(new JsonCallback<UserResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<String>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 获得阿里签名
     */
    public static void getAliSign(String amount, String globalOrderNum, int payType, int paragraph, final Context context, final JsonCallback myCallback) {
        // Adds only paragraph to the shared three; no overload sends paragraph together with the
        // delivery fields.
        OkGo.<UserResponse<String>>get(BaseService.getAliSignUrl)
                .tag(context)
                .params("amount", amount)
                .params("globalOrderNum", globalOrderNum)
                .params("payType", payType)
                .params("paragraph", paragraph)
                .execute(new JsonCallback<UserResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<String>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 获得微信签名
     */
    public static void getWeiXinSign(String amount, String globalOrderNum, int payType, int payOnDelivery,
                                     int collectionOnDelivery, String orderAmount, final Context context, final JsonCallback myCallback) {
        // Matches the first getAliSign overload parameter for parameter, but targets getWXSignUrl
        // and decodes the data field into a WxBean instead of a String.
        OkGo.<UserResponse<WxBean>>get(BaseService.getWXSignUrl)
                .tag(context)
                .params("amount", amount)
                .params("globalOrderNum", globalOrderNum)
                .params("payType", payType)
                .params("payOnDelivery", payOnDelivery)
                .params("collectionOnDelivery", collectionOnDelivery)
                .params("orderAmount", orderAmount)
                .execute(new JsonCallback<UserResponse<WxBean>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<WxBean>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 获得微信签名
     */
    public static void getWeiXinSign(String amount, String globalOrderNum, int payType, final Context context, final JsonCallback myCallback) {
        // Counterpart of the three-parameter getAliSign, differing only in URL and in WxBean as
        // the data type.
        OkGo.<UserResponse<WxBean>>get(BaseService.getWXSignUrl)
                .tag(context)
                .params("amount", amount)
                .params("globalOrderNum", globalOrderNum)
                .params("payType", payType)
                .execute(new JsonCallback<UserResponse<WxBean>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<WxBean>> response) {
                        myCallback.onSuccess(response);
                    }
                });

    }


    /**
     * 获得微信签名
     */
    public static void getWeiXinSign(String amount, String globalOrderNum, int payType, int paragraph, final Context context, final JsonCallback myCallback) {
        // Counterpart of the paragraph overload of getAliSign, with the same extra paragraph
        // field.
        OkGo.<UserResponse<WxBean>>get(BaseService.getWXSignUrl)
                .tag(context)
                .params("amount", amount)
                .params("globalOrderNum", globalOrderNum)
                .params("payType", payType)
                .params("paragraph", paragraph)
                .execute(new JsonCallback<UserResponse<WxBean>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<WxBean>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    /**
     * 上报异常信息
     */
    public static void commitBugInfo(final Context context, String bugInfo, final JsonCallback myCallback) {
        // Unlike the other methods, the report goes out as the request body through upJson rather
        // than as form or query parameters, so bugInfo is sent as-is under a JSON content type.
        OkGo.<UserResponse>post(BaseService.commitBugInfoUrl)
                .tag(context)
                .upJson(bugInfo)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
}
