/*
 * Shows the details of one waybill, fetched by the order number passed in the intent. From this
 * screen the user can copy that number, phone the driver, sender or receiver, open the path, price
 * and proof screens, share the order to WeChat as a mini program, and send the driver a cash
 * reward by Alipay or WeChat Pay. initView builds every dialog and then starts the detail request.
 * myCallback stores the reply in orderInfo and in the phone and number fields that later click
 * handlers read, so those handlers rely on that load having succeeded. The reward flow runs from
 * priceDialog to payDialog to a signing request and then to the payment SDK; reqType and
 * reqPayType route the shared replies.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.adapter.WaybillAddressAdapter;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.HalfWayNodeModel;
import com.bj.zhidian.wuliu.user.bean.OrderDetailModel;
import com.bj.zhidian.wuliu.user.bean.ShareMiniProgramModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WxBean;
import com.bj.zhidian.wuliu.user.dialog.PayDialog;
import com.bj.zhidian.wuliu.user.dialog.PriceDialog;
import com.bj.zhidian.wuliu.user.dialog.WaybillShareDialog;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.FullyLinearLayoutManager;
import com.bj.zhidian.wuliu.user.tools.ui.MarqueeView;
import com.bj.zhidian.wuliu.user.utils.AliPayHandler;
import com.bj.zhidian.wuliu.user.utils.ShareUtils;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that the price, pay and share dialogs can all be given this
 * activity as their listener; the single onClick below tells their buttons apart by view id.
 */
public class WaybillDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_waybill_detail_title)
    TextView tvTitle;
    @BindView(R.id.iv_waybill_detail_title_copy)
    ImageView ivTitleCopy;
    @BindView(R.id.tv_waybill_detail_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_waybill_detail_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_waybill_detail_driver_name)
    TextView tvDriverName;
    @BindView(R.id.iv_waybill_detail_driver_phone)
    ImageView ivDriverPhone;
    @BindView(R.id.waybill_detail_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.tv_waybill_detail_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_waybill_detail_date)
    TextView tvDate;
    @BindView(R.id.view_waybill_detail_pay_style)
    MarqueeView viewPayStyle;
    @BindView(R.id.tv_waybill_detail_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_waybill_detail_send_addr)
    TextView tvSendAddr;
    @BindView(R.id.tv_waybill_detail_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_waybill_detail_receive_addr)
    TextView tvReceiveAddr;
    @BindView(R.id.tv_waybill_detail_yunsong)
    TextView tvYunsong;
    @BindView(R.id.tv_waybill_detail_zzfw)
    TextView tvZZFW;
    @BindView(R.id.tv_waybill_detail_type)
    TextView tvType;
    @BindView(R.id.tv_waybill_detail_tuoyunfang)
    TextView tvTuoyun;
    @BindView(R.id.tv_waybill_detail_carriage_name)
    TextView tvCarriage;
    @BindView(R.id.ll_waybill_detail_hongbao)
    LinearLayout llHongbao;
    @BindView(R.id.btn_waybill_detail_proof)
    Button btnProof;
    @BindView(R.id.ll_waybill_detail_car_type)
    LinearLayout llCarType;

    private IWXAPI api;
    private WaybillAddressAdapter myAdapter;
    /**
     * Read from the "OrderNum" extra; it keys the detail and share requests and is passed on to
     * the path and price screens.
     */
    private String orderNum;
    /**
     * The driver, sender and receiver numbers are null until myCallback stores a successful detail
     * reply; the dial buttons read them only at click time.
     */
    private String driverPhoneStr;
    private String sendPhoneStr;
    private String receivePhoneStr;
    /**
     * Status text from the last detail reply, forwarded to OrderPathActivity.
     */
    private String orderStatus;
    /**
     * Sent with both payment signing requests to identify the order being rewarded.
     */
    private String globalOrderNum;
    /**
     * Null until the first successful detail load; the proof button and the pay requests read its
     * fields.
     */
    private OrderDetailModel orderInfo;
    private Dialog phoneDialog;
    /**
     * Falls back to 2 when the intent has no "ShipperType" extra, and is only forwarded to
     * PriceDetailActivity.
     */
    private int shipperType;
    private Button btnSend;
    private Button btnReceive;
    private PriceDialog priceDialog;
    private PayDialog payDialog;
    private WaybillShareDialog shareDialog;
    private ShareMiniProgramModel shareModel;
    /**
     * Holds the reward amount exactly as typed, set only after the price dialog input passes
     * validation.
     */
    private String payMoney="";//支付金额

    /**
     * 1 支付宝
     * 2 微信
     */
    private int reqPayType;//请求支付方式

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waybill_detail;
    }

    /**
     * Created in initView and receives the Alipay result from the worker thread in toAliPay.
     */
    private AliPayHandler mHandler;
    private static final int SDK_PAY_FLAG = 0;//支付宝标记


    /**
     * Only the share click changes it, to 3, which is the value shareCallback acts on.
     */
    private int reqType=1;//请求类型 1.请求获取运单详情 3.分享到微信

    /**
     * Handles the order detail reply. On status 1 it fills the views first, then copies the
     * status, phones and global number into fields for the click handlers. The red-packet row
     * follows sendReward, and the proof button is shown only when photoPath is non-empty.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Runs before the status check so that the loading dialog closes on both success and
            // error replies.
            hideLoadingDialog();
            // The reply goes through the shared mySuccess helper before this screen reads its
            // body.
            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse info  = (UserResponse) response.body();
            if(info.status==1){
                orderInfo = (OrderDetailModel) info.result;
                setViewData(orderInfo);
                orderStatus=orderInfo.getStatus();
                driverPhoneStr=orderInfo.getCarrierPhone();
                sendPhoneStr=orderInfo.getSenderPhone();
                receivePhoneStr=orderInfo.getReceiverPhone();
                globalOrderNum=orderInfo.getGlobalOrderNum();
                if(orderInfo.sendReward){
                    llHongbao.setVisibility(View.VISIBLE);
                }else{
                    llHongbao.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(orderInfo.photoPath)){
                    btnProof.setVisibility(View.VISIBLE);
                }else{
                    btnProof.setVisibility(View.GONE);
                }
            }else{
                showToast(info.message);
            }
        }
    };
    /**
     * Handles the mini-program share reply; unlike myCallback it also hides the fail view.
     */
    private JsonCallback shareCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            hideFailView();
            myCallback.mySuccess(UserApplication.instance,response);
            UserResponse info  = (UserResponse) response.body();
            if(info.status==1){
                // shareCallback serves only the share request today; reqType is set to 3 just
                // before that call, and any other reqType value is ignored in both branches.
                if(reqType==3){
                    handleShareMsg(info);
                }
            }else{
                if(reqType==3){
                    showToast(info.getMessage());
                }
            }
        }
    };

    /**
     * Shows the share dialog only when the reply carries a result. A null result ends the flow
     * silently, so shareModel is always set whenever the dialog is open.
     */
    private void handleShareMsg(UserResponse info) {
        shareModel = (ShareMiniProgramModel) info.result;
        if(shareModel!=null){
            shareDialog.show();
        }
    }

    @Override
    protected void initView() {
        // The same WeChat API instance serves both toWeixinPay and the mini-program share.
        api = WXAPIFactory.createWXAPI(this,UserApplication.WX_APP_ID);
        mHandler = new AliPayHandler(this);

        orderNum = getIntent().getStringExtra("OrderNum");
        shipperType = getIntent().getIntExtra("ShipperType",2);
        Log.e("OrderNum==========",orderNum);

        // The dialogs are built before the request is sent, because the callbacks and click
        // handlers show them without checking for null.
        initShareDialog();
        initDialog();
        initPriceDialog();
        initPayDialog();
        initRecyclerView();
        // Makes the order number in the title selectable, alongside the copy icon.
        tvTitle.setTextIsSelectable(true);
        tvTitle.setText(orderNum);
        showLoadingDialog();
        // Detail loading uses myCallback; the share request uses shareCallback, so both replies
        // never share a handler.
        ShipperService.getOrderDetail(this,orderNum,myCallback);
    }

    /**
     * Nested scrolling is switched off on the list of route nodes, which uses the project's
     * FullyLinearLayoutManager.
     */
    private void initRecyclerView() {
        FullyLinearLayoutManager myLayoutManager = new FullyLinearLayoutManager(this);
        myRecyclerView.setNestedScrollingEnabled(false);
        myRecyclerView.setLayoutManager(myLayoutManager);
    }

    /* initialize */
    private void initShareDialog() {
        shareDialog = new WaybillShareDialog(this);
        // The width written at 232 is the display's full pixel width.
        Display d = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        android.view.WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        lp.width = d.getWidth(); //宽度设置为屏幕宽度

        // Passes this activity to the share dialog; the ll_dialog_share_weixin case in onClick
        // performs the WeChat send.
        shareDialog.getDialogShare(this);
    }

    /**
     * Builds a centered, cancelable dialog with two buttons that open the dialer for the sender
     * and receiver numbers. The numbers are read when a button is clicked, not when the dialog is
     * built.
     */
    private void initDialog() {
        //自定义弹出窗口
        phoneDialog = new Dialog(this,R.style.WhiteDialogStyle);
        phoneDialog.setContentView(R.layout.dialog_link_phone);
        //设置窗口居中显示
        Window dialogWind = phoneDialog.getWindow();
        dialogWind.getAttributes();
        dialogWind.setGravity(Gravity.CENTER);
        phoneDialog.setCanceledOnTouchOutside(true);// 点击屏幕外Dialog消失
        phoneDialog.setCancelable(true);// 点击返回键Dialog消失
        btnSend = (Button) phoneDialog.findViewById(R.id.btn_dialog_link_phone_send);
        btnReceive = (Button) phoneDialog.findViewById(R.id.btn_dialog_link_phone_receive);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in, and the
                // user still has to place the call.
                Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sendPhoneStr));
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        });
        btnReceive.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + receivePhoneStr));
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        });
    }

    /**
     * Builds a fresh PriceDialog. The red-packet click calls this again each time, so each reward
     * entry starts from a new dialog. The width is 70% of the screen, e.g. 756 px on a 1080 px
     * display.
     */
    private void initPriceDialog() {
        priceDialog = new PriceDialog(this);
        Display d = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        android.view.WindowManager.LayoutParams lp = priceDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.7); //宽度设置为屏幕宽度的0.7
    }
    private void initPayDialog() {
        // The title marks this pay dialog as the driver reward, and its commit action is routed to
        // this activity's onClick.
        payDialog = new PayDialog(this);
        payDialog.setTitleText("给司机发红包奖励");
        payDialog.setPayCommit(this);
    }
    /**
     * Fills every detail view from one reply and rebuilds the route adapter each time. Payment
     * text example: payment "X" with remarks "Y" shows "X (Y)", and an empty payment falls back to
     * the online-payment text. A missing vehicle type shows blank for the "众包" module type and the
     * waiting text otherwise.
     */
    private void setViewData(OrderDetailModel info) {
        if(!TextUtils.isEmpty(info.payment)){
            if(TextUtils.isEmpty(info.getRemarks())){
                viewPayStyle.setContent(info.payment);
            }else{
                viewPayStyle.setContent(info.payment+" ("+info.getRemarks()+")");
            }
        }else{
            viewPayStyle.setContent("线上按订单支付");
        }
        tvDate.setText(info.getSendOrderTime());
        tvOrderStatus.setText(info.getStatus());
        if(TextUtils.isEmpty(info.getVehicleType())){
            if("众包".equals(info.getModuleType())){
                tvCarType.setText("");
            }else{
                tvCarType.setText("等待司机接单");
            }
        }else{
            tvCarType.setText(info.getVehicleType());
        }
        tvType.setText(info.getModuleType());
        if(TextUtils.isEmpty(info.carrierName)){
            tvDriverName.setText("等待司机接单");
        }else{
            tvDriverName.setText(info.getCarrierName());
        }

        // The call-driver icon appears only when the reply has a driver phone.
        if(TextUtils.isEmpty(info.carrierPhone)){
            ivDriverPhone.setVisibility(View.GONE);
        }else{
            ivDriverPhone.setVisibility(View.VISIBLE);
        }
        // The address parts are joined with no separator, from province down to the street
        // address.
        tvSendAddr.setText(info.getSendProvince()+info.getSendCity()+info.getSendArea()+info.getSendTownship()+info.getSendDigest()+info.getSendAdd());
        tvSendName.setText("发货人："+info.getSender());
        tvReceiveAddr.setText(info.getReceiveProvince()+info.getReceiveCity()+info.getReceiveArea()+info.getReceiveTownship()+info.getReceiveDigest()+info.getReceiveAdd());
        tvReceiveName.setText("收货人："+info.getReceiver());
        tvTotalPrice.setText("¥"+info.getFinalPrice());
        if(info.consignmentInfo!=null){
            tvTuoyun.setVisibility(View.VISIBLE);
            tvTuoyun.setText("托运方：" + info.consignmentInfo.companyName);
        }else{
            tvTuoyun.setVisibility(View.GONE);
        }

        // The assignment line is shown only for a non-empty assignName with assignType 1 (driver),
        // 2 (vehicle) or 3 (company); any other type hides it.
        if(TextUtils.isEmpty(info.assignName)){
            tvCarriage.setVisibility(View.GONE);
        }else{
            tvCarriage.setVisibility(View.VISIBLE);
            if(info.assignType==1){
                tvCarriage.setText("指派承运司机："+info.assignName);
            }else if(info.assignType==2){
                tvCarriage.setText("指派承运车辆："+info.assignName);
            }else if(info.assignType==3){
                tvCarriage.setText("指派承运企业："+info.assignName);
            }else{
                tvCarriage.setVisibility(View.GONE);
            }

        }
        updateZZFW(info);
        updateYunsong(info);

        myAdapter = new WaybillAddressAdapter(this,getNodes(info));
        myRecyclerView.setAdapter(myAdapter);
    }

    /**
     * Builds the transport-service line from two codes. takeOfferType 1 gives "含提" and 2 gives
     * "上门提货"; giveOfferType 1 gives "含送" and 2 gives "送货到家". Example: take 2, give 1 gives
     * "运送服务：上门提货、含送". When neither code is 1 or 2, the line is hidden.
     */
    private void updateYunsong(OrderDetailModel info) {
        if(info.takeOfferType==1){
            if(info.giveOfferType==1){
                tvYunsong.setText("运送服务：含提、含送");
            }else if(info.giveOfferType==2){
                tvYunsong.setText("运送服务：含提、送货到家");
            }else{
                tvYunsong.setText("运送服务：含提");
            }
        }else if(info.takeOfferType==2){
            if(info.giveOfferType==1){
                tvYunsong.setText("运送服务：上门提货、含送");
            }else if(info.giveOfferType==2){
                tvYunsong.setText("运送服务：上门提货、送货到家");
            }else{
                tvYunsong.setText("运送服务：上门提货");
            }
        }else{
            if(info.giveOfferType==1){
                tvYunsong.setText("运送服务：含送");
            }else if(info.giveOfferType==2){
                tvYunsong.setText("运送服务：送货到家");
            }else{
                tvYunsong.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the value-added-service line. It is made visible first so that a branch can hide it
     * again. Example: orderAmount "100" with payOnDelivery 1 gives "增值服务：代收货款100元；到付运费". An empty
     * amount with no pay-on-delivery hides the line.
     */
    private void updateZZFW(OrderDetailModel info) {
        tvZZFW.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(info.orderAmount)){
            if(info.payOnDelivery==1){
                tvZZFW.setText("增值服务：到付运费");
            }else{
                tvZZFW.setVisibility(View.GONE);
            }
        }else{
            if(info.payOnDelivery==1){
                tvZZFW.setText("增值服务：代收货款"+info.orderAmount+"元；到付运费");
            }else{
                tvZZFW.setText("增值服务：代收货款"+info.orderAmount+"元");
            }
        }

    }

    /**
     * Builds the route list in this order: sender, then any halfway nodes in server order, then
     * receiver. The list therefore has 2 plus the number of halfway nodes entries. The sender's
     * data goes into the receive-named fields of HalfWayNodeModel, so the adapter can render every
     * node through the same fields.
     */
    private List<HalfWayNodeModel> getNodes(OrderDetailModel info) {
        List<HalfWayNodeModel> list = new ArrayList<>();
        HalfWayNodeModel model1 = new HalfWayNodeModel();
        model1.globalOrderNum = info.getGlobalOrderNum();
        model1.status = info.getStatus();
        model1.receiver = info.getSender();
        model1.receiverPhone = info.getSenderPhone();
        model1.receiveProvince = info.getSendProvince();
        model1.receiveCity = info.getSendCity();
        model1.receiveArea = info.getSendArea();
        model1.receiveTownship = info.getSendTownship();
        model1.receiveAdd = info.getSendAdd();
        model1.receiveDigest = info.getSendDigest();

        HalfWayNodeModel model2 = new HalfWayNodeModel();
        model2.globalOrderNum = info.getGlobalOrderNum();
        // The receiver node takes its status from getReStatus, while the sender node uses the
        // order status.
        model2.status = info.getReStatus();
        model2.receiver = info.getReceiver();
        model2.receiverPhone = info.getReceiverPhone();
        model2.receiveProvince = info.getReceiveProvince();
        model2.receiveCity = info.getReceiveCity();
        model2.receiveArea = info.getReceiveArea();
        model2.receiveTownship = info.getReceiveTownship();
        model2.receiveAdd = info.getReceiveAdd();
        model2.receiveDigest = info.getReceiveDigest();

        list.add(model1);
        if(info.halfwayNodeInfo!=null){
            for (int i=0;i<info.halfwayNodeInfo.size();i++){
                list.add(info.halfwayNodeInfo.get(i));
            }
        }

        list.add(model2);
        return list;
    }

    /**
     * Handles the buttons bound on the detail layout; dialog buttons go through onClick instead.
     */
    @OnClick({R.id.iv_waybill_detail_back, R.id.iv_waybill_detail_title_copy, R.id.iv_waybill_detail_title_share, R.id.iv_waybill_detail_driver_phone, R.id.ll_waybill_detail_link_phone, R.id.ll_waybill_detail_path, R.id.btn_waybill_detail_price, R.id.btn_waybill_detail_path, R.id.ll_waybill_detail_hongbao, R.id.btn_waybill_detail_proof})
    public void myOnClick(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.iv_waybill_detail_title_copy:
                ClipboardManager myClip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the title text, which initView set to the order number.
                myClip.setText(tvTitle.getText());
                ToastUtil.showToastShort(this, "复制成功");
                break;
            case R.id.iv_waybill_detail_back:
                finish();
                break;
            // The path button and the path row open the same screen with the same extras.
            case R.id.btn_waybill_detail_path:
                in = new Intent(WaybillDetailActivity.this,OrderPathActivity.class);
                in.putExtra("OrderNum",orderNum);
                in.putExtra("OrderStatus",orderStatus);
                startActivity(in);
                break;
            case R.id.ll_waybill_detail_path:
                in = new Intent(WaybillDetailActivity.this,OrderPathActivity.class);
                in.putExtra("OrderNum",orderNum);
                in.putExtra("OrderStatus",orderStatus);
                startActivity(in);
                break;
            case R.id.ll_waybill_detail_hongbao:
                // Builds a new price dialog before configuring it, so no earlier entry carries
                // over.
                initPriceDialog();
                priceDialog.setDialogTitle("给司机红包奖励");
                priceDialog.setTvUnitVisible(false);
                priceDialog.setTishiVisible(false);
                priceDialog.setTwoButton(this);
                priceDialog.show();
                break;
            case R.id.ll_waybill_detail_link_phone:
                phoneDialog.show();
                break;
            case R.id.iv_waybill_detail_driver_phone:
                Intent in1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverPhoneStr));
                in1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in1);
                break;
            case R.id.btn_waybill_detail_price:
                in = new Intent(WaybillDetailActivity.this,PriceDetailActivity.class);
                in.putExtra("OrderNum",orderNum);
                in.putExtra("ShipperType",shipperType);
                startActivity(in);
                break;
            // This button is visible only after a successful load with a non-empty photoPath, so
            // orderInfo is set by the time it is clicked.
            case R.id.btn_waybill_detail_proof:
                in = new Intent(WaybillDetailActivity.this,CheckProofActivity.class);
                in.putExtra("ProofPath",orderInfo.photoPath);
                startActivity(in);
                break;
            case R.id.iv_waybill_detail_title_share:
                //分享到微信
                showLoadingDialog();
                // Set before the request so that shareCallback treats the reply as a share reply.
                reqType=3;
                UserService.getMiniProgramShareUrl(this,orderNum,shareCallback);
                break;
        }
    }

    /**
     * Handles buttons from the pay, price and share dialogs. The pay case picks Alipay or WeChat
     * from whichever check-mark icon in the pay dialog is visible. It checks that the matching app
     * is installed, records reqPayType, and then asks the server for a signed order for payMoney.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_dialog_pay:
                if(payDialog.ivAlipay.getVisibility() == View.VISIBLE){
                    if(isAliPayInstalled()){
                        reqPayType = 1;
                        showLoadingDialog();
                        ClientService.getAliSign(payMoney,globalOrderNum,2,orderInfo.payOnDelivery,orderInfo.collectionOnDelivery, orderInfo.orderAmount,this,payCallback);
                    }else{
                        showToast("请先安装支付宝");
                    }
                }
                if(payDialog.ivWeixin.getVisibility() == View.VISIBLE){
                    if(!isWXAppInstalledAndSupported()) {
                        showToast("请先安装微信");
                    }else{
                        reqPayType = 2;
                        showLoadingDialog();
                        ClientService.getWeiXinSign(payMoney,globalOrderNum,2,orderInfo.payOnDelivery,orderInfo.collectionOnDelivery, orderInfo.orderAmount,this,payCallback);
                    }
                }
                break;
            case R.id.tv_dialog_price_confirm:
                // The amount passes only if it is non-empty, satisfies StringUtils.isMoney and is
                // not exactly "0". For example, "20" is stored in payMoney, clears the input, and
                // opens the pay dialog showing "¥20".
                String dialogContent = priceDialog.getDialogContent();
                if(TextUtils.isEmpty(dialogContent)){
                    showToast("请输入金额");
                }else if(!StringUtils.isMoney(dialogContent)){
                    showToast("金额格式不对");
                }else if("0".equals(dialogContent)){
                    showToast("金额必须大于0");
                } else{
                    payMoney = dialogContent;
                    priceDialog.dismiss();
                    priceDialog.setDialogContent("");
                    payDialog.show();
                    payDialog.tvPayMoney.setText("¥"+payMoney);
                }

                break;
            case R.id.ll_dialog_share_weixin:

                // The share dialog closes before the install check, so it closes even when WeChat
                // is missing.
                shareDialog.dismiss();
                if(isWXAppInstalledAndSupported() ){
                    // shareModel is non-null here because handleShareMsg opens the share dialog
                    // only after storing a non-null result.
                    ShareUtils.shareMiniProgramToWx(this,api, shareModel.url, shareModel.title, shareModel.description, shareModel.userName, shareModel.path, shareModel.thumbData);
                }else{
                    showToast("请先安装微信");
                }
                break;
        }
    }

    private void handleChangePriceMsg(Response response) {
        UserResponse info  = (UserResponse) response.body();
        if(info.status==1){
            priceDialog.setDialogContent("");
            if(!StringUtils.isEmpty(payMoney)){
                payDialog.show();
                payDialog.tvPayMoney.setText("¥"+payMoney);
            }else{
                showToast("总费用为空");
            }
        }else{
            showToast(info.message);
        }
    }

    /**
     * Handles both signing requests. It hides the loading dialog, then dispatches on the
     * reqPayType set when the request was sent.
     */
    private JsonCallback payCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            payCallback.mySuccess(UserApplication.instance,response);
            switch (reqPayType){
                case 1://支付宝支付
                    handelAliPayMsg(response);
                    break;
                case 2://微信支付
                    handleWeixinPayMsg(response);
                    break;
            }
        }
    };

    /**
     * On status 1 the result is the signed Alipay order string, which goes straight to toAliPay
     * once the pay dialog is closed.
     */
    private void handelAliPayMsg(Response response) {
        UserResponse info  = (UserResponse) response.body();
        if(info.status==1){
            payDialog.dismiss();
            toAliPay((String) info.result);
        }else{
            showToast(info.message);
        }
    }
    /**
     * The result object is serialized back to JSON so that toWeixinPay can parse it as WxBean.
     */
    private void handleWeixinPayMsg(Response response) {
        UserResponse info  = (UserResponse) response.body();
        if(info.status==1){
            payDialog.dismiss();
            toWeixinPay(new Gson().toJson(info.result));
        }else{
            showToast(info.message);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler under SDK_PAY_FLAG, so the outcome is handled there rather than on the
     * worker thread.
     */
    private void toAliPay(final String aliOrderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WaybillDetailActivity.this);
                // 调用支付接口，获取支付结果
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

    /**
     * Copies the signed WeChat fields one by one into a PayReq and sends it through the WeChat
     * API. This method only starts the payment, and the outcome is not reported back to this
     * method.
     */
    private void toWeixinPay(String result) {
        Gson gson  = new Gson();
        WxBean bean = gson.fromJson(result,WxBean.class);
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getmPackage();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
