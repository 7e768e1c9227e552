/*
 * Exercises the shipper's order flow through real screens under Robolectric. A test logs in
 * through LoginActivity, fills ShipmentsFragment on MainActivity, publishes, then works on the
 * resulting OrderDetailActivity; other tests cover the goods cache and the consignment book.
 * Screens are opened from the intents their predecessors queued. Results of child screens are
 * handed back with receiveResult, and the map result is built in the test. The static helpers keep
 * one order: tap and idle the main looper, wait on TestBackend for changes that depend on the
 * server, and drain queued starts before a step whose start must be read.
 */
package com.bj.zhidian.wuliu.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.AddTuoyunActivity;
import com.bj.zhidian.wuliu.user.activity.CategoryActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityInfoActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityStatusActivity;
import com.bj.zhidian.wuliu.user.activity.LoginActivity;
import com.bj.zhidian.wuliu.user.activity.MapActivity;
import com.bj.zhidian.wuliu.user.activity.OrderDetailActivity;
import com.bj.zhidian.wuliu.user.activity.TuoyunBookActivity;
import com.bj.zhidian.wuliu.user.activity.TuoyunSearchActivity;
import com.bj.zhidian.wuliu.user.activity.WalletJobsTest;
import com.bj.zhidian.wuliu.user.activity.shipment.AddCargoActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.AssignCarriageActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.CargoListActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.ExtraActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.ScanBarcodeActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.CargoModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;
import com.bj.zhidian.wuliu.user.tools.wheel.wheelView.WheelView;
import com.bj.zhidian.wuliu.user.utils.CargoInfoCacheUtils;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.lzy.okgo.model.Response;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishing an order from the home form (car type, addresses, consignment company, goods) and
 * reviewing it (price, tip, pick-up, extra services, carrier by query), against the stand-in.
 * The map screen belongs to another area: its answer is handed to the form as it would return it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() {
        // Every test logs in through the backend first, so it is started before anything else.
        TestBackend.start();
    }

    @After
    public void idle() {
        // Settling pending calls before idling the looper lets their callbacks run now and not
        // leak into the next test.
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    static void idleMain() {
        // Runs everything posted to the main looper so far, including adapter updates and UI work
        // posted from callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View view(Object screen, int id) {
        // The lookup is chosen by type. Anything that is neither an Activity nor a Dialog is cast
        // to View, so passing another type throws ClassCastException.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    static void click(Object screen, int id) {
        TestBackend.click(view(screen, id));
        idleMain();
    }

    static void type(Object screen, int id, String value) {
        ((TextView) view(screen, id)).setText(value);
    }

    static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, postCreate, resume and visible, so views
        // are laid out and ready to be tapped.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void answer(Activity host, IntentForResult start, Activity child) {
        // Settling first lets the child's own server calls finish, so its result code and intent
        // are final. receiveResult matches the host's pending request by the start intent, so the
        // host gets the request code it used.
        TestBackend.settle();
        shadowOf(host).receiveResult(start.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idleMain();
    }

    /** Forgets the screens started so far. */
    static void drain(Activity a) {
        // Each call removes one queued intent, and the empty body repeats until none is left. The
        // next getNextStartedActivity then returns only starts made after this point.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    static RecyclerView.ViewHolder row(Activity a, int listId, int position) {
        // Idling first lets pending adapter changes lay out. A SwipeRecyclerView is unwrapped to
        // its inner RecyclerView. The result is null when the position is not laid out, which
        // callers use to assert that a row is absent.
        idleMain();
        View list = a.findViewById(listId);
        RecyclerView rv = list instanceof SwipeRecyclerView ? ((SwipeRecyclerView) list).getRecyclerView() : (RecyclerView) list;
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Waits for the server's answer to show a dialog holding the view id. */
    static Dialog dialogWith(int id) {
        // The dialog must contain the given view id, so a different dialog still recorded as
        // latest does not end the wait.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in as a fresh approved shipper and opens the home screen as the login does. */
    static MainActivity home(String phone) {
        // The shipper is created with the same password that is typed below, so the login
        // succeeds.
        TestBackend.shipper(phone, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "abc12345");
        click(login, R.id.btn_login);
        // peek waits without consuming. The intent is then taken and used to open MainActivity
        // exactly as the login would start it.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return open(MainActivity.class, shadowOf(login).getNextStartedActivity());
    }

    static AddressModel address(String man, String phone, String city, String area, String lng, String lat) {
        // A Beijing address is its own province, and any other city is filed under 河北省. For
        // example, city 北京市 gives province 北京市, which is why the form later shows 北京市 twice in
        // "北京市北京市西城区路口1号".
        String province = city.equals("北京市") ? city : "河北省";
        return new AddressModel(0, man, phone, province, city, area, "", "1号", "路口", lng, lat);
    }

    /**
     * Taps address row n; the map screen opens and its answer is the given address. The form's
     * frequent-route look-up, sent with the tap, is answered while the user is on the map.
     */
    static void pickAddress(MainActivity main, int n, AddressModel a) {
        click(row(main, R.id.shipments_recycler_view, n).itemView, R.id.tv_item_address);
        // The tap must start MapActivity for a result, and that start is read at once. The answer
        // is delivered with result code 1 and the address under the "Address" extra, the key the
        // form reads.
        IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), start.intent.getComponent().getClassName());
        TestBackend.settle();
        shadowOf(main).receiveResult(start.intent, 1, new Intent().putExtra("Address", a));
        idleMain();
    }

    /** Fills the less-than-truckload form, Beijing to Baoding, and commits without a frequent route. */
    static Intent publishLtl(MainActivity main) {
        // This toggle switches the form from car-type mode to the goods fields, as the audit test
        // shows, so volume and weight can be typed.
        click(main, R.id.tv_shipments_change);
        type(main, R.id.et_shipments_volume, "2");
        type(main, R.id.et_shipments_weight, "3000");
        pickAddress(main, 0, address("王五", "13200000011", "北京市", "朝阳区", "116.46", "39.91"));
        pickAddress(main, 1, address("钱七", "13200000013", "保定市", "竞秀区", "115.46", "38.87"));
        // Drains the starts queued while addresses were picked, so the final read returns the
        // order-detail start made by the commit.
        drain(main);
        click(main, R.id.btn_shipments_commit);
        // Declining the frequent-route question publishes without saving the route, which keeps
        // these tests apart from the route check in the first test.
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_set_often_path_no);
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    // ---- publish ----

    @Test
    public void publishesAWholeVehicleOrderWithAStopAndAConsignmentCompany() {
        MainActivity main = home("13200000001");
        ShipmentsFragment form = (ShipmentsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);

        // the car type from the server's list, picked on the wheels
        click(main, R.id.ll_car_type_select);
        // The car-type dialog fragment is found by its tag, and the looper is idled before
        // getDialog() so the fragment's dialog exists when it is used.
        TestBackend.waitFor(() -> form.getChildFragmentManager().findFragmentByTag("dialogSelectCarTypeFragment") != null);
        idleMain();
        Dialog d = ((DialogFragment) form.getChildFragmentManager().findFragmentByTag("dialogSelectCarTypeFragment")).getDialog();
        ((WheelView) d.findViewById(R.id.wheel_year)).setCurrentItem(1, true);
        ((WheelView) d.findViewById(R.id.wheel_month)).setCurrentItem(0, true);
        click(d, R.id.lg_tv_queren);
        assertEquals("厢式货车", text(main, R.id.tv_shipments_type));
        assertEquals("4.2米", text(main, R.id.tv_shipments_length));

        // the 发货地址 row picks the sender, not the receiver
        click(main, R.id.ll_shipments_send_addr);
        // The send-address row opens the map for row 0 only, and row 1, the receiver, is asserted
        // still empty afterwards.
        IntentForResult sendStart = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), sendStart.intent.getComponent().getClassName());
        TestBackend.settle();
        shadowOf(main).receiveResult(sendStart.intent, 1, new Intent().putExtra("Address", address("周九", "13200000015", "北京市", "西城区", "116.37", "39.91")));
        idleMain();
        assertEquals("北京市北京市西城区路口1号", text(row(main, R.id.shipments_recycler_view, 0).itemView, R.id.tv_item_address));
        assertEquals("", text(row(main, R.id.shipments_recycler_view, 1).itemView, R.id.tv_item_address));

        // sender, a stop (the second row's add icon appends a row) and the receiver
        click(row(main, R.id.shipments_recycler_view, 1).itemView, R.id.iv_item_add);
        pickAddress(main, 0, address("王五", "13200000011", "北京市", "朝阳区", "116.46", "39.91"));
        pickAddress(main, 1, address("孙八", "13200000014", "北京市", "东城区", "116.42", "39.93"));
        pickAddress(main, 2, address("赵六", "13200000012", "北京市", "海淀区", "116.30", "39.96"));
        assertEquals("北京市北京市海淀区路口1号", text(row(main, R.id.shipments_recycler_view, 2).itemView, R.id.tv_item_address));

        // a new consignment company, saved on its screen and handed back to the form
        click(main, R.id.tv_shipments_tuoyun);
        // AddTuoyunActivity is started for a result. Saving finishes it, and answer() then
        // delivers the company name to the form.
        IntentForResult tuoyunStart = shadowOf(main).getNextStartedActivityForResult();
        AddTuoyunActivity add = open(AddTuoyunActivity.class, tuoyunStart.intent);
        type(add, R.id.et_add_tuoyun_company, "顺达托运");
        click(add, R.id.btn_add_tuoyun_confirm);
        TestBackend.waitFor(add::isFinishing);
        answer(main, tuoyunStart, add);
        assertEquals("顺达托运", text(main, R.id.tv_shipments_tuoyun));

        drain(main);
        click(main, R.id.btn_shipments_commit);
        // Answering yes saves the route, which is checked below through getUserAddrList once the
        // order is published.
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_set_often_path_yes);
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = open(OrderDetailActivity.class, next);
        assertEquals("短途(4.2米厢式货车)", text(detail, R.id.tv_order_detail_send_type));
        assertEquals("托运方：顺达托运", text(detail, R.id.tv_order_detail_tuoyunfang));
        assertEquals("1个", text(detail, R.id.tv_order_detail_node_count));

        // the form is cleared; the route is kept on the server as the frequent route
        assertEquals("", text(main, R.id.tv_shipments_type));
        // After publishing, the form has gone back to fewer address rows, so position 2 has no
        // holder.
        assertNull(row(main, R.id.shipments_recycler_view, 2));
        assertTrue(UserApplication.oftenPathExists);
        List<List<AddressModel>> routes = new ArrayList<>();
        // The callback fills the list from the response body. The unchecked cast expects the
        // result to be a list of routes, each a list of addresses.
        ShipperService.getUserAddrList(main, 3, "", new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                routes.addAll((List<List<AddressModel>>) ((UserResponse) response.body()).result);
            }
        });
        TestBackend.waitFor(() -> !routes.isEmpty());
        // The saved route keeps all three addresses in form order, so the receiver is last.
        assertEquals(3, routes.get(0).size());
        assertEquals("赵六", routes.get(0).get(2).linkMan);
    }

    @Test
    public void theFormChecksItsFieldsAndTheAuditStateBeforeSendingAnything() {
        // The form opens in whole-vehicle mode, so the first failing check is the missing car
        // type.
        MainActivity main = home("13200000006");
        // a whole vehicle shows the car-type row, not the goods fields; platform pricing, no price
        assertTrue(view(main, R.id.ll_car_type_select).isShown());
        assertFalse(view(main, R.id.et_shipments_weight).isShown());
        assertFalse(view(main, R.id.cet_shipments_price).isShown());
        click(main, R.id.btn_shipments_commit);
        assertEquals("请选择车型", toast());

        click(main, R.id.tv_shipments_change);
        assertEquals("使用车型发货", text(main, R.id.tv_shipments_change));
        assertFalse(view(main, R.id.ll_car_type_select).isShown());
        assertTrue(view(main, R.id.et_shipments_weight).isShown());
        assertTrue(((TextView) view(main, R.id.et_shipments_weight)).getHint().toString().contains("kg"));
        click(main, R.id.btn_shipments_commit);
        assertEquals("请输入商品体积", toast());
        // Volume is checked before weight, so the weight of 0 is only reported once the volume "."
        // is replaced by a valid number.
        type(main, R.id.et_shipments_volume, ".");
        type(main, R.id.et_shipments_weight, "0");
        click(main, R.id.btn_shipments_commit);
        assertEquals("请输入正确的货物体积(只能是大于0的数)", toast());
        type(main, R.id.et_shipments_volume, "2");
        click(main, R.id.btn_shipments_commit);
        assertEquals("请输入正确的货物重量(只能是大于0的数)", toast());
        // A large weight gets its own message, while non-numeric text gets the same message as
        // zero.
        type(main, R.id.et_shipments_weight, "2100001");
        click(main, R.id.btn_shipments_commit);
        assertEquals("重量输入过大", toast());
        type(main, R.id.et_shipments_weight, "三吨");
        click(main, R.id.btn_shipments_commit);
        assertEquals("请输入正确的货物重量(只能是大于0的数)", toast());
        type(main, R.id.et_shipments_weight, "3000");
        click(main, R.id.btn_shipments_commit);
        assertEquals("请添加发货地址", toast());
        pickAddress(main, 0, address("王五", "13200000011", "北京市", "朝阳区", "116.46", "39.91"));
        click(main, R.id.btn_shipments_commit);
        assertEquals("请添加收货地址", toast());
        pickAddress(main, 1, address("钱七", "13200000013", "保定市", "竞秀区", "115.46", "38.87"));
        assertTrue(view(main, R.id.et_shipments_goods_name).onCheckIsTextEditor());
        // 51 characters is one over the 50-character limit that the toast names.
        type(main, R.id.et_shipments_goods_name, "木".repeat(51));
        click(main, R.id.btn_shipments_commit);
        assertEquals("商品名称不能超过50个字符", toast());
        // nothing went out: the frequent-route question that comes before sending never showed
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last == null || last.findViewById(R.id.tv_dialog_set_often_path_yes) == null);

        // the address rows follow the audit state saved at login
        drain(main);
        // The address row reads the audit state cached at login. State 0 opens
        // IdentityInfoActivity, and state 3 opens IdentityStatusActivity and finishes the home
        // screen.
        PhoneUtils.cacheAuditStatus(main, 0);
        click(row(main, R.id.shipments_recycler_view, 1).itemView, R.id.tv_item_address);
        assertEquals(IdentityInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        PhoneUtils.cacheAuditStatus(main, 3);
        click(row(main, R.id.shipments_recycler_view, 1).itemView, R.id.tv_item_address);
        assertEquals(IdentityStatusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // ---- goods ----

    /** An EAN-13 as an NV21 camera preview frame: dark bars on white in the luminance plane. */
    static byte[] frame(String code, int w, int h) throws WriterException {
        // The frame is a w×h luminance plane followed by w×h/2 chroma bytes that are left at zero.
        // For example, 640×480 gives 307200 + 153600 = 460800 bytes. A bar pixel is 0 and white is
        // 255, stored as the byte -1.
        BitMatrix m = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, w, h);
        byte[] yuv = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                yuv[y * w + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        }
        return yuv;
    }

    /** Taps the category row and picks the second category on its screen. */
    static void pickCategory(AddCargoActivity add) {
        // Row 1 of the category list is the second category. answer() returns it to the add
        // screen, which then shows its name.
        click(add, R.id.rl_add_cargo_select_type);
        IntentForResult start = shadowOf(add).getNextStartedActivityForResult();
        CategoryActivity category = open(CategoryActivity.class, start.intent);
        TestBackend.click(row(category, R.id.category_recyclerview, 1).itemView);
        answer(add, start, category);
    }

    @Test
    public void addsGoodsByHandAndByBarcodeThenListsAndDeletesThem() throws WriterException {
        MainActivity main = home("13200000002");
        click(main, R.id.rl_shipments_cargo);
        // Choosing hand entry in the goods dialog queues AddCargoActivity, and the test opens it
        // with that queued intent.
        click(ShadowDialog.getLatestDialog(), R.id.btn_add_cargo_hand);
        AddCargoActivity add = open(AddCargoActivity.class, shadowOf(main).getNextStartedActivity());

        // by hand: the category from its list, the rest typed
        click(add, R.id.btn_add_cargo);
        assertEquals("请选择商品品类", toast());
        pickCategory(add);
        assertEquals("食品饮料", text(add, R.id.tv_add_cargo_goods_type));
        type(add, R.id.cet_add_cargo_name, "饼干");
        click(add, R.id.btn_add_cargo);
        assertEquals("请输入商品规格", toast());
        type(add, R.id.cet_add_cargo_standard, "10包/箱");
        type(add, R.id.cet_add_cargo_unit, "箱");
        type(add, R.id.cet_add_cargo_count, "3");
        click(add, R.id.btn_add_cargo);
        assertEquals("添加成功", toast());
        // A successful add clears the name field, ready for the next item.
        assertEquals("", text(add, R.id.cet_add_cargo_name));

        // by barcode: the preview comes up, the camera hands over frames, the code is looked up
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.iv_add_cargo_scan);
        IntentForResult scanStart = shadowOf(add).getNextStartedActivityForResult();
        ScanBarcodeActivity scan = open(ScanBarcodeActivity.class, scanStart.intent);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // The fake holder only stores callbacks, so surfaceCreated is called on each of them by
        // hand for the screen to start its preview.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        Camera camera = Camera.open();
        // Frames are sized from the camera's preview size, so their byte length matches what the
        // scanner expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An all-zero frame holds no barcode and leaves the screen open. The encoded frame is
        // decoded and finishes it.
        scan.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        assertFalse(scan.isFinishing());
        scan.onPreviewFrame(frame("6901234567892", size.width, size.height), camera);
        assertTrue(scan.isFinishing());
        answer(add, scanStart, scan);
        // The name and specification are filled from the server's barcode look-up, so the test
        // waits for the name before checking them.
        TestBackend.waitFor(() -> !text(add, R.id.cet_add_cargo_name).isEmpty());
        assertEquals("6901234567892", text(add, R.id.tv_add_cargo_barcode));
        assertEquals("矿泉水 550ml", text(add, R.id.cet_add_cargo_name));
        assertEquals("24瓶/箱", text(add, R.id.cet_add_cargo_standard));
        pickCategory(add);
        type(add, R.id.cet_add_cargo_unit, "箱");
        type(add, R.id.cet_add_cargo_count, "5");
        click(add, R.id.btn_add_cargo);
        // The cache holds the hand-entered item first and the scanned item second, and only the
        // scanned item has a picture path.
        List<CargoModel> cached = CargoInfoCacheUtils.getCargoLists();
        assertEquals(2, cached.size());
        assertEquals("6901234567892", cached.get(1).barcode);
        assertTrue(cached.get(1).commodityPic.endsWith("static/goods/water.png"));

        // back opens the list; a row goes after the warning
        drain(add);
        click(add, R.id.iv_add_cargo_back);
        CargoListActivity list = open(CargoListActivity.class, shadowOf(add).getNextStartedActivity());
        assertEquals("矿泉水 550ml", text(row(list, R.id.cargo_list_recyclerview, 1).itemView, R.id.tv_item_cargo_name));
        // Deleting row 0 after the warning removes the hand-entered item and leaves only the
        // scanned one in the cache.
        click(row(list, R.id.cargo_list_recyclerview, 0).itemView, R.id.tv_item_cargo_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_warn_confirm);
        assertEquals(1, CargoInfoCacheUtils.getCargoLists().size());
        assertEquals("矿泉水 550ml", CargoInfoCacheUtils.getCargoLists().get(0).goodsName);

        // back on the add screen, an item typed by hand carries no picture from the earlier scan
        pickCategory(add);
        type(add, R.id.cet_add_cargo_name, "纸巾");
        type(add, R.id.cet_add_cargo_standard, "10包/提");
        type(add, R.id.cet_add_cargo_unit, "提");
        type(add, R.id.cet_add_cargo_count, "2");
        click(add, R.id.btn_add_cargo);
        // The newly typed item is the second cache entry, and its empty picture shows that the
        // scanned picture was not reused.
        assertEquals("", CargoInfoCacheUtils.getCargoLists().get(1).commodityPic);

        // with goods cached the form's goods row opens the list; publishing empties the cache
        drain(main);
        click(main, R.id.rl_shipments_cargo);
        assertEquals(CargoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        publishLtl(main);
        // Publishing through publishLtl empties the goods cache.
        assertTrue(CargoInfoCacheUtils.getCargoLists().isEmpty());
    }

    // ---- consignment book ----

    /** Types a company on the add/edit screen and confirms; waits for the screen to close. */
    static void saveTuoyun(AddTuoyunActivity add, String company, String phone) {
        type(add, R.id.et_add_tuoyun_company, company);
        type(add, R.id.et_add_tuoyun_phone, phone);
        click(add, R.id.btn_add_tuoyun_confirm);
        // Saving goes through the server, so the helper waits until the screen finishes itself.
        TestBackend.waitFor(add::isFinishing);
    }

    @Test
    public void keepsTheConsignmentBookAndPicksFromItForTheOrder() {
        MainActivity main = home("13200000003");
        // The controller is kept so that pause().resume() can be run after each change, and the
        // book is expected to show the new state after that.
        ActivityController<TuoyunBookActivity> bookCtl = Robolectric.buildActivity(TuoyunBookActivity.class).setup();
        TuoyunBookActivity book = bookCtl.get();
        int list = R.id.tuoyun_book_recyclerview;
        // The add-first button is expected on an empty book, so the wait also marks the first load
        // as done.
        TestBackend.waitFor(() -> book.findViewById(R.id.btn_tuoyun_book_add_first).getVisibility() == View.VISIBLE);

        // add: the screen's checks, then the server's
        click(book, R.id.btn_tuoyun_book_add_first);
        AddTuoyunActivity add = open(AddTuoyunActivity.class, shadowOf(book).getNextStartedActivity());
        // Opened from the book itself, the add screen hides its own book button.
        assertEquals(View.GONE, add.findViewById(R.id.iv_add_tuoyun_book).getVisibility());
        click(add, R.id.btn_add_tuoyun_confirm);
        assertEquals("请输入公司名称", toast());
        type(add, R.id.et_add_tuoyun_company, "安达物流");
        type(add, R.id.et_add_tuoyun_phone, "12ab");
        click(add, R.id.btn_add_tuoyun_confirm);
        assertEquals("请输入正确的联系电话", toast());
        saveTuoyun(add, "安达物流", "13200000031");
        TestBackend.settle();
        bookCtl.pause().resume();
        click(book, R.id.btn_tuoyun_book_add);
        AddTuoyunActivity again = open(AddTuoyunActivity.class, shadowOf(book).getNextStartedActivity());
        type(again, R.id.et_add_tuoyun_company, "安达物流");
        click(again, R.id.btn_add_tuoyun_confirm);
        // A duplicate company name is rejected with a toast that the server answer brings. The
        // same screen then saves a different company with no phone.
        TestBackend.waitFor(() -> "该托运方已存在".equals(toast()));
        saveTuoyun(again, "畅通快运", "");

        // edit, keeping the name
        TestBackend.settle();
        bookCtl.pause().resume();
        // The newest entry comes first, so row 0 is the second company and row 1 is the first one.
        TestBackend.waitFor(() -> row(book, list, 1) != null);
        assertEquals("安达物流", text(row(book, list, 1).itemView, R.id.tv_item_tuoyun_title));
        // 畅通快运 has neither contact nor phone: no title row
        assertFalse(row(book, list, 0).itemView.findViewById(R.id.tv_item_tuoyun_phone).isShown());
        click(row(book, list, 1).itemView, R.id.ll_item_tuoyun_edit);
        AddTuoyunActivity edit = open(AddTuoyunActivity.class, shadowOf(book).getNextStartedActivity());
        assertEquals("更新托运信息", text(edit, R.id.tv_add_address_title));
        saveTuoyun(edit, "安达物流", "13200000032");
        TestBackend.settle();
        bookCtl.pause().resume();
        // The wait ends only once the reloaded row shows the new phone, not merely when the row
        // exists.
        TestBackend.waitFor(() -> row(book, list, 1) != null
                && text(row(book, list, 1).itemView, R.id.tv_item_tuoyun_phone).equals("13200000032"));

        // search; editing from the results hides the book button as the book's own edit does
        click(book, R.id.iv_tuoyun_book_search);
        type(ShadowDialog.getLatestDialog(), R.id.et_dialog_search_tuoyun_name, "畅通");
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_search_tuoyun_confirm);
        TuoyunSearchActivity found = open(TuoyunSearchActivity.class, shadowOf(book).getNextStartedActivity());
        TestBackend.waitFor(() -> row(found, R.id.tuoyun_search_recyclerview, 0) != null);
        // The search matches only one entry, so there is no second row.
        assertNull(row(found, R.id.tuoyun_search_recyclerview, 1));
        click(row(found, R.id.tuoyun_search_recyclerview, 0).itemView, R.id.ll_item_tuoyun_edit);
        AddTuoyunActivity fromSearch = open(AddTuoyunActivity.class, shadowOf(found).getNextStartedActivity());
        assertEquals("畅通快运", text(fromSearch, R.id.et_add_tuoyun_company));
        assertEquals(View.GONE, fromSearch.findViewById(R.id.iv_add_tuoyun_book).getVisibility());

        // delete after the warning
        click(row(book, list, 0).itemView, R.id.ll_item_tuoyun_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_warn_confirm);
        // After the delete, row 1 must be gone or lack a title view, and row 0 must be the
        // remaining company.
        TestBackend.waitFor(() -> (row(book, list, 1) == null || row(book, list, 1).itemView.findViewById(R.id.tv_item_tuoyun_title) == null)
                && text(row(book, list, 0).itemView, R.id.tv_item_tuoyun_title).equals("安达物流"));

        // the order form's company row opens the add screen, whose book button picks an entry
        click(main, R.id.tv_shipments_tuoyun);
        // The form's company row opens the add screen for a result. Its book button opens the book
        // for a result too, so two answers chain back to the form.
        IntentForResult addStart = shadowOf(main).getNextStartedActivityForResult();
        AddTuoyunActivity host = open(AddTuoyunActivity.class, addStart.intent);
        click(host, R.id.iv_add_tuoyun_book);
        IntentForResult bookStart = shadowOf(host).getNextStartedActivityForResult();
        TuoyunBookActivity picker = open(TuoyunBookActivity.class, bookStart.intent);
        TestBackend.waitFor(() -> row(picker, list, 0) != null);
        // In picker mode the rows hide edit and delete and the add button is gone. Tapping a row
        // returns it, and the host then finishes with the pick.
        assertFalse(row(picker, list, 0).itemView.findViewById(R.id.ll_item_tuoyun_edit).isShown());
        assertFalse(row(picker, list, 0).itemView.findViewById(R.id.ll_item_tuoyun_delete).isShown());
        assertEquals(View.GONE, picker.findViewById(R.id.btn_tuoyun_book_add).getVisibility());
        click(row(picker, list, 0).itemView, R.id.ll_item_tuoyun);
        answer(host, bookStart, picker);
        assertTrue(host.isFinishing());
        answer(main, addStart, host);
        assertEquals("安达物流", text(main, R.id.tv_shipments_tuoyun));
        click(main, R.id.iv_shipments_tuoyun_clear);
        assertEquals("", text(main, R.id.tv_shipments_tuoyun));
    }

    /** The rows of a consignment list once its first page of ten is shown and it is scrolled to the end. */
    private static List<String> allEntries(SwipeRecyclerView list) {
        // The first page holds ten rows. Scrolling to the end loads the next page, and settling
        // lets that load finish before the rows are read.
        TestBackend.waitFor(() -> WalletJobsTest.rows(list.getRecyclerView()).size() == 10);
        TestBackend.settle();
        WalletJobsTest.scrollToEnd(list);
        TestBackend.settle();
        return WalletJobsTest.rows(list.getRecyclerView());
    }

    @Test
    public void consignmentBookAndItsSearchShowEntriesBeyondTheFirstPage() {
        MainActivity main = home("13200000007");
        // An int array is used because the anonymous callback can only capture effectively final
        // variables, and count copies i for the lambda. Each add is awaited before the next, so
        // names 托运10 to 托运20 are created in order.
        int[] added = new int[1];
        for (int i = 1; i <= 11; i++) {
            ShipperService.addTuoyunInfo(main, ShipperService.addTuoyunModelToJson("托运" + (9 + i), "", "", ""), new JsonCallback() {
                @Override
                public void onSuccess(Response response) {
                    added[0]++;
                }
            });
            int count = i;
            TestBackend.waitFor(() -> added[0] == count);
        }
        TuoyunBookActivity book = Robolectric.buildActivity(TuoyunBookActivity.class).setup().get();
        SwipeRecyclerView list = book.findViewById(R.id.tuoyun_book_recyclerview);
        List<String> entries = allEntries(list);
        assertEquals(entries.toString(), 11, entries.size());
        // Newest first: 托运20 heads the list and 托运10 is the eleventh entry, on the second page.
        assertTrue(entries.toString(), entries.get(0).contains("托运20") && entries.get(10).contains("托运10"));

        click(book, R.id.iv_tuoyun_book_search);
        // "托运" matches all eleven entries, so the search results also need the second page.
        type(ShadowDialog.getLatestDialog(), R.id.et_dialog_search_tuoyun_name, "托运");
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_search_tuoyun_confirm);
        TuoyunSearchActivity found = open(TuoyunSearchActivity.class, shadowOf(book).getNextStartedActivity());
        SwipeRecyclerView results = found.findViewById(R.id.tuoyun_search_recyclerview);
        List<String> hits = allEntries(results);
        assertEquals(hits.toString(), 11, hits.size());
        assertTrue(hits.toString(), hits.get(0).contains("托运20") && hits.get(10).contains("托运10"));
    }

    // ---- review ----

    /** Types into the latest dialog's field and taps its confirm. */
    static void answerDialog(int field, String value, int confirm) {
        // The dialog is taken before typing, so the field and the confirm button belong to the
        // same dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, field, value);
        click(d, confirm);
    }

    @Test
    public void reviewsTheOrderChangingPriceTipAndPickUpBeforePaying() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, publishLtl(home("13200000004")));
        assertEquals("长途", text(detail, R.id.tv_order_detail_send_type));
        // The starting total for this order is ¥633.60.
        assertEquals("¥633.60", text(detail, R.id.tv_order_detail_total_price));

        // the base price, per ton on a long-haul order: the dialog's checks, then a warning
        click(detail, R.id.tv_order_detail_change_price);
        answerDialog(R.id.et_dialog_price_content, "", R.id.tv_dialog_price_confirm);
        assertEquals("请输入金额", toast());
        answerDialog(R.id.et_dialog_price_content, "0", R.id.tv_dialog_price_confirm);
        assertEquals("金额必须大于0", toast());
        answerDialog(R.id.et_dialog_price_content, "300", R.id.tv_dialog_price_confirm);
        // Confirming the warning for 300 per ton raises the total to ¥950.40, and the test waits
        // for the server-updated figure.
        assertEquals("确认更改价格为300元/吨？", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_change_price_warn_content));
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_change_price_warn_yes);
        TestBackend.waitFor(() -> text(detail, R.id.tv_order_detail_total_price).equals("¥950.40"));

        // a red packet for the driver goes at once
        click(detail, R.id.tv_order_detail_send_hongbao);
        // The red packet of 20 is added straight to the total: 950.40 + 20 = 970.40.
        answerDialog(R.id.et_dialog_price_content, "20", R.id.tv_dialog_price_confirm);
        TestBackend.waitFor(() -> text(detail, R.id.tv_order_detail_total_price).equals("¥970.40"));

        // pick-up by the driver adds its fee; paying first sends that choice, then asks how to pay
        assertEquals("50.00元", text(detail, R.id.tv_order_detail_smth_money));
        click(detail, R.id.cbox_order_detail_smth);
        // Ticking pick-up adds its 50.00 fee locally with no wait: 970.40 + 50.00 = 1020.40.
        assertEquals("¥1020.40", text(detail, R.id.tv_order_detail_total_price));
        click(detail, R.id.btn_order_detail_pay);
        Dialog payType = dialogWith(R.id.tv_dialog_warn_paytype_cancel);
        // Earlier starts are drained so the start read after cancelling the pay-type dialog is the
        // pay screen's start, which carries the order under "OrderToPayInfo".
        drain(detail);
        click(payType, R.id.tv_dialog_warn_paytype_cancel);
        OrderResultModel toPay = (OrderResultModel) shadowOf(detail).getNextStartedActivity().getSerializableExtra("OrderToPayInfo");
        // The amount to pay already includes the pick-up fee, and both offer types are checked as
        // set on the order.
        assertEquals("1020.40", toPay.needPayPrice);
        assertEquals(2, toPay.takeOfferType);
        assertEquals(3, toPay.giveOfferType);
    }

    @Test
    public void assignsACarrierThroughExtrasThenByQuery() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, publishLtl(home("13200000005")));
        // Before any carrier is assigned, the carrier row is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order_detail_carriage).getVisibility());
        assertFalse(detail.findViewById(R.id.tv_order_detail_carriage).isShown());

        // extra services: a carrier from the search list, and goods payment to collect
        click(detail, R.id.rl_order_detail_extra);
        IntentForResult extraStart = shadowOf(detail).getNextStartedActivityForResult();
        ExtraActivity extra = open(ExtraActivity.class, extraStart.intent);
        // ExtraActivity opens AssignCarriageActivity for a result. The searched company is picked
        // from row 0 and answered back to the extras screen.
        click(extra, R.id.rl_extra_assign_carriage);
        IntentForResult pickStart = shadowOf(extra).getNextStartedActivityForResult();
        AssignCarriageActivity pick = open(AssignCarriageActivity.class, pickStart.intent);
        type(pick, R.id.cet_assign_carriage, "示例快运");
        click(pick, R.id.rl_assign_carriage_search);
        TestBackend.waitFor(() -> row(pick, R.id.assign_carriage_recyclerview, 0) != null);
        click(row(pick, R.id.assign_carriage_recyclerview, 0).itemView, R.id.ll_item_assign_carriage);
        answer(extra, pickStart, pick);
        assertEquals("指派承运企业：示例快运有限公司", text(extra, R.id.tv_extra_assign_carriage));
        type(extra, R.id.et_extra_delivery, "500");
        click(extra, R.id.btn_extra_confirm);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_warn_confirm);
        // Confirming the extras and then the warning makes the extras screen finish. answer()
        // carries the carrier and the collected amount back to the detail screen.
        TestBackend.waitFor(extra::isFinishing);
        answer(detail, extraStart, extra);
        assertEquals("指派承运企业：示例快运有限公司", text(detail, R.id.tv_order_detail_carriage));
        assertEquals("代收货款500.00元", text(detail, R.id.tv_order_detail_zzfw));

        // the carrier row queries by plate, name or phone
        int field = R.id.et_dialog_assign_query_carriage_name;
        int query = R.id.tv_dialog_assign_query_carriage_confirm;
        // The same query field takes a plate, a name or a phone. A plate opens the truck
        // confirmation, a name opens a list of drivers, a phone opens a single driver, and no
        // match shows a toast.
        click(detail, R.id.ll_order_detail_carriage);
        answerDialog(field, "", query);
        assertEquals("请输入指派方", toast());
        answerDialog(field, "京A12345", query);
        Dialog truck = dialogWith(R.id.tv_dialog_assign_carriage_warn_yes);
        assertEquals("车辆京A12345，4.2米厢式货车，是否确认将运单指派给此车辆承运？", text(truck, R.id.tv_dialog_assign_carriage_warn_content));
        click(truck, R.id.tv_dialog_assign_carriage_warn_yes);
        TestBackend.waitFor(() -> text(detail, R.id.tv_order_detail_carriage).equals("指派承运车辆：京A12345"));

        click(detail, R.id.ll_order_detail_carriage);
        answerDialog(field, "师傅", query);
        Dialog drivers = dialogWith(R.id.tv_dialog_carriers_confirm);
        // Idling lays out the drivers list, so the holder at position 1 exists when it is looked
        // up.
        idleMain();
        RecyclerView rows = drivers.findViewById(R.id.dialog_carriers_recyclerview);
        // Ticking row 1 picks the second driver in the list, and that driver's name is what the
        // carrier row then shows.
        click(rows.findViewHolderForAdapterPosition(1).itemView, R.id.cbox_item_assign_carrier);
        click(drivers, R.id.tv_dialog_carriers_confirm);
        TestBackend.waitFor(() -> text(detail, R.id.tv_order_detail_carriage).equals("指派承运司机：李师傅"));

        click(detail, R.id.ll_order_detail_carriage);
        answerDialog(field, "13900000001", query);
        Dialog driver = dialogWith(R.id.tv_dialog_carrier_confirm);
        assertEquals("司机张师傅", text(driver, R.id.tv_dialog_carrier_name));
        click(driver, R.id.tv_dialog_carrier_confirm);
        TestBackend.waitFor(() -> text(detail, R.id.tv_order_detail_carriage).equals("指派承运司机：张师傅"));

        click(detail, R.id.ll_order_detail_carriage);
        answerDialog(field, "无此人", query);
        TestBackend.waitFor(() -> "未找到该承运方".equals(toast()));

        // a new list forgets the earlier pick: its first row, ticked, is the one assigned
        click(detail, R.id.ll_order_detail_carriage);
        answerDialog(field, "师傅", query);
        click(dialogWith(R.id.tv_dialog_carriers_confirm), R.id.tv_dialog_carriers_confirm);
        // The expected text equals the earlier assignment, so a wait on it would pass at once.
        // Settling the pending call before asserting is used instead.
        TestBackend.settle();
        assertEquals("指派承运司机：张师傅", text(detail, R.id.tv_order_detail_carriage));
    }
}
