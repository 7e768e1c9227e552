/*
 * Edits an order's extra options: the assigned carrier, pay on delivery, and a
 * collection-on-delivery amount. initView reads the order passed under "OrderInfo" and fills both
 * sections from it. Tapping the carrier row opens AssignCarriageActivity with request code 1, and
 * the chosen carrier comes back into carriageInfo. On confirm, a non-empty amount must first be
 * accepted in the warning dialog, whose confirm calls commitInfo; an empty amount commits straight
 * away. When the server answers with status 1, the updated order is returned to the caller as
 * "ExtraOrderInfo" and the screen closes.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.CarriageModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.lzy.okgo.model.Response;

public class ExtraActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_extra_assign_carriage)
    LinearLayout llCarriage;
    @BindView(R.id.tv_extra_assign_carriage)
    TextView tvCarriage;
    @BindView(R.id.iv_extra_assign_carriage_arrow)
    ImageView ivCarriageRight;
    @BindView(R.id.iv_extra_assign_carriage_clear)
    ImageView ivClear;

    @BindView(R.id.ll_extra_zzfw)
    LinearLayout llZZFW;
    @BindView(R.id.et_extra_delivery)
    EditText etDelivery;
    @BindView(R.id.cbox_extra_delivery)
    CheckBox cboxDelivery;
    @BindView(R.id.ll_extra_delivery)
    LinearLayout llDelivery;

    /**
     * Set only from the picker result and set to null by the clear button. A null value means the
     * order's original carrier decides what commitInfo sends.
     */
    private CarriageModel carriageInfo;
    private OrderResultModel orderInfo;
    /**
     * Both flags use 1 for yes and 2 for no, as set in extraConfirm.
     */
    private int payOnDelivery, collectionOnDelivery; //是否到付、是否代收货款
    /**
     * Holds the trimmed amount from extraConfirm; commitInfo sends it later.
     */
    private String orderAmountStr;
    private WarnDialog warnDialog; //展示提示弹框
    @Override
    protected int getLayoutId() {
        return R.layout.activity_extra;
    }

    @Override
    protected void initView() {
        // The order model is required here; both init methods and commitInfo read its fields.
        orderInfo = (OrderResultModel) getIntent().getSerializableExtra("OrderInfo");
        initAssignCarriageInfo(orderInfo);
        initZZZFWInfo(orderInfo);
        initWarnDialog();
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setTitleVisible(false);
        warnDialog.setDialogContent("请仔细确认您所填写的代收货款的金额");
        warnDialog.setCancelText("去修改");
        warnDialog.setConfirmText("确认");
        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        Window dialogWindow = warnDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        warnDialog.getDialogConfirm(this);
    }

    @OnClick({R.id.btn_extra_confirm,R.id.iv_extra_assign_carriage_clear, R.id.iv_extra_back, R.id.rl_extra_assign_carriage})
    public void myOnClick(View v){
        switch (v.getId()){
            case R.id.rl_extra_assign_carriage:
                Intent intent = new Intent(ExtraActivity.this, AssignCarriageActivity.class);
                intent.putExtra("GlobalOrderNum",orderInfo.globalOrderNum);
                // Request code 1 is the only case handled in onActivityResult.
                startActivityForResult(intent,1);
                break;
            case R.id.iv_extra_assign_carriage_clear:
                // Clears both the picked model and the label. commitInfo then sees the default
                // label and sends an empty carrier.
                carriageInfo = null;
                setCarriageInfoNull();
                break;
            case R.id.iv_extra_back:
                finish();
                break;
            case R.id.btn_extra_confirm:
                extraConfirm();
                break;
        }
    }

    /**
     * 支付确定
     */
    private void extraConfirm(){
        orderAmountStr = etDelivery.getText().toString().trim();
        // The checkbox state turns into 1 or 2 on every confirm, including when its row is hidden.
        if (cboxDelivery.isChecked()){ //是否到付
            payOnDelivery = 1;
        }else {
            payOnDelivery =2;
        }

        if (!TextUtils.isEmpty(orderAmountStr)){
            if (StringUtils.isMoney(orderAmountStr)){
                // Only the exact string "0" is rejected here; any other string that passes isMoney
                // goes on to the confirmation dialog.
                if ("0".equals(orderAmountStr)){
                    showToast("金额必须大于0");
                }else {
                    // The flag is set now, but the commit happens later from onClick once the user
                    // confirms in the dialog.
                    collectionOnDelivery=1;
                    warnDialog.show();
                }
            }else {
                showToast("金额格式不对");
            }
        }else {
            // No amount means no collection on delivery, so nothing needs confirming and the info
            // is committed directly.
            collectionOnDelivery = 2;
            commitInfo();
        }

    }

    /**
     * 提交信息
     */
    private void commitInfo(){
        showLoadingDialog();
        // Chooses the carrier in three ways: a newly picked carriageInfo comes first; otherwise,
        // if the label is not the default "指派承运方", the order's original assignId, assignName and
        // assignType are sent again; otherwise an empty id and name with type 0 are sent. For
        // example, if the order came with an assigned driver and the user left it alone, that same
        // driver is sent back.
        PartnerService.commitOrderExtraInfo(carriageInfo==null?(!"指派承运方".equals(tvCarriage.getText().toString().trim())&&!TextUtils.isEmpty(tvCarriage.toString().trim())?PartnerService.getOrderExtraInfoJson(orderInfo.globalOrderNum,orderInfo.assignId,orderInfo.assignName,orderInfo.assignType,payOnDelivery,collectionOnDelivery,orderAmountStr):PartnerService.getOrderExtraInfoJson(orderInfo.globalOrderNum,"","",0,payOnDelivery,collectionOnDelivery,orderAmountStr)):PartnerService.getOrderExtraInfoJson(orderInfo.globalOrderNum,carriageInfo.id,carriageInfo.name,carriageInfo.type,payOnDelivery,collectionOnDelivery,orderAmountStr),this, myCallback);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            UserApplication myApplication = UserApplication.instance;
            myCallback.mySuccess(myApplication,response);
            UserResponse<OrderResultModel> myResponse = (UserResponse<OrderResultModel>) response.body();
            // Status 1 means success; any other status shows the server's message and keeps the
            // screen open.
            if (myResponse.status == 1){
                OrderResultModel model = myResponse.result;
                Intent intent = new Intent();
                intent.putExtra("ExtraOrderInfo",model);
                // Result code 1 returns the updated order to the caller under "ExtraOrderInfo".
                setResult(1, intent);
                finish();
            }else {
                showToast(myResponse.message);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0, the cancelled result, returns early and keeps the current carrier;
        // for any other code, data is read below.
        if (resultCode == 0) return;
        switch (requestCode){
            case 1:
                carriageInfo = (CarriageModel) data.getSerializableExtra("AssignCarriageModel");
                if (carriageInfo != null){
                    ivCarriageRight.setVisibility(View.GONE);
                    ivClear.setVisibility(View.VISIBLE);
                    // Types 1, 2 and 3 label the carrier as a driver, a vehicle or a company. Any
                    // other type resets the label to the default.
                    if (carriageInfo.type == 1) {
                        tvCarriage.setText("指派承运司机：" + carriageInfo.name);
                    } else if (carriageInfo.type == 2) {
                        tvCarriage.setText("指派承运车辆：" + carriageInfo.name);
                    } else if (carriageInfo.type == 3) {
                        tvCarriage.setText("指派承运企业：" + carriageInfo.name);
                    } else {
                        setCarriageInfoNull();
                    }
                }
                break;
        }
    }

    /**
     * 初始化代收货款及到付信息
     */
    private void initZZZFWInfo( OrderResultModel model){
        if (TextUtils.isEmpty(model.orderAmount)){
            etDelivery.setText("");
        }else {
            etDelivery.setText(model.orderAmount);
            // Moves the cursor to the end of the prefilled amount.
            etDelivery.setSelection(etDelivery.getText().length());
        }

        if (model.payOnDelivery == 1){
            cboxDelivery.setChecked(true);
        }else {
            cboxDelivery.setChecked(false);
        }

        // The whole section is shown only when canUsePayOnDelivery is 1. A canUpdate of 2 then
        // locks both the amount field and the checkbox.
        if (model.canUsePayOnDelivery==1){ //根据后台逻辑判断是否显示
            llZZFW.setVisibility(View.VISIBLE);
            if (model.canUpdate == 2){
                etDelivery.setEnabled(false);
                cboxDelivery.setEnabled(false);
            }else {
                etDelivery.setEnabled(true);
                cboxDelivery.setEnabled(true);
            }

            // Hiding this row does not change the checkbox, which keeps the state set from the
            // order's payOnDelivery.
            if (model.paymentMode == 2){ //如果为到付，则隐藏是否到付选择
                llDelivery.setVisibility(View.GONE);
            }else {
                llDelivery.setVisibility(View.VISIBLE);
            }
        }else {
            llZZFW.setVisibility(View.GONE);
        }

    }

    /**
     * Restores the default label; commitInfo compares the label with this exact text.
     */
    private void setCarriageInfoNull(){
        tvCarriage.setText("指派承运方");
        ivCarriageRight.setVisibility(View.VISIBLE);
        ivClear.setVisibility(View.GONE);
    }

    /**
     * 初始化指派承运方信息
     */
    private void initAssignCarriageInfo(OrderResultModel model){
        if (TextUtils.isEmpty(model.assignName)){
            setCarriageInfoNull();
        }else {
            ivCarriageRight.setVisibility(View.GONE);
            ivClear.setVisibility(View.VISIBLE);
            if (model.assignType == 1) {
                tvCarriage.setText("指派承运司机：" + model.assignName);
            } else if (model.assignType == 2) {
                tvCarriage.setText("指派承运车辆：" + model.assignName);
            } else if (model.assignType == 3) {
                tvCarriage.setText("指派承运企业：" + model.assignName);
            } else {
                setCarriageInfoNull();
            }
        }

        // A canUpdate of 2 is checked after this, so for such orders the assigned name alone
        // decides whether the row is shown, whatever the type.
        if (model.type == 3){ //代客下单不显示指派承运方
            llCarriage.setVisibility(View.GONE);
        }else {
            llCarriage.setVisibility(View.VISIBLE);
        }

        if (model.canUpdate == 2){
            // Locks both the row and the clear button so the carrier cannot be changed.
            llCarriage.setEnabled(false);
            ivClear.setEnabled(false);
            if (TextUtils.isEmpty(model.assignName)){// 若后台返回的承运方信息为空则隐藏指派承运方
                llCarriage.setVisibility(View.GONE);
            }else {
                llCarriage.setVisibility(View.VISIBLE);
            }
        }else {
            llCarriage.setEnabled(true);
            ivClear.setEnabled(true);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Runs when the amount warning is confirmed; the flags were already set in
            // extraConfirm.
            case R.id.tv_dialog_warn_confirm:
                warnDialog.dismiss();
                commitInfo();
                break;
        }
    }
}
