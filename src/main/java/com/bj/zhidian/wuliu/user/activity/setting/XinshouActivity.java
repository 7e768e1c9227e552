/*
 * Tutorial menu: each row opens a guide screen, and the intent extras "type" and "mokuai" choose
 * which guide pages appear. initView has nothing to prepare, so all behaviour lives in the click
 * handler.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.zdy.boot.BootPageAddressFadanActivity;
import com.zdy.boot.BootPageAddressUseActivity;
import com.zdy.boot.BootPageFahuoLiuCheng1Activity;
import com.zdy.boot.BootPageFuwuActivity;
import com.zdy.boot.BootPageHeHuoRen0Activity;
import com.zdy.boot.BootPageMainActivity;

public class XinshouActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xinshou;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_xinshou_back, R.id.ll_xinshou_tixian_shipper
            , R.id.ll_xinshou_tixian_partner, R.id.ll_xinshou_partner_shipper_jiaocheng
            , R.id.ll_xinshou_agent_shipper_jiaocheng, R.id.ll_xinshou_shipper_jiaocheng
            , R.id.ll_xinshou_dizhibu, R.id.ll_xinshou_dizhibu_fadan, R.id.ll_xinshou_fuwu
            , R.id.ll_xinshou_yundan})
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_xinshou_back:
                finish();
                break;
            case R.id.ll_xinshou_tixian_shipper://货主提现和开票教程
                // Declared inside the switch without braces, so its scope covers later cases,
                // which is why the waybill case must use the name intent1.
                Intent intent = new Intent(this, BootPageMainActivity.class);
                // Type 1 with mokuai 6 here, against type 0 with mokuai 4 for the waybill row, are
                // the only inputs that separate the two entries into BootPageMainActivity.
                intent.putExtra("type", 1);
                intent.putExtra("mokuai", 6);
                startActivity(intent);
                break;
            case R.id.ll_xinshou_tixian_partner://合伙人提现和开票教程
                startActivity(new Intent(this, BootPageHeHuoRen0Activity.class));
                break;
            case R.id.ll_xinshou_partner_shipper_jiaocheng://发货流程教程
            // The partner and agent rows fall through to the same screen with type 1, while the
            // shipper row below passes 0.
            case R.id.ll_xinshou_agent_shipper_jiaocheng://发货流程教程
                startActivity(new Intent(this, BootPageFahuoLiuCheng1Activity.class)
                        .putExtra("type", 1));//type 0货主 1合伙人
                break;
            case R.id.ll_xinshou_shipper_jiaocheng://发货流程教程
                startActivity(new Intent(this, BootPageFahuoLiuCheng1Activity.class)
                        .putExtra("type", 0));
                break;
            case R.id.ll_xinshou_dizhibu://地址簿使用
                startActivity(new Intent(this, BootPageAddressUseActivity.class));
                break;
            case R.id.ll_xinshou_dizhibu_fadan://发货地址簿上传
                startActivity(new Intent(this, BootPageAddressFadanActivity.class));
                break;
            case R.id.ll_xinshou_fuwu://货主服务开关
                startActivity(new Intent(this, BootPageFuwuActivity.class));
                break;
            case R.id.ll_xinshou_yundan://货主晒运单教程
                Intent intent1 = new Intent(this, BootPageMainActivity.class);
                intent1.putExtra("type", 0);
                intent1.putExtra("mokuai", 4);
                startActivity(intent1);
                break;
        }
    }
}
