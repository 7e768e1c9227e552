/*
 * Robolectric tests that drive the shipper app's address screens end to end. Each test logs in a
 * phone number of its own, builds the screens itself, clicks their views, and hands activity
 * results from one screen to the next by hand with receiveResult, since Robolectric does not
 * deliver them on its own. Shadows for AMap's Tip and RegeocodeAddress fix the picked point and
 * its province, city, district and township, and a small ContentProvider serves one contact.
 * Helpers build on each other: click settles TestBackend and idles the main looper, rows lays out
 * a RecyclerView so its children exist, and throughMap, locate and addThroughBook chain the map,
 * add-address and dialog steps that several tests share.
 */
package com.bj.zhidian.wuliu.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.help.Tip;
import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.TestBackend;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.tools.city.CityEntity;
import com.bj.zhidian.wuliu.user.tools.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Addresses and routes: picking a place on the map, the address book (list, search, add, edit,
 * delete, picking from it for the map) and the frequent route (set up, view, overwrite, delete).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AddrJobsTest.ServerTip.class, AddrJobsTest.ServerAddress.class})
public class AddrJobsTest {

    /** AMap's tip server, which the stand-in can't be: a picked tip names a place at this point. */
    @Implements(Tip.class)
    public static class ServerTip {
        /**
         * Replaces Tip.getPoint for every Tip in these tests, so whichever tip is picked lands at
         * latitude 39.996, longitude 116.481; the map test reads 116.481 back as the Longitude
         * extra.
         */
        @Implementation
        protected LatLonPoint getPoint() {
            return new LatLonPoint(39.996, 116.481);
        }
    }

    /** AMap's geocoding server: the address at that point. */
    @Implements(RegeocodeAddress.class)
    public static class ServerAddress {
        /**
         * Province and city return the same value, so the book's joined detail line begins with
         * 北京市 twice in a row.
         */
        @Implementation
        protected String getProvince() {
            return "北京市";
        }

        @Implementation
        protected String getCity() {
            return "北京市";
        }

        @Implementation
        protected String getDistrict() {
            return "朝阳区";
        }

        /**
         * Township is the last piece before the place name in the book's detail line, as the check
         * at the end of pickAnAddressOnTheMapAndUseIt shows.
         */
        @Implementation
        protected String getTownship() {
            return "望京街道";
        }
    }

    /** The phone's contacts: one contact, 王芳, who has no number. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true marks the provider as created; it holds no data of its own.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only the _ID and DISPLAY_NAME columns, so nothing in it carries a
            // phone number.
            MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            // Contacts.CONTENT_URI has a path beginning with /contacts, so the picked URI
            // .../contacts/1 gets the one row; any other path, such as the one for phone numbers,
            // gets an empty cursor, which is how the contact ends up with a name and no number.
            if (uri.getPath().startsWith("/contacts")) rows.addRow(new Object[]{"1", "王芳"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not served: insert, delete and update change nothing and report no row.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // TestBackend.start runs before every test; each test also logs in with its own number,
    // 13500000001 through 13500000008, so no two tests share an account.
    @Before
    public void setUp() {
        TestBackend.start();
    }

    // After each test, TestBackend is settled and then whatever is still queued on the main looper
    // is run, so work posted by one test is not left pending.
    @After
    public void idle() {
        TestBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Creates the shipper account with password abc12345, logs in through the real login screen,
    // and waits until the login has started its next screen.
    private static void logIn(String phone) {
        TestBackend.shipper(phone, "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc12345");
        TestBackend.click(login.findViewById(R.id.btn_login));
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Takes that started intent off Robolectric's queue, so later getNextStartedActivity calls
        // in the test see only screens started after the login.
        shadowOf(login).getNextStartedActivity();
    }

    // Clicks the way a user would: only a view that is on screen may be clicked, so a hidden or
    // gone button fails the test here instead of being clicked anyway.
    private static void click(View v) {
        // Settling before the click lets pending backend replies reach the screen, so the view
        // state the click acts on is current.
        TestBackend.settle();
        assertTrue(v.isShown());
        v.performClick();
        // Runs the work the click posted to the main looper, such as a dialog showing or a toast,
        // before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Clicks a view inside the dialog shown most recently, with the same isShown check as click.
    private static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    // Sets text directly, without key events; TextWatchers on the field still run, which is what
    // makes the map's tip list appear after typing.
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // A RecyclerView creates no child views until it is measured and laid out, which nothing else
    // here triggers; forcing a 1080 by 8000 pixel box makes it lay out every row that fits, and
    // the children come back in on-screen order.
    private static List<View> rows(RecyclerView rv) {
        // Idling first puts adapter updates posted to the looper in place before the layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static List<View> rows(Activity a, int swipeListId) {
        SwipeRecyclerView list = a.findViewById(swipeListId);
        // Waits until the swipe list no longer reports refreshing, so the rows read are the loaded
        // list and not the state before the reply.
        TestBackend.waitFor(() -> !list.isRefreshing());
        return rows(list.getRecyclerView());
    }

    /** Names (linkMan) on the address book's cards. */
    private static List<String> names(Activity a, int swipeListId) {
        List<String> out = new ArrayList<>();
        // Row order is the adapter's order, so tests compare whole lists, for example [赵六, 王五]
        // with the newest address first.
        for (View row : rows(a, swipeListId)) out.add(text(row, R.id.tv_item_addr_name));
        return out;
    }

    private static <T extends Activity> T start(Class<T> type, Intent started) {
        // Checks that the intent a screen started really targets the expected activity before
        // building that activity from it, so a screen that opens the wrong page fails here.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Types a place name on the map, picks the input tip and taps "use this address". */
    private static void pickOnMap(MapActivity map, String place) {
        // The typed name drives the tip list; the check below expects the first tip to carry
        // exactly that name.
        type(map, R.id.input_edittext, place);
        shadowOf(Looper.getMainLooper()).idle();
        ListView tips = map.findViewById(R.id.map_inputlist);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(place, ((Tip) tips.getAdapter().getItem(0)).getName());
        // performItemClick needs a row view, so one is made from the adapter; picking a tip hides
        // the list, and through ServerTip its point is the fixed one.
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tips.getVisibility());
        // In these tests, a map started with no FromPage opens AddAddressActivity for a result on
        // this click, while one opened with AddAddressDingwei finishes with the place instead.
        click(map.findViewById(R.id.btn_map_use_addr));
    }

    /** On AddAddressActivity: fills the fields and confirms. */
    private static void fillAndConfirm(AddAddressActivity add, String menpai, String name, String phone) {
        // Each field's earlier text is replaced, so calling this again with one field empty
        // re-runs the checks with only that field missing.
        type(add, R.id.et_address_menpai, menpai);
        type(add, R.id.et_address_name, name);
        type(add, R.id.et_address_phone, phone);
        // Confirm may show a dialog, finish the screen or only toast, depending on the page and
        // the fields; callers check which.
        click(add.findViewById(R.id.btn_address_confirm));
    }

    /**
     * From a screen that opens the map for a result: picks the place, fills the contact on
     * AddAddressActivity, answers 不保存 to "save to the address book", and hands the map's result
     * back to the screen.
     */
    private static void throughMap(Activity caller, String place, String name, String phone) {
        // Reads the intent the caller just started, which must be the map; it is kept so the map's
        // result can later be handed back against it.
        Intent mapIntent = shadowOf(caller).getNextStartedActivity();
        MapActivity map = start(MapActivity.class, mapIntent);
        pickOnMap(map, place);
        AddAddressActivity add = start(AddAddressActivity.class, shadowOf(map).getNextStartedActivity());
        fillAndConfirm(add, "8号楼", name, phone);
        // The cancel side of the save dialog (不保存) still finishes AddAddressActivity with its
        // result; it only keeps the address out of the book, as the route test later confirms.
        clickInDialog(R.id.tv_dialog_warn_cancel);
        TestBackend.waitFor(add::isFinishing);
        TestBackend.settle();
        // Results go back by hand and in order: first AddAddressActivity's code and intent to the
        // map, which then finishes, then the map's result to the caller.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivityForResult().intent,
                shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(map.isFinishing());
        TestBackend.settle();
        shadowOf(caller).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** AddAddressActivity opened by the address book: locates on the map (AddAddressDingwei). */
    private static void locate(AddAddressActivity add, String place) {
        // Here the location field is a clickable button; on a screen opened with MapUse it is
        // disabled instead.
        click(add.findViewById(R.id.tv_address_dingwei));
        Intent mapIntent = shadowOf(add).getNextStartedActivity();
        // The FromPage extra tells the map it was opened to locate for AddAddressActivity; in that
        // mode the address-book button is hidden and picking a place finishes the map directly.
        assertEquals("AddAddressDingwei", mapIntent.getStringExtra("FromPage"));
        MapActivity map = start(MapActivity.class, mapIntent);
        assertFalse(map.findViewById(R.id.ll_map_addr_book).isShown());
        pickOnMap(map, place);
        assertTrue(map.isFinishing());
        TestBackend.settle();
        shadowOf(add).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // Once the result arrives, the location field shows the picked place's name.
        assertEquals(place, text(add.getWindow().getDecorView(), R.id.tv_address_dingwei));
    }

    /** Adds an address through the address book's add button. */
    private static void addThroughBook(AddressManageActivity manage, String place, String name, String phone, boolean sendAddr) {
        TestBackend.settle(); // the book's list decides which add button shows
        // An empty book shows add_first and a non-empty one shows add, as manageTheAddressBook
        // checks, so the helper clicks whichever is visible.
        int addButton = manage.findViewById(R.id.btn_address_manage_add).getVisibility() == View.VISIBLE
                ? R.id.btn_address_manage_add : R.id.btn_address_manage_add_first;
        click(manage.findViewById(addButton));
        AddAddressActivity add = start(AddAddressActivity.class, shadowOf(manage).getNextStartedActivity());
        locate(add, place);
        if (sendAddr) {
            // Ticking the often-address box and then the send option marks the address as a
            // frequent sending address, which the book later tags 常用发货.
            click(add.findViewById(R.id.cbox_add_often_addr));
            click(add.findViewById(R.id.rbtn_add_often_addr_send));
        }
        fillAndConfirm(add, "8号楼", name, phone);
        // This time the confirm side of the save dialog is chosen, so the address is stored; the
        // success toast is checked once the screen finishes.
        clickInDialog(R.id.tv_dialog_warn_confirm);
        TestBackend.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    private static AddressManageActivity reload(ActivityController<AddressManageActivity> c) {
        TestBackend.settle();
        // Cycles the book through pause and resume; the tests rely on the list being fetched again
        // on resume to see adds, edits and deletes made on other screens, and the same activity
        // instance is returned.
        c.pause().resume();
        return c.get();
    }

    // ---- pick an address on the map ----

    @Test
    public void pickAnAddressOnTheMapAndUseIt() {
        logIn("13500000001");
        // Built without an intent, so there is no FromPage extra; from this start, using a place
        // opens AddAddressActivity with FromPage MapUse.
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();

        // the city list comes from the asset; a picked city becomes the search city
        click(map.findViewById(R.id.tv_map_location_city));
        assertEquals(View.VISIBLE, map.findViewById(R.id.rl_map_city_list).getVisibility());
        ListView cities = map.findViewById(R.id.total_city_lv);
        // Index 0 is skipped and beijing stays -1 if no entry matches, so the assert below fails
        // both when the city is missing and when the list has 20 entries or fewer.
        int beijing = -1;
        for (int i = 1; i < cities.getAdapter().getCount(); i++) {
            if ("北京".equals(((CityEntity) cities.getAdapter().getItem(i)).getName())) beijing = i;
        }
        assertTrue(cities.getAdapter().getCount() > 20 && beijing > 0);
        // A null view is passed; the position and id given are both the Beijing index.
        cities.performItemClick(null, beijing, beijing);
        assertEquals("北京", text(map.getWindow().getDecorView(), R.id.tv_map_location_city));
        assertEquals(View.GONE, map.findViewById(R.id.rl_map_city_list).getVisibility());

        // what the user types is the tip; the picked tip's place goes on to AddAddressActivity
        pickOnMap(map, "望京SOHO");
        Intent started = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals("MapUse", started.getStringExtra("FromPage"));
        assertEquals("北京市", started.getStringExtra("Province"));
        assertEquals("朝阳区", started.getStringExtra("Area"));
        // Longitude comes from ServerTip's point, 116.481, passed as a string; Province and Area
        // come from ServerAddress.
        assertEquals("116.481", started.getStringExtra("Longitude"));
        AddAddressActivity add = start(AddAddressActivity.class, started);
        assertEquals("望京SOHO", text(add.getWindow().getDecorView(), R.id.tv_address_dingwei));
        // With MapUse the place is already chosen, so the location field is disabled and the
        // frequent-route box is hidden.
        assertFalse(add.findViewById(R.id.tv_address_dingwei).isEnabled());
        assertFalse(add.findViewById(R.id.cbox_add_often_line).isShown());
        fillAndConfirm(add, "8号楼", "张三", "13500000011");
        clickInDialog(R.id.tv_dialog_warn_confirm); // 保存
        TestBackend.waitFor(add::isFinishing);
        // Result code 1 is what the map is handed next; the last test hands MainActivity the same
        // code 1 with an Address extra.
        assertEquals(1, shadowOf(add).getResultCode());

        // the saved address comes back to the map's caller as "Address"
        TestBackend.settle();
        shadowOf(map).receiveResult(started, 1, shadowOf(add).getResultIntent());
        assertTrue(map.isFinishing());
        // The map passes the saved address on as a serializable AddressModel under "Address":
        // linkManDigest holds the place name, linkManAdd the house number, linkMan the contact.
        AddressModel back = (AddressModel) shadowOf(map).getResultIntent().getSerializableExtra("Address");
        assertEquals("望京SOHO", back.linkManDigest);
        assertEquals("8号楼", back.linkManAdd);
        assertEquals("张三", back.linkMan);

        // and the stand-in holds it: the address book lists it
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        List<View> rows = rows(manage, R.id.addr_manage_recyclerview);
        assertEquals(1, rows.size());
        // The detail line joins province, city, district, township, place and house number: 北京市 +
        // 北京市 + 朝阳区 + 望京街道 + 望京SOHO + 8号楼.
        assertEquals("北京市北京市朝阳区望京街道望京SOHO8号楼", text(rows.get(0), R.id.tv_item_addr_detail));
    }

    @Test
    public void theMapNeedsAPlaceBeforeUsingIt() {
        logIn("13500000002");
        // the device has no location: nothing is filled in
        shadowOf(UserApplication.instance).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        click(map.findViewById(R.id.ll_map_location));
        click(map.findViewById(R.id.btn_map_use_addr));
        assertEquals("请先定位地址！", ShadowToast.getTextOfLatestToast());
        // Null means nothing was started since the login's intent was taken off the queue.
        assertNull(shadowOf(map).getNextStartedActivity());

        // typing shows the tips, clearing the box hides them
        type(map, R.id.input_edittext, "望京");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_inputlist).getVisibility());
        // The cancel icon clears the box, and the tip list goes from VISIBLE to GONE.
        click(map.findViewById(R.id.iv_map_search_cancel));
        assertEquals(View.GONE, map.findViewById(R.id.map_inputlist).getVisibility());
    }

    // ---- manage saved addresses ----

    @Test
    public void manageTheAddressBook() {
        logIn("13500000003");
        ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity manage = c.get();
        // A new account starts with an empty book, which shows the first-add button.
        assertEquals(0, rows(manage, R.id.addr_manage_recyclerview).size());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.btn_address_manage_add_first).getVisibility());

        // add two
        addThroughBook(manage, "望京SOHO", "王五", "13500000031", true);
        // Reloading between adds makes the book's list, and with it the visible add button,
        // reflect the address just added.
        reload(c);
        addThroughBook(manage, "国贸大厦", "赵六", "13500000032", false);
        reload(c);
        List<View> rows = rows(manage, R.id.addr_manage_recyclerview);
        // The second address added comes first, so 王五 is row 1 and carries the 常用发货 tag set by
        // sendAddr.
        assertEquals(List.of("赵六", "王五"), names(manage, R.id.addr_manage_recyclerview));
        assertEquals("常用发货", text(rows.get(1), R.id.tv_item_addr_tag));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.btn_address_manage_add).getVisibility());

        // search in the box
        type(manage, R.id.cet_addr_manage, "王五");
        click(manage.findViewById(R.id.rl_addr_manage_search));
        // The box search shows a loading dialog; the list is read only once that dialog has
        // closed.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        assertEquals(List.of("王五"), names(manage, R.id.addr_manage_recyclerview));
        type(manage, R.id.cet_addr_manage, "");

        // search through the dialog: the results screen
        click(manage.findViewById(R.id.iv_address_manage_search));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_search_name)).setText("0032");
        clickInDialog(R.id.tv_dialog_search_addr_confirm);
        Intent searchIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals("0032", searchIntent.getStringExtra("SearchAddrName"));
        AddressSearchActivity search = start(AddressSearchActivity.class, searchIntent);
        assertEquals(List.of("赵六"), names(search, R.id.addr_search_recyclerview));

        // edit
        reload(c);
        // Row 1 is 王五, the address saved with the send tag; edit opens AddAddressActivity filled
        // from it, with the often box already ticked.
        click(rows(manage, R.id.addr_manage_recyclerview).get(1).findViewById(R.id.ll_item_addr_edit));
        AddAddressActivity edit = start(AddAddressActivity.class, shadowOf(manage).getNextStartedActivity());
        assertEquals("王五", text(edit.getWindow().getDecorView(), R.id.et_address_name));
        assertTrue(((CheckBox) edit.findViewById(R.id.cbox_add_often_addr)).isChecked());
        // Editing confirms without a save dialog, unlike adding, and the screen finishes with a
        // 修改成功 toast.
        fillAndConfirm(edit, "9号楼", "王五一", "13500000031");
        TestBackend.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        reload(c);
        assertEquals(List.of("赵六", "王五一"), names(manage, R.id.addr_manage_recyclerview));
        // The send tag survives the edit.
        assertEquals("常用发货", text(rows(manage, R.id.addr_manage_recyclerview).get(1), R.id.tv_item_addr_tag));

        // delete
        click(rows(manage, R.id.addr_manage_recyclerview).get(0).findViewById(R.id.ll_item_addr_delete));
        clickInDialog(R.id.tv_dialog_warn_confirm);
        TestBackend.waitFor(() -> names(manage, R.id.addr_manage_recyclerview).size() == 1);
        assertEquals(List.of("王五一"), names(manage, R.id.addr_manage_recyclerview));
    }

    @Test
    public void theMapPicksFromTheAddressBookSearch() {
        logIn("13500000004");
        ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class).setup();
        // One address is put in the book first through the normal add path.
        addThroughBook(c.get(), "望京SOHO", "王五", "13500000041", false);

        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Opened from the map for a result, the book acts as a picker: no add button and no edit
        // action on its rows.
        click(map.findViewById(R.id.ll_map_addr_book));
        Intent bookIntent = shadowOf(map).getNextStartedActivityForResult().intent;
        AddressManageActivity book = start(AddressManageActivity.class, bookIntent);
        assertEquals(List.of("王五"), names(book, R.id.addr_manage_recyclerview));
        assertEquals(View.GONE, book.findViewById(R.id.btn_address_manage_add).getVisibility());
        assertFalse(rows(book, R.id.addr_manage_recyclerview).get(0).findViewById(R.id.ll_item_addr_edit).isShown());

        click(book.findViewById(R.id.iv_address_manage_search));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_search_name)).setText("王五");
        clickInDialog(R.id.tv_dialog_search_addr_confirm);
        Intent searchIntent = shadowOf(book).getNextStartedActivityForResult().intent;
        // The FromPage the book sets tells the search screen it serves the map, so tapping a row
        // finishes it with the pick.
        assertEquals("MapActivity", searchIntent.getStringExtra("FromPage"));
        AddressSearchActivity search = start(AddressSearchActivity.class, searchIntent);
        click(rows(search, R.id.addr_search_recyclerview).get(0).findViewById(R.id.ll_item_address));
        assertTrue(search.isFinishing());

        // the picked group goes back through the address book to the map, and on as "AddressList"
        TestBackend.settle();
        // Results are passed back by hand along the chain search, book, map, each screen finishing
        // once it gets its result.
        shadowOf(book).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(book.isFinishing());
        TestBackend.settle();
        shadowOf(map).receiveResult(bookIntent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertTrue(map.isFinishing());
        // The cast is unchecked; the extra is a serialized list, here holding the one picked
        // address.
        List<AddressModel> picked = (List<AddressModel>) shadowOf(map).getResultIntent().getSerializableExtra("AddressList");
        assertEquals(1, picked.size());
        assertEquals("王五", picked.get(0).linkMan);
    }

    @Test
    public void addAddressChecksItsFieldsBeforeSaving() {
        logIn("13500000005");
        // Opened as from the book's add button, with no place yet.
        Intent i = new Intent(UserApplication.instance, AddAddressActivity.class).putExtra("FromPage", "AddrManageAdd");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, i).setup().get();
        fillAndConfirm(add, "8号楼", "张三", "13500000051");
        // Validation runs location, house number, contact, phone and phone format in that order;
        // each call below leaves exactly one field wrong so each toast is reached in turn.
        assertEquals("请先定位地址", ShadowToast.getTextOfLatestToast());
        locate(add, "望京SOHO");
        fillAndConfirm(add, "", "张三", "13500000051");
        assertEquals("请输入门牌号", ShadowToast.getTextOfLatestToast());
        fillAndConfirm(add, "8号楼", "", "13500000051");
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        fillAndConfirm(add, "8号楼", "张三", "");
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        // 12345 is not empty but is rejected as a phone number; the screen stays open after every
        // failed check.
        fillAndConfirm(add, "8号楼", "张三", "12345");
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // a contact picked from the phone without a number fills the name only
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(UserApplication.instance).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        click(add.findViewById(R.id.iv_address_book));
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        TestBackend.settle();
        // The pick result points at contact 1; the provider answers the contact query with 王芳 and
        // every other query with no rows, so the phone field stays empty.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        assertEquals("王芳", text(add.getWindow().getDecorView(), R.id.et_address_name));
        assertEquals("", text(add.getWindow().getDecorView(), R.id.et_address_phone));

        // nothing reached the stand-in; an empty search is refused too
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        assertEquals(0, rows(manage, R.id.addr_manage_recyclerview).size());
        click(manage.findViewById(R.id.rl_addr_manage_search));
        assertEquals("请输入姓名/手机号", ShadowToast.getTextOfLatestToast());
    }

    // ---- frequent route ----

    @Test
    public void setUpViewAndDeleteAFrequentRoute() {
        logIn("13500000006");
        ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity manage = c.get();
        click(manage.findViewById(R.id.btn_address_manage_add_first));
        AddAddressActivity add = start(AddAddressActivity.class, shadowOf(manage).getNextStartedActivity());
        locate(add, "望京SOHO");
        // Ticking the route box changes confirm: instead of saving, it asks to set a route with
        // this address as the sender.
        click(add.findViewById(R.id.cbox_add_often_line));
        fillAndConfirm(add, "8号楼", "发货人", "13500000061");
        assertEquals("设为常用路线，此地址默认为发货地址", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_custom_content));
        clickInDialog(R.id.tv_dialog_custom_confirm);

        // Confirming that dialog opens AddOftenPathActivity for a result, with this address as the
        // first stop.
        Intent pathIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        AddOftenPathActivity path = start(AddOftenPathActivity.class, pathIntent);
        RecyclerView rv = path.findViewById(R.id.add_often_path_recycler_view);
        // The route screen starts with two rows, sender and receiver; the add icon on row 1
        // inserts a stop between them, giving three.
        click(rows(rv).get(1).findViewById(R.id.iv_item_path_add)); // a stop on the way
        assertEquals(3, rows(rv).size());
        // Each row's receive field opens the map for a result; throughMap picks the place and
        // answers 不保存, so the stops stay out of the book.
        click(rows(rv).get(1).findViewById(R.id.tv_item_add_path_receive));
        throughMap(path, "国贸大厦", "途经人", "13500000062");
        click(rows(rv).get(2).findViewById(R.id.tv_item_add_path_receive));
        throughMap(path, "首都机场", "收货人", "13500000063");
        assertEquals("收货人", text(rows(rv).get(2), R.id.tv_item_add_path_name));
        click(path.findViewById(R.id.btn_add_often_path));
        TestBackend.waitFor(path::isFinishing);
        // Saving the route sets the app-wide oftenPathExists flag.
        assertTrue(UserApplication.oftenPathExists);
        TestBackend.settle();
        // The route screen returns a code and no intent; AddAddressActivity finishes on it.
        shadowOf(add).receiveResult(pathIntent, shadowOf(path).getResultCode(), null);
        assertTrue(add.isFinishing());

        // the book shows the route (and no stop, as 不保存 was answered); tapping it opens the route
        reload(c);
        assertEquals(1, rows(manage, R.id.addr_manage_recyclerview).size());
        View route = rows(manage, R.id.addr_manage_recyclerview).get(0);
        assertEquals("常用路线", text(route, R.id.tv_item_addr_tag));
        assertEquals("收货人", text(route, R.id.tv_item_addr_name));
        // A route card shows the receiver's name and the sender's place, with no detail line;
        // tapping it opens the route view.
        assertFalse(route.findViewById(R.id.tv_item_addr_detail).isShown());
        assertTrue(text(route, R.id.tv_item_addr_send).endsWith("望京SOHO8号楼"));
        click(route.findViewById(R.id.ll_item_address));
        OftenPathActivity view = start(OftenPathActivity.class, shadowOf(manage).getNextStartedActivity());
        List<View> stops = rows((RecyclerView) view.findViewById(R.id.often_path_recycler_view));
        assertEquals(3, stops.size());
        // The middle stop is the one added through the map.
        assertEquals("国贸大厦", text(stops.get(1), R.id.tv_item_often_path_name));

        // edit it there: drop the last stop; the route screen reloads the saved route
        click(view.findViewById(R.id.btn_often_path_edit));
        Intent editIntent = shadowOf(view).getNextStartedActivityForResult().intent;
        AddOftenPathActivity edit = start(AddOftenPathActivity.class, editIntent);
        RecyclerView editRows = edit.findViewById(R.id.add_often_path_recycler_view);
        // In the edit screen the icon on the last of three rows removes that row, leaving the
        // sender and 国贸大厦, now the last stop.
        click(rows(editRows).get(2).findViewById(R.id.iv_item_path_add));
        assertEquals(2, rows(editRows).size());
        click(edit.findViewById(R.id.btn_add_often_path));
        TestBackend.waitFor(edit::isFinishing);
        TestBackend.settle();
        shadowOf(view).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        // The route view loads the route again after the edit's result; the test waits until it
        // shows two rows.
        TestBackend.waitFor(() -> rows((RecyclerView) view.findViewById(R.id.often_path_recycler_view)).size() == 2);
        assertEquals("国贸大厦", text(rows((RecyclerView) view.findViewById(R.id.often_path_recycler_view)).get(1), R.id.tv_item_often_path_name));

        // delete it
        click(view.findViewById(R.id.btn_often_path_delete));
        clickInDialog(R.id.tv_dialog_warn_confirm);
        TestBackend.waitFor(view::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting clears oftenPathExists, and after a reload the book has no route card.
        assertFalse(UserApplication.oftenPathExists);
        reload(c);
        assertEquals(0, rows(manage, R.id.addr_manage_recyclerview).size());
    }

    private static AddressModel addr(String name, String place) {
        // A filled address in 朝阳区 with the contact name and place as given and every other value
        // fixed.
        return new AddressModel(0, name, "13500000070", "北京市", "北京市", "朝阳区", "", "1号", place, "116.4", "39.9");
    }

    private static AddOftenPathActivity routeScreen(AddressModel... stops) {
        // Opens the route screen as AddAddressActivity would, passing the stops in order: the
        // first is the sender, the last the receiver, any in between are stops on the way.
        Intent i = new Intent(UserApplication.instance, AddOftenPathActivity.class)
                .putExtra("FromPage", "AddAddressActivity")
                .putExtra("OftenPathAddress", new ArrayList<>(List.of(stops)));
        return Robolectric.buildActivity(AddOftenPathActivity.class, i).setup().get();
    }

    @Test
    public void aSecondRouteAsksBeforeOverwritingAndEmptyStopsAreRefused() {
        logIn("13500000007");
        // An empty AddressModel is refused as a missing receiver when last, as a missing sender
        // when first, and as a missing receiver when in the middle.
        AddOftenPathActivity first = routeScreen(addr("甲", "望京SOHO"), new AddressModel());
        click(first.findViewById(R.id.btn_add_often_path));
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        AddOftenPathActivity noSender = routeScreen(new AddressModel(), addr("乙", "国贸大厦"));
        click(noSender.findViewById(R.id.btn_add_often_path));
        assertEquals("请输入发货地址", ShadowToast.getTextOfLatestToast());
        AddOftenPathActivity emptyStop = routeScreen(addr("甲", "望京SOHO"), new AddressModel(), addr("乙", "国贸大厦"));
        click(emptyStop.findViewById(R.id.btn_add_often_path));
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());

        // A full two-stop route saves with no question, as this account has no route yet.
        AddOftenPathActivity one = routeScreen(addr("甲", "望京SOHO"), addr("乙", "国贸大厦"));
        click(one.findViewById(R.id.btn_add_often_path));
        TestBackend.waitFor(one::isFinishing);

        AddOftenPathActivity two = routeScreen(addr("丙", "首都机场"), addr("丁", "北京南站"));
        click(two.findViewById(R.id.btn_add_often_path));
        // With a route already saved, the second save asks before overwriting.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您已有常用路线，提交后将覆盖之前的路线，是否继续提交", text(ask.getWindow().getDecorView(), R.id.tv_dialog_custom_content));
        clickInDialog(R.id.tv_dialog_custom_cancel);
        // Cancel only closes the dialog; the book still lists the first route under its receiver
        // 乙.
        assertFalse(ask.isShowing());
        ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class).setup();
        assertEquals(List.of("乙"), names(c.get(), R.id.addr_manage_recyclerview));

        click(two.findViewById(R.id.btn_add_often_path));
        clickInDialog(R.id.tv_dialog_custom_confirm);
        TestBackend.waitFor(two::isFinishing);
        // Confirming overwrites it: after a reload the card shows 丁.
        assertEquals(List.of("丁"), names(reload(c), R.id.addr_manage_recyclerview));
    }

    @Test
    public void theFirstOrdersOfferSavesItsRouteToTheBook() {
        logIn("13500000008");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).getView();
        // If ll_shipments is visible, tv_shipments_change is tapped first so the form holding
        // these fields is in use.
        if (home.findViewById(R.id.ll_shipments).getVisibility() == View.VISIBLE) click(home.findViewById(R.id.tv_shipments_change));
        ((TextView) home.findViewById(R.id.et_shipments_volume)).setText("2");
        ((TextView) home.findViewById(R.id.et_shipments_weight)).setText("100");
        ((TextView) home.findViewById(R.id.cet_shipments_price)).setText("300");
        RecyclerView stops = home.findViewById(R.id.shipments_recycler_view);
        // Rows 0 and 1 are the sender and receiver; each tap opens the map for a result, answered
        // at once with code 1 and an Address, the shape the map returns.
        for (int i = 0; i < 2; i++) {
            click(rows(stops).get(i).findViewById(R.id.tv_item_address));
            Intent mapIntent = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(MapActivity.class.getName(), mapIntent.getComponent().getClassName());
            TestBackend.settle();
            shadowOf(main).receiveResult(mapIntent, 1, new Intent().putExtra("Address", addr(i == 0 ? "甲" : "乙", i == 0 ? "望京SOHO" : "国贸大厦")));
        }
        TestBackend.settle(); // the route look-up each address tap sends is answered before the commit
        click(home.findViewById(R.id.btn_shipments_commit));
        // Commit asks whether to set the route; answering yes saves it with the order, and the
        // test waits until OrderDetailActivity is started.
        clickInDialog(R.id.tv_dialog_set_often_path_yes);
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && OrderDetailActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        assertTrue(UserApplication.oftenPathExists);
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        View route = rows(manage, R.id.addr_manage_recyclerview).get(0);
        assertEquals("常用路线", text(route, R.id.tv_item_addr_tag));
        // The book's route card names the receiver, 乙.
        assertEquals("乙", text(route, R.id.tv_item_addr_name));
    }
}
