/*
 * Collects one contact address (a location chosen on a map screen, the menpai text, a contact name
 * and phone) and then saves it, updates it or hands it back to the caller. initView reads the
 * FromPage extra to pick one of three modes: a location passed from the map, an existing
 * AddressModel to edit, or a blank add form. The confirm button validates the fields, derives
 * addrType from the two checkboxes and branches to pathDialog, a server update, or warnDialog.
 * Dialog buttons return through onClick and server replies through myCallback. The map, contacts
 * picker and route screen report back through onActivityResult under request codes 1, 0 and 2.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AddressModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.CustomDialog;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.listener.PermissionListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the buttons inside pathDialog and warnDialog; the
 * on-screen widgets go through myOnClick instead.
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_add_address_title)
    TextView tvTitle;
    @BindView(R.id.tv_address_dingwei)
    TextView tvDingwei;
    @BindView(R.id.et_address_menpai)
    ClearEditText etMenpai;
    @BindView(R.id.et_address_name)
    ClearEditText etName;
    @BindView(R.id.et_address_phone)
    ClearEditText etPhone;
    @BindView(R.id.cbox_add_often_addr)
    CheckBox cbOftenAddr;
    @BindView(R.id.cbox_add_often_line)
    CheckBox cbOftenLine;
    @BindView(R.id.rl_add_often_line)
    RelativeLayout rlOftenLine;
    @BindView(R.id.group_add_addr_often)
    RadioGroup groupOftenAddr;
    @BindView(R.id.rbtn_add_often_addr_send)
    RadioButton rbtSend;
    @BindView(R.id.rbtn_add_often_addr_receive)
    RadioButton rbtReceive;
    private CustomDialog pathDialog;
    private WarnDialog warnDialog;
    /**
     * Launch mode from the FromPage extra, compared against "MapUse", "AddrManageEdit" and
     * "AddrManageAdd"; any other value gets the plain add form.
     */
    private String fromPage;
    private int addrType = 0;// 0-普通用户地址；1-固定发货地址；2-固定收货地址；3-常用路线；
    /**
     * The location fields come from the launch intent, the edited AddressModel or the map result
     * (request code 1), never from the widgets, so confirm uses whichever of these set them last.
     */
    private String myProvince;
    private String myCity;
    private String myArea;
    private String myPoiName;
    private String myLongitude;
    private String myLatitude;
    /**
     * Trimmed form values captured on confirm; the update call and finishAddAddrActivity reuse
     * them after the dialogs return.
     */
    private String phone;
    private String address;
    private String menpai;
    private String name;
    /**
     * Set only in edit mode; its id selects the record that updateAddress changes.
     */
    private AddressModel addrModel;
    /**
     * Holds what gets saved: one entry for a plain add, or that entry plus an empty AddressModel
     * when a route is started. It is cleared on every confirm so repeated taps do not pile up
     * entries.
     */
    private List<AddressModel> addrLists = new ArrayList<>();
    private String myTown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        fromPage = intent.getStringExtra("FromPage");
        initSetPathDialog();
        initAddWarnDialog();
        // Map mode: the caller has already fixed the location, so tvDingwei is disabled and the
        // route row is hidden.
        if ("MapUse".equals(fromPage)) {
            tvDingwei.setEnabled(false);
            tvTitle.setText("添加地址");
            myProvince = intent.getStringExtra("Province");
            myCity = intent.getStringExtra("City");
            myArea = intent.getStringExtra("Area");
            myTown = intent.getStringExtra("Town");
            myPoiName = intent.getStringExtra("PoiName");
            myLongitude = intent.getStringExtra("Longitude");
            myLatitude = intent.getStringExtra("Latitude");
            if (TextUtils.isEmpty(myTown)) {
                tvDingwei.setText(myPoiName);
            } else {
                tvDingwei.setText(myPoiName);
            }
            rlOftenLine.setVisibility(View.GONE);
        } else if ("AddrManageEdit".equals(fromPage)) {
            tvDingwei.setEnabled(true);
            tvTitle.setText("修改地址");
            // Edit mode needs the caller to supply this extra; its addrType also drives the
            // checkbox setup below.
            addrModel = (AddressModel) intent.getSerializableExtra("AddressModel");
            addrType = addrModel.addrType;
            myProvince = addrModel.linkManProvince;
            myCity = addrModel.linkManCity;
            myArea = addrModel.linkManArea;
            myTown = addrModel.getLinkManTownship();
            myPoiName = addrModel.linkManDigest;
            myLatitude = addrModel.latitude;
            myLongitude = addrModel.longitude;
            tvDingwei.setText(myPoiName);
            etMenpai.setText(addrModel.linkManAdd);
            etName.setText(addrModel.linkMan);
            etPhone.setText(addrModel.linkManPhone);
            rlOftenLine.setVisibility(View.GONE);
        } else {
            tvDingwei.setEnabled(true);
            tvTitle.setText("添加地址");
            rlOftenLine.setVisibility(View.VISIBLE);
            cbOftenLine.setChecked(false);
        }
        // Runs in every mode. Only edit mode can bring in addrType 1 or 2 because the other paths
        // leave it at 0, so those modes end with the often-address box unchecked and the
        // send/receive group hidden.
        if (addrType == 1) {
            cbOftenAddr.setChecked(true);//设置为是否为常用地址
            groupOftenAddr.setVisibility(View.VISIBLE);
            rbtSend.setChecked(true);
        } else if (addrType == 2) {
            cbOftenAddr.setChecked(true);//设置为是否为常用地址
            groupOftenAddr.setVisibility(View.VISIBLE);
            rbtReceive.setChecked(true);
        } else {
            cbOftenAddr.setChecked(false);//设置为是否为常用地址
            groupOftenAddr.setVisibility(View.GONE);
        }
    }

    /**
     * 添加线路时，“是否保存该地址到地址簿”的弹出提示
     */
    private void initAddWarnDialog() {
        warnDialog = new WarnDialog(AddAddressActivity.this);
        warnDialog.setTitle("提示");
        warnDialog.setDialogContent("是否保存地址到地址簿");
        warnDialog.setCancelText("不保存");
        warnDialog.setConfirmText("保存");
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = warnDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        // Passes this activity to the dialog; the save and don't-save buttons are handled in
        // onClick as tv_dialog_warn_confirm and tv_dialog_warn_cancel.
        warnDialog.getDialogTwoButton(AddAddressActivity.this);

    }

    /**
     * 初始化是否添加到常用路线的确认弹出框
     */
    private void initSetPathDialog() {
        pathDialog = new CustomDialog(AddAddressActivity.this);
        pathDialog.setTitleVisible(false);
        pathDialog.setDialogContent("设为常用路线，此地址默认为发货地址");
        pathDialog.setDialogCancelTxt("取消");
        pathDialog.setDialogCancelTxtColor("#333333");
        pathDialog.setDialogConfirmTxt("继续");
        pathDialog.setContentCenter();
        pathDialog.setContentTxtSize(14);
        // Passes this activity for the continue button, which onClick handles as
        // tv_dialog_custom_confirm by opening AddOftenPathActivity.
        pathDialog.setDialogConfirm(this);
    }

    @OnClick({R.id.iv_address_back, R.id.tv_address_dingwei, R.id.btn_address_confirm, R.id.iv_address_book, R.id.cbox_add_often_addr, R.id.cbox_add_often_line})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_back:
                finish();
                break;

            //去地图获取当前定位的地址
            case R.id.tv_address_dingwei:
                // Request code 1: onActivityResult copies the returned location fields and shows
                // PoiName in tvDingwei.
                Intent dingweiIntent = new Intent(AddAddressActivity.this, MapActivity.class);
                dingweiIntent.putExtra("FromPage", "AddAddressDingwei");
                startActivityForResult(dingweiIntent, 1);
                break;
            case R.id.btn_address_confirm:
                //常规字段校验
                address = tvDingwei.getText().toString().trim();
                menpai = etMenpai.getText().toString().trim();
                name = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                // Each check breaks out of the switch at the first failure, so only one toast
                // shows and nothing is saved. address is the tvDingwei text, which stays empty
                // until a location is chosen.
                if (TextUtils.isEmpty(address)) {
                    showToast("请先定位地址");
                    break;
                }
                if (TextUtils.isEmpty(menpai)) {
                    showToast("请输入门牌号");
                    break;
                }
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入联系人");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入联系电话");
                    break;
                }
                if (!StringUtils.isLinkman(phone)) {
                    showToast("请输入正确的联系电话");
                    break;
                }

                //是/否 为常用地址或常用路线确认
                if (cbOftenAddr.isChecked()) {
                    if (rbtSend.isChecked())
                        addrType = 1;
                    else if (rbtReceive.isChecked())
                        addrType = 2;
                    else addrType = 0;
                } else if (cbOftenLine.isChecked()) {
                    addrType = 3;
                } else {
                    addrType = 0;
                }
                AddressModel model = new AddressModel(addrType, name, phone, myProvince, myCity, myArea, myTown,
                        menpai, myPoiName, myLongitude, myLatitude);
                // This list is what addAddress sends and what AddOftenPathActivity receives.
                addrLists.clear();
                addrLists.add(model);
                /*是否为常用路线选择结果处理*/
                //设为常用路线（未补充其他路线）
                if (cbOftenLine.isChecked()) {
                    // 创建一个空的地址补充第二地址
                    AddressModel model2 = new AddressModel();
                    addrLists.add(model2);
                    // The route path stops here without showing the loading dialog or calling the
                    // server; pathDialog's continue button carries it on.
                    pathDialog.show();
                    break;
                }

                //调用接口
                {
                    showLoadingDialog();

                    // Edit mode updates the record keyed by addrModel.id and skips the save
                    // prompt; the reply arrives in myCallback.
                    if("AddrManageEdit".equals(fromPage)){
                        ShipperService.updateAddress(AddAddressActivity.this, ShipperService.getUpdateAddressJson(addrModel.id,
                                addrType, name, phone, myProvince, myCity, myArea, myTown, menpai,myPoiName,myLongitude, myLatitude), myCallback);
                    }else{
                        // 询问是否保存地址薄（是：调用添加地址接口；否：直接返回）
                        warnDialog.show();
                    }

                }

                break;
            case R.id.iv_address_book:
                permission();
                break;
            // A CheckBox toggles before its click listener runs, so isChecked() already reports
            // the new state, and the setChecked calls below repeat it.
            case R.id.cbox_add_often_addr:
                //点击常用地址（此时为添加地址页，编辑地址和其他页面类同）
                if ("AddrManageAdd".equals(fromPage)) {
                    if (cbOftenAddr.isChecked()) {
                        cbOftenAddr.setChecked(true);
                        groupOftenAddr.setVisibility(View.VISIBLE);
                        rlOftenLine.setVisibility(View.GONE);
                        cbOftenLine.setChecked(false);
                    } else {
                        cbOftenAddr.setChecked(false);
                        groupOftenAddr.setVisibility(View.GONE);
                        rlOftenLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Other modes only show or hide the send/receive group; the route row
                    // visibility set in initView is left as it was.
                    if (cbOftenAddr.isChecked()) {
                        cbOftenAddr.setChecked(true);
                        groupOftenAddr.setVisibility(View.VISIBLE);
                    } else {
                        cbOftenAddr.setChecked(false);
                        groupOftenAddr.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_custom_confirm://是否设置为常用路线的弹出框-“确定”
                pathDialog.dismiss();
                Intent pathIntent = new Intent(AddAddressActivity.this, AddOftenPathActivity.class);
                // Passes the two-entry list (the form address plus an empty second entry) as a
                // Serializable. Request code 2 closes this screen when the route screen returns a
                // non-zero result.
                pathIntent.putExtra("OftenPathAddress", (Serializable) addrLists);
                pathIntent.putExtra("FromPage", "AddAddressActivity");
                startActivityForResult(pathIntent, 2);
                break;
            case R.id.tv_dialog_warn_confirm://“是否把地址保存到地址簿”的弹出框-“保存”
                warnDialog.dismiss();
                // Sends addrLists as JSON; both success and error statuses are handled in
                // myCallback.
                ShipperService.addAddress(this, ShipperService.addrListToJson(addrLists), myCallback);
                break;
            case R.id.tv_dialog_warn_cancel://“是否把地址保存到地址簿”的弹出框-“不保存”
                warnDialog.dismiss();
                // Returns the address to the caller without saving it on the server.
                finishAddAddrActivity();
                break;
        }
    }

    /**
     * Returns the entered address under the AddressAdd extra with result code 1 and closes the
     * screen. It relies on the name, phone and addrType fields set by the confirm branch, so it
     * must run after confirm. The house number is read again from etMenpai.
     */
    private void finishAddAddrActivity() {
        AddressModel model = new AddressModel("", addrType, name, phone, myProvince, myCity, myArea, myTown,
                etMenpai.getText().toString().trim(), myPoiName, myLongitude, myLatitude);

        Intent inIntent = new Intent();
        inIntent.putExtra("AddressAdd", model);
        setResult(1, inIntent);
        finish();
    }

    /**
     * 动态权限
     */
    private void permission() {
        // Only the granted path continues to the contacts picker; a denial does nothing.
        requestRunPermisssion(new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, new PermissionListener() {
            @Override
            public void onGranted() {//权限授予
                jumpSystemContacts();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });

    }

    /**
     * 跳转手机通讯录
     */
    public void jumpSystemContacts() {
        // Request code 0: the chosen contact's URI comes back in onActivityResult.
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        startActivityForResult(intent, 0);
    }

    //跳转页面回调

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode========", "" + resultCode);
        // 0 is Activity.RESULT_CANCELED, so a cancelled picker or map screen leaves every field
        // unchanged.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {

            //打开系统通讯录
            case 0:
                if (data == null) {
                    return;
                }

                // A null result means the contact query gave no cursor, and the toast asks the
                // user to grant permissions.
                String[] contactInfo = getPhoneContacts(data.getData());
                if (contactInfo != null) {
                    etName.setText(contactInfo[0]);
                    etPhone.setText(contactInfo[1]);
                } else {
                    showToast("请打开相关权限！");
                }

                break;

            //获取定位地址
            case 1:
                // Overwrites every location field from the map reply, so the next confirm saves
                // this location.
                myProvince = data.getStringExtra("Province");
                myCity = data.getStringExtra("City");
                myArea = data.getStringExtra("Area");
                myTown = data.getStringExtra("Town");
                myPoiName = data.getStringExtra("PoiName");
                myLongitude = data.getStringExtra("Longitude");
                myLatitude = data.getStringExtra("Latitude");
                tvDingwei.setText(myPoiName);
                break;

            //常用路线添加成功后回调
            case 2:
                // Once the route screen reports a non-cancelled result, this screen closes too.
                finish();
                break;
        }
    }

    /**
     * Reads the picked contact's display name and first phone number into a two-element array
     * {name, number}. Returns null only when the contact query yields no cursor; if the contact
     * has no phone row, index 1 stays null.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * Shared by addAddress and updateAddress. Status 1 shows a mode-specific toast and ends the
     * screen through finishAddAddrActivity; any other status shows the server message and keeps
     * the form open.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);

            UserResponse mResponse = (UserResponse) response.body();
            if (mResponse.status == 1) {
                if ("AddrManageEdit".equals(fromPage)) {
                    showToast("修改成功");
                } else {
                    showToast("添加成功");
                }
                finishAddAddrActivity();
            } else {
                showToast(mResponse.message);
            }
        }
    };

}
