/*
 * Shows an order's staged-payment breakdown in a list and lets the user pay either the whole
 * current charge or only the fee part, through Alipay or WeChat. Start-up loads the detail for the
 * order number from the intent. One shared callback then routes every server reply by the reqType
 * value set just before each request, so reqType must be assigned before the call it labels. The
 * detail reply fills the adapter and decides which buttons show. A button either submits the
 * segment plan first (reqType 0) or opens the pay dialog directly, and the dialog's pay button
 * fetches an Alipay or WeChat signature (reqType 1 or 2) before handing it to the matching SDK.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.PaySectionStatusAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.ParagraphPayModel;
import com.bj.zhidian.wuliu.user.bean.PercentModel;
import com.bj.zhidian.wuliu.user.bean.SectionDetailModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WxBean;
import com.bj.zhidian.wuliu.user.dialog.PayDialog;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipmentService;
import com.bj.zhidian.wuliu.user.utils.AliPayHandler;
import com.bj.zhidian.wuliu.user.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** * @description 分段支付详情
 */

public class PaySectionStatusActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.pay_section_status_recyclerview)
    RecyclerView recyclerView;
    /**
     * Rows shown by the adapter; replaced by the server's paragraphList once the detail arrives,
     * and sent back as JSON when the segment plan is committed.
     */
    public List<PercentModel> lists = new ArrayList<>();
    @BindView(R.id.ll_pay_section_status_pay)
    LinearLayout llPay;
    @BindView(R.id.btn_pay_section_status)  //确认支付
    Button btnPay;
    @BindView(R.id.btn_pay_section_status_two)  //仅支付平台使用费或增值税及手续费
    Button btnTwo;
    /**
     * Read by myCallback to pick the handler for the next reply, so each request sets it right
     * before it is sent.
     */
    private int reqType;    //网络请求类型,0,获取支付信息，1，支付宝签名结果，2，微信签名接口,3，分段支付详情
    /**
     * Reply of the segment submission, set only on the reqType 0 path; it supplies the paragraph
     * index when paying before any segment has been paid.
     */
    private ParagraphPayModel model;
    private PayDialog payDialog;
    private String orderNum, pageFrom;
    private PaySectionStatusAdapter myAdapter;
    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 0;
    private AliPayHandler mHandler;
    /**
     * Amount passed to the signature requests: first the detail reply's amount, then overwritten
     * by the submission reply's amount when a plan is committed.
     */
    private String payMoney = "";
    private int paymentType;    //1，全部支付，2，仅支付第一段的增值税和服务费
    private SectionDetailModel detailModel;
    /**
     * Coming from PriceDetail hides the payment bar, so the page only lists the segments. The
     * adapter is built on the current lists instance and given a header, then the detail request
     * goes out with reqType 3.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(R.color.title_bar_bg_color_red,false,this);
        // Client used later by toWeixinPay to send the payment request to WeChat.
        api = WXAPIFactory.createWXAPI(this, UserApplication.WX_APP_ID);
        // Receives the Alipay result message posted from the payment thread in toAliPay.
        mHandler = new AliPayHandler(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderNum = getIntent().getStringExtra("OrderNum");
        pageFrom = getIntent().getStringExtra("PageFrom");
        if("PriceDetail".equals(pageFrom)){
            llPay.setVisibility(View.GONE);
        }else {
            llPay.setVisibility(View.VISIBLE);
        }
        myAdapter = new PaySectionStatusAdapter(this, lists);
        recyclerView.setAdapter(myAdapter);
        View headerView = View.inflate(this, R.layout.head_pay_section, null);
        myAdapter.setHeaderView(headerView);
        initPayDialog();
        reqType = 3;
        showLoadingDialog();
        ShipmentService.getSectionPayDetail(orderNum,this, myCallback);
    }

    /**
     * Registers this activity as the dialog's pay listener, so the dialog's pay button lands in
     * onClick below. The title set here is replaced by toShowPayDialog, onlyPaySecond or
     * payFirstSection before each show.
     */
    private void initPayDialog() {
        payDialog = new PayDialog(this);
        payDialog.setTitleText("确认支付总运费");
        payDialog.setPayCommit(this);
    }

    /**
     * Serves all four request types: it first runs the shared mySuccess handling with the
     * application instance, then dispatches on reqType.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 0: //获取分段支付的信息
                    handlePaySectionMsg(response);
                    break;
                case 1: //支付宝支付
                    handelAliPayMsg(response);
                    break;
                case 2: //微信支付
                    handleWeixinPayMsg(response);
                    break;
                case 3: //获取分段支付的详情
                    handleSectionDetailMsg(response);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * On status 1 with a non-null list, loads totals, the current segment and the rows into the
     * adapter, and picks buttons from paymented and the first row's paymentMode. Example:
     * paymented 0 with paymentMode 2 shows both buttons; any other paymentMode hides btnPay and
     * leaves btnTwo; non-zero paymented leaves only btnPay. Any other status shows the message and
     * closes the page.
     */
    private void handleSectionDetailMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            detailModel = (SectionDetailModel) userResponse.result;
            if (detailModel.paragraphList != null) {
                // The adapter receives the new list through addAdapterDatas, not through the
                // instance it was built with.
                lists = detailModel.paragraphList;
                myAdapter.addTotalSection(detailModel.paymentCount);
                myAdapter.addTotalAmount(detailModel.finalPrice, detailModel.issuingNo);
                myAdapter.setCurrentPayItem(detailModel.currentPay);
                myAdapter.addAdapterDatas(lists, detailModel.paymented);
                payMoney = detailModel.amount;

                if (detailModel.paymented == 0) {   //还没有支付过分段，可以全部支付，也可以只支付平台使用费或增值税及手续费
                    // The first row must exist here. shipperType 3 switches the label from the
                    // platform-use fee to VAT; onlyPaySecond and payFirstSection apply the same
                    // rule.
                    if (lists.get(0).paymentMode == 2) {    //按段支付
                        if (detailModel.shipperType == 3) {
                            btnTwo.setText("仅支付增值税及手续费");
                        } else {
                            btnTwo.setText("仅支付平台使用费及手续费");
                        }
                    } else {
                        if (detailModel.shipperType == 3) {
                            btnTwo.setText("支付增值税及手续费");
                        } else {
                            btnTwo.setText("支付平台使用费及手续费");
                        }
                    }
                    if (lists.get(0).paymentMode == 2) {    //按段支付,显示两个按键
                        btnPay.setVisibility(View.VISIBLE);
                        btnTwo.setVisibility(View.VISIBLE);
                    } else {
                        btnPay.setVisibility(View.GONE);
                        btnTwo.setVisibility(View.VISIBLE);
                    }
                } else {    //已经支付过分段，只显示一个按键
                    btnPay.setVisibility(View.VISIBLE);
                    btnTwo.setVisibility(View.GONE);
                }
            }
        } else {
            showToast(userResponse.message);
            finish();
        }
    }

    /**
     * Needs detailModel loaded first. Once a segment is paid, both pay buttons open the dialog for
     * the current segment. Before that, both commit the segment plan and differ only in
     * paymentType: 1 pays everything, 2 pays only the first segment's fees.
     */
    @OnClick({R.id.iv_pay_section_status_back, R.id.btn_pay_section_status, R.id.btn_pay_section_status_two})
    public void myOnClick(View view){
        switch (view.getId()) {
            case R.id.iv_pay_section_status_back:
                finish();
                break;
            case R.id.btn_pay_section_status:
                if (detailModel.paymented == 0) {    //没有支付过分段，提交当前分段的信息
                    paymentType = 1;    //1，全部支付
                    commitToPay();
                } else {
                    toShowPayDialog();
                }
                break;
            case R.id.btn_pay_section_status_two:
                if (detailModel.paymented == 0) {    //没付过分段，只付第一段的平台使用费，手续费
                    paymentType = 2;    //2,仅支付第一段的服务费
                    commitToPay();
                } else {
                    toShowPayDialog();
                }
                break;
        }
    }
    /**
     * Sends the order number, segment count, paymentType and current rows as JSON.
     * handlePaySectionMsg handles the reply and opens the dialog.
     */
    private void commitToPay(){
        reqType = 0;
        showLoadingDialog();
        ShipmentService.commitPaySectionInfo(ShipmentService.orderParagraphToJson(orderNum,detailModel.paymentCount,paymentType,lists),this,myCallback);
    }

    /**
     * Reached only when paymented is non-zero. With currentPay 1 and paymented 1, the plain
     * first-segment title is shown without a note. With currentPay 1 and any other paymented,
     * payFirstSection adds the fee breakdown. currentPay 2 to 10 maps to its own segment title,
     * and values outside that range keep the previous title. The price line always shows
     * detailModel.amount.
     */
    private void toShowPayDialog() {
        if (detailModel.currentPay == 1) {
            if (detailModel.paymented == 1) {
                payDialog.tvTitle.setText("确认支付第一段费用");
                payDialog.tvTitleNotes.setVisibility(View.GONE);
            } else {
                payFirstSection(detailModel.amount, detailModel.platformUsePrice, detailModel.finalPriceTax, detailModel.procedPrice);
            }
        } else {
            switch (detailModel.currentPay) {
                case 1:
                    payDialog.tvTitle.setText("确认支付第一段费用");
                    break;
                case 2:
                    payDialog.tvTitle.setText("确认支付第二段费用");
                    break;
                case 3:
                    payDialog.tvTitle.setText("确认支付第三段费用");
                    break;
                case 4:
                    payDialog.tvTitle.setText("确认支付第四段费用");
                    break;
                case 5:
                    payDialog.tvTitle.setText("确认支付第五段费用");
                    break;
                case 6:
                    payDialog.tvTitle.setText("确认支付第六段费用");
                    break;
                case 7:
                    payDialog.tvTitle.setText("确认支付第七段费用");
                    break;
                case 8:
                    payDialog.tvTitle.setText("确认支付第八段费用");
                    break;
                case 9:
                    payDialog.tvTitle.setText("确认支付第九段费用");
                    break;
                case 10:
                    payDialog.tvTitle.setText("确认支付第十段费用");
                    break;
                default:
                    break;
            }
            payDialog.tvTitleNotes.setVisibility(View.GONE);
        }
        payDialog.setPayPrice("¥" + detailModel.amount);
        payDialog.show();
    }

    /**
     * With paymentType 2, the dialog shows only the fee title and this reply's amount. Otherwise
     * the title uses the first row's amount from the detail, the note uses this reply's fee parts,
     * and the price is this reply's amount. A failure only shows a toast and leaves the page open.
     */
    private void handlePaySectionMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            model = (ParagraphPayModel) userResponse.result;
            payMoney = model.amount;
            if (paymentType == 2) { //仅仅支付第一段的手续费及增值税等
                onlyPaySecond(model.amount);
            } else { //其他的各种情况都可以走这个逻辑
                payFirstSection(detailModel.paragraphList.get(0).amount, model.platformUsePrice, model.finalPriceTax, model.procedPrice);
                payDialog.setPayPrice("¥" + model.amount);
                payDialog.show();
            }
        } else {
            showToast(userResponse.message);
        }
    }
    /**
     * The title names VAT or the platform-use fee by shipperType, and the note line is hidden
     * because the price already is the fee total.
     */
    private void onlyPaySecond(String price) {
        if (detailModel.shipperType == 3) {
            payDialog.tvTitle.setText("确认支付增值税及手续费");
        } else {
            payDialog.tvTitle.setText("确认支付平台使用费及手续费");
        }
        payDialog.tvTitleNotes.setVisibility(View.GONE);
        payDialog.setPayPrice("¥" + price);
        payDialog.show();
    }

    /**
     * The note adds two decimal strings and formats the sum to two places. Example: shipperType 3
     * with finalPriceTax "12.50" and procedPrice "3.00" shows 15.50. Other shipper types add
     * platformUsePrice instead of the tax. A null or non-numeric value makes parseDouble throw.
     */
    private void payFirstSection(String amount, String platformUsePrice, String finalPriceTax, String procedPrice) {
        payDialog.tvTitle.setText("确认支付第一段费用¥" + amount);
        payDialog.tvTitleNotes.setVisibility(View.VISIBLE);
        if (detailModel.shipperType == 3) {
            String notePrice = String.format("%.2f", Double.parseDouble(finalPriceTax) + Double.parseDouble(procedPrice));
            payDialog.tvTitleNotes.setText("(增值税及手续费¥" + notePrice + ")");
        } else {
            String notePrice = String.format("%.2f", Double.parseDouble(platformUsePrice) + Double.parseDouble(procedPrice));
            payDialog.tvTitleNotes.setText("(平台使用费及手续费¥" + notePrice + ")");
        }
    }

    /**
     * Only the dialog's pay button is handled, and each visible check icon starts its own
     * signature request. Before any segment is paid, the dialog was opened from
     * handlePaySectionMsg, so model is set and gives the paragraph. Afterwards the paragraph is
     * currentPay from the detail.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_pay:   //支付操作
                //支付宝支付
                if (payDialog.ivAlipay.getVisibility() == View.VISIBLE) {
                    if (isAliPayInstalled()) {
                        reqType = 1;
                        showLoadingDialog();
                        if (detailModel.paymented == 0) {
                            ClientService.getAliSign(payMoney, orderNum, 1, model.paragraph, this, myCallback);
                        } else {    //如果已经支付过一段，支付的是当前分段的数据
                            ClientService.getAliSign(payMoney, orderNum, 1, detailModel.currentPay, this, myCallback);
                        }
                    } else {
                        showToast("请先安装支付宝");
                    }
                }
                //微信支付
                if (payDialog.ivWeixin.getVisibility() == View.VISIBLE) {
                    if (isWXAppInstalledAndSupported()) {
                        reqType = 2;
                        showLoadingDialog();
                        if (detailModel.paymented == 0) {
                            ClientService.getWeiXinSign(payMoney, orderNum, 1, model.paragraph, this, myCallback);
                        } else {
                            ClientService.getWeiXinSign(payMoney, orderNum, 1, detailModel.currentPay, this, myCallback);
                        }
                    } else {
                        showToast("请先安装微信");
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * The result is the signed order string passed straight to the Alipay SDK. The dialog closes
     * only on success, so after a failure it stays open for another try.
     */
    private void handelAliPayMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            payDialog.dismiss();
            toAliPay((String) userResponse.result);
        } else {
            showToast(userResponse.message);
        }
    }
    /**
     * The result object is serialised back to JSON and parsed into WxBean in toWeixinPay.
     */
    private void handleWeixinPayMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            payDialog.dismiss();
            toWeixinPay(new Gson().toJson(userResponse.result));
        } else {
            showToast(userResponse.message);
        }
    }
    //调起支付宝客户端进行支付
    private void toAliPay(String aliOrderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map goes
        // back to mHandler tagged with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySectionStatusActivity.this);
                Map<String, String> result = alipay.payV2(aliOrderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    //微信支付
    private void toWeixinPay(String json) {
        // Copies each WxBean field into the WeChat PayReq; sendReq then hands the request to the
        // WeChat app.
        WxBean bean = new Gson().fromJson(json, WxBean.class);
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getmPackage();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();;
        api.sendReq(request);//发起微信支付请求
    }
    /**
     * The layout must contain every id looked up in PaySectionStatusActivity_ViewBinding, because
     * each lookup there is required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_section_status;
    }
}
