/*
 * Shows one order, lets the user adjust it, and drives its release, payment, base-price change,
 * driver reward and carrier assignment from one screen. updateDetail and its helpers render an
 * OrderResultModel into the bound views and cache its price and delivery flags in fields.
 * orderInfo is replaced and re-rendered whenever the server or ExtraActivity returns a newer copy.
 * Screen clicks arrive through myOnClick, while dialog buttons and the carrier row arrive through
 * onClick. Every network request shares myCallback, so each caller sets reqType first and the
 * callback passes the reply to the matching handle method by that value.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.shipment.ExtraActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.PayActivity;
import com.bj.zhidian.wuliu.user.activity.shipment.SetPayTypeActivity;
import com.bj.zhidian.wuliu.user.adapter.OrderAddressAdapter;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.AssignCarrierModel;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;
import com.bj.zhidian.wuliu.user.bean.QueryCarriageModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.bean.WxBean;
import com.bj.zhidian.wuliu.user.dialog.AssignCarriageWarnDialog;
import com.bj.zhidian.wuliu.user.dialog.AssignQueryCarriageDialog;
import com.bj.zhidian.wuliu.user.dialog.CarrierDialog;
import com.bj.zhidian.wuliu.user.dialog.CarriersDialog;
import com.bj.zhidian.wuliu.user.dialog.ChangePriceWarnDialog;
import com.bj.zhidian.wuliu.user.dialog.NoticeDialog;
import com.bj.zhidian.wuliu.user.dialog.PayDialog;
import com.bj.zhidian.wuliu.user.dialog.PriceDialog;
import com.bj.zhidian.wuliu.user.dialog.WarnPayTypeDialog;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipmentService;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.ui.FullyLinearLayoutManager;
import com.bj.zhidian.wuliu.user.tools.ui.MarqueeView;
import com.bj.zhidian.wuliu.user.utils.AliPayHandler;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick method can serve as the button listener for
 * the dialogs created in initView and for the assigned-carrier row.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_order_detail_send_type)
    TextView tvSendType;
    @BindView(R.id.ll_order_detail_paidan)
    LinearLayout llPaidan;
    @BindView(R.id.ll_order_detail_paidanfang)
    LinearLayout llPaidanfang;
    @BindView(R.id.tv_order_detail_paidanfang)
    TextView tvPaidanfang;
    @BindView(R.id.ll_order_detail_tuoyunfang)
    LinearLayout llTuoyun;
    @BindView(R.id.tv_order_detail_tuoyunfang)
    TextView tvTuoyun;
    @BindView(R.id.tv_order_detail_totalDist)
    TextView tvDist;
    @BindView(R.id.tv_order_detail_totalWeight)
    TextView tvWeight;
    @BindView(R.id.tv_order_detail_totalVolume)
    TextView tvVolume;
    @BindView(R.id.tv_order_detail_totalDist_price)
    TextView tvDistPrice;
    @BindView(R.id.tv_order_detail_totalWeight_price)
    TextView tvWeightPrice;
    @BindView(R.id.tv_order_detail_totalVolume_price)
    TextView tvVolumePrice;
    @BindView(R.id.iv_order_detail_totalDist_notice)
    ImageView ivTotalDistNotice;
    @BindView(R.id.iv_order_detail_totalWeight_notice)
    ImageView ivTotalWeightNotice;
    @BindView(R.id.iv_order_detail_total_price_notice)
    ImageView ivTotalPriceNotice;
    @BindView(R.id.tv_order_detail_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_detail_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.btn_order_detail_pay)
    Button btnFinish;
    @BindView(R.id.view_order_detail_pay_style)
    MarqueeView viewPayStyle;
    @BindView(R.id.order_detail_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.tv_order_detail_platform_price)
    TextView tvPlatformPrice;
    @BindView(R.id.tv_order_detail_change_price)
    TextView tvChangePrice;
    @BindView(R.id.ll_order_detail_zzfw2)
    LinearLayout llZZFW;
    @BindView(R.id.tv_order_detail_zzfw)
    TextView tvZZFW;
    @BindView(R.id.ll_order_detail_node)
    LinearLayout llNode;
    @BindView(R.id.tv_order_detail_node_count)
    TextView tvNodeCount;
    @BindView(R.id.tv_order_detail_node_price)
    TextView tvNodePrice;
    @BindView(R.id.ll_order_detail_platformUsePrice)
    LinearLayout llPlatformUsePrice;
    @BindView(R.id.tv_order_detail_platformUsePrice)
    TextView tvPlatformUsePrice;
    @BindView(R.id.tv_order_detail_procedPrice)
    TextView tvProcedPrice;

    @BindView(R.id.ll_order_detail_hantihansong)
    LinearLayout llHantiHansong;
    @BindView(R.id.ll_order_detail_hanti)
    LinearLayout llHanti;
    @BindView(R.id.ll_order_detail_hansong)
    LinearLayout llHansong;
    @BindView(R.id.rl_order_detail_smth)
    RelativeLayout rlSMTH;
    @BindView(R.id.tv_order_detail_smth_money)
    TextView tvSMTHMoney;
    @BindView(R.id.cbox_order_detail_smth)
    CheckBox cboxSMTH;
    @BindView(R.id.rl_order_detail_shdj)
    RelativeLayout rlSHDJ;
    @BindView(R.id.tv_order_detail_shdj_money)
    TextView tvSHDJMoney;
    @BindView(R.id.cbox_order_detail_shdj)
    CheckBox cboxSHDJ;

    @BindView(R.id.tv_order_detail_send_addr)
    TextView tvSendAddr;
    @BindView(R.id.tv_order_detail_receive_addr)
    TextView tvReceiveAddr;
    @BindView(R.id.rl_order_detail_reward)
    RelativeLayout rlReward;
    @BindView(R.id.ll_order_detail_priceTax)
    LinearLayout llPriceTax;
    @BindView(R.id.tv_order_detail_finalPriceTax)
    TextView tvPriceTax;

    @BindView(R.id.ll_order_detail_extra)
    LinearLayout llExtra;
    @BindView(R.id.ll_order_detail_carriage)
    LinearLayout llCarriage;
    @BindView(R.id.tv_order_detail_carriage)
    TextView tvCarriage;

    /**
     * Created in initView and bound to this activity; it receives the Alipay result map that
     * toAliPay posts from its background thread.
     */
    private AliPayHandler mHandler;
    /**
     * The what code set on the Message that carries the Alipay result to mHandler.
     */
    private final static int SDK_PAY_FLAG = 0;
    private PriceDialog priceDialog;
    private PayDialog payDialog;
    private WarnPayTypeDialog warnPayTypeDialog;
    private ChangePriceWarnDialog warnDialog;
    private NoticeDialog noticeDialog;
    private AssignQueryCarriageDialog assignQueryDialog;
    private CarrierDialog carrierDialog;
    private CarriersDialog carriersDialog;
    private AssignCarriageWarnDialog assignWarnDialog;
    private IWXAPI api;
    /**
     * The order currently shown. It is replaced by the server's copy after a price change or
     * carrier assignment, and by ExtraActivity's copy on return, and each time updateDetail runs
     * again.
     */
    private OrderResultModel orderInfo;
    /**
     * The order returned by the tisong price submission. When it is set, SetPayTypeActivity and
     * PayActivity receive it instead of orderInfo for orders whose issuingNo is 1 or 2.
     */
    private OrderResultModel orderInfoNew;
    /**
     * The amount sent with the tisong price submission. updateDetail resets it to needPayPrice,
     * and setTotalPrice recomputes it whenever the SMTH or SHDJ checkbox is toggled.
     */
    private String totalPrice = "";
    private Display display;
    /**
     * Holds the result of the last carrier query. The assign methods read its driver, truck or
     * company fields after the user confirms, so handleQueryAssignCarriageMsg must have set it
     * first.
     */
    private QueryCarriageModel carriageModel;
    /**
     * The amount quoted to the Alipay and WeChat signing requests and shown in the pay dialog. It
     * is copied from needPayPrice and, unlike totalPrice, the checkboxes do not change it.
     */
    private String payMoney = "";
    /**
     * These three cache the order's delivery options in updateDetail. They are passed unchanged to
     * the payment-signing and order-release requests.
     */
    private int payOnDelivery;
    private int collectionOnDelivery;
    private String orderAmountStr;
    /**
     * Lines for the route list: the sending address first, then each halfway node in order, then
     * the receiving address.
     */
    private List<String> midNodes = new ArrayList<>();
    private OrderAddressAdapter myAdapter;
    /**
     * Keeps the carrier search text, because the query dialog's content is cleared before the
     * request goes out.
     */
    private String assignStr;
    /**
     * Keeps the price text entered in PriceDialog, because the change-price path only sends it
     * after a second confirmation in warnDialog.
     */
    private String priceStr;
    private boolean fromMyWayBill = false;
    /**
     * 当前需要访问的接口类型
     * 1. 支付宝支付
     * 2. 微信支付
     * 3. 修改订单价格
     * 4. 发布订单
     * 5. 查询指派承运方
     * 6. 指派承运方
     * 7. 取消指派承运方
     * 8. 提送支付
     */
    private int reqType;
    /**
     * 操作类型
     * 1.修改订单价格
     * 2.给司机发红包
     */
    private int operationType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Builds the WeChat handle, the Alipay handler, the route list and every dialog before reading
     * the order, because updateDetail and the click paths use those objects.
     */
    @Override
    protected void initView() {
        // Stored in a field because the four carrier-assignment dialog setups read it. The other
        // dialog setups look up a local Display of their own.
        display = getWindowManager().getDefaultDisplay();
        // Creates the WeChat SDK handle under the application's app id; toWeixinPay sends payment
        // requests through it.
        api = WXAPIFactory.createWXAPI(this, UserApplication.WX_APP_ID);
        mHandler = new AliPayHandler(this);
        initRecyclerView();
        initPriceDialog();
        initPayDialog();
        initWarnDialog();
        initWarnPayTypeDialog();
        initNoticeDialog();
        initAssignQueryDialog();
        initAssignCarrierDialog();
        initAssignCarriersDialog();
        initAssignCarriageWarnDialog();

        // The order arrives as a Serializable extra. If it is absent, updateDetail renders nothing
        // because of its null check.
        orderInfo = (OrderResultModel) getIntent().getSerializableExtra("OrderResultModel");
        fromMyWayBill = getIntent().getBooleanExtra("FromMyWayBill", false);
        updateDetail(orderInfo);
    }

    /**
     * Sets the dialog's width in its window layout params to 70% of the display width, for example
     * 756 px on a 1080 px display. Its yes button goes to onClick, which assigns a truck or a
     * company there.
     */
    private void initAssignCarriageWarnDialog() {
        assignWarnDialog = new AssignCarriageWarnDialog(this);
        WindowManager.LayoutParams p = assignWarnDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        assignWarnDialog.getDialogConfirm(this);
    }

    /**
     * Confirmation dialog shown when a carrier query returns exactly one driver; its confirm
     * button leads to assignOnlyDriver.
     */
    private void initAssignCarrierDialog() {
        carrierDialog = new CarrierDialog(this);
        WindowManager.LayoutParams p = carrierDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        carrierDialog.getDialogConfirm(this);
    }

    /**
     * Picker shown when the query returns more than one driver; its confirm button leads to
     * assignPickedDriver, which takes the chosen entry from this dialog.
     */
    private void initAssignCarriersDialog() {
        carriersDialog = new CarriersDialog(this);
        WindowManager.LayoutParams p = carriersDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        carriersDialog.getDialogConfirm(this);
    }

    /**
     * Input dialog for the carrier search. Its confirm button is handled in onClick, which rejects
     * empty text and then calls queryAssignCarriage.
     */
    private void initAssignQueryDialog() {
        assignQueryDialog = new AssignQueryCarriageDialog(this);
        WindowManager.LayoutParams p = assignQueryDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        assignQueryDialog.setAssignQueryConfirm(this);
        // The assigned-carrier row opens the query: a phone, plate or company name picks a new one.
        llCarriage.setOnClickListener(this);
    }

    /**
     * Explains the pricing notice icons. At 90% of the display width it is wider than the other
     * dialogs, and it registers no button listener here.
     */
    private void initNoticeDialog() {
        noticeDialog = new NoticeDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = noticeDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.9);
    }

    /**
     * Second confirmation for a base-price change: yes calls updateOrderPrice, and cancel only
     * dismisses the dialog.
     */
    private void initWarnDialog() {
        warnDialog = new ChangePriceWarnDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = warnDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        warnDialog.getAlertDialogConfirm(this);
    }

    /**
     * Prompt shown before release when payOnDelivery is 2. Confirm opens SetPayTypeActivity, and
     * cancel continues to payment or release.
     */
    private void initWarnPayTypeDialog() {
        warnPayTypeDialog = new WarnPayTypeDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = warnPayTypeDialog.getWindow().getAttributes();
        p.width = (int)(display.getWidth() * 0.7);
        warnPayTypeDialog.getDialogConfirm(this);
    }

    /**
     * Nested scrolling is switched off so that the address list does not scroll on its own inside
     * the page.
     */
    private void initRecyclerView() {
        FullyLinearLayoutManager myLayoutManager = new FullyLinearLayoutManager(this);
        myRecyclerView.setNestedScrollingEnabled(false);
        myRecyclerView.setLayoutManager(myLayoutManager);
    }

    /**
     * Renders one order into the views and refreshes payMoney, totalPrice and the cached delivery
     * fields. It runs again after every server or ExtraActivity update, so each call redraws from
     * the newer order. A null order leaves the screen and the fields as they were.
     */
    public void updateDetail(OrderResultModel order) {
        if (order != null) {
            // Pay-style text: the payment name, with the remarks in brackets when present, or a
            // fixed online-payment label when payment is empty.
            if (!TextUtils.isEmpty(order.payment) ) {
                if (TextUtils.isEmpty(order.getRemarks())) {
                    viewPayStyle.setContent(order.payment);
                } else {
                    viewPayStyle.setContent(order.payment + " (" + order.getRemarks() + ")");
                }
            } else {
                viewPayStyle.setContent("线上按订单支付");
            }

            // Cleared first because the list is rebuilt on every call. For example, an order with
            // two halfway nodes yields four lines. A new adapter is set each time rather than
            // refreshing the old one.
            midNodes.clear();
            midNodes.add(order.sendProvince + order.sendCity + order.sendArea + order.getSendTownship() + order.sendDigest + order.sendAdd);
            if (order.halfwayNodeInfo != null) {
                for (int i=0; i<order.halfwayNodeInfo.size(); i++) {
                    midNodes.add(order.halfwayNodeInfo.get(i).receiveProvince + order.halfwayNodeInfo.get(i).receiveCity +
                            order.halfwayNodeInfo.get(i).receiveArea + order.halfwayNodeInfo.get(i).getReceiveTownship() + order.halfwayNodeInfo.get(i).receiveDigest + order.halfwayNodeInfo.get(i).receiveAdd);
                }
            }
            midNodes.add(order.receiveProvince + order.receiveCity + order.receiveArea + order.getReceiveTownship() + order.receiveDigest + order.receiveAdd);
            myAdapter = new OrderAddressAdapter(this, midNodes);
            myRecyclerView.setAdapter(myAdapter);


            // Shows moduleType alone, or followed by vehicleType in brackets when a vehicle type
            // is set.
            if (TextUtils.isEmpty(order.vehicleType)) {
                tvSendType.setText(order.moduleType);
            } else {
                tvSendType.setText(order.moduleType + "(" + order.vehicleType + ")");
            }
            // Empty distance, weight and volume values are shown as 0 with their unit. The price
            // fields beside them are printed as received, after a ¥ sign.
            if (TextUtils.isEmpty(order.totalDist)) {
                tvDist.setText("0公里");
            } else {
                tvDist.setText(order.totalDist + "公里");
            }
            tvDistPrice.setText("¥" + order.totalDistPrice);
            // The halfway-node row appears only when the node count is not zero.
            if (order.halfwayNodeCount == 0) {
                llNode.setVisibility(View.GONE);
            } else {
                llNode.setVisibility(View.VISIBLE);
                tvNodeCount.setText(order.halfwayNodeCount + "个");
                tvNodePrice.setText("¥" + order.halfwayNodeCountPrice);
            }
            if (TextUtils.isEmpty(order.totalWeight)) {
                tvWeight.setText("0Kg");
            } else {
                tvWeight.setText(order.totalWeight + "Kg");
            }
            tvWeightPrice.setText("¥" + order.totalWeightPrice);
            if (TextUtils.isEmpty(order.totalVolume)) {
                tvVolume.setText("0方");
            } else {
                tvVolume.setText(order.totalVolume + "方");
            }
            tvVolumePrice.setText("¥" + order.totalVolumePrice);
            tvProcedPrice.setText("¥" + order.procedPrice);
            tvPriceTax.setText("¥" + order.finalPriceTax);
            tvPlatformUsePrice.setText("¥" + order.platformUsePrice);

            // shipperType 3 shows the tax row instead of the platform-usage-fee row, matching the
            // two formulas that the total-price notice explains.
            if (order.shipperType == 3) {
                llPriceTax.setVisibility(View.VISIBLE);
                llPlatformUsePrice.setVisibility(View.GONE);
            } else {
                llPriceTax.setVisibility(View.GONE);
                llPlatformUsePrice.setVisibility(View.VISIBLE);
            }

            // The 众包 and 短途 types show the distance notice icon, and 长途 shows the weight icon. Any
            // other valuationType leaves both icons as they were.
            if ("众包".equals(order.valuationType)) {
                ivTotalDistNotice.setVisibility(View.VISIBLE);
                ivTotalWeightNotice.setVisibility(View.INVISIBLE);
            } else if ("短途".equals(order.valuationType)) {
                ivTotalDistNotice.setVisibility(View.VISIBLE);
                ivTotalWeightNotice.setVisibility(View.INVISIBLE);
            } else if ("长途".equals(order.valuationType)) {
                ivTotalDistNotice.setVisibility(View.INVISIBLE);
                ivTotalWeightNotice.setVisibility(View.VISIBLE);
            }
            tvPlatformPrice.setText(order.platformPrice + "元");
            tvTotalPrice.setText("¥" + order.needPayPrice);
            // canUpdate 2 hides the reward row. Otherwise the row is shown, and the change-price
            // button inside it also depends on the application-wide usePlatformValuation flag.
            if (order.canUpdate == 2) {
                rlReward.setVisibility(View.GONE);
            } else {
                rlReward.setVisibility(View.VISIBLE);
                //官方账号可以显示
                if (UserApplication.usePlatformValuation == 1) {
                    tvChangePrice.setVisibility(View.VISIBLE);
                } else {
                    //专属账号不显示更改价格按钮
                    tvChangePrice.setVisibility(View.GONE);
                }
            }
            // payMoney and totalPrice both start from needPayPrice. This also drops any checkbox
            // total left over from an earlier render.
            payMoney = order.needPayPrice;
            if (order.consignmentInfo != null) {
                llTuoyun.setVisibility(View.VISIBLE);
                tvTuoyun.setText("托运方：" + order.consignmentInfo.companyName);
            } else {
                llTuoyun.setVisibility(View.GONE);
            }
            totalPrice = order.needPayPrice;

            updatePaidan(order);
            updateExtraInfo(order);
            updateZZFW(order);
            // The extra-fees entry is hidden only for type 3 orders that cannot use payment on
            // delivery.
            if (order.type == 3 && order.canUsePayOnDelivery != 1) {
                llExtra.setVisibility(View.GONE);
            } else {
                llExtra.setVisibility(View.VISIBLE);
            }

            // Cached for the signing and release requests, which read these fields rather than
            // orderInfo.
            payOnDelivery = order.payOnDelivery;
            collectionOnDelivery = order.collectionOnDelivery;
            orderAmountStr = order.orderAmount;
        }
    }

    /**
     * For each side, offer type 1 shows a fixed label row (llHanti or llHansong), 2 shows a
     * checkbox with its price (rlSMTH or rlSHDJ), and 3 shows neither. The whole block is hidden
     * when both types are 3.
     */
    private void updatePaidan(OrderResultModel order) {
        if (order.takeOfferType == 3 && order.giveOfferType == 3) {
            llPaidan.setVisibility(View.GONE);
        } else {
            llPaidan.setVisibility(View.VISIBLE);
            // The carrier line inside this block appears only for a company assignment (assignType
            // 3) that has a name.
            if (order.assignType == 3 && !TextUtils.isEmpty(order.assignName)) {
                llPaidanfang.setVisibility(View.VISIBLE);
                tvPaidanfang.setText("承运方：" + order.assignName);
            } else {
                llPaidanfang.setVisibility(View.GONE);
            }
            // Prices are shown with a 元 suffix, or blank when empty; setTotalPrice likewise adds
            // only the prices that are not empty.
            if (TextUtils.isEmpty(order.totalTakePrice)) {
                tvSMTHMoney.setText("");
            } else {
                tvSMTHMoney.setText(order.totalTakePrice + "元");
            }
            if (TextUtils.isEmpty(order.totalGivePrice)) {
                tvSHDJMoney.setText("");
            } else {
                tvSHDJMoney.setText(order.totalGivePrice + "元");
            }
            // Both boxes restart unchecked on every render, which matches totalPrice having just
            // been reset to needPayPrice.
            cboxSMTH.setChecked(false);
            cboxSHDJ.setChecked(false);
            // llHantiHansong wraps the two fixed label rows, so it is visible only when at least
            // one side is type 1. For example, take 2 with give 2 hides it and shows both
            // checkboxes instead.
            if (order.takeOfferType == 1) {
                llHantiHansong.setVisibility(View.VISIBLE);
                llHanti.setVisibility(View.VISIBLE);
                rlSMTH.setVisibility(View.GONE);
                if (order.giveOfferType == 1) {
                    llHansong.setVisibility(View.VISIBLE);
                    rlSHDJ.setVisibility(View.GONE);
                } else if (order.giveOfferType == 2) {
                    llHansong.setVisibility(View.GONE);
                    rlSHDJ.setVisibility(View.VISIBLE);
                } else {
                    llHansong.setVisibility(View.GONE);
                    rlSHDJ.setVisibility(View.GONE);
                }
            } else if (order.takeOfferType == 2) {
                llHanti.setVisibility(View.GONE);
                rlSMTH.setVisibility(View.VISIBLE);
                if (order.giveOfferType == 1) {
                    llHantiHansong.setVisibility(View.VISIBLE);
                    llHansong.setVisibility(View.VISIBLE);
                    rlSHDJ.setVisibility(View.GONE);
                } else if (order.giveOfferType == 2) {
                    llHantiHansong.setVisibility(View.GONE);
                    rlSHDJ.setVisibility(View.VISIBLE);
                } else {
                    llHantiHansong.setVisibility(View.GONE);
                    rlSHDJ.setVisibility(View.GONE);
                }
            } else if (order.takeOfferType == 3) {
                llHanti.setVisibility(View.GONE);
                rlSMTH.setVisibility(View.GONE);
                if (order.giveOfferType == 1) {
                    llHantiHansong.setVisibility(View.VISIBLE);
                    llHansong.setVisibility(View.VISIBLE);
                    rlSHDJ.setVisibility(View.GONE);
                } else if (order.giveOfferType == 2) {
                    llHantiHansong.setVisibility(View.GONE);
                    rlSHDJ.setVisibility(View.VISIBLE);
                } else {
                    llHantiHansong.setVisibility(View.GONE);
                    rlSHDJ.setVisibility(View.GONE);
                }
            } else {
                // A take type outside 1 to 3 hides the container and both checkboxes, whatever the
                // give type is.
                llHantiHansong.setVisibility(View.GONE);
                rlSMTH.setVisibility(View.GONE);
                rlSHDJ.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the assigned-carrier row with a label chosen by assignType: 1 for driver, 2 for
     * vehicle, 3 for company. An empty name or any other type hides the row, which also removes
     * the tap target that opens the carrier query.
     */
    private void updateExtraInfo(OrderResultModel order) {
        if (TextUtils.isEmpty(order.assignName)) {
            llCarriage.setVisibility(View.GONE);
        } else {
            llCarriage.setVisibility(View.VISIBLE);
            if (order.assignType == 1) {
                tvCarriage.setText("指派承运司机：" + order.assignName);
            } else if (order.assignType == 2) {
                tvCarriage.setText("指派承运车辆：" + order.assignName);
            } else if (order.assignType == 3) {
                tvCarriage.setText("指派承运企业：" + order.assignName);
            } else {
                llCarriage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the llZZFW row from orderAmount and payOnDelivery. For example, orderAmount "500" with
     * payOnDelivery 1 gives "代收货款500元；到付运费". No amount with payOnDelivery other than 1 hides the
     * row.
     */
    private void updateZZFW(OrderResultModel order) {
        llZZFW.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(order.orderAmount)) {
            if (order.payOnDelivery == 1) {
                tvZZFW.setText("到付运费");
            } else {
                llZZFW.setVisibility(View.GONE);
            }
        } else {
            if (order.payOnDelivery == 1) {
                tvZZFW.setText("代收货款" + order.orderAmount + "元；到付运费");
            } else {
                tvZZFW.setText("代收货款" + order.orderAmount + "元");
            }
        }
    }

    /**
     * Serves both the base-price change and the driver reward. The caller sets the title, unit and
     * hint before each show, and onClick handles the confirm button.
     */
    private void initPriceDialog() {
        priceDialog = new PriceDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = priceDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        priceDialog.setTwoButton(this);
    }

    /**
     * Payment-method dialog. Its pay button is handled in onClick, which picks Alipay or WeChat by
     * whichever selection mark is visible.
     */
    private void initPayDialog() {
        payDialog = new PayDialog(this);
        payDialog.setTitleText("确认支付总运费");
        payDialog.setPayCommit(this);
    }

    /**
     * ButterKnife click handler for the screen's own views; dialog buttons are handled in onClick
     * instead.
     */
    @OnClick({R.id.iv_order_detail_back, R.id.tv_order_detail_change_price,
             R.id.btn_order_detail_pay, R.id.iv_order_detail_totalDist_notice,
            R.id.iv_order_detail_totalWeight_notice, R.id.iv_order_detail_total_price_notice,
            R.id.tv_order_detail_send_hongbao, R.id.rl_order_detail_extra,
            R.id.cbox_order_detail_smth, R.id.cbox_order_detail_shdj})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_order_detail_back:
                finish();
                break;
            case R.id.tv_order_detail_change_price:
                // A new PriceDialog is built each time, and then the change-price settings are
                // applied to it.
                initPriceDialog();
                changePriceDialogShow();
                break;
            case R.id.tv_order_detail_send_hongbao:
                hongbaoDialogShow();
                break;
            case R.id.rl_order_detail_extra:
                // 跳转到其他费用
                Intent extra = new Intent(this, ExtraActivity.class);
                // ExtraActivity returns the edited order as ExtraOrderInfo under request code 1,
                // which onActivityResult handles.
                extra.putExtra("OrderInfo", orderInfo);
                startActivityForResult(extra, 1);
                break;
            case R.id.cbox_order_detail_smth:
                // Toggling either checkbox recomputes the total from the current checked states of
                // both.
                setTotalPrice();
                break;
            case R.id.cbox_order_detail_shdj:
                setTotalPrice();
                break;
            case R.id.btn_order_detail_pay:
                // 提送价格的支付
                if (orderInfo.issuingNo == 1 || orderInfo.issuingNo == 2) {
                    commitTisongPrice();
                    return;
                }
                commitOrderOrShowDialog();
                break;
            case R.id.iv_order_detail_totalDist_notice:
                // The distance notice text depends on valuationType. For any other type, no text
                // is set before show is called.
                if ("短途".equals(orderInfo.valuationType)) {
                    noticeDialog.setNoticeTxt("运费=起步价(5公里之内)" + " + (总公里-起步公里) * 单价(元/公里)");
                } else if ("众包".equals(orderInfo.valuationType)) {
                    noticeDialog.setNoticeTxt("1公里之内4元，超过1公里小于3公里6元");
                }
                noticeDialog.show();
                break;
            case R.id.iv_order_detail_totalWeight_notice:
                noticeDialog.setNoticeTxt("运费=重量(吨)* 单价(元/吨)");
                noticeDialog.show();
                break;
            case R.id.iv_order_detail_total_price_notice:
                if (orderInfo.shipperType == 3) {
                    noticeDialog.setNoticeTxt("总运费=基础运费+手续费+增值税+提送货费");
                } else {
                    noticeDialog.setNoticeTxt("总运费=基础运费+手续费+平台使用费+提送货费");
                }
                noticeDialog.show();
                break;
        }
    }

    /**
     * Sends the order number, totalPrice and the final take and give types. A side whose offer
     * type is 2 depends on the user: checked sends 2, unchecked sends 3. Any other offer type is
     * sent as it is. For example, take 2 and give 1 with SMTH checked sends (2, 1), and with SMTH
     * unchecked sends (3, 1).
     */
    private void commitTisongPrice() {
        reqType = 8;
        showLoadingDialog();
        // 进行提送物流商信息上传
        if (orderInfo.takeOfferType == 2 && orderInfo.giveOfferType == 2) {
            // 收货提都是司机
            if (cboxSMTH.isChecked() && cboxSHDJ.isChecked()) {
                // 勾选了提和送
                ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, 2, 2, this, myCallback);
            } else if (cboxSMTH.isChecked() && !cboxSHDJ.isChecked()) {
                // 勾选了提但是没有勾选送
                ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, 2, 3, this, myCallback);
            } else if (!cboxSMTH.isChecked() && cboxSHDJ.isChecked()) {
                // 没有勾选提但是勾选了送
                ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, 3, 2, this, myCallback);
            } else {
                // 啥都没选
                ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, 3, 3, this, myCallback);
            }
        } else if (orderInfo.takeOfferType == 2 && orderInfo.giveOfferType != 2 ) {
            // 提需要司机提，送不需要司机送
            // 勾了提
            if (cboxSMTH.isChecked()) {
                ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, 2, orderInfo.giveOfferType, this, myCallback);
            } else {
                // 没勾
                ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, 3, orderInfo.giveOfferType, this, myCallback);
            }
        } else if (orderInfo.takeOfferType != 2 && orderInfo.giveOfferType == 2 ) {
            // 提不需要司机守候，送需要司机送
            // 勾了送
            if (cboxSHDJ.isChecked()) {
                ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, orderInfo.takeOfferType, 2, this, myCallback);
            } else {
                ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, orderInfo.takeOfferType, 3, this, myCallback);
            }
        } else {
            // 提和送都不需要司机勾选
            ShipmentService.commitTisongPrice(orderInfo.globalOrderNum, totalPrice, orderInfo.takeOfferType, orderInfo.giveOfferType, this, myCallback);
        }
    }

    /**
     * Adds the prices of the checked sides to needPayPrice using BigDecimal and skips any empty
     * price. For example, needPayPrice "100.50", totalTakePrice "20" and totalGivePrice "15" give
     * "135.50" with both boxes checked, and "115.50" with only SHDJ checked. A non-numeric price
     * string makes the BigDecimal constructor throw NumberFormatException.
     */
    private void setTotalPrice() {
        if (cboxSMTH.isChecked() && cboxSHDJ.isChecked()) {
            if (!TextUtils.isEmpty(orderInfo.totalTakePrice) && !TextUtils.isEmpty(orderInfo.totalGivePrice)) {
                totalPrice = new BigDecimal(orderInfo.totalTakePrice).add(new BigDecimal(orderInfo.totalGivePrice)).add(new BigDecimal(orderInfo.needPayPrice)).toString();
            } else if (!TextUtils.isEmpty(orderInfo.totalTakePrice) && TextUtils.isEmpty(orderInfo.totalGivePrice)) {
                totalPrice = new BigDecimal(orderInfo.totalTakePrice).add(new BigDecimal(orderInfo.needPayPrice)).toString();
            } else if (TextUtils.isEmpty(orderInfo.totalTakePrice) && !TextUtils.isEmpty(orderInfo.totalGivePrice)) {
                totalPrice = new BigDecimal(orderInfo.totalGivePrice).add(new BigDecimal(orderInfo.needPayPrice)).toString();
            } else {
                totalPrice = orderInfo.needPayPrice;
            }
        } else if (cboxSMTH.isChecked() && !cboxSHDJ.isChecked()) {
            // 只勾选了SMTH
            if (!TextUtils.isEmpty(orderInfo.totalTakePrice)) {
                totalPrice = new BigDecimal(orderInfo.totalTakePrice).add(new BigDecimal(orderInfo.needPayPrice)).toString();
            } else {
                totalPrice = orderInfo.needPayPrice;
            }
        } else if (!cboxSMTH.isChecked() && cboxSHDJ.isChecked()) {
            // 只勾选了SHDJ
            if (!TextUtils.isEmpty(orderInfo.totalGivePrice)) {
                totalPrice = new BigDecimal(orderInfo.totalGivePrice).add(new BigDecimal(orderInfo.needPayPrice)).toString();
            } else {
                totalPrice = orderInfo.needPayPrice;
            }
        } else {
            // 啥都没勾选
            totalPrice = orderInfo.needPayPrice;
        }
        // The displayed total follows totalPrice, while payMoney stays at needPayPrice.
        tvTotalPrice.setText("¥" + totalPrice);
    }

    /**
     * A cancelled result keeps the current order. Otherwise request code 1 replaces orderInfo with
     * ExtraActivity's copy and redraws, which resets the checkboxes and totals.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) return;
        if (requestCode == 1) {
            orderInfo = (OrderResultModel) data.getSerializableExtra("ExtraOrderInfo");
            updateDetail(orderInfo);
        }
    }

    /**
     * operationType 1 tells the server this is a base-price change. The hint is hidden for orders
     * with agentLabel 1. The unit is 元/车 for 短途 and 元/吨 for 长途, and it is hidden for other types.
     */
    private void changePriceDialogShow() {
        operationType = 1;
        priceDialog.setDialogTitle("更改基础运费");
        priceDialog.setTvUnitVisible(true);
        priceDialog.setTishiVisible(true);
        if (orderInfo.agentLabel == 1) {
            priceDialog.setTishiVisible(false);
        } else {
            priceDialog.setTishiVisible(true);
        }
        if ("短途".equals(orderInfo.valuationType)) {
            priceDialog.setDialogUnit("元/车");
        } else if ("长途".equals(orderInfo.valuationType)) {
            priceDialog.setDialogUnit("元/吨");
        } else {
            priceDialog.setTvUnitVisible(false);
        }
        priceDialog.show();
    }

    /**
     * operationType 2 marks a driver reward. It uses the same PriceDialog and price request, and
     * onClick skips the second confirmation for it.
     */
    private void hongbaoDialogShow() {
        operationType = 2;
        priceDialog.setDialogTitle("给司机红包奖励");
        priceDialog.setTvUnitVisible(false);
        priceDialog.setTishiVisible(false);
        priceDialog.show();
    }

    /**
     * Single dispatcher for the dialogs' buttons and the carrier row, told apart by view id.
     */
    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.btn_dialog_pay) {
            // The payment method is read from which selection mark is visible in the pay dialog.
            // Each branch sets reqType before its signing request so that myCallback sends the
            // reply to the right handler.
            if (payDialog.ivAlipay.getVisibility() == View.VISIBLE) {
                if (isAliPayInstalled()) {
                    reqType = 1;
                    showLoadingDialog();
                    ClientService.getAliSign(payMoney, orderInfo.globalOrderNum, 1, payOnDelivery, collectionOnDelivery, orderAmountStr, this, myCallback);
                } else {
                    showToast("请先安装支付宝");
                }
            }
            if (payDialog.ivWeixin.getVisibility() == View.VISIBLE) {
                if (isWXAppInstalledAndSupported()) {
                    reqType = 2;
                    showLoadingDialog();
                    ClientService.getWeiXinSign(payMoney, orderInfo.globalOrderNum, 1, payOnDelivery, collectionOnDelivery, orderAmountStr, this, myCallback);
                } else {
                    showToast("请先安装微信");
                }
            }
        } else if (v.getId() == R.id.tv_dialog_change_price_warn_yes) {
            warnDialog.dismiss();
            updateOrderPrice();
        } else if (v.getId() == R.id.tv_dialog_change_price_warn_cancel) {
            warnDialog.dismiss();
        } else if (v.getId() == R.id.tv_dialog_warn_paytype_confirm) {
            // 前往设置支付方式页面
            warnPayTypeDialog.dismiss();
            Intent intent = new Intent(this, SetPayTypeActivity.class);
            // For tisong orders, the updated order from the server is preferred whenever one has
            // come back.
            if (orderInfo.issuingNo == 1 || orderInfo.issuingNo == 2) {
                // 提送支付
                if (orderInfoNew != null) {
                    intent.putExtra("OrderToPayInfo", orderInfoNew);
                } else {
                    intent.putExtra("OrderToPayInfo", orderInfo);
                }
            } else {
                intent.putExtra("OrderToPayInfo", orderInfo);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.tv_dialog_warn_paytype_cancel) {
            warnPayTypeDialog.dismiss();
            // When the user declines to set a pay type, an order with needPay 1 and payOnDelivery
            // 2 goes to PayActivity. Any other order is released directly.
            if (orderInfo.needPay == 1 && payOnDelivery == 2) {
                commitToPay();
            } else {
                commitOrderInfo();
            }
        } else if (v.getId() == R.id.tv_dialog_price_confirm) {
            priceStr = priceDialog.getDialogContent();
            // Checks run in this order: empty, not a money format according to
            // StringUtils.isMoney, then the exact text "0". The dialog stays open if any check
            // fails.
            if (TextUtils.isEmpty(priceStr)) {
                showToast("请输入金额");
                return;
            }
            if (!StringUtils.isMoney(priceStr)) {
                showToast("金额格式不对");
                return;
            }
            if ("0".equals(priceStr)) {
                showToast("金额必须大于0");
                return;
            }
            priceDialog.dismiss();
            // The input is cleared on success so the next opening starts empty, while priceStr
            // keeps the value for the request.
            priceDialog.setDialogContent("");
            // A reward is sent at once. A base-price change first asks in warnDialog, and the unit
            // in the question follows valuationType.
            if (operationType == 2) {
                updateOrderPrice();
            } else {
                if ("短途".equals(orderInfo.valuationType)) {
                    warnDialog.setDialogContent("确认更改价格为" + priceStr + "元/车？");
                } else if ("长途".equals(orderInfo.valuationType)) {
                    warnDialog.setDialogContent("确认更改价格为" + priceStr + "元/吨？");
                } else {
                    warnDialog.setDialogContent("确认更改价格为" + priceStr + "？");
                }
                warnDialog.show();
            }
        } else if (v.getId() == R.id.ll_order_detail_carriage) {
            assignQueryDialog.show();
        } else if (v.getId() == R.id.tv_dialog_assign_query_carriage_confirm) {
            // The search text may be a phone number, plate or company name. The type in the reply
            // says which kind of carrier matched.
            assignStr = assignQueryDialog.getAssignContent();
            if (TextUtils.isEmpty(assignStr)) {
                showToast("请输入指派方");
                return;
            }
            assignQueryDialog.dismiss();
            assignQueryDialog.setAssignQueryContent("");
            queryAssignCarriage();
        } else if (v.getId() == R.id.tv_dialog_carrier_confirm) {
            carrierDialog.dismiss();
            assignOnlyDriver();
        } else if (v.getId() == R.id.tv_dialog_carriers_confirm) {
            carriersDialog.dismiss();
            assignPickedDriver();
        } else if (v.getId() == R.id.tv_dialog_assign_carriage_warn_yes) {
            assignWarnDialog.dismiss();
            // This warning dialog serves both truck (type 2) and company (type 3) results, so
            // carriageModel.type picks the call.
            if (carriageModel.type == 2) {
                assignTruck();
            } else if(carriageModel.type == 3) {
                assignCompany();
            }
        }

    }

    /**
     * Assigns the only driver found. assignCarriageToJson takes the order number and the assign
     * type (1 driver, 2 truck, 3 company), then driver, truck and company id and name pairs, with
     * the unused pairs left as empty strings.
     */
    private void assignOnlyDriver() {
        showLoadingDialog();
        reqType = 6;
        JSONObject jsonStr = ShipperService.assignCarriageToJson(orderInfo.globalOrderNum, 1, carriageModel.driverList.get(0).driverId,
                carriageModel.driverList.get(0).driverName, "", "", "", "");
        ShipperService.commitAssignCarriage(this, jsonStr, myCallback);
    }

    /**
     * Same request as assignOnlyDriver, but the driver is the one picked in carriersDialog.
     */
    private void assignPickedDriver() {
        showLoadingDialog();
        reqType = 6;
        AssignCarrierModel model = carriersDialog.getCarriersModel();
        JSONObject jsonStr = ShipperService.assignCarriageToJson(orderInfo.globalOrderNum, 1, model.driverId,
                model.driverName, "", "", "", "");
        ShipperService.commitAssignCarriage(this, jsonStr, myCallback);
    }

    /**
     * Type 2: only the truck id and number are filled.
     */
    private void assignTruck() {
        showLoadingDialog();
        reqType = 6;
        JSONObject jsonStr = ShipperService.assignCarriageToJson(orderInfo.globalOrderNum, 2, "", "", carriageModel.truckId, carriageModel.truckNo, "", "");
        ShipperService.commitAssignCarriage(this, jsonStr, myCallback);
    }

    /**
     * Type 3: only the company id and name are filled.
     */
    private void assignCompany() {
        showLoadingDialog();
        reqType = 6;
        JSONObject jsonStr = ShipperService.assignCarriageToJson(orderInfo.globalOrderNum, 3, "", "", "", "", carriageModel.companyId, carriageModel.companyName);
        ShipperService.commitAssignCarriage(this, jsonStr, myCallback);
    }

    /**
     * The reply goes to handleQueryAssignCarriageMsg through reqType 5, which chooses the
     * confirmation dialog to show.
     */
    private void queryAssignCarriage() {
        showLoadingDialog();
        reqType = 5;
        ShipperService.queryAssignCarriage(this, orderInfo.globalOrderNum, assignStr, myCallback);
    }

    // 修改价格
    private void updateOrderPrice() {
        // Shared by the price change and the reward; operationType tells the server which one it
        // is, and the reply replaces the shown order.
        showLoadingDialog();
        reqType = 3;
        ShipperService.updateOrderPrice(this, priceStr, orderInfo.globalOrderNum, operationType, myCallback);
    }

    // 发布订单
    private void commitOrderInfo() {
        // The release request carries the cached delivery flags. On success, handleReleaseOrderMsg
        // leaves for MainActivity.
        showLoadingDialog();
        reqType = 4;
        ShipperService.payOnDeliveryOrder(this, orderInfo.globalOrderNum, payOnDelivery, collectionOnDelivery, orderAmountStr, myCallback);
    }

    // 到付类型为2时先弹出支付方式提示，否则直接发布订单
    private void commitOrderOrShowDialog() {
        if (orderInfo.payOnDelivery == 2) {
            warnPayTypeDialog.show();
        } else {
            commitOrderInfo();
        }
    }

    /**
     * Posts a sticky "SendOrder" event on EventBus, then shows the pay dialog with payMoney. If
     * StringUtils.isEmpty reports payMoney empty, only a toast appears.
     */
    private void toShowPayDialog() {
        if (!StringUtils.isEmpty(payMoney)) {
            EventBus.getDefault().postSticky("SendOrder");
            payDialog.setPayPrice("¥" + payMoney);
            payDialog.show();
        } else {
            showToast("总费用为空");
        }
    }

    // 进行发单支付
    private void commitToPay() {
        // PayActivity gets the same order choice as SetPayTypeActivity: the tisong result when
        // present for issuingNo 1 or 2, otherwise orderInfo.
        Intent intent = new Intent(this, PayActivity.class);
        if (orderInfo.issuingNo == 1 || orderInfo.issuingNo == 2) {
            // 提送支付
            if (orderInfoNew != null) {
                intent.putExtra("OrderToPayInfo", orderInfoNew);
            } else {
                intent.putExtra("OrderToPayInfo", orderInfo);
            }
        } else {
            intent.putExtra("OrderToPayInfo", orderInfo);
        }
        startActivity(intent);
    }

    /**
     * On success, the server's updated order is kept for the payment screens and the usual release
     * path continues. On failure, the server's message is shown and nothing else happens.
     */
    private void handleTisongPriceMsg(Response<UserResponse> response) {
        UserResponse tisongResult = response.body();
        if (tisongResult.status == 1) {
            // 获取新的订单对象进行跳转
            orderInfoNew = (OrderResultModel) tisongResult.result;
            commitOrderOrShowDialog();
        } else {
            showToast(tisongResult.message);
        }
    }

    /**
     * Handles reqType 7 the same way as an assignment: the returned order replaces orderInfo and
     * is redrawn.
     */
    private void handleDeleteAssignCarriageMsg(Response<UserResponse> response) {
        UserResponse result = response.body();
        if (result.status == 1) {
            orderInfo = (OrderResultModel) result.result;
            midNodes.clear();
            updateDetail(orderInfo);
        } else {
            showToast(result.message);
        }
    }

    /**
     * The server returns the whole updated order, so the screen is redrawn from it and the carrier
     * row shows the new assignment.
     */
    private void handleAssignCarriageMsg(Response<UserResponse> response) {
        UserResponse result = response.body();
        if (result.status == 1) {
            orderInfo = (OrderResultModel) result.result;
            midNodes.clear();
            updateDetail(orderInfo);
        } else {
            showToast(result.message);
        }
    }

    /**
     * Type 1 results list drivers: one driver gets a confirmation, several get a picker, and none
     * gets a toast. Types 2 and 3 each describe a single truck or company and go to the shared
     * warning dialog.
     */
    private void handleQueryAssignCarriageMsg(Response<UserResponse> response) {
        UserResponse result = response.body();
        if (result.status == 1) {
            carriageModel = (QueryCarriageModel) result.result;
            switch (carriageModel.type) {
                case 1:
                    List<AssignCarrierModel> drivers = carriageModel.driverList;
                    if (drivers.size() == 1) {
                        carrierDialog.setDialogTitle("司机" + drivers.get(0).driverName);
                        carrierDialog.setDialogPhone(drivers.get(0).driverPhone);
                        carrierDialog.show();
                    } else if (drivers.size() > 1) {
                        carriersDialog.addCarrierDatas(drivers);
                        carriersDialog.show();
                    } else {
                        showToast("没有查询到相关承运方");
                    }
                    break;
                case 2:
                    assignWarnDialog.setDialogContent("车辆" + carriageModel.truckNo + "，" + carriageModel.truckType + "，是否确认将运单指派给此车辆承运？");
                    assignWarnDialog.show();
                    break;
                case 3:
                    assignWarnDialog.setDialogContent(carriageModel.companyName + "，" + carriageModel.companyType + "，是否确认将运单指派给此物流企业承运？");
                    assignWarnDialog.show();
                    break;
                default:
                    showToast("没有查询到相关承运方类型");
                    break;
            }
        } else {
            showToast(result.message);
        }
    }

    /**
     * On success, ActivityManager.clearAllActivity is called before MainActivity starts with
     * FLAG_ACTIVITY_NEW_TASK. On failure, the server's message is shown and the screen stays.
     */
    private void handleReleaseOrderMsg(Response<UserResponse> response) {
        UserResponse result = response.body();
        if (result.status == 1) {
            showToast("提交成功");
            // 发布成功，回到主页
            Intent intent = new Intent(this, MainActivity.class);
            ActivityManager.getInstance().clearAllActivity();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            showToast(result.message);
        }
    }

    /**
     * The returned order replaces orderInfo, so the new base price and totals appear. Its
     * warnMessage, if it has one, is shown as a toast.
     */
    private void handleChangePriceMsg(Response<UserResponse> response) {
        UserResponse priceResult = response.body();
        if (priceResult.status == 1) {
            priceDialog.setDialogContent("");
            orderInfo = (OrderResultModel) priceResult.result;
            midNodes.clear();
            updateDetail(orderInfo);
            if (!TextUtils.isEmpty(orderInfo.warnMessage)) {
                showToast(orderInfo.warnMessage);
            }
        } else {
            showToast(priceResult.message);
        }
    }

    /**
     * result carries the signed Alipay order string, which goes to toAliPay once the pay dialog is
     * closed.
     */
    private void handelAliPayMsg(Response<UserResponse> response) {
        UserResponse aliPay = response.body();
        if (aliPay.status == 1) {
            payDialog.dismiss();
            toAliPay((String)aliPay.result);
        } else {
            showToast(aliPay.message);
        }
    }

    /**
     * result is converted to JSON with Gson and parsed back into WxBean so that its signed fields
     * can be read.
     */
    private void handleWeixinPayMsg(Response<UserResponse> response) {
        UserResponse weixin = response.body();
        if (weixin.status == 1) {
            payDialog.dismiss();
            toWeixinPay(new Gson().toJson(weixin.result));
        } else {
            showToast(weixin.message);
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs off the main thread. The result map
     * returns to the UI through mHandler, tagged with SDK_PAY_FLAG.
     */
    private void toAliPay(final String aliOrderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                // The true argument asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(aliOrderInfo, true);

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

    /**
     * Copies the server-signed fields into a PayReq and hands it to the WeChat app through api.
     * The payment outcome does not come back through myCallback.
     */
    private void toWeixinPay(String wxJson) {
        WxBean wxOrderInfo = new Gson().fromJson(wxJson, WxBean.class);
        PayReq request = new PayReq();
        request.appId = wxOrderInfo.getAppid();
        request.partnerId = wxOrderInfo.getPartnerid();
        request.prepayId = wxOrderInfo.getPrepayid();
        request.packageValue = wxOrderInfo.getmPackage();
        request.nonceStr = wxOrderInfo.getNoncestr();
        request.timeStamp = wxOrderInfo.getTimestamp();
        request.sign = wxOrderInfo.getSign();
        api.sendReq(request);
    }

    /**
     * Shared by every request on this screen. It hides the loading dialog, lets mySuccess see the
     * response, then dispatches by reqType. reqType is read when the reply arrives, so only one
     * request should be in flight at a time.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            OrderDetailActivity.this.hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            // 按请求类型解析结果
            switch (reqType) {
                case 1:
                    // 支付宝支付
                    handelAliPayMsg(response);
                    break;
                case 2:
                    // 微信支付
                    handleWeixinPayMsg(response);
                    break;
                case 3:
                    // 修改订单价格
                    handleChangePriceMsg(response);
                    break;
                case 4:
                    // 发布订单
                    handleReleaseOrderMsg(response);
                    break;
                case 5:
                    // 查询指派承运方
                    handleQueryAssignCarriageMsg(response);
                    break;
                case 6:
                    // 指派承运方
                    handleAssignCarriageMsg(response);
                    break;
                case 7:
                    // 取消指派承运方
                    handleDeleteAssignCarriageMsg(response);
                    break;
                case 8:
                    // 提送支付
                    handleTisongPriceMsg(response);
                    break;
                default:
                    break;
            }
        }
    };

}
