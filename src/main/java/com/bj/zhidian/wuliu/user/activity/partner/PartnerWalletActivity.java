/*
 * Shows a partner's wallet totals and drives two withdrawal flows plus adding a bank card. Each
 * onResume requests wallet info. Tapping add-card or either withdraw button sets tixianType and
 * then requests bank info. A single callback routes each reply to the amount handler or the bank
 * handler, by the result's type or else by reqType. The bank handler opens the identity check, the
 * add-card screen, a prompt to add a card, or PartnerTixianActivity with the matching available
 * amount. Those amounts come from the last wallet reply kept in model.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.AddBankCardActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityVerifyActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AmountModel;
import com.bj.zhidian.wuliu.user.bean.BankInfo;
import com.bj.zhidian.wuliu.user.bean.BankModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.CustomDialog;
import com.bj.zhidian.wuliu.user.dialog.QueryDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PartnerWalletActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_partner_wallet_amount_total)
    TextView tvTotal;
    @BindView(R.id.tv_partner_wallet_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_partner_wallet_amount_fazhan)
    TextView tvFazhan;
    @BindView(R.id.tv_partner_wallet_amount_weihu)
    TextView tvWeihu;
    @BindView(R.id.tv_partner_wallet_amount_liushui)
    TextView tvLiushui;
    @BindView(R.id.tv_partner_wallet_amount_liushui_tixian)
    TextView tvLiushuiTixian;
    @BindView(R.id.tv_partner_wallet_liushui_date)
    TextView tvLiushuiDate;//流水日期
    @BindView(R.id.tv_partner_wallet_liushui_tixian_date)
    TextView tvLiushuiTixianDate;//流水提现日期

    /**
     * One callback serves both requests; the reply's result type tells them apart, and this field
     * is the fallback when the reply carries no result.
     */
    private int reqType;//0获取伙伴钱包信息，1获取伙伴银行信息
    /**
     * It is set just before getPartnerBankInfo and read only when that reply arrives, where it
     * picks the destination screen.
     */
    private int tixianType;//0添加储蓄卡，1流水提现，2每日提现

    /**
     * Holds the latest successful wallet reply; it is null until the first one and is replaced on
     * each resume.
     */
    private AmountModel model;
    private CustomDialog myDialog;
    private QueryDialog queryDialog;
    /**
     * Filled from the bank reply and forwarded whole as the "BankInfo" extra.
     */
    private BankInfo info;//伙伴银行卡信息类
    /**
     * Recomputed on every successful bank reply from whether partnerIdCard is empty.
     */
    private boolean idCardIsNull = false;//身份证信息是否为空，默认为false

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_wallet;
    }

    @Override
    protected void initView() {
        // Both dialogs are built once here. Wallet data loads in onResume instead, so it refreshes
        // after returning from the withdrawal or card screens.
        initDialog();
        initBankCardDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWalletData();
    }

    private void initWalletData() {
        showLoadingDialog();
        // Set before the request so the callback can fall back to it when the reply has no result.
        reqType = 0;
        PartnerService.getPartnerWalletInfo(this, myCallback);
    }

    private void initDialog() {
        queryDialog = new QueryDialog(this);
        Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = queryDialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        // p.width becomes 90% of the display width; for example, a 1080 px display gives 972.
        p.width = (int) (d.getWidth() * 0.9);    // 宽度设置为屏幕的0.9
    }

    private void initBankCardDialog() {
        myDialog = new CustomDialog(this);
        myDialog.setTitleVisible(false);
        myDialog.setDialogContent("提现需添加一张支持提现的储蓄卡");
        myDialog.setDialogConfirmTxt("添加储蓄卡");
        myDialog.setContentCenter();
        myDialog.setContentTxtSize(15);
        myDialog.setContentPadding(15, 60, 15, 60);
        // The single confirm button uses this activity as its listener, so confirming lands in
        // onClick below.
        myDialog.setOneConfirmButton(this);
    }

    @OnClick({R.id.iv_partner_wallet_back, R.id.tv_partner_wallet_addcard, R.id.iv_partner_wallet_query,
            R.id.btn_partner_wallet_daily_log, R.id.btn_partner_wallet_daily_tixian, R.id.btn_partner_wallet_liushui_log,
            R.id.btn_partner_wallet_liushui_tixian})
    public void myOnclick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_partner_wallet_back:
                finish();
                break;
            case R.id.tv_partner_wallet_addcard:
                // Adding a card skips any amount check and always fetches bank info first.
                tixianType = 0;
                getPartnerBankInfo();
                break;
            case R.id.iv_partner_wallet_query:
                queryDialog.show();
                break;
            case R.id.btn_partner_wallet_daily_log:
                intent = new Intent(this, PWalletLogActivity.class);
                intent.putExtra("LOG_TYPE", "daily");
                startActivity(intent);
                break;
            case R.id.btn_partner_wallet_daily_tixian:
                // model is null until the first wallet reply arrives, so it is checked before
                // use.
                if (model == null || TextUtils.isEmpty(model.getPresRecrAvailable())) {
                    showToast("没有可提现金额");
                } else {
                    // Only the exact string "0" counts as nothing to withdraw here. Any other
                    // non-empty text, such as "12.50", goes on to fetch bank info.
                    if ("0".equals(model.getPresRecrAvailable())) {
                        showToast("没有可提现金额");
                    } else {
                        tixianType = 2;
                        getPartnerBankInfo();
                    }
                }
                break;
            case R.id.btn_partner_wallet_liushui_log:
                intent = new Intent(this, PWalletLogActivity.class);
                intent.putExtra("LOG_TYPE", "liushui");
                startActivity(intent);
                break;
            case R.id.btn_partner_wallet_liushui_tixian:
                // This button uses dailyAvailable and tixianType 1, while the daily button uses
                // presRecrAvailable and type 2. Type 1 later becomes "PartnerLiushui", which is
                // mode 1 in PartnerTixianActivity.
                if (model == null || TextUtils.isEmpty(model.getDailyAvailable())) {
                    showToast("没有可提现金额");
                } else {
                    if ("0".equals(model.getDailyAvailable())) {
                        showToast("没有可提现金额");
                    } else {
                        tixianType = 1;
                        getPartnerBankInfo();
                    }
                }
                break;
        }
    }

    private void getPartnerBankInfo() {
        showLoadingDialog();
        // Marks the pending request as bank info for the fallback routing in the callback.
        reqType = 1;
        PartnerService.getPartnerBankInfo(this, myCallback);
    }

    /**
     * The branch is chosen from the type of the reply's result; reqType is used only when the
     * reply has no result.
     */
    private JsonCallback myCallback = new JsonCallback<UserResponse>() {
        @Override
        public void onSuccess(Response<UserResponse> response) {
            hideLoadingDialog();
            // The response goes through mySuccess with the application instance before it is
            // routed.
            myCallback.mySuccess(UserApplication.instance, response);
            Object result = response.body().getResult();
            if (result instanceof AmountModel) {
                handleWalletAmount(response);
            } else if (result instanceof BankInfo) {
                handleBankCardInfo(response);
            } else {
                // Only reached when the result is neither type. reqType is set to 0 or 1 before
                // each request, so one handler always runs, and it then checks status.
                switch (reqType) {
                    case 0:
                        handleWalletAmount(response);
                        break;
                    case 1:
                        handleBankCardInfo(response);
                        break;
                }
            }
        }
    };

    private void handleWalletAmount(Response<UserResponse> response) {
        // Only status 1 stores the model and fills the views; otherwise the server message is
        // shown and the previous model stays.
        if (response.body().status == 1) {
            model = (AmountModel) response.body().getResult();
            tvTotal.setText(model.getTotal());
            tvWithdraw.setText(model.getAmount() + "元");
            tvFazhan.setText("¥" + model.getRecruit());
            tvWeihu.setText("¥" + model.getPreservation());
            // The period line needs all three values. For example, month "5", start "1" and end
            // "31" give "5月份奖励1-31"; if any is empty, the line is blanked.
            if (TextUtils.isEmpty(model.getDailyMonth()) || TextUtils.isEmpty(model.getDailyDateStart()) || TextUtils.isEmpty(model.getDailyDateEnd())) {
                tvLiushuiDate.setText("");
            } else {
                tvLiushuiDate.setText(model.getDailyMonth() + "月份奖励" + model.getDailyDateStart() + "-" + model.getDailyDateEnd());
            }
            // The settlement line needs both start and end; otherwise it is blanked.
            if (TextUtils.isEmpty(model.getWithdrawDateStart()) || TextUtils.isEmpty(model.getWithdrawDateEnd())) {
                tvLiushuiTixianDate.setText("");
            } else {
                tvLiushuiTixianDate.setText("结算日" + model.getWithdrawDateStart() + "-" + model.getWithdrawDateEnd());
            }
            tvLiushui.setText("¥" + model.getDailyAmount());
            tvLiushuiTixian.setText("¥" + model.getDailyAvailable());
        } else {
            showToast(response.body().message);
        }
    }

    private void handleBankCardInfo(Response<UserResponse> response) {
        // On status 1 this replaces info and idCardIsNull, then branches on the tixianType set by
        // the button that started the request.
        if (response.body().status == 1) {
            info = (BankInfo) response.body().getResult();
            List<BankModel> list = info.UserAccountInfo;
            if (TextUtils.isEmpty(info.partnerIdCard)) {
                idCardIsNull = true;
            } else {
                idCardIsNull = false;
            }
            //处理点击事件，跳转不同的界面
            if (tixianType == 0) {
                //添加储蓄卡，跳转到身份认证或添加银行卡界面
                toAddIdCard();
            } else {
                // With no accounts, a withdrawal shows the add-card prompt; its confirm button
                // leads to toAddIdCard.
                if (list.size() == 0) {
                    //提醒用户至少添加一张银行卡
                    myDialog.show();
                } else {
                    //提现功能，可以根据传入的标识来判定跳转
                    if (idCardIsNull) {
                        // The identity check comes before any withdrawal. BankCardExist is true
                        // because at least one card is already present.
                        Intent intent = new Intent(this, IdentityVerifyActivity.class);
                        intent.putExtra("UserName", info.name);
                        intent.putExtra("BankCardExist", true);//已添加银行卡时传true
                        startActivity(intent);
                    } else {
                        if (tixianType == 1) {
                            Intent intent = new Intent(this, PartnerTixianActivity.class);
                            // Each withdrawal type passes the model amount that its button
                            // checked, so model is already set whenever this branch runs.
                            intent.putExtra("Balance", model.getDailyAvailable());
                            intent.putExtra("BankInfo", info);//传入整个银行信息类，用来做相关提取数据做展示
                            intent.putExtra("TixianType", "PartnerLiushui");
                            startActivity(intent);
                        } else if (tixianType == 2) {
                            Intent intent = new Intent(this, PartnerTixianActivity.class);
                            intent.putExtra("Balance", model.getPresRecrAvailable());
                            intent.putExtra("BankInfo", info);
                            intent.putExtra("TixianType", "PartnerDaily");
                            startActivity(intent);
                        }
                    }
                }
            }
        } else {
            showToast(response.body().message);
        }
    }

    private void toAddIdCard() {
        Intent intent;
        // A partner with no ID card on record must pass identity verification before the add-card
        // screen is opened.
        if (idCardIsNull) {
            intent = new Intent(this, IdentityVerifyActivity.class);
            intent.putExtra("UserName", info.name);
        } else {
            intent = new Intent(this, AddBankCardActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the card prompt's confirm button is wired to this listener, so it closes the prompt
        // and follows the add-card path.
        myDialog.dismiss();
        toAddIdCard();
    }
}
