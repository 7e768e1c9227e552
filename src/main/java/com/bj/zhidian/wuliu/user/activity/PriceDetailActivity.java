/*
 * Shows the fee breakdown of one order, named by the "OrderNum" extra, after loading it with a
 * single price-detail request. initView shows a loading dialog and sends the request. The callback
 * hides the dialog, stores the model and fills every row through setViewData and updateTisong, or
 * else shows the server message and closes the screen. Rows are shown or hidden according to model
 * fields such as shipperType, valuationType, the offer types and paymentMode. The info icons share
 * one NoticeDialog whose text is replaced before each show, and the segment row opens the
 * section-payment screen for the same order.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.shipment.PaySectionStatusActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderPriceModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.NoticeDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.lzy.okgo.model.Response;

public class PriceDetailActivity extends BaseActivity {


    @BindView(R.id.tv_price_detail_platform_price)
    TextView tvPlatformPrice;
    @BindView(R.id.tv_price_detail_totalDist_price)
    TextView tvTotalDistPrice;
    @BindView(R.id.tv_price_detail_totalDist)
    TextView tvTotalDist;
    @BindView(R.id.ll_price_detail_node)
    LinearLayout llNode;
    @BindView(R.id.tv_price_detail_node_count)
    TextView tvNodeCount;
    @BindView(R.id.tv_price_detail_node_price)
    TextView tvNodePrice;
    @BindView(R.id.tv_price_detail_totalWeight_price)
    TextView tvTotalWeightPrice;
    @BindView(R.id.tv_price_detail_totalWeight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_price_detail_totalVolume_price)
    TextView tvTotalVolumePrice;
    @BindView(R.id.tv_price_detail_totalVolume)
    TextView tvTotalVolume;
    @BindView(R.id.tv_price_detail_procedPrice)
    TextView tvProcedPrice;
    @BindView(R.id.tv_price_detail_priceTax)
    TextView tvPriceTax;
    @BindView(R.id.tv_price_detail_platformUsePrice)
    TextView tvPlatformUsePrice;
    @BindView(R.id.tv_price_detail_hongbao)
    TextView tvHongbao;
    @BindView(R.id.ll_price_detail_hongbao)
    LinearLayout llHongbao;
    @BindView(R.id.tv_price_detail_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_price_detail_totalDist_notice)
    ImageView ivTotalDistNotice;
    @BindView(R.id.iv_price_detail_totalWeight_notice)
    ImageView ivTotalWeightNotice;
    @BindView(R.id.iv_price_detail_total_price_notice)
    ImageView ivTotalPriceNotice;
    @BindView(R.id.tv_price_detail_tihuo_price)
    TextView tvTihuoPrice;
    @BindView(R.id.rl_price_detail_tihuo)
    RelativeLayout rlTihuo;
    @BindView(R.id.tv_price_detail_songhuo_price)
    TextView tvSonghuoPrice;
    @BindView(R.id.rl_price_detail_songhuo)
    RelativeLayout rlSonghuo;
    @BindView(R.id.ll_price_detail_tisong)
    LinearLayout llTisong;
    @BindView(R.id.rl_price_detail_fenduan)
    RelativeLayout rlFenduan;

    private NoticeDialog noticeDialog;

    private OrderPriceModel priceModel;
    private String orderNum;
    @BindView(R.id.ll_price_detail_platformUsePrice)
    LinearLayout llPlatformUsePrice;
    @BindView(R.id.ll_price_detail_priceTax)
    LinearLayout llPriceTax;
    @BindView(R.id.ll_price_detail_change)
    LinearLayout llChangePrice;
    @BindView(R.id.tv_price_detail_change_yunfei_base)
    TextView tvChangeBase;
    @BindView(R.id.tv_price_detail_change_yunfei_total)
    TextView tvChangeTotal;

    /**
     * Read from the "ShipperType" extra, with 2 as the default. Only the total-price notice uses
     * it; setViewData decides the tax and platform-fee rows from priceModel.shipperType instead.
     */
    private int shipperType;

    @Override
    protected void initView() {
        orderNum = getIntent().getStringExtra("OrderNum");
        shipperType = getIntent().getIntExtra("ShipperType", 2);
        showLoadingDialog();
        initNoticeDialog();
        // priceModel stays null until this request succeeds; the distance notice reads it, so
        // tapping that icon before the data arrives does nothing.
        ShipperService.getOrderPriceDetail(this, orderNum, myCallback);
    }

    private void initNoticeDialog() {
        noticeDialog = new NoticeDialog(this);
        Display d = getWindowManager().getDefaultDisplay(); //获取屏幕宽度
        WindowManager.LayoutParams p = noticeDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Writes 90% of the display width into the dialog's window attributes; for example, a
        // 1080-pixel-wide display gives 972.
        p.width = (int) (d.getWidth() * 0.9);
    }

    @OnClick({R.id.iv_price_detail_back, R.id.rl_price_detail_fenduan, R.id.iv_price_detail_totalDist_notice,
        R.id.iv_price_detail_totalWeight_notice, R.id.iv_price_detail_total_price_notice})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_price_detail_back:
                finish();
                break;
            // This row is visible only when paymentMode is 4 (see setViewData), so the branch can
            // only be reached for such orders.
            case R.id.rl_price_detail_fenduan:
                Intent intent = new Intent(this, PaySectionStatusActivity.class);
                intent.putExtra("OrderNum", orderNum);
                intent.putExtra("PageFrom", "PriceDetail");
                startActivity(intent);
                break;
            case R.id.iv_price_detail_totalDist_notice:
                if (priceModel == null) {
                    break;
                }
                // For a valuation type other than "短途" or "众包" no text is set, so the dialog shows
                // whatever text it last held.
                if ("短途".equals(priceModel.valuationType)) {
                    noticeDialog.setNoticeTxt("运费=起步价(5公里之内) + (总公里-起步公里) * 单价(元/公里)");
                } else if ("众包".equals(priceModel.valuationType)) {
                    noticeDialog.setNoticeTxt("1公里之内4元，超过1公里小于3公里6元");
                }
                noticeDialog.show();
                break;
            case R.id.iv_price_detail_totalWeight_notice:
                noticeDialog.setNoticeTxt("运费=重量(吨)* 单价(元/吨)");
                noticeDialog.show();
                break;
            case R.id.iv_price_detail_total_price_notice:
                // Shipper type 3 lists the tax item, matching the tax row setViewData shows for
                // model shipperType 3; other types list the platform-use fee.
                if (shipperType == 3) {
                    noticeDialog.setNoticeTxt("总运费=基础运费+手续费+增值税+提送货费+给司机发红包奖励");
                } else {
                    noticeDialog.setNoticeTxt("总运费=基础运费+手续费+平台使用费+提送货费+给司机发红包奖励");
                }
                noticeDialog.show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_price_detail;
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // The loading dialog is hidden before the status check, so it closes whether or not
            // the status is 1.
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse userResponse = (UserResponse) response.body();
            if (userResponse.status == 1) {
                priceModel = (OrderPriceModel) userResponse.result;
                setViewData(priceModel);
            } else {
                showToast(userResponse.message);
                finish();
            }
        }
    };

    /**
     * Null or empty distance, weight and volume strings are shown as zero with their unit; for
     * example, an empty weight shows "0Kg".
     */
    private void setViewData(OrderPriceModel priceModel) {
        tvPlatformPrice.setText(priceModel.platformPrice + "元");
        if (TextUtils.isEmpty(priceModel.getTotalDist())) {
            tvTotalDist.setText("0公里");
        } else {
            tvTotalDist.setText(priceModel.getTotalDist() + "公里");
        }
        tvTotalDistPrice.setText("¥" + priceModel.getTotalDistPrice());
        // A halfway node count of 0 hides the whole node row instead of showing "0个".
        if (priceModel.halfwayNodeCount == 0) {
            llNode.setVisibility(View.GONE);
        } else {
            llNode.setVisibility(View.VISIBLE);
            tvNodeCount.setText((priceModel.halfwayNodeCount) + "个");
            tvNodePrice.setText("¥" + priceModel.halfwayNodeCountPrice);
        }

        if (TextUtils.isEmpty(priceModel.getTotalWeight())) {
            tvTotalWeight.setText("0Kg");
        } else {
            tvTotalWeight.setText(priceModel.getTotalWeight() + "Kg");
        }
        tvTotalWeightPrice.setText("¥" + priceModel.getTotalWeightPrice());

        if (TextUtils.isEmpty(priceModel.getTotalVolume())) {
            tvTotalVolume.setText("0方");
        } else {
            tvTotalVolume.setText(priceModel.getTotalVolume() + "方");
        }
        tvTotalVolumePrice.setText("¥" + priceModel.getTotalVolumePrice());

        tvProcedPrice.setText(priceModel.getProcedPrice() + "元");


        tvPriceTax.setText("¥" + priceModel.getFinalPriceTax());
        tvPlatformUsePrice.setText(priceModel.getPlatformUsePrice() + "元");

        // Exactly one of the tax row and the platform-use row is visible: the tax row for
        // shipperType 3, the platform-use row otherwise.
        if (priceModel.shipperType == 3) {
            llPriceTax.setVisibility(View.VISIBLE);
            llPlatformUsePrice.setVisibility(View.GONE);
        } else {
            llPriceTax.setVisibility(View.GONE);
            llPlatformUsePrice.setVisibility(View.VISIBLE);
        }

        // Any valuation type other than the three listed leaves both notice icons at their layout
        // visibility.
        if ("众包".equals(priceModel.valuationType)) {
            ivTotalDistNotice.setVisibility(View.VISIBLE);
            ivTotalWeightNotice.setVisibility(View.INVISIBLE);
        } else if ("短途".equals(priceModel.valuationType)) {
            ivTotalDistNotice.setVisibility(View.VISIBLE);
            ivTotalWeightNotice.setVisibility(View.INVISIBLE);
        } else if ("长途".equals(priceModel.valuationType)) {
            ivTotalDistNotice.setVisibility(View.INVISIBLE);
            ivTotalWeightNotice.setVisibility(View.VISIBLE);
        }
        updateTisong(priceModel);
        // The reward row appears only for a non-empty value other than "0" and "0.00". For
        // example, "5.00" shows "5.00元", while null, "", "0" and "0.00" hide the row.
        if (!TextUtils.isEmpty(priceModel.getRewardPrice()) && !"0".equals(priceModel.getRewardPrice()) && !"0.00".equals(priceModel.getRewardPrice())) {
            llHongbao.setVisibility(View.VISIBLE);
            tvHongbao.setText(priceModel.getRewardPrice() + "元");
        } else {
            llHongbao.setVisibility(View.GONE);
        }
        tvTotalPrice.setText(priceModel.getFinalPrice());

        if (TextUtils.isEmpty(priceModel.shipperPrice)) {
            tvChangeBase.setText("0元");
        } else {
            tvChangeBase.setText(priceModel.shipperPrice + "元");
        }
        if (TextUtils.isEmpty(priceModel.grossFreight)) {
            tvChangeTotal.setText("0元");
        } else {
            tvChangeTotal.setText(priceModel.grossFreight + "元");
        }
        // The changed-price section is hidden only when both prices are empty or both are "0". For
        // example, shipperPrice "0" with an empty grossFreight matches neither test, so the
        // section shows "0元" twice.
        if ((TextUtils.isEmpty(priceModel.shipperPrice) && TextUtils.isEmpty(priceModel.grossFreight))
            || ("0".equals(priceModel.shipperPrice) && "0".equals(priceModel.grossFreight))) {
            llChangePrice.setVisibility(View.GONE);
        } else {
            llChangePrice.setVisibility(View.VISIBLE);
        }

        // Payment mode 4 is the only one that shows the segment row leading to
        // PaySectionStatusActivity.
        if (priceModel.paymentMode == 4) {
            rlFenduan.setVisibility(View.VISIBLE);
        } else {
            rlFenduan.setVisibility(View.GONE);
        }
    }

    /**
     * Prices are filled in even for rows that end up hidden, and an empty price leaves its text
     * blank rather than showing "0元".
     */
    private void updateTisong(OrderPriceModel priceModel) {
        if (TextUtils.isEmpty(priceModel.totalTakePrice)) {
            tvTihuoPrice.setText("");
        } else {
            tvTihuoPrice.setText(priceModel.totalTakePrice + "元");
        }
        if (TextUtils.isEmpty(priceModel.totalGivePrice)) {
            tvSonghuoPrice.setText("");
        } else {
            tvSonghuoPrice.setText(priceModel.totalGivePrice + "元");
        }
        // Offer type 2 marks a fee that is shown. For example, takeOfferType 2 with giveOfferType
        // 1 shows the container and rlTihuo but hides rlSonghuo. If neither type is 2, only the
        // container is hidden, and the inner rows keep whatever visibility they had.
        if (priceModel.takeOfferType == 2 || priceModel.giveOfferType == 2) {
            llTisong.setVisibility(View.VISIBLE);
            if (priceModel.takeOfferType == 2) {
                rlTihuo.setVisibility(View.VISIBLE);
            } else {
                rlTihuo.setVisibility(View.GONE);
            }
            if (priceModel.giveOfferType == 2) {
                rlSonghuo.setVisibility(View.VISIBLE);
            } else {
                rlSonghuo.setVisibility(View.GONE);
            }
        } else {
            llTisong.setVisibility(View.GONE);
        }
    }

}
