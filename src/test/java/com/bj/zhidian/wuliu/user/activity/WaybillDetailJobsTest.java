/*
 * Exercises the waybill detail screen under Robolectric against TestBackend, along with the
 * screens it leads to: price detail, receiver address change, proof upload and viewing, and the
 * route. Orders are created, paid and moved between states with helpers imported from
 * WaybillJobsTest. Each test then opens screens either from the intent a click started or from a
 * hand-built intent carrying OrderNum. Results from the image picker, the address book and the map
 * screen are fed back through receiveResult after TestBackend.settle, so pending replies are
 * handled first.
 */
package com.bj.zhidian.wuliu.user.activity;

import static com.bj.zhidian.wuliu.user.activity.WaybillJobsTest.LIST;
import static com.bj.zhidian.wuliu.user.activity.WaybillJobsTest.logIn;
import static com.bj.zhidian.wuliu.user.activity.WaybillJobsTest.move;
import static com.bj.zhidian.wuliu.user.activity.WaybillJobsTest.newOrder;
import static com.bj.zhidian.wuliu.user.activity.WaybillJobsTest.openMyWaybills;
import static com.bj.zhidian.wuliu.user.activity.WaybillJobsTest.pay;
import static com.bj.zhidian.wuliu.user.activity.WaybillJobsTest.row;
import static com.bj.zhidian.wuliu.user.activity.WaybillJobsTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.dialog.PhotoDialog;
import com.bj.zhidian.wuliu.user.dialog.WaybillShareDialog;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A waybill's detail, price, proof, route and addresses. */
@RunWith(RobolectricTestRunner.class)
public class WaybillDetailJobsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void idle() {
        // Lets outstanding replies finish and drains the main looper, so callbacks from one test
        // cannot reach the next.
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static WaybillDetailActivity openDetail(Intent intent) {
        WaybillDetailActivity detail = Robolectric.buildActivity(WaybillDetailActivity.class, intent).setup().get();
        // The detail counts as loaded once the order status text is no longer empty.
        TestBackend.waitFor(() -> !text(detail, R.id.tv_waybill_detail_order_status).isEmpty());
        return detail;
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Waits for a start, takes the intent off the queue and fails unless it names the expected
        // screen.
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void detailShowsTheWaybillCallsThePartiesAndOpensThePrice() {
        Activity login = logIn("13400000011");
        OrderResultModel order = newOrder(login, "乙收货", "");
        pay(login, order);
        move(order.globalOrderNum, "在途");
        MyWaybillActivity list = openMyWaybills();
        waitForList(list, LIST, Arrays.asList(order.globalOrderNum));
        // Clicking the row's body opens the detail.
        TestBackend.click(row(list, LIST, order.globalOrderNum).findViewById(R.id.ll_item_waybill_two));
        WaybillDetailActivity detail = openDetail(next(list, WaybillDetailActivity.class));

        assertEquals("在途", text(detail, R.id.tv_waybill_detail_order_status));
        assertEquals("张师傅", text(detail, R.id.tv_waybill_detail_driver_name));
        assertEquals("收货人：乙收货", text(detail, R.id.tv_waybill_detail_receive_name));

        TestBackend.click(detail.findViewById(R.id.iv_waybill_detail_title_copy));
        // Idling runs the click handler, so the clipboard and the toast are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.globalOrderNum, clip.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        TestBackend.click(detail.findViewById(R.id.iv_waybill_detail_driver_phone));
        shadowOf(Looper.getMainLooper()).idle();
        // The driver's phone button starts an ACTION_DIAL intent whose data is a tel: URI.
        assertEquals(Intent.ACTION_DIAL, shadowOf(detail).peekNextStartedActivity().getAction());
        assertEquals("tel:13900000001", shadowOf(detail).getNextStartedActivity().getDataString());
        TestBackend.click(detail.findViewById(R.id.ll_waybill_detail_link_phone));
        shadowOf(Looper.getMainLooper()).idle();
        // The contact button shows a dialog with one button for the sender and one for the
        // receiver, and each button starts a dial.
        Dialog phones = ShadowDialog.getLatestDialog();
        TestBackend.click(phones.findViewById(R.id.btn_dialog_link_phone_send));
        assertEquals("tel:13411110000", shadowOf(detail).getNextStartedActivity().getDataString());
        TestBackend.click(phones.findViewById(R.id.btn_dialog_link_phone_receive));
        assertEquals("tel:13422220000", shadowOf(detail).getNextStartedActivity().getDataString());
        RecyclerView stops = detail.findViewById(R.id.waybill_detail_recycler_view);
        // Passing 0 to measure gives UNSPECIFIED specs, so the rows take their natural size before
        // the 1080 by 2000 layout attaches them.
        stops.measure(0, 0);
        stops.layout(0, 0, 1080, 2000);
        // The second stop row belongs to the receiver, so its phone matches the receiver button's
        // number.
        TestBackend.click(stops.getChildAt(1).findViewById(R.id.iv_item_waybill_address_phone));
        assertEquals("tel:13422220000", shadowOf(detail).getNextStartedActivity().getDataString());

        // share: the server's mini-program page, then WeChat, which is not installed here
        TestBackend.click(detail.findViewById(R.id.iv_waybill_detail_title_share));
        // The share dialog appears only after the server answers with the page to share.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WaybillShareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_share_weixin));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        TestBackend.click(detail.findViewById(R.id.btn_waybill_detail_price));
        Intent toPrice = next(detail, PriceDetailActivity.class);
        assertEquals(order.globalOrderNum, toPrice.getStringExtra("OrderNum"));
        PriceDetailActivity price = Robolectric.buildActivity(PriceDetailActivity.class, toPrice).setup().get();
        // The total must equal the order's finalPrice, and the platform fee is shown with a yuan
        // suffix.
        TestBackend.waitFor(() -> order.finalPrice.equals(text(price, R.id.tv_price_detail_total_price)));
        assertEquals(order.platformUsePrice + "元", text(price, R.id.tv_price_detail_platformUsePrice));
    }

    /** Lays out the address rows and reads the first row's name; null while there is no row. */
    private static String firstName(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        return rows.getChildCount() == 0 ? null
                : ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_addr_modify_name)).getText().toString();
    }

    @Test
    public void receiverAddressIsChangedThroughTheMapsAddressBook() {
        Activity login = logIn("13400000012");
        OrderResultModel order = newOrder(login, "甲收货", "");
        MyWaybillActivity list = openMyWaybills();
        waitForList(list, LIST, Arrays.asList(order.globalOrderNum));
        TestBackend.click(row(list, LIST, order.globalOrderNum).findViewById(R.id.btn_item_waybill_modify_addr));
        Intent toModify = next(list, ModifyOrderAddressActivity.class);
        // The address page receives the order's moduleType in the OrderType extra.
        assertEquals(order.moduleType, toModify.getStringExtra("OrderType"));
        ModifyOrderAddressActivity page = Robolectric.buildActivity(ModifyOrderAddressActivity.class, toModify).setup().get();
        RecyclerView rows = ((SwipeRecyclerView) page.findViewById(R.id.modify_order_addr_recyclerview)).getRecyclerView();
        TestBackend.waitFor(() -> firstName(rows) != null);
        assertEquals("甲收货", firstName(rows));

        TestBackend.click(rows.getChildAt(0).findViewById(R.id.iv_item_addr_modify_edit));
        ShadowActivity.IntentForResult toMap = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MapActivity.class.getName(), toMap.intent.getComponent().getClassName());
        // The default passed here is true, so this check only passes when the page explicitly sets
        // the flag to false.
        assertFalse(toMap.intent.getBooleanExtra("luxianVisible", true));
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap.intent).setup().get();
        TestBackend.click(map.findViewById(R.id.ll_map_addr_book));
        ShadowActivity.IntentForResult toBook = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(AddressManageActivity.class.getName(), toBook.intent.getComponent().getClassName());
        // the address book hands back the picked address as it does
        List<AddressModel> picked = Collections.singletonList(new AddressModel(0, "丁收货", "13444440000",
                "上海市", "上海市", "浦东新区", "", "世纪大道8号", "陆家嘴", "121.50", "31.24"));
        // Pending replies are settled first, so they cannot arrive in the middle of the result
        // handling.
        TestBackend.settle();
        // Result code 1 with an AddressBook extra holding a one-element list of AddressModel;
        // receiving it makes the map screen finish.
        shadowOf(map).receiveResult(toBook.intent, 1, new Intent().putExtra("AddressBook", (Serializable) picked));
        assertTrue(map.isFinishing());
        TestBackend.settle();
        // The map screen's own result code and intent are passed on to the address page, which
        // replaces its first row.
        shadowOf(page).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("丁收货", firstName(rows));

        // Idling before the confirm lets the earlier click settle, so this click is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.click(page.findViewById(R.id.btn_modify_order_address_confirm));
        // Confirming opens a warning dialog, and its confirm button sends the change.
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_warn_confirm));
        TestBackend.waitFor(page::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        WaybillDetailActivity detail = openDetail(new Intent().putExtra("OrderNum", order.globalOrderNum));
        assertEquals("收货人：丁收货", text(detail, R.id.tv_waybill_detail_receive_name));
        // The address line joins province, city and district, then the place name and the street
        // as passed to AddressModel; the empty field adds nothing.
        assertEquals("上海市上海市浦东新区陆家嘴世纪大道8号", text(detail, R.id.tv_waybill_detail_receive_addr));
    }

    @Test
    public void aRejectedAddressChangeKeepsTheRowsOnScreen() {
        Activity login = logIn("13400000015");
        OrderResultModel order = newOrder(login, "甲收货", "");
        pay(login, order);
        Intent toModify = new Intent().putExtra("OrderNum", order.globalOrderNum).putExtra("OrderType", order.moduleType);
        ModifyOrderAddressActivity page = Robolectric.buildActivity(ModifyOrderAddressActivity.class, toModify).setup().get();
        RecyclerView rows = ((SwipeRecyclerView) page.findViewById(R.id.modify_order_addr_recyclerview)).getRecyclerView();
        TestBackend.waitFor(() -> firstName(rows) != null);
        // The order is marked delivered after the page has loaded, so the page still offers a
        // change that the server then rejects.
        move(order.globalOrderNum, "送达");
        TestBackend.click(page.findViewById(R.id.btn_modify_order_address_confirm));
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_warn_confirm));
        TestBackend.waitFor(() -> "当前状态不能修改地址".equals(ShadowToast.getTextOfLatestToast()));
        // The row keeps the old receiver and the page stays open.
        assertEquals("甲收货", firstName(rows));
        assertFalse(page.isFinishing());
    }

    @Test
    public void proofIsUploadedForADeliveredWaybillAndShownOnItsDetail() throws IOException {
        Activity login = logIn("13400000013");
        OrderResultModel order = newOrder(login, "乙收货", "");
        pay(login, order);
        move(order.globalOrderNum, "在途");
        move(order.globalOrderNum, "送达");
        MyWaybillActivity list = openMyWaybills();
        waitForList(list, LIST, Arrays.asList(order.globalOrderNum));
        TestBackend.click(row(list, LIST, order.globalOrderNum).findViewById(R.id.btn_item_waybill_upload_proof));
        UploadProofActivity page = Robolectric.buildActivity(UploadProofActivity.class, next(list, UploadProofActivity.class)).setup().get();

        TestBackend.click(page.findViewById(R.id.btn_upload_proof));
        // Uploading with no image is refused with a toast.
        assertEquals("请先上传支付凭证/发票", ShadowToast.getTextOfLatestToast());
        // Drains the looper so the next click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.click(page.findViewById(R.id.rl_upload_proof));
        ShadowActivity.IntentForResult toPicker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        // The picker is limited to one image.
        assertEquals(1, toPicker.intent.getIntExtra("max_select_count", 0));

        // the picker answers with the path of an image on the device
        File image = new File(page.getCacheDir(), "proof.png");
        // A 40 by 30 PNG is written to the cache, so the upload sends a real file whose width can
        // be checked after the round trip.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestBackend.settle();
        shadowOf(page).receiveResult(toPicker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(image.getPath()))));
        assertEquals(View.GONE, page.findViewById(R.id.ll_upload_proof_hint).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.click(page.findViewById(R.id.btn_upload_proof));
        // A successful upload finishes the page.
        TestBackend.waitFor(page::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        WaybillDetailActivity detail = openDetail(new Intent().putExtra("OrderNum", order.globalOrderNum));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_waybill_detail_proof).getVisibility());
        TestBackend.click(detail.findViewById(R.id.btn_waybill_detail_proof));
        Intent toProof = next(detail, CheckProofActivity.class);
        // the stand-in serves the uploaded picture where the screen loads it from
        try (InputStream in = new URL(BaseService.IMG_URL + toProof.getStringExtra("ProofPath")).openStream()) {
            // A width of 40 shows that the picture served for ProofPath is the one uploaded.
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }
        CheckProofActivity proof = Robolectric.buildActivity(CheckProofActivity.class, toProof).setup().get();
        TestBackend.click(proof.findViewById(R.id.rl_check_proof));
        // Tapping the picture opens a PhotoDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void routeScreenListsTheWaybillsTrace() {
        Activity login = logIn("13400000014");
        OrderResultModel order = newOrder(login, "乙收货", "");
        pay(login, order);
        move(order.globalOrderNum, "在途");
        WaybillDetailActivity detail = openDetail(new Intent().putExtra("OrderNum", order.globalOrderNum));
        TestBackend.click(detail.findViewById(R.id.btn_waybill_detail_path));
        Intent toPath = next(detail, OrderPathActivity.class);
        // The route screen receives the current status in the OrderStatus extra.
        assertEquals("在途", toPath.getStringExtra("OrderStatus"));
        OrderPathActivity path = Robolectric.buildActivity(OrderPathActivity.class, toPath).setup().get();
        RecyclerView steps = path.findViewById(R.id.order_path_recycler_view);
        List<String> shown = new ArrayList<>();
        // Each poll measures and lays out the list again and rereads its rows, because they arrive
        // asynchronously; the wait ends once any row is shown.
        TestBackend.waitFor(() -> {
            steps.measure(0, 0);
            steps.layout(0, 0, 1080, 4000);
            shown.clear();
            for (int i = 0; i < steps.getChildCount(); i++) {
                shown.add(((TextView) steps.getChildAt(i).findViewById(R.id.tv_item_order_path_status)).getText().toString());
            }
            return !shown.isEmpty();
        });
        // newest first, the current step on top
        assertEquals(Arrays.asList("司机张师傅已接单，运输中", "运费已支付，等待司机接单", "订单已创建，等待支付"), shown);
    }
}
