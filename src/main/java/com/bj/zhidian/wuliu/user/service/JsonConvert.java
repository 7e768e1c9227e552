/*
 * OkGo Converter that turns a raw OkHttp response into T, choosing a parsing path from the target
 * type. convertResponse picks the constructor Type, then the constructor Class, then the
 * subclass's generic argument (cached in the field), and dispatches to parseClass,
 * parseParameterizedType or parseType. String and org.json targets skip Gson, and generics other
 * than UserResponse are decoded directly. For UserResponse<X> with real data, a status other than
 * 1 becomes an IllegalStateException instead of a value.
 */
package com.bj.zhidian.wuliu.user.service;

import com.bj.zhidian.wuliu.user.bean.SimpleResponse;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 解析网络返回的 response 对象,生成onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        // The reflected type is stored in the field, so later calls skip the lookup; a constructor
        // Class goes straight to parseClass each time.
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }

        // Type kinds that are neither parameterized nor a Class, such as a generic array type,
        // fall through to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * 处理class
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;

        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray targets read the whole body as text and bypass Gson.
        if (rawType == String.class) {
            //noinspection unchecked
            return (T) body.string();
        }
        if (rawType == JSONObject.class) {
            //noinspection unchecked
            return (T) new JSONObject(body.string());
        }
        if (rawType == JSONArray.class) {
            //noinspection unchecked
            return (T) new JSONArray(body.string());
        }
        // Every other Class is decoded from the reader, and the response is closed only after
        // decoding.
        T t = Convert.fromJson(jsonReader, rawType);
        response.close();
        return t;
    }

    /**
     * 处理其他类型
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;

        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    /**
     * 处理泛型
     */
    @SuppressWarnings("unchecked")
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;

        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        // Only the first type argument is inspected, e.g. UserResponse<List<BankInfo>> gives
        // List<BankInfo>.
        Type rawType = type.getRawType();                     //泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0]; //泛型的参数
        if (rawType != UserResponse.class) {
            //不是正常格式的回调
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        } else {

            // UserResponse<Void> marks a reply without data: the body is decoded as SimpleResponse
            // and converted, whatever its status.
            if (typeArgument == Void.class) {
                //无数据类型,表示没有data数据的正常返回
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toUserResponse();
            }

            else {
                //有数据类型,表示有data
                UserResponse userResponse = Convert.fromJson(jsonReader, type);
                response.close();
                int code = userResponse.status;

                // Example: status 998 with message m throws "错误代码：998，错误信息：m"; only status 1
                // reaches the caller as a value.
                if (code == 1) {
                    return (T) userResponse;
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，" +
                            "错误信息：" + userResponse.message);
                }
            }
        }
    }
}
