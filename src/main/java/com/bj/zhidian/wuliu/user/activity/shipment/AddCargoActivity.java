/*
 * Provides a form for entering one cargo item (barcode, category, name, spec, unit, count) and
 * appends each valid entry to the shared list kept by CargoInfoCacheUtils. Scanning starts
 * ScanBarcodeActivity after the camera permission is granted. The scanned code goes to
 * ShipmentService.getBarcodeDetail, whose callback fills in name and spec and keeps the lookup
 * result so its picture travels with the next added item. The category comes back from
 * CategoryActivity. Going back opens CargoListActivity when the cache already holds items,
 * otherwise the screen just finishes.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.Manifest;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.CategoryActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.BarcodeModel;
import com.bj.zhidian.wuliu.user.bean.CargoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.listener.PermissionListener;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipmentService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.CargoInfoCacheUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Description：新增商品信息
 */

public class AddCargoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for the scan screen; the category picker uses the literal 2, and
     * onActivityResult tells the two results apart by these values.
     */
    public static final int RC_CAMERA = 1;

    @BindView(R.id.tv_add_cargo_barcode)
    TextView tvBarcode;

    @BindView(R.id.tv_add_cargo_goods_type)
    TextView tvGoodsType;

    @BindView(R.id.cet_add_cargo_name)
    ClearEditText cetName;

    @BindView(R.id.cet_add_cargo_standard)
    ClearEditText cetStandard;

    @BindView(R.id.cet_add_cargo_unit)
    ClearEditText cetUnit;

    @BindView(R.id.cet_add_cargo_count)
    ClearEditText cetCount;

    /**
     * Values copied from the form when the add button is pressed; codeStr is also set directly
     * from a scan result.
     */
    private String goodsType,goodsName,goodsStandard,goodsUnit,goodsCount,codeStr;

    private List<CargoModel> cargoList;

    /**
     * Result of the latest barcode lookup; addCargoInfo uses its commodityPic, and clearCargoInfo
     * resets it so a picture is never carried over to the next item.
     */
    private BarcodeModel barcodeModel;

    private WarnDialog warnDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_cargo;
    }

    @Override
    protected void initView() {
        // Caps the unit field at two characters.
        cetUnit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        initWarnDialog();
    }

    /**
     * Builds the confirmation dialog and registers this activity as its confirm listener, which
     * routes to onClick below. It also writes 70% of the display width into the dialog window's
     * attributes, e.g. 756 for a 1080-pixel-wide display.
     */
    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否确定添加货物信息？");
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = warnDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.7);
        warnDialog.getDialogConfirm(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBack();
    }

    /**
     * A null or empty cache finishes this screen; otherwise the cargo list opens on top, and this
     * activity is not finished.
     */
    private void handleBack(){
        cargoList = CargoInfoCacheUtils.getCargoLists();

        if (cargoList == null || cargoList.size() == 0){
            finish();
        }else {
            startActivity(new Intent(AddCargoActivity.this, CargoListActivity.class));
        }
    }

    @OnClick({R.id.iv_add_cargo_back,R.id.iv_add_cargo_scan,R.id.rl_add_cargo_select_type,R.id.btn_add_cargo})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_cargo_back:
                handleBack();
                break;
            case R.id.iv_add_cargo_scan:
                checkCameraPermissions();
                break;
            case R.id.rl_add_cargo_select_type:
                Intent intent = new Intent(this, CategoryActivity.class);
                startActivityForResult(intent,2);
                break;
            // Reads every field, then checks the required ones in a fixed order so only the first
            // empty field gets a toast; the barcode is optional and is not trimmed.
            case R.id.btn_add_cargo:
                codeStr = tvBarcode.getText().toString();
                goodsType = tvGoodsType.getText().toString();
                goodsName = cetName.getText().toString().trim();
                goodsStandard = cetStandard.getText().toString().trim();
                goodsUnit = cetUnit.getText().toString().trim();
                goodsCount = cetCount.getText().toString().trim();

                //匹配当前输入项

                if (TextUtils.isEmpty(goodsType)){
                    showToast("请选择商品品类");
                }else if (TextUtils.isEmpty(goodsName)){
                    showToast("请输入商品名称");
                }else if (TextUtils.isEmpty(goodsStandard)){
                    showToast("请输入商品规格");
                }else if (TextUtils.isEmpty(goodsUnit)){
                    showToast("请输入商品单位");
                }else if (TextUtils.isEmpty(goodsCount)){
                    showToast("请输入商品数量");
                }else {
                    addCargoInfo();
                }
                break;
        }
    }

    /**
     * Uses the scanned picture when a lookup returned one, else an empty string; the two trailing
     * arguments are always empty here. After caching, the form is cleared so the next item starts
     * blank.
     */
    private void addCargoInfo() {
        CargoModel cargoModel;

        if (barcodeModel != null && barcodeModel.commodityPic != null){
            cargoModel = new CargoModel(codeStr,goodsName,goodsType,goodsStandard,goodsUnit,goodsCount,barcodeModel.commodityPic,"","");
        }else {
            cargoModel = new CargoModel(codeStr,goodsName,goodsType,goodsStandard,goodsUnit,goodsCount,"","","");
        }
        CargoInfoCacheUtils.addCargoList(cargoModel);
        clearCargoInfo();
        showToast("添加成功");
    }

    private void clearCargoInfo(){
        barcodeModel = null;
        tvBarcode.setText("");
        tvGoodsType.setText("");
        cetName.setText("");
        cetStandard.setText("");
        cetUnit.setText("");
        cetCount.setText("");
    }

    /**
     * The scan screen opens only once the camera permission is granted.
     */
    private void checkCameraPermissions(){
        requestRunPermisssion(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(AddCargoActivity.this,ScanBarcodeActivity.class);
                startActivityForResult(intent,RC_CAMERA);
            }

            @Override
            public void onDenied(List<String> deniedList) {

            }
        });
    }

    /**
     * Handles the barcode lookup reply: status 1 means the result is a BarcodeModel, and any other
     * status shows the server message.
     */
    private JsonCallback myCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse userResponse = (UserResponse) response.body();
            if (userResponse.status == 1){
                barcodeModel = (BarcodeModel) userResponse.result;
                setCargoDetail(barcodeModel);
            }else {
                showToast(userResponse.message);
            }
        }
    };

    /**
     * Only name and spec are filled in from the lookup; a null model leaves the form untouched.
     */
    private void setCargoDetail(BarcodeModel model){
        if (model != null){
            cetName.setText(model.goodsName);
            cetStandard.setText(model.standard);
        }
    }

    /**
     * A resultCode of 0 (RESULT_CANCELED) is ignored, so backing out of the scanner or picker
     * changes nothing. A scan shows the code and starts the detail lookup; a category pick stores
     * and shows the chosen name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode != 0){
            if (requestCode ==  RC_CAMERA && data != null){
                codeStr = data.getStringExtra("SCAN_RESULT");
                tvBarcode.setText(codeStr);
                ShipmentService.getBarcodeDetail(codeStr,this,myCallback);
            }else if (requestCode == 2){
                goodsType = data.getStringExtra("CategoryName");
                tvGoodsType.setText(goodsType);
            }
        }
    }

    /**
     * Confirm in the warning dialog dismisses it first, then adds the item exactly as the
     * validated submit path does.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dialog_warn_confirm:   //二次确认
                warnDialog.dismiss();
                addCargoInfo();
                break;
        }
    }
}
