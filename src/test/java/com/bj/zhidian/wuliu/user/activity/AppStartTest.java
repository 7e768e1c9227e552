/*
 * Covers the app's entry. SplashActivity, once its notice dialog is agreed, routes to
 * LoginActivity or MainActivity depending on whether a login was saved, and LoginActivity shows
 * the server's or its own message when a login fails. Each test runs against a backend started in
 * setUp, and idle lets the backend and the main looper finish their work before the next test.
 */
package com.bj.zhidian.wuliu.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.fragment.LeftMenuFragment;
import com.bj.zhidian.wuliu.user.fragment.ShipmentsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher routes by the saved login; logging in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void idle() {
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing to the notice lets the splash go on; the wait that follows covers its
        // asynchronous routing.
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_splash_notice_agree));
        TestBackend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // the splash ad goes over the first screen, so it is started last
        assertEquals(ADScreenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The first intent taken was the ad, so this second one is the screen the route chose.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        TestBackend.click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void freshInstallOpensTheLoginScreen() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // OpenApp true marks a login screen reached from app start.
        assertTrue(next.getBooleanExtra("OpenApp", false));
    }

    @Test
    public void shipperLogsInAndTheSavedLoginOpensTheOrderForm() {
        TestBackend.shipper("13800000001", "abc12345");
        LoginActivity login = logIn("13800000001", "abc12345");
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // This second launch finds the login saved by the successful login above, so it goes to
        // MainActivity with DirectOpen set instead of to the login screen.
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("DirectOpen", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.fragment_left_menu);
        // Both fragments must already be attached once MainActivity has been set up.
        assertTrue(home instanceof ShipmentsFragment && home.isAdded());
        assertTrue(menu instanceof LeftMenuFragment && menu.isAdded());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        TestBackend.shipper("13800000002", "abc12345");
        LoginActivity login = logIn("13800000002", "wrong123");
        TestBackend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With no next start, the failed login keeps the user on LoginActivity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneShowsTheScreensMessageAndSendsNothing() {
        LoginActivity login = logIn("", "abc12345");
        // The empty phone is rejected before any request is sent, so the toast is there right
        // after the click, with no waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The looper is drained first, so a start it could post later would still be caught by the
        // null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
