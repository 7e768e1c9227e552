/*
 * Shows a form for adding or editing a shipping contact with a company, contact name, phone and
 * address. When the launching intent carries a "TuoyunModel" extra, the form is prefilled and
 * confirm sends an update; otherwise confirm sends a new record. Both requests go through
 * ShipperService with the shared myCallback, which reads reqType to pick its success branch. A
 * successful save, or a record picked from TuoyunBookActivity, is handed back to the caller under
 * "TuoyunAdd" with result code 3 and closes the screen. The phone's contact picker only fills the
 * name and phone fields.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.TuoyunModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.listener.PermissionListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.List;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class AddTuoyunActivity extends BaseActivity {

    @BindView(R.id.tv_add_address_title)
    TextView tvTitle;

    @BindView(R.id.et_add_tuoyun_company)
    ClearEditText etCompany;
    @BindView(R.id.iv_add_tuoyun_book)
    ImageView ivBook;
    @BindView(R.id.et_add_tuoyun_name)
    ClearEditText etName;
    @BindView(R.id.et_add_tuoyun_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_add_tuoyun_address)
    ClearEditText etAddress;

    /**
     * 0 means add and 1 means update; it is set just before each request because myCallback's
     * onSuccess switches on it.
     */
    private int reqType;
    /**
     * A non-null value puts the screen in edit mode; it is replaced after a successful save or a
     * book pick and then returned to the caller.
     */
    private TuoyunModel tuoyunModel;

    private String fromPage;
    /**
     * These hold the trimmed values captured on confirm; the callback reads them again to build
     * the returned model, so they match what was sent.
     */
    private String company;
    private String name;
    private String phone;
    private String address;

    /**
     * One callback serves both the add and the update request, so every success path runs through
     * the same status check.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);

            UserResponse userResponse = (UserResponse) response.body();
            // A status of 1 counts as success; any other status only shows the server's message
            // and leaves the screen open.
            if (userResponse.status == 1) {
                switch (reqType) {
                    case 0: //新增托运信息
                        showToast("添加成功");
                        UserResponse<TuoyunModel> addRes = userResponse;
                        TuoyunModel model = addRes.result;
                        // Only the new id is taken from the server's result; the other fields come
                        // from the values the user submitted, and the last field is set to an
                        // empty string.
                        tuoyunModel = new TuoyunModel(model.id, company, name, phone, address, "");
                        addAndUpdateFinish();
                        break;

                    case 1:  //更新托运信息
                        showToast("更新成功");
                        // An update keeps the existing id and replaces every other field with the
                        // submitted values.
                        tuoyunModel = new TuoyunModel(tuoyunModel.id, company, name, phone, address, "");
                        addAndUpdateFinish();
                        break;
                }

            } else {
                showToast(userResponse.message);
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tuoyun;
    }

    @Override
    protected void initView() {
        // Each field keeps the filter from getFilter() and adds a 50-character cap; the phone
        // field gets no cap here.
        etCompany.setFilters(new InputFilter[]{etCompany.getFilter(), new InputFilter.LengthFilter(50)});
        etName.setFilters(new InputFilter[]{etName.getFilter(), new InputFilter.LengthFilter(50)});
        etAddress.setFilters(new InputFilter[]{etAddress.getFilter(), new InputFilter.LengthFilter(50)});

        tuoyunModel = (TuoyunModel) getIntent().getSerializableExtra("TuoyunModel");

        fromPage = getIntent().getStringExtra("FromPage");
        // The book icon is hidden only for a FromPage of "TuoyunBook"; any other or missing value
        // shows it, and a null value is safe with this form of equals.
        if ("TuoyunBook".equals(fromPage)) {
            ivBook.setVisibility(View.GONE);
        } else {
            ivBook.setVisibility(View.VISIBLE);
        }

        if (tuoyunModel != null) {
            tvTitle.setText("更新托运信息");
            TuoyunModel model = tuoyunModel;
            if (model != null) {
                etCompany.setText(model.companyName);
                etName.setText(model.contacts);
                etPhone.setText(model.contactNumber);
                etAddress.setText(model.address);
            }

        } else {
            tvTitle.setText("添加托运信息");
        }

    }

    @OnClick({R.id.iv_add_tuoyun_back, R.id.iv_add_tuoyun_book, R.id.iv_add_tuoyun_phone_book, R.id.btn_add_tuoyun_confirm})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_tuoyun_back:
                finish();
                break;

            case R.id.iv_add_tuoyun_book: //托运电话簿
                // Request code 1 sends the picked record to the book branch of onActivityResult.
                Intent bookIntent = new Intent(this, TuoyunBookActivity.class);
                bookIntent.putExtra("FromPage", "AddTuoyun");
                startActivityForResult(bookIntent, 1);
                break;

            case R.id.iv_add_tuoyun_phone_book://手机通讯录
                permission();
                break;

            case R.id.btn_add_tuoyun_confirm: //确认
                company = etCompany.getText().toString().trim();
                name = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                address = etAddress.getText().toString().trim();

                // Company is required; phone may be empty, but if it is given it must pass
                // StringUtils.isLinkman; name and address are not checked. Only input that passes
                // these checks is saved, as an update in edit mode or as a new record otherwise.
                if (TextUtils.isEmpty(company)) {
                    showToast("请输入公司名称");
                } else if (!TextUtils.isEmpty(phone) && !StringUtils.isLinkman(phone)) {
                    showToast("请输入正确的联系电话");
                } else if (tuoyunModel != null) {
                    updateTuoyunInfo();
                } else {
                    addTuoyunInfo();
                }
                break;
        }
    }

    /**
     * 新增托运信息
     */
    private void addTuoyunInfo() {
        // reqType must be set before the request starts, because the callback reads it when the
        // response arrives.
        reqType = 0;
        showLoadingDialog();
        JSONObject tuoyunJson = ShipperService.addTuoyunModelToJson(company, name, phone, address);
        ShipperService.addTuoyunInfo(this, tuoyunJson, myCallback);
    }

    /**
     * 更新托运信息
     */
    private void updateTuoyunInfo() {
        reqType = 1;
        showLoadingDialog();
        JSONObject tuoyunJson = ShipperService.updateTuoyunModelToJson(tuoyunModel.id, company, name, phone, address);
        ShipperService.updateTuoyunInfo(this, tuoyunJson, myCallback);
    }

    /**
     * 新增、更新完成
     */
    private void addAndUpdateFinish() {
        // Result code 3 and the "TuoyunAdd" key are the same ones the book-pick branch uses, so
        // the caller handles both the same way.
        Intent intent = new Intent();
        intent.putExtra("TuoyunAdd", tuoyunModel);
        setResult(3, intent);
        finish();
    }

    /**
     * 权限检测
     */
    private void permission() {
        // The contacts picker opens only after both permissions are granted; a denial does
        // nothing.
        requestRunPermisssion(new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        jumpSystemContacts();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                });
    }

    public void jumpSystemContacts() {
        // Request code 0 sends the picked contact to the contacts branch of onActivityResult.
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        Intent intent;
        intent = new Intent(Intent.ACTION_PICK, uri);
        startActivityForResult(intent, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode========", resultCode + "");
        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled pick from either screen
        // changes nothing.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case 0://手机通讯录
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String[] contacts = getPhoneContacts(uri);
                // getPhoneContacts returns null only when the contact query gives no cursor, which
                // is reported as a permission problem.
                if (contacts != null) {
                    etName.setText(contacts[0]);
                    etPhone.setText(contacts[1]);
                } else {
                    showToast("请打开相关权限！");
                }
                break;

            case 1: //托运电话簿
                // A record picked from the book is passed straight back to the caller without
                // being saved here.
                tuoyunModel = (TuoyunModel) data.getSerializableExtra("TuoyunBook");

                Intent bookIntent = new Intent();
                bookIntent.putExtra("TuoyunAdd", tuoyunModel);
                setResult(3, bookIntent);
                finish();
                break;
        }
    }


    /**
     * 读取手机信息
     *
     * @param contactUri
     * @return String[] 完整姓名，电话号码
     */
    private String[] getPhoneContacts(Uri contactUri) {
        // The returned array holds the name in slot 0 and the phone in slot 1; slot 1 stays null
        // when the contact has no phone number.
        String[] contact = new String[2];
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(contactUri, null, null,
                null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor
                    .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // This looks up the phone rows for the picked contact's id and takes the first number.
            // For example, an id of 42 gives the selection "contact_id=42".
            Cursor phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactId, null, null);
            if (phone != null) {
                // 联系人可能没有电话号码
                if (phone.moveToFirst()) {
                    contact[1] = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // Both cursors are closed before returning, the inner phone cursor first.
                phone.close();
            }
            cursor.close();
            return contact;
        } else {
            return null;
        }
    }

}
