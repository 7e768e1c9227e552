/*
 * Base OkGo callback that decodes a reply body with Gson, adds token, version and fromType headers
 * before each request, and handles failures shared by all requests. convertResponse takes its
 * target type from the constructor's Type, then its Class, then the subclass's generic argument.
 * onStart runs before sending, and onError and onFinish run after it. mySuccess reacts to session
 * and identity status codes. It touches shared global state: the default EventBus,
 * UserApplication.token and the static DialogUtils.loadingDialog.
 */
package com.bj.zhidian.wuliu.user.service;

import android.content.Context;
import android.content.Intent;

import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.IdentityStatusActivity;
import com.bj.zhidian.wuliu.user.activity.LoginActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.utils.DialogUtils;
import com.bj.zhidian.wuliu.user.utils.NetWorkUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义JsonCallback抽象类
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * At most one of type, clazz and context is set, depending on the constructor; the Context
     * constructor leaves both type fields null, so decoding falls back to reflection.
     */
    private Type type;
    private Class<T> clazz;
    private Context context;

    public JsonCallback() {
    }

    public JsonCallback(Context context) {
        this.context = context;
    }


    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A reply without a body yields null data rather than an exception.
        if (body == null) return null;

        T data = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (type != null) data = gson.fromJson(jsonReader, type);
        else if (clazz != null) data = gson.fromJson(jsonReader, clazz);
        else {
            // Needs the concrete subclass to extend JsonCallback with a concrete argument, e.g.
            // new JsonCallback<UserResponse<BankInfo>>(ctx){} gives UserResponse<BankInfo>. The
            // local type shadows the field, so this lookup repeats for every reply.
            Type genType = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            data = gson.fromJson(jsonReader, type);
        }


        return data;
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

        // Headers are added only when connected; offline, the request is not stopped here, and
        // only the "NO_NETWORK" string event is posted to the default EventBus.
        if (NetWorkUtils.isNetworkConnected(context)) {
            request.headers("token", UserApplication.token)
                    .headers("version", String.valueOf(StringUtils.getVersionNum(context)))
                    .headers("fromType", "android");
        } else {
            EventBus.getDefault().post("NO_NETWORK");
        }
    }


    public void mySuccess(Context context, com.lzy.okgo.model.Response<T> response) {
        UserResponse userResponse = (UserResponse) response.body();
        // The body must be a UserResponse or this cast fails. Status 998 or 999 clears saved login
        // data and opens LoginActivity, and NEW_TASK lets the start work from a non-Activity
        // context.
        if (userResponse.status == 998 || userResponse.status == 999) {
            ToastUtil.showToastShort(context, userResponse.message);
            PhoneUtils.clearLoginInfo(UserApplication.instance);
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else if (userResponse.status == 401) {
            ToastUtil.showToastShort(context, userResponse.message);
            ActivityManager.getInstance().clearAllActivity();
            Intent intent = new Intent(context, IdentityStatusActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // Only callbacks built with a context close the shared loading dialog, and only when one
        // is showing.
        if (context != null && DialogUtils.loadingDialog != null)
            DialogUtils.closeDialog();
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // The same context rule applies to the failure toast; context-less callbacks fail silently
        // here.
        if (context != null)
            ToastUtil.showToastShort(context, "网络连接失败，请重试");
    }
}
