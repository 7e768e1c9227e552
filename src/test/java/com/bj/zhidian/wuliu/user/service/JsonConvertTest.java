/*
 * Checks how JsonConvert.convertResponse treats the body's status: status 1 returns the parsed
 * UserResponse, any other status throws IllegalStateException with code and message, and a Void
 * result type returns status and message unchecked. Each test feeds a real okhttp3 Response built
 * by response().
 */
package com.bj.zhidian.wuliu.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

/** JsonConvert's status rules, through real okhttp3 responses. */
public class JsonConvertTest {

    /**
     * Wraps json in a 200 OK response; Response.Builder needs request, protocol, code and message
     * before build().
     */
    private static Response response(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json))
                .build();
    }

    @Test
    public void statusOnePassesTheResponseThrough() throws Throwable {
        // The anonymous TypeToken subclass keeps the full generic type, so the converter sees
        // List<String> as the result type.
        Type type = new TypeToken<UserResponse<List<String>>>() {}.getType();
        UserResponse<List<String>> r = new JsonConvert<UserResponse<List<String>>>(type)
                .convertResponse(response("{\"status\":1,\"message\":\"ok\",\"result\":[\"a\",\"b\"]}"));
        assertEquals(1, r.status);
        assertEquals(List.of("a", "b"), r.getResult());
    }

    @Test
    public void otherStatusThrowsWithCodeAndMessage() throws Throwable {
        Type type = new TypeToken<UserResponse<List<String>>>() {}.getType();
        try {
            new JsonConvert<UserResponse<List<String>>>(type)
                    .convertResponse(response("{\"status\":998,\"message\":\"请重新登录\",\"result\":null}"));
            // Reached only when no exception was thrown.
            fail("status 998 must not pass");
        } catch (IllegalStateException e) {
            assertEquals("错误代码：998，错误信息：请重新登录", e.getMessage());
        }
    }

    @Test
    public void voidResultParsesThroughSimpleResponseWithoutStatusCheck() throws Throwable {
        Type type = new TypeToken<UserResponse<Void>>() {}.getType();
        UserResponse<Void> r = new JsonConvert<UserResponse<Void>>(type)
                .convertResponse(response("{\"status\":0,\"message\":\"no\",\"result\":{\"x\":1}}"));
        assertEquals(0, r.status);
        assertEquals("no", r.message);
        // With Void as result type the body's {"x":1} is dropped, and status 0 raises no error.
        assertNull(r.getResult());
    }
}
