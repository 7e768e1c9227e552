/*
 * Shows the shipper's wallet balance and starts withdrawals. Each time the screen comes to the
 * front, onResume requests the amount. The shared callback sends each reply to handleWalletAmount
 * or handleBankCardInfo. A withdraw tap records tixianType and then fetches bank card info, which
 * it does only once an amount reply has stored sumModel. A reply with a non-empty account list
 * opens TixianActivity with all three values; an empty list shows the add-card dialog, whose
 * confirm button leads to onClick.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.PSBalanceListActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.BankInfo;
import com.bj.zhidian.wuliu.user.bean.SumModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.CustomDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.MoneyService;
import com.lzy.okgo.model.Response;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled with sumModel.sum, but only after an amount reply with status 1.
     */
    @BindView(R.id.tv_my_wallet_amount)
    TextView tvAmount;

    /**
     * 0 marks the amount request and 1 the bank card request; both requests share this field, so
     * the latest call decides the fallback branch.
     */
    private int reqType;
    /**
     * Only a status-1 amount reply assigns this, so a failed refresh keeps the previous value.
     */
    private SumModel sumModel;
    private CustomDialog myDialog;
    /**
     * Either "jiangli" or "huokuan", set by the tapped row and passed on as the "TixianType"
     * extra.
     */
    private String tixianType;

    /**
     * One callback serves both requests; the reply's result type tells them apart, and reqType,
     * set before each MoneyService call, is the fallback when the reply carries no result.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Closed before branching, so the loading dialog goes away whichever handler runs.
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            // A null result fails both instanceof checks and so falls through to the reqType
            // switch.
            Object result = ((UserResponse) response.body()).getResult();
            if (result instanceof SumModel) {
                handleWalletAmount(response);
            } else if (result instanceof BankInfo) {
                handleBankCardInfo(response);
            } else {
                // Any reqType other than 0 or 1 leaves the reply unhandled.
                switch (reqType){
                    case 0:
                        handleWalletAmount(response); break;
                    case 1:
                        handleBankCardInfo(response); break;
                }
            }
        }
    };

    @Override
    protected void initView() {
        // The dialog is built once here and reused for every empty-card reply.
        initDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取钱包金额
        showLoadingDialog();
        // onResume also runs on return from AddBankCardActivity or TixianActivity, so the balance
        // is refetched after a withdrawal.
        reqType = 0;
        MoneyService.getShipperAmount(MyWalletActivity.this, myCallback);
    }

    private void initDialog(){
        //提现时无银行卡弹窗提示
        myDialog = new CustomDialog(this);
        myDialog.setTitleVisible(false);
        myDialog.setDialogContent("提现需添加一张支持提现的储蓄卡");
        myDialog.setDialogConfirmTxt("添加储蓄卡");
        myDialog.setContentCenter();
        myDialog.setContentTxtSize(15);
        myDialog.setContentPadding(15, 60, 15, 60);
        // Passing this makes the activity's onClick receive the dialog's confirm tap.
        myDialog.setOneConfirmButton(this);
    }

    /**
     * 处理钱包金额
     * @param response response
     */
    private void handleWalletAmount(Response response){
        UserResponse userResponse = (UserResponse) response.body();
        // Status 1 means success; any other status shows the server message and leaves the amount
        // unchanged.
        if (userResponse.status == 1) {
            sumModel = (SumModel) userResponse.result;
            tvAmount.setText(sumModel.sum);
        }else {
            showToast(userResponse.message);
        }
    }

    /**
     * 处理钱包页面的点击事件
     * @param view 点击的控件
     */
    @OnClick({R.id.iv_my_wallet_back, R.id.tv_my_wallet_balance, R.id.rl_my_wallet_tixian_jiangli,
            R.id.rl_my_wallet_tixian_huokuan, R.id.rl_my_wallet_card})
    public void myOnclick(View view){
        switch (view.getId()){
            case R.id.iv_my_wallet_back:
                finish();
                break;
            case R.id.tv_my_wallet_balance:
                //余额列表页
                //合伙人跳合伙人流水账户
                Intent nowIntent = (UserApplication.shipperType == 5) ?
                        new Intent(this, PSBalanceListActivity.class):
                        new Intent(this, BalanceListActivity.class);
                // Shipper type 5 opens the partner list, and every other type opens the ordinary
                // balance list.
                startActivity(nowIntent);
                break;
            case R.id.rl_my_wallet_tixian_jiangli:
                // The type is stored before the request because the card reply arrives later and
                // must know which withdrawal was tapped.
                tixianType = "jiangli";
                getShipperBankCard();
                break;
            case R.id.rl_my_wallet_tixian_huokuan:
                tixianType = "huokuan";
                getShipperBankCard();
                break;
            case R.id.rl_my_wallet_card:
                //添加储蓄卡
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
            default:break;
        }
    }

    /**
     * 获取用户绑定银行卡信息
     */
    private void getShipperBankCard(){
        // sumModel is null until an amount reply arrives, and the withdraw page needs it.
        if (sumModel == null) {
            showToast("没有可提现金额");
            return;
        }
        showLoadingDialog();
        // Set after the guard, so a missing amount never sends the card request.
        reqType = 1;
        MoneyService.getShipperBankCardInfo(this, myCallback);
    }

    /**
     * 处理银行卡bean信息
     * @param response response
     */
    private void handleBankCardInfo(Response response){
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            BankInfo bankInfo = (BankInfo)userResponse.getResult();
            // For example, one bound account opens the withdraw page, while zero accounts show the
            // dialog.
            if(bankInfo.UserAccountInfo.size() != 0){
                //跳提现页面
                Intent intent = new Intent(this, TixianActivity.class);
                // Not null at this point, because getShipperBankCard returns early when no amount
                // has arrived.
                intent.putExtra("SumModel", sumModel);
                intent.putExtra("BankInfo", bankInfo);
                intent.putExtra("TixianType", tixianType);
                startActivity(intent);
            }else {
                //弹窗提示添加银行卡
                myDialog.show();
            }
        }else {
            showToast(userResponse.message);
        }
    }

    @Override
    public void onClick(View v) {
        //从弹窗跳转绑定当前用户的银行卡
        myDialog.dismiss();
        // The dialog is dismissed first, so it is no longer showing when the user comes back from
        // adding a card.
        startActivity(new Intent(this, AddBankCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }
}
