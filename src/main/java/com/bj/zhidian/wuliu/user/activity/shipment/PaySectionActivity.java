/*
 * Lets the user submit a split payment plan for an order and then pay the part that is due online.
 * initView reads the order, a list of PercentModel sections and a section count from the intent,
 * labels and shows the two buttons from the first section's paymentMode and the order's
 * shipperType, and fills the RecyclerView through PaySectionAdapter. Either button posts the plan
 * through ShipmentService with paymentType 1 or 2. The reply is a ParagraphPayModel whose amount
 * is shown in a PayDialog, unless no section has paymentMode 2, in which case the user goes home.
 * Confirming in the dialog requests an Alipay or WeChat signature through ClientService and
 * launches that SDK, and reqType (0, 1 or 2) tells the shared callback which reply has come. A
 * sticky EventBus String sets payFrom, which decides where the back actions lead once a plan has
 * been committed.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.PaySectionAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.ParagraphPayModel;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WxBean;
import com.bj.zhidian.wuliu.user.dialog.PayDialog;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipmentService;
import com.bj.zhidian.wuliu.user.utils.AliPayHandler;
import com.bj.zhidian.wuliu.user.utils.CommonUtils;
import com.bj.zhidian.wuliu.user.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 对运单进行分段支付的页面
 */
public class PaySectionActivity extends BaseActivity implements View.OnClickListener {

    private static final int SDK_PAY_FLAG = 0;

    @BindView(R.id.pay_section_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.btn_pay_section)
    Button btnPay;
    @BindView(R.id.btn_pay_section_two)
    Button btnTwo;
    /**
     * Replaced in initView by the intent's list; the same list object goes to the adapter and is
     * serialized by commitToPay.
     */
    public List<PercentModel> lists = new ArrayList<>();
    private PaySectionAdapter myAdapter;
    private OrderResultModel orderInfo;
    private String payFrom;
    /**
     * 0 for the plan commit, 1 for an Alipay signature, 2 for a WeChat signature; set before each
     * request so myCallback can route the reply.
     */
    private int reqType;
    private int paymentCount;
    /**
     * 1 from btnPay, 2 from btnTwo; sent with the plan and also chooses the dialog wording in
     * handlePaySectionMsg.
     */
    private int paymentType;
    //dialog
    private PayDialog payDialog;
    /**
     * Filled from model.amount after a successful commit and sent as the amount in both signing
     * requests.
     */
    private String payMoney = "";
    //返回键的标志位
    private boolean isCommitSection = false;
    /**
     * Kept from the commit reply; its paragraph value is sent with the signing requests.
     */
    private ParagraphPayModel model;
    //创建IWXAPI的实例
    private IWXAPI api;
    private AliPayHandler mHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_section;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(R.color.title_bar_bg_color_red, false, this);
        // Registered before the intent is read; a sticky event posted before this page opened is
        // still delivered here, setting payFrom.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(PaySectionActivity.this, UserApplication.WX_APP_ID);
        mHandler = new AliPayHandler(this);
        //接收intent携带的数据
        orderInfo = (OrderResultModel) getIntent().getSerializableExtra("OrderToPayInfo");
        // lists.get(0) is read below, so this list must be present and non-empty.
        lists = (List<PercentModel>) getIntent().getSerializableExtra("PercentModelList");
        // Defaults to 0 when the extra is absent.
        paymentCount = getIntent().getIntExtra("PaymentCount", 0);

        //初始化payDialog
        initPayDialog();
        //根据支付方式设置按钮文字和显示
        if (isAllXianxiafu(lists)) {
            btnTwo.setText("提交");
        } else {
            // For example, modes {1, 2}: not all offline, first mode is 1, so btnTwo reads as
            // paying only the fees and btnPay is hidden below; shipperType 3 swaps in the VAT
            // wording.
            if (lists.get(0).paymentMode == 2) {
                if (orderInfo.shipperType == 3) {
                    btnTwo.setText("仅支付增值税及手续费");
                } else {
                    btnTwo.setText("仅支付平台使用费及手续费");
                }
            } else {
                if (orderInfo.shipperType == 3) {
                    btnTwo.setText("支付增值税及手续费");
                } else {
                    btnTwo.setText("支付平台使用费及手续费");
                }
            }
        }
        // btnPay is shown only when the first section's mode is 2; btnTwo is always shown.
        if (lists.get(0).paymentMode == 2) {
            btnPay.setVisibility(View.VISIBLE);
            btnTwo.setVisibility(View.VISIBLE);
        } else {
            btnPay.setVisibility(View.GONE);
            btnTwo.setVisibility(View.VISIBLE);
        }

        //初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new PaySectionAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);
        //增加头部
        View head = View.inflate(this, R.layout.head_pay_section, null);
        myAdapter.setHeaderView(head);

        // Uses an empty price and 0 when no order was passed.
        if (orderInfo != null) {
            myAdapter.addTotalAmount(orderInfo.shipperPrice, orderInfo.issuingNo);
        } else {
            myAdapter.addTotalAmount("", 0);
        }
        myAdapter.addTotalSection(paymentCount);

    }

    /**
     * Returns true when no entry has paymentMode 2, which includes an empty list; the loop never
     * stops early, so every entry is checked.
     */
    public boolean isAllXianxiafu(List<PercentModel> list) {
        boolean isXianxiafu = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).paymentMode == 2) {
                isXianxiafu = false;
            }
        }
        if (isXianxiafu) {
            return true;
        } else {
            return false;
        }
    }

    private void initPayDialog() {
        payDialog = new PayDialog(this);
        payDialog.setTitleText("确认支付总运费");
        // The dialog's pay button click arrives in this activity's onClick.
        payDialog.setPayCommit(this);
    }

    @OnClick({R.id.iv_pay_section_back, R.id.btn_pay_section, R.id.btn_pay_section_two})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pay_section_back:
                // Before a plan is committed back just closes; afterwards payFrom "MyWaybill"
                // opens the waybill list, "SendOrder" opens home, and anything else closes.
                if (isCommitSection) {
                    if ("MyWaybill".equals(payFrom)) {
                        CommonUtils.goToMyWaybill(this);
                    } else if ("SendOrder".equals(payFrom)) {
                        CommonUtils.goToHome(this);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.btn_pay_section:
                //线上分段支付
                paymentType = 1;
                commitToPay();
                break;
            case R.id.btn_pay_section_two:
                //线下支付平台使用费
                paymentType = 2;
                commitToPay();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes by isCommitSection and payFrom in the same way as the back icon.
        super.onBackPressed();
        if (isCommitSection) {
            if ("MyWaybill".equals(payFrom)) {
                CommonUtils.goToMyWaybill(this);
            } else if ("SendOrder".equals(payFrom)) {
                CommonUtils.goToHome(this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Only "SendOrder" and "MyWaybill" change payFrom; any other string leaves it as it was, null
     * if none arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String msg) {
        if ("SendOrder".equals(msg)) {
            //从发布订单处进入该页面
            payFrom = "SendOrder";
        } else if ("MyWaybill".equals(msg)) {
            //从我的运单处进入该页面
            payFrom = "MyWaybill";
        }
    }

    //提交分段支付的网络请求
    private void commitToPay() {
        // Reset to 0 so the reply goes to handlePaySectionMsg.
        reqType = 0;
        showLoadingDialog();
        // orderInfo must be non-null here for its globalOrderNum.
        JSONObject jsonData = ShipmentService.orderParagraphToJson(orderInfo.globalOrderNum, paymentCount, paymentType, lists);
        ShipmentService.commitPaySectionInfo(jsonData, this, myCallback);
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Hides the loading dialog first, then routes by reqType in the same way as
            // PayActivity's callback.
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);

            switch (reqType) {
                case 0:
                    handlePaySectionMsg(response);
                    break;
                case 1:
                    handelAliPayMsg(response);
                    break;
                case 2:
                    handleWeixinPayMsg(response);
                    break;
            }
        }
    };

    private void handlePaySectionMsg(Response<UserResponse> response) {
        UserResponse body = response.body();
        if (body.status == 1) {
            // Set only on status 1; from then on the back actions route by payFrom.
            isCommitSection = true;
            // Assumes the commit reply's result is a ParagraphPayModel.
            model = (ParagraphPayModel) body.result;
            payMoney = model.amount;
            if (isAllXianxiafu(lists)) { //全线下支付 只有点击提交修改状态
                CommonUtils.goToHome(PaySectionActivity.this);
            } else {
                // paymentType 2 shows only the fee title with the notes hidden; paymentType 1
                // shows the first section amount and lists the fee sum in the notes.
                if (paymentType == 2) {
                    if (orderInfo.shipperType == 3) {
                        payDialog.tvTitle.setText("确认支付增值税及手续费");
                    } else {
                        payDialog.tvTitle.setText("确认支付平台使用费及手续费");
                    }
                    payDialog.tvTitleNotes.setVisibility(View.GONE);
                    payDialog.setPayPrice("¥" + model.amount);
                    payDialog.show();
                } else {
                    payDialog.tvTitle.setText("确认支付第一段费用¥" + model.paragraphAmount);
                    payDialog.tvTitleNotes.setVisibility(View.VISIBLE);

                    String temp;
                    if (orderInfo.shipperType == 3) {
                        // For example, finalPriceTax "12.5" plus procedPrice "3.456" gives 15.956,
                        // shown as "15.96"; a non-numeric value throws NumberFormatException and a
                        // null one throws NullPointerException.
                        double d = Double.parseDouble(model.finalPriceTax) + Double.parseDouble(model.procedPrice);
                        temp = String.format("%.2f", d);
                        payDialog.tvTitleNotes.setText("(增值税及手续费¥" + temp + ")");
                    } else {
                        double d = Double.parseDouble(model.platformUsePrice) + Double.parseDouble(model.procedPrice);
                        temp = String.format("%.2f", d);
                        payDialog.tvTitleNotes.setText("(平台使用费及手续费¥" + temp + ")");
                    }

                    // The dialog price and payMoney both come from model.amount, so the signed
                    // amount matches what was shown.
                    payDialog.setPayPrice("¥" + model.amount);
                    payDialog.show();
                }
            }
        } else {
            showToast(body.message);
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only on the dialog's pay button, reads the choice from the dialog's check icons,
        // and unlike PayActivity also passes model.paragraph.
        if (v.getId() == R.id.btn_dialog_pay) {
            if (payDialog.ivAlipay.getVisibility() == View.VISIBLE) { //支付宝支付
                if (isAliPayInstalled()) {
                    reqType = 1;
                    showLoadingDialog();
                    ClientService.getAliSign(payMoney, orderInfo.globalOrderNum, 1, model.paragraph, this, myCallback);
                } else {
                    showToast("请先安装支付宝");
                }
            }
            if (payDialog.ivWeixin.getVisibility() == View.VISIBLE) { //微信支付
                if (isWXAppInstalledAndSupported()) {
                    reqType = 2;
                    showLoadingDialog();
                    ClientService.getWeiXinSign(payMoney, orderInfo.globalOrderNum, 1, model.paragraph, this, myCallback);
                } else {
                    showToast("请先安装微信");
                }
            }
        }
    }

    private void handelAliPayMsg(Response<UserResponse> response) {
        UserResponse body = response.body();
        if (body.status == 1) {
            //调出支付宝支付界面
            payDialog.dismiss();
            toAliPay((String) body.result);
        } else {
            showToast(body.message);
        }
    }

    private void handleWeixinPayMsg(Response<UserResponse> response) {
        UserResponse body = response.body();
        if (body.status == 1) {
            //调出微信支付页面
            payDialog.dismiss();
            String jsonRes = new Gson().toJson(body.result);
            toWeixinPay(jsonRes);
        } else {
            showToast(body.message);
        }
    }

    /**
     * Runs the blocking payV2 call on a new thread and posts its result map to mHandler with
     * SDK_PAY_FLAG.
     */
    private void toAliPay(String orderInfo) {
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySectionActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toWeixinPay(String response) {
        // Parses the JSON from handleWeixinPayMsg into WxBean and copies every field into the
        // PayReq that api sends to WeChat.
        final WxBean wxBean = new Gson().fromJson(response, WxBean.class);
        PayReq request = new PayReq();
        request.appId = wxBean.getAppid();
        request.partnerId = wxBean.getPartnerid();
        request.prepayId = wxBean.getPrepayid();
        request.packageValue = wxBean.getmPackage();
        request.nonceStr = wxBean.getNoncestr();
        request.timeStamp = wxBean.getTimestamp();
        request.sign = wxBean.getSign();
        api.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
