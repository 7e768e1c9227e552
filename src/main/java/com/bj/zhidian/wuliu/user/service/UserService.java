/*
 * Wraps account, agent, sharing and WeChat-login endpoints in static helpers that each issue one
 * OkGo request and hand the reply to the caller. Every networking helper follows the same path. It
 * builds a GET or POST on an endpoint field inherited from BaseService, tags it with the caller's
 * Context, adds form or query parameters, and executes with an inner JsonCallback whose onSuccess
 * passes the whole Response to the caller's myCallback. Only bindWXInfoToJson does no networking;
 * the JSONObject it builds is meant to be passed to wxLoginBindPhone. No state is kept between
 * calls.
 */
package com.bj.zhidian.wuliu.user.service;

import android.content.Context;

import com.bj.zhidian.wuliu.user.bean.ADModel;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.DriverModel;
import com.bj.zhidian.wuliu.user.bean.IsResetPwd;
import com.bj.zhidian.wuliu.user.bean.LoginModel;
import com.bj.zhidian.wuliu.user.bean.SafeIsShowIdentityBean;
import com.bj.zhidian.wuliu.user.bean.ShareMiniProgramModel;
import com.bj.zhidian.wuliu.user.bean.ShareModel;
import com.bj.zhidian.wuliu.user.bean.UserInfoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.tools.AppTools;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Declares no fields of its own and only static methods, so it is used without creating an
 * instance.
 */
public class UserService extends BaseService {
    //获取注册短信验证码
    public static void getRegistVcode(String phone, Context context, final JsonCallback myCallback) {
        // Tagging with the Context lets OkGo cancel, by that tag, every request started with the
        // same Context. The sign is computed from the same phone value that is sent, so the two
        // always match within one call.
        OkGo.<UserResponse>get(getRegistVcodeUrl).tag(context)
                .params("phone", phone)
                .params("sign", EncryptUtils.getSign(phone))
                .execute(new JsonCallback<UserResponse>(context) {
                    // Only onSuccess is overridden. Any other callback stays on this inner
                    // JsonCallback built from context, so myCallback receives just the success
                    // Response.
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        // myCallback is a raw JsonCallback, so the caller gets the Response
                        // without its generic type and must treat the body as UserResponse itself.
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取忘记密码短信验证码
    public static void getResetPwdVcode(String phone, Context context, final JsonCallback myCallback) {
        // Has the same shape as getRegistVcode and differs only in the endpoint. A change to the
        // sign or the parameter names has to be repeated in all three verification-code helpers.
        OkGo.<UserResponse>get(getResetPwdVcodeUrl).tag(context)
                .params("phone", phone)
                .params("sign", EncryptUtils.getSign(phone))
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取修改手机号短信验证码
    public static void getChangePhoneVcode(String phone, Context context, final JsonCallback myCallback) {
        // Third copy of the signed-phone GET; only getChangePhoneVcodeUrl differs from the two
        // above.
        OkGo.<UserResponse>get(getChangePhoneVcodeUrl).tag(context)
                .params("phone", phone)
                .params("sign", EncryptUtils.getSign(phone))
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //注册
    public static void regist(String loginName, String password, String authCode, Context context, final JsonCallback myCallback) {
        // Posts the password exactly as passed in, together with authCode, and adds no sign,
        // unlike the code requests. The reply is typed LoginModel, the same type that login and
        // both WeChat login paths use.
        OkGo.<UserResponse<LoginModel>>post(registUrl).tag(context)
                .params("loginName", loginName)
                .params("password", password)
                .params("authCode", authCode)
                .execute(new JsonCallback<UserResponse<LoginModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<LoginModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //登录
    public static void login(String loginName, String password, Context context, final JsonCallback myCallback) {
        // deviceId is read from AppTools on every call and sent beside the credentials; unlike
        // regist, no authCode is needed.
        OkGo.<UserResponse<LoginModel>>post(loginUrl).tag(context)
                .params("loginName", loginName)
                .params("password", password)
                .params("deviceId", AppTools.getDeviceUUID())
                .execute(new JsonCallback<UserResponse<LoginModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<LoginModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //退出登录
    public static void exitLogin(Context context, final JsonCallback myCallback) {
        // An empty POST: the request carries no form fields, only the Context tag.
        OkGo.<UserResponse>post(loginOutUrl).tag(context)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //重置登录密码
    public static void resetPwd(String loginName, String authCode, String password1, String password2,
                                Context context, final JsonCallback myCallback) {
        // authCode and both new-password copies are sent as given. Any check that password1 equals
        // password2 is not done here.
        OkGo.<UserResponse>post(resetPwdUrl).tag(context)
                .params("loginName", loginName)
                .params("authCode", authCode)
                .params("password1", password1)
                .params("password2", password2)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
    //修改登录密码
    public static void resetPwd(String oldPassword, String password1, String password2,
                                Context context, final JsonCallback myCallback) {
        // The overload is picked by argument count. Three strings plus Context reach updatePwdUrl
        // with the old password, while four strings reach resetPwdUrl with a code. Because every
        // parameter is a String, passing them in the wrong order compiles and fills the wrong
        // fields.
        OkGo.<UserResponse>post(updatePwdUrl).tag(context)
                .params("oldPassword", oldPassword)
                .params("password1", password1)
                .params("password2", password2)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
    //获取个人信息
    public static void getUserInfo(Context context, final JsonCallback myCallback) {
        // A GET without parameters; the Response is declared as UserResponse<UserInfoModel>.
        OkGo.<UserResponse<UserInfoModel>>get(userInfoUrl).tag(context)
                .execute(new JsonCallback<UserResponse<UserInfoModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<UserInfoModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }
    //获取代理认证码
    public static void getAgentAuthCode(String userCode, Context context, final JsonCallback myCallback) {
        // userCode goes unchanged as a query parameter, and the reply has no typed bean.
        OkGo.<UserResponse>get(getAgentAuthCodeUrl).tag(context)
                .params("userCode", userCode)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    //获取代理信息
    public static void getAgentInfo(Context context, final JsonCallback myCallback) {
        // A GET without parameters, declared to deliver UserResponse<AgentModel>.
        OkGo.<UserResponse<AgentModel>>get(getAgentInfoUrl).tag(context)
                .execute(new JsonCallback<UserResponse<AgentModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<AgentModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取支付通知
    public static void getPayNotice(Context context, final JsonCallback myCallback) {
        // A GET without parameters; the reply uses the raw UserResponse.
        OkGo.<UserResponse>get(getPayNoticeUrl).tag(context)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }



    //修改代理类型
    public static void updateAgentType(int type, Context context, final JsonCallback myCallback) {
        // The int is added as a query parameter and goes out as text, so type 2 becomes type=2 in
        // the URL.
        OkGo.<UserResponse>get(updateAgentTypeUrl).tag(context)
                .params("type", type)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取发货方
    public static void getMyShipper(int currentPage, Context context, final JsonCallback myCallback) {
        // currentPage is sent as a form field on a POST, and the reply is declared as a list of
        // DriverModel. getMyDriver below is the same call against another endpoint.
        OkGo.<UserResponse<List<DriverModel>>>post(getMyShipper).tag(context)
                .params("currentPage", currentPage)
                .execute(new JsonCallback<UserResponse<List<DriverModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<DriverModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取承运方
    public static void getMyDriver(int currentPage, Context context, final JsonCallback myCallback) {
        // Uses the same DriverModel element type as getMyShipper, so a field added to the bean for
        // one list also appears in the other.
        OkGo.<UserResponse<List<DriverModel>>>post(getMyDriver).tag(context)
                .params("currentPage", currentPage)
                .execute(new JsonCallback<UserResponse<List<DriverModel>>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<List<DriverModel>>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //请求广告信息
    public static void getADInfo(Context context, final JsonCallback myCallback) {
        // A POST without fields; the Response is declared as UserResponse<ADModel>.
        OkGo.<UserResponse<ADModel>>post(getADInfoUrl).tag(context)
                .execute(new JsonCallback<UserResponse<ADModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ADModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取分享地址
    public static void getShareURL(Context context, String type, final JsonCallback myCallback) {
        // Context comes first in this parameter list, unlike the earlier helpers. type is a String
        // and is sent unchanged as a query parameter.
        OkGo.<UserResponse<ShareModel>>get(getShareUrl).tag(context)
                .params("type", type)
                .execute(new JsonCallback<UserResponse<ShareModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ShareModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取小程序分享链接
    public static void getMiniProgramShareUrl(Context context, String orderNum, final JsonCallback myCallback) {
        // orderNum goes unchanged as a query parameter. The reply type ShareMiniProgramModel is
        // shared with the next helper.
        OkGo.<UserResponse<ShareMiniProgramModel>>get(getMiniProgramShareUrl).tag(context)
                .params("orderNum", orderNum)
                .execute(new JsonCallback<UserResponse<ShareMiniProgramModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ShareMiniProgramModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取发货方入驻小程序分享链接
    public static void getMiniProgramShareShipperEnterUrl(Context context, String type, final JsonCallback myCallback) {
        // Uses the same reply type as getMiniProgramShareUrl, but the request is keyed by type
        // instead of orderNum.
        OkGo.<UserResponse<ShareMiniProgramModel>>get(getMiniProgramShareShipperEnterUrl).tag(context)
                .params("type", type)
                .execute(new JsonCallback<UserResponse<ShareMiniProgramModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<ShareMiniProgramModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取微信登录
    public static void getWXLogin(Context context, String code, final JsonCallback myCallback) {
        // code is the only query parameter. The reply is a LoginModel, the same type login
        // returns, so callers can share their success handling.
        OkGo.<UserResponse<LoginModel>>get(wxLoginUrl).tag(context)
                .params("code", code)
                .execute(new JsonCallback<UserResponse<LoginModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<LoginModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //获取微信登录验证码
    public static void getWXLoginVcode(Context context, String phone, String accessToken, String openid,
                                       final JsonCallback myCallback) {
        // The snake-case names access_token and openid are the same keys that bindWXInfoToJson
        // writes. The reply is typed IsResetPwd.
        OkGo.<UserResponse<IsResetPwd>>post(wxLoginVcodeUrl).tag(context)
                .params("phone", phone)
                .params("access_token", accessToken)
                .params("openid", openid)
                .execute(new JsonCallback<UserResponse<IsResetPwd>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<IsResetPwd>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


    //组装微信绑定手机号的请求数据
    public static JSONObject bindWXInfoToJson(String loginName, String authCode, String password,String password2, String accessToken, String openid) {
        // The six keys are all distinct, so no put overwrites another. The key order in the JSON
        // text follows HashMap iteration, not the order of the puts.
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("authCode", authCode);
        map.put("password", password);
        map.put("password2", password2);
        map.put("access_token", accessToken);
        map.put("openid", openid);
        // Copies the entries into a new JSONObject. The values are the caller's strings, so an
        // empty argument stays an empty string in the output.
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject;
    }

    //微信登录绑定手机号
    public static void wxLoginBindPhone(Context context, JSONObject jsonObject, final JsonCallback myCallback) {
        // The object is sent as the text of a single form field named jsonData, not as a JSON
        // request body. A null jsonObject throws NullPointerException at toString, before any
        // request is made.
        OkGo.<UserResponse<LoginModel>>post(wxLoginBindPhoneUrl).tag(context)
                .params("jsonData", jsonObject.toString())
                .execute(new JsonCallback<UserResponse<LoginModel>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<LoginModel>> response) {
                        myCallback.onSuccess(response);
                    }
                });

    }

    //获取是否显示身份验证
    public static void getCheckIdentityVisible(Context context, final JsonCallback myCallback) {
        // A POST without fields, declared to deliver UserResponse<SafeIsShowIdentityBean>.
        OkGo.<UserResponse<SafeIsShowIdentityBean>>post(getIdentityVisibleUrl).tag(context)
                .execute(new JsonCallback<UserResponse<SafeIsShowIdentityBean>>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse<SafeIsShowIdentityBean>> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //验证登录人的原手机号
    public static void getCheckOldPhone(Context context, String phoneNo,String authCode,
                                       final JsonCallback myCallback) {
        // Sends phoneNo and authCode, the same two field names that updatePhoneNum posts to its
        // own endpoint.
        OkGo.<UserResponse>post(getCheckOldPhoneUrl).tag(context)
                .params("phoneNo", phoneNo)
                .params("authCode", authCode)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //验证登录人的身份信息
    public static void getCheckIdentity(Context context, String userName,String idCard,
                                         final JsonCallback myCallback) {
        // userName and idCard go as plain form fields, and the reply is the raw UserResponse.
        OkGo.<UserResponse>post(getCheckIdentityUrl).tag(context)
                .params("userName", userName)
                .params("idCard", idCard)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }

    //修改手机号
    public static void updatePhoneNum(Context context, String phoneNo,String authCode,
                                        final JsonCallback myCallback) {
        // Uses the same parameters as getCheckOldPhone; only the endpoint field differs. Choosing
        // the wrong URL field therefore would not show up in the parameters.
        OkGo.<UserResponse>post(updatePhoneNumUrl).tag(context)
                .params("phoneNo", phoneNo)
                .params("authCode", authCode)
                .execute(new JsonCallback<UserResponse>(context) {
                    @Override
                    public void onSuccess(Response<UserResponse> response) {
                        myCallback.onSuccess(response);
                    }
                });
    }


}
