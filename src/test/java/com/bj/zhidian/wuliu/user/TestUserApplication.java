package com.bj.zhidian.wuliu.user;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The real application for tests: Robolectric keeps static state between tests, so Picasso's
 * singleton, which UserApplication sets once per process, is cleared before each start.
 */
public class TestUserApplication extends UserApplication {
    @Override
    public void onCreate() {
        try {
            // Cleared before super.onCreate(), where UserApplication sets it, so a singleton left
            // by an earlier test is not in the way.
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
