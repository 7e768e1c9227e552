/*
 * Wraps the partner-side HTTP endpoints as static methods that each build one OkGo GET or POST
 * request against a URL field inherited from BaseService, tag it with the caller's Context, and
 * run it asynchronously. Each request gets an anonymous JsonCallback typed to the expected
 * UserResponse payload, whose onSuccess hands the response unchanged to the caller's raw
 * myCallback. Simple values travel as query or form parameters. The larger submissions are first
 * assembled into a JSONObject by a static builder here, then posted as its string form under the
 * single field jsonData. No state is kept between calls, but getPartnerAuditInfo reads the phone
 * number held on UserApplication at the moment it is called.
 */
package com.bj.zhidian.wuliu.user.service;

import android.content.Context;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.AmountModel;
import com.bj.zhidian.wuliu.user.bean.BalanceModel;
import com.bj.zhidian.wuliu.user.bean.BankInfo;
import com.bj.zhidian.wuliu.user.bean.BindBankInfo;
import com.bj.zhidian.wuliu.user.bean.BindCompanyModel;
import com.bj.zhidian.wuliu.user.bean.CarriageCompanyModel;
import com.bj.zhidian.wuliu.user.bean.CarriageModel;
import com.bj.zhidian.wuliu.user.bean.DriverModel;
import com.bj.zhidian.wuliu.user.bean.ImgPathModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.PSPayModel;
import com.bj.zhidian.wuliu.user.bean.PShipperListModel;
import com.bj.zhidian.wuliu.user.bean.PartnerAuditModel;
import com.bj.zhidian.wuliu.user.bean.PartnerHomeModel;
import com.bj.zhidian.wuliu.user.bean.PartnerModel;
import com.bj.zhidian.wuliu.user.bean.ProvinceBean;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 合作伙伴 服务
 */

public class PartnerService extends BaseService {

    /**
     * 获取合作伙伴信息
     */
    public static void getPartnerInfo(Context context, final JsonCallback myCallback) {
        ((GetRequest) OkGo.get(getPartnerInfoUrl).tag(context)).execute(new JsonCallback<UserResponse<AgentModel>>(context) {
            // Only onSuccess is overridden, so every other JsonCallback event for this request
            // keeps the handling inherited from JsonCallback, built with this Context; the
            // caller's callback is reached only on success.
            @Override
            public void onSuccess(Response<UserResponse<AgentModel>> response) {
                // myCallback is a raw JsonCallback, so the AgentModel typing of this response is
                // not checked on the caller's side.
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * Fetches the partner home page data with a parameterless GET; apart from the URL and the
     * PartnerHomeModel payload type it works exactly like getPartnerInfo.
     */
    public static void getPartnerHomePage(Context context, final JsonCallback myCallback) {
        ((GetRequest) OkGo.get(getPartnerHomePageUrl).tag(context))
                .execute(new JsonCallback<UserResponse<PartnerHomeModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<PartnerHomeModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * Posts a single form field, partnerType, always set to 2, so callers cannot choose another
     * type through this method; the PartnerModel result goes to myCallback on success.
     */
    public static void openPartner(Context context, final JsonCallback myCallback) {

        ((PostRequest) OkGo.post(openPartnerUrl).tag(context))
                .params("partnerType", 2)
                .execute(new JsonCallback<UserResponse<PartnerModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<PartnerModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取我的托运人
     *
     * @param queryType      查询类型
     * @param shipperStatus  托运人状态
     */
    public static void getMyShipper(int currentPage, int queryType, int shipperStatus, Context context, final JsonCallback myCallback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(getPartnerShipperListUrl).tag(context)).params("currentPage", currentPage)).params("queryType", queryType)).params("shipperStatus", shipperStatus)).params("pageSize", 10)).execute(new JsonCallback<UserResponse<List<PShipperListModel>>>(context) {
            // The GET query string carries currentPage, queryType and shipperStatus as passed,
            // plus a pageSize fixed at 10; this is the only paged call in the class that sends a
            // page size.
            @Override
            public void onSuccess(Response<UserResponse<List<PShipperListModel>>> response) {
                // The list of PShipperListModel arrives inside the UserResponse and is handed over
                // without any paging bookkeeping; callers track currentPage themselves.
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 获取合作伙伴提现的绑定银行卡信息
     */
    public static void getPartnerBankInfo(Context context, final JsonCallback myCallback) {
        ((GetRequest) OkGo.get(getPartnerBankInfoUrl).tag(context)).execute(new JsonCallback<UserResponse<BankInfo>>(context) {
            // Parameterless GET; tagging with the Context lets OkGo cancel this request by that
            // tag, as with every request here.
            @Override
            public void onSuccess(Response<UserResponse<BankInfo>> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 合作伙伴绑定银行卡
     *
     * @param ID         身份证号码
     * @param cardNum    银行卡号
     */
    public static void partnerBindBank(Context context, String ID, String cardNum, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(partnerBindBankCardUrl).tag(context))
                .params("ID", ID))
                .params("cardNum", cardNum))
                .params("bankType", 2))
                .execute(new JsonCallback<UserResponse<BindBankInfo>>(context) {
                    // The form carries the fields ID (upper case) and cardNum exactly as given,
                    // with no format check here, plus bankType fixed at 2; the BindBankInfo result
                    // is forwarded on success.
                    @Override
                    public void onSuccess(Response<UserResponse<BindBankInfo>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取合作伙伴账户信息，账户金额
     */
    public static void getPartnerWalletInfo(Context context, final JsonCallback myCallback) {
        ((GetRequest) OkGo.get(getPartnerWalletInfoUrl).tag(context))
                .execute(new JsonCallback<UserResponse<AmountModel>>(context) {
                    // Parameterless GET for the account amount, typed to AmountModel.
                    @Override
                    public void onSuccess(Response<UserResponse<AmountModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取合作伙伴账户记录
     *
     * @param opeType     操作类型
     */
    public static void getPartnerWalletLog(int currentPage, String opeType, Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(getPartnerWalletLogUrl).tag(context))
                .params("currentPage", currentPage))
                .params("opeType", opeType))
                .execute(new JsonCallback<UserResponse<List<BalanceModel>>>(context) {
                    // Form fields are currentPage and opeType; opeType is a String here, while the
                    // other filters in this class are ints, and no page size is sent.
                    @Override
                    public void onSuccess(Response<UserResponse<List<BalanceModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
    /**
     * 封装请求json
     */
    public static JSONObject getPWalletLogJson(int id, int type, int currentPage) {
        // Packs the three ints into a map and wraps it in a JSONObject; for example id 5, type 1,
        // currentPage 2 gives an object whose keys id, type and currentPage hold 5, 1 and 2, in no
        // fixed key order.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("currentPage", currentPage);
        return new JSONObject(map);
    }

    /**
     * 获取合作伙伴账户流水详情
     */
    public static void getPartnerWalletLogDetail(JSONObject jsonObject, Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(getPartnerWalletLogDetailUrl).tag(context))
                .params("jsonData", jsonObject.toString()))
                .execute(new JsonCallback<UserResponse<List<BalanceModel>>>(context) {
                    // jsonObject.toString() runs while the request is being built, so a null
                    // jsonObject throws NullPointerException before anything is sent; the JSON
                    // travels as the text of the form field jsonData, not as a JSON body.
                    @Override
                    public void onSuccess(Response<UserResponse<List<BalanceModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 合作伙伴申请提现
     */
    public static void partnerApplyWithdraw(String amount, int type,
                                              Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(partnerApplyWithdrawUrl).tag(context))
                .params("amount", amount))
                .params("type", type)).execute(new JsonCallback<UserResponse>(context) {
            // amount is posted as the exact string the caller gives, with no parsing or rounding
            // here, alongside the int type; the response is an untyped UserResponse.
            @Override
            public void onSuccess(Response<UserResponse> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 合作伙伴身份验证，补充身份证
     * @param idCard 身份证号
     * @param userPhone  手机号
     */
    public static void complementIdCard(String idCard, String userPhone,
                                            Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(partnerIdentityVerifyUrl).tag(context))
                .params("idCard", idCard))
                .params("userPhone", userPhone))
                .execute(new JsonCallback<UserResponse>(context) {
                    // Posts idCard and userPhone as plain form fields and forwards the untyped
                    // UserResponse on success.
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取我的合作伙伴
     * @param currentPage 页码
     * @param status  状态
     */
    public static void getMyPartner(int currentPage, int status,
                                    Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(getMyPartnerUrl).tag(context))
                .params("currentPage", currentPage))
                .params("status", status))
                .execute(new JsonCallback<UserResponse<List<DriverModel>>>(context) {
                    // Posts currentPage and status and expects a list of DriverModel; getPSCarrier
                    // uses the same fields and result type and differs only in the URL.
                    @Override
                    public void onSuccess(Response<UserResponse<List<DriverModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取托运付款记录
     */
    public static void getPSPaymentInfo(Context context, final JsonCallback myCallback) {
        ((GetRequest) OkGo.get(getPShipperPayRecordUrl).tag(context))
                .execute(new JsonCallback<UserResponse<PSPayModel>>(context) {
                    // Parameterless GET whose result is a single PSPayModel rather than a list.
                    @Override
                    public void onSuccess(Response<UserResponse<PSPayModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取合作伙伴下承运商列表
     * @param status  状态
     */
    public static void getPSCarrier(int currentPage, int status,
                                              Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(getPSCarrierUrl).tag(context))
                .params("currentPage", currentPage))
                .params("status", status))
                .execute(new JsonCallback<UserResponse<List<DriverModel>>>(context) {
                    // Same request shape as getMyPartner, sent to getPSCarrierUrl instead.
                    @Override
                    public void onSuccess(Response<UserResponse<List<DriverModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 开通试用期
     */
    public static void openPShipperTryStatus(Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(openPShipperTryStatusUrl).tag(context))
                .params("shipperStatus", 1))
                .execute(new JsonCallback<UserResponse>(context) {
                    // The only form field is shipperStatus, always 1, so this call cannot set any
                    // other status.
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 地区联动数据
     * @param md5  md5值
     */
    public static void getPCAList(String md5, Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(getPCAListUrl).tag(context))
                .params("md5", md5))
                .execute(new JsonCallback<UserResponse<List<ProvinceBean>>>(context) {
                    // md5 is posted as given, and no local cache is read or written here; the
                    // result is typed as a list of ProvinceBean.
                    @Override
                    public void onSuccess(Response<UserResponse<List<ProvinceBean>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 封装请求json
     */
    public static JSONObject getPartnerLuruInfoJson(String name, String idCard, String loginName,
                                                       String province, String city, String area,
                                                       String address, String organization,
                                                       String recommendCode, String smsCode,
                                                       String idCardImg1, String idCardImg2) {
        // Each argument is stored under a key of the same name, and only recommendCode is changed
        // on the way in.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("idCard", idCard);
        map.put("loginName", loginName);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("organization", organization);
        // TextUtils.isEmpty is true for both null and the empty string, so either is sent as an
        // empty recommendCode without calling toUpperCase on null; any other value is upper-cased,
        // e.g. "ab12" becomes "AB12".
        if (TextUtils.isEmpty(recommendCode)) {
            map.put("recommendCode", "");
        } else {
            map.put("recommendCode", recommendCode.toUpperCase());
        }
        map.put("smsCode", smsCode);
        map.put("idCardImg1", idCardImg1);
        map.put("idCardImg2", idCardImg2);
        // Other null arguments are passed straight into the map, since only recommendCode gets a
        // null check.
        return new JSONObject(map);
    }

    /**
     * 合作伙伴信息录入
     */
    public static void submitPartnerLuruInfo(Context context, JSONObject jsonObject, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(submitPartnerLuruInfoUrl).tag(context))
                .params("jsonData", jsonObject.toString())).execute(new JsonCallback<UserResponse>(context) {
            // Posts the serialized object as jsonData to submitPartnerLuruInfoUrl; the reply is an
            // untyped UserResponse.
            @Override
            public void onSuccess(Response<UserResponse> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 上传合作伙伴图片
     * @param file img
     */
    public static void uploadPartnerImg(Context context, File file, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(uploadPartnerImgUrl).tag(context))
                .params("file", file))
                .execute(new JsonCallback<UserResponse<ImgPathModel>>(context) {
                    // Passing a File to params makes OkGo send the request as multipart form data
                    // with the file under the name file; the reply is typed to ImgPathModel.
                    @Override
                    public void onSuccess(Response<UserResponse<ImgPathModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 获取合作伙伴的审核信息
     */
    public static void getPartnerAuditInfo(Context context, final JsonCallback myCallback) {
        // The only field is userPhone, read from the static UserApplication.phone at call time, so
        // whatever value it holds then is what gets sent.
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", UserApplication.phone);
        // The single-key map is serialized in the same jsonData form that the other JSON posts
        // use.
        JSONObject jsonObject = new JSONObject(map);
        ((PostRequest) ((PostRequest) OkGo.post(getPartnerAuditInfoUrl).tag(context))
                .params("jsonData", jsonObject.toString()))
                .execute(new JsonCallback<UserResponse<PartnerAuditModel>>(context) {
                    // The PartnerAuditModel result is forwarded unchanged.
                    @Override
                    public void onSuccess(Response<UserResponse<PartnerAuditModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    /**
     * 合作伙伴修改审核信息
     */
    public static JSONObject getPartnerModifyInfoJson(String userCode, String name, String idCard, String loginName,
                                                      String province, String city, String area,
                                                      String address, String organization,
                                                      String recommendCode, String smsCode,
                                                      String idCardImg1, String idCardImg2) {
        // Builds the same keys as getPartnerLuruInfoJson plus userCode, and uses the same rule for
        // recommendCode.
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("name", name);
        map.put("idCard", idCard);
        map.put("loginName", loginName);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("organization", organization);
        // null or "" gives an empty recommendCode; anything else is upper-cased.
        if (TextUtils.isEmpty(recommendCode)) {
            map.put("recommendCode", "");
        } else {
            map.put("recommendCode", recommendCode.toUpperCase());
        }
        map.put("smsCode", smsCode);
        map.put("idCardImg1", idCardImg1);
        map.put("idCardImg2", idCardImg2);
        return new JSONObject(map);
    }

    /**
     * Posts the serialized object as jsonData to modifyPartnerAuditInfoUrl; the reply is an
     * untyped UserResponse, and a null jsonObject throws before sending.
     */
    public static void modifyPartnerModifyInfo(Context context, JSONObject jsonObject, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(modifyPartnerAuditInfoUrl).tag(context))
                .params("jsonData", jsonObject.toString())).execute(new JsonCallback<UserResponse>(context) {
            @Override
            public void onSuccess(Response<UserResponse> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 获取合作伙伴运输单位信息
     */
    public static void getMyCarriageCompany(int currentPage, String companyName, int companyContent,
                                                Context context, final JsonCallback myCallback) {
        ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(getMyPSCarriageCompanyUrl).tag(context))
                .params("currentPage", currentPage))
                .params("companyName", companyName))
                .params("companyContent", companyContent))
                .execute(new JsonCallback<UserResponse<List<CarriageCompanyModel>>>(context) {
            // GET whose query string carries currentPage, companyName and the int companyContent;
            // the result is a list of CarriageCompanyModel.
            @Override
            public void onSuccess(Response<UserResponse<List<CarriageCompanyModel>>> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 根据运输单位名称，模糊查找运输单位信息列表
     */
    public static void getCarriageCompanyList(int currentPage, String companyName,
                                                Context context, final JsonCallback myCallback) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(getPSCarriageCompanyListUrl).tag(context))
                .params("currentPage", currentPage))
                .params("companyName", companyName))
                .execute(new JsonCallback<UserResponse<List<BindCompanyModel>>>(context) {
            // GET with currentPage and companyName in the query string; the items come back as
            // BindCompanyModel, the same type getCarrierDetails returns for one company.
            @Override
            public void onSuccess(Response<UserResponse<List<BindCompanyModel>>> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 合作伙伴分配运输单位获取list列表
     */
    public static void getAssignCarriage(int currentPage, String globalOrderNum,  String param,
                                             Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(getAssignCarriageUrl).tag(context))
                .params("currentPage", currentPage))
                .params("globalOrderNum", globalOrderNum))
                .params("param", param))
                .execute(new JsonCallback<UserResponse<List<CarriageModel>>>(context) {
            // Posts currentPage, globalOrderNum and param as form fields and expects a list of
            // CarriageModel.
            @Override
            public void onSuccess(Response<UserResponse<List<CarriageModel>>> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 封装json
     */
    public static JSONObject getOrderExtraInfoJson(String globalOrderNum, String id, String name,
                                                      int type, int payOnDelivery,
                                                      int collectionOnDelivery, String orderAmount) {
        // id and orderAmount are Strings stored as given, while type and both delivery flags are
        // ints, so the JSON holds them as numbers.
        Map<String, Object> map = new HashMap<>();
        map.put("globalOrderNum", globalOrderNum);
        map.put("id", id);
        map.put("name", name);
        map.put("type", type);
        map.put("payOnDelivery", payOnDelivery);
        map.put("collectionOnDelivery", collectionOnDelivery);
        map.put("orderAmount", orderAmount);
        return new JSONObject(map);
    }

    /**
     * 合作伙伴分配运输单位
     */
    public static void commitOrderExtraInfo(JSONObject jsonObject, Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) OkGo.post(assignAndDeliveryUrl).tag(context))
                .params("jsonData", jsonObject.toString())).execute(new JsonCallback<UserResponse<OrderResultModel>>(context) {
            // Posts the serialized object as jsonData to assignAndDeliveryUrl and expects an
            // OrderResultModel.
            @Override
            public void onSuccess(Response<UserResponse<OrderResultModel>> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 合作伙伴运输公司详情
     */
    public static void getCarrierDetails(String companyId, Context context, final JsonCallback myCallback) {
        ((GetRequest) ((GetRequest) OkGo.get(getPSCarriageDetailUrl).tag(context))
                .params("companyId", companyId))
                .execute(new JsonCallback<UserResponse<BindCompanyModel>>(context) {
            // GET with companyId in the query string; the single BindCompanyModel is forwarded
            // as-is.
            @Override
            public void onSuccess(Response<UserResponse<BindCompanyModel>> response) {
                myCallback.onSuccess(response);
            }
        });
    }

    /**
     * 合作伙伴绑定/解绑运输公司
     */
    public static void bindCarrier(String companyId, int status, Context context, final JsonCallback myCallback) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(getPSCarriageBindUrl).tag(context))
                .params("companyId", companyId))
                .params("status", status))
                .execute(new JsonCallback<UserResponse>(context) {
            // Binding and unbinding share one endpoint, and the status int alone tells them apart;
            // this method does not check which values are allowed.
            @Override
            public void onSuccess(Response<UserResponse> response) {
                myCallback.onSuccess(response);
            }
        });
    }
}
