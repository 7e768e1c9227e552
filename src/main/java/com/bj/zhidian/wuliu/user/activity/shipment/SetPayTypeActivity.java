/*
 * Lets the user choose whether an order's payment is split by percentage or by amount, opening
 * SetPercentActivity or SetMoneyActivity. The order read in initView is passed on unchanged under
 * the same OrderToPayInfo key, which both target screens read.
 */
package com.bj.zhidian.wuliu.user.activity.shipment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.OrderResultModel;

public class SetPayTypeActivity extends BaseActivity {
    /**
     * Null if the launching intent carried no OrderToPayInfo; it is then forwarded as null.
     */
    private OrderResultModel orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_paytype;
    }

    @Override
    protected void initView() {
        orderInfo = (OrderResultModel) getIntent().getSerializableExtra("OrderToPayInfo");
    }

    /**
     * All three views share this handler, and the view id picks the action.
     */
    @OnClick({R.id.iv_set_paytype_back, R.id.rl_set_paytype_percent, R.id.rl_set_paytype_money})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set_paytype_back://返回
                finish();
                break;
            case R.id.rl_set_paytype_percent://按比例
                Intent intentPercent = new Intent(SetPayTypeActivity.this, SetPercentActivity.class);
                intentPercent.putExtra("OrderToPayInfo", orderInfo);
                startActivity(intentPercent);
                break;
            case R.id.rl_set_paytype_money://按金额
                Intent intentMoney = new Intent(SetPayTypeActivity.this, SetMoneyActivity.class);
                intentMoney.putExtra("OrderToPayInfo", orderInfo);
                startActivity(intentMoney);
                break;
        }
    }


}
