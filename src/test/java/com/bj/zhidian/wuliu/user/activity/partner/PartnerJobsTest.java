package com.bj.zhidian.wuliu.user.activity.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.activity.LoginActivity;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.utils.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Partner jobs: role switch, registration and audit, opening the business, shippers, partners and carriers. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An approved shipper account (with a valid ID card number) on the stand-in. */
    static void shipper(String phone) {
        TestBackend.control("/test/account?role=shipper&name=Zhang&idCard=110101199003071233&phone=" + phone
                + "&password=" + EncryptUtils.toMD5("abc12345"));
    }

    /** Logs in through LoginActivity and returns the screen the login routing opened. */
    static Intent logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        return next(login);
    }

    static Intent next(Activity a) {
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static void toast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A real small PNG in the app's cache dir, as the image picker would hand back. */
    static Intent picked(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", f);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        return new Intent().putStringArrayListExtra("select_result", paths);
    }

    /** Picks a photo through the picker the screen starts, and waits for its upload. */
    static void pickPhoto(Activity a, int id, String name) throws Exception {
        a.findViewById(id).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("max_select_count", 0));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked(name));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the 确定 of the city picker shown last (first row of every wheel). */
    static void confirmCity() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        find((ViewGroup) w.getContentView(), "确定").performClick();
    }

    static View find(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
            if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) return find((ViewGroup) v, text);
        }
        return null;
    }

    @Test
    public void shipperSwitchesRoleAndRegistersAsPartner() throws Exception {
        shipper("13880000001");
        MainActivity main = open(MainActivity.class, logIn("13880000001"));
        ((DrawerLayout) main.findViewById(R.id.id_drawerlayout)).openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.btn_left_change_role).performClick();
        PartnerLuruActivity luru = open(PartnerLuruActivity.class, shadowOf(main).getNextStartedActivity());
        TestBackend.waitFor(() -> "Zhang".equals(text(luru, R.id.cet_partner_luru_name)));
        assertEquals("13880000001", text(luru, R.id.tv_partner_luru_phone));

        luru.findViewById(R.id.tv_partner_luru_address).performClick();
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        confirmCity();
        assertEquals("北京市北京市东城区", text(luru, R.id.tv_partner_luru_address));
        type(luru, R.id.cet_partner_luru_address_detail, "长安街1号");
        type(luru, R.id.cet_partner_luru_zuzhi_name, "示例物流");
        luru.findViewById(R.id.tv_partner_luru_get_vcode).performClick();
        TestBackend.waitFor(() -> !luru.findViewById(R.id.tv_partner_luru_get_vcode).isEnabled());
        pickPhoto(luru, R.id.rl_select_front, "front.png");
        pickPhoto(luru, R.id.rl_select_back, "back.png");
        type(luru, R.id.et_partner_luru_vcode, TestBackend.smsCode("13880000001"));
        luru.findViewById(R.id.btn_partner_luru_next).performClick();

        PartnerStatusActivity status = open(PartnerStatusActivity.class, next(luru));
        TestBackend.waitFor(() -> "审核中".equals(text(status, R.id.tv_partner_status_title)));
        assertEquals("长安街1号", text(status, R.id.tv_partner_status_address_detail));
        assertEquals(View.VISIBLE, status.findViewById(R.id.iv_front_image).getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.iv_back_image).getVisibility());
    }
}
