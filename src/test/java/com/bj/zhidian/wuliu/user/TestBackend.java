package com.bj.zhidian.wuliu.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bj.zhidian.wuliu.backend.BackendServer;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Starts the backend stand-in once per JVM on a free port and points BaseService at it (the
 * wuliu.server setting); helpers for its test-control calls and for waiting on the main looper.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * synchronized so that concurrent callers start only one server. Once wuliu.server is set,
     * whether by an earlier call or from outside, it is reused.
     */
    public static synchronized String start() {
        String server = System.getProperty("wuliu.server");
        if (server == null) {
            // Port 0 lets the server take any free port, and that port then goes into the URL.
            server = "http://127.0.0.1:" + BackendServer.start(0).port();
            System.setProperty("wuliu.server", server);
        }
        return server;
    }

    /** A test-control call (GET path?query) on the stand-in; returns the body. */
    public static String control(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + pathAndQuery).openConnection();
            // For status 400 and above the body is in the error stream, since getInputStream would
            // throw instead.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens an approved shipper account on the stand-in, as an operator would. */
    public static void shipper(String phone, String password) {
        control("/test/account?role=shipper&name=Zhang&idCard=110101199003071234&phone=" + phone
                + "&password=" + EncryptUtils.toMD5(password));
    }

    /** The last SMS code the stand-in sent to the phone. */
    public static String smsCode(String phone) {
        String body = control("/test/sms?phone=" + phone);
        // (?s) lets .* span lines, and the greedy prefix picks the last "code" in the body. With
        // no match the whole body comes back unchanged.
        return body.replaceAll("(?s).*\"code\":\"(\\d+)\".*", "$1");
    }

    /** Runs the main looper until no request is on the way and every answer has been handled. */
    public static void settle() {
        Dispatcher d;
        try {
            // OkGo's shared client is read by reflection, and its dispatcher counts the calls
            // still running or queued.
            Field client = com.lzy.okgo.request.base.Request.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            d = ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Both must hold at once, because an answer handled on the looper can start a new call.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Clicks the view once the answers on their way are handled: the screens share one callback. */
    public static void click(View v) {
        settle();
        v.performClick();
    }

    /** Runs the main looper (with its clock) until the condition holds, up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock limit, while idleFor moves the looper's own clock by 50 ms each round.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short real sleep lets OkHttp's threads make progress between looper rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
