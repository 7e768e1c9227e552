/*
 * Lists help topics. Tapping one of ten rows opens ShowHtmlActivity with a title string and a URL
 * constant from BaseService, and the back icon finishes the screen. Every row case follows the
 * same three steps. A new topic needs its id in the OnClick list, a case that sets both extras,
 * and a matching block in the binding class.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.activity.ShowHtmlActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;

public class LiaojieActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liaojie;
    }

    /**
     * Each listed id must exist in the layout, because the binding looks up every one as a
     * required view.
     */
    @OnClick({R.id.iv_liaojie_back, R.id.ll_liaojie_dailishang, R.id.ll_liaojie_hehuoren, R.id.ll_liaojie_huozhu, R
            .id.ll_liaojie_fadan, R.id.ll_liaojie_dizhibu, R.id.ll_liaojie_yundan,R.id.ll_liaojie_tixian_shipper,R.id.ll_liaojie_tixian_partner,R.id.ll_liaojie_wanzhuan_partner
            ,R.id.ll_liaojie_wanzhuan_agent})
    public void myOnclick(View v) {
        // Created on every click, including back, but only the row cases start it. All rows use
        // the keys HTMLTitle and HTMLUrl.
        Intent intent = new Intent(this, ShowHtmlActivity.class);
        switch (v.getId()) {
            case R.id.iv_liaojie_back:
                finish();
                break;
            // The case order differs from the annotation list. The switch matches by id, so the
            // order has no effect.
            case R.id.ll_liaojie_dailishang:
                intent.putExtra("HTMLTitle", "加入代理商");
                intent.putExtra("HTMLUrl", BaseService.JOIN_AGENT);
                startActivity(intent);
                break;
            case R.id.ll_liaojie_yundan:
                intent.putExtra("HTMLTitle", "我的运单操作");
                intent.putExtra("HTMLUrl", BaseService.MY_WAYBILL);
                startActivity(intent);
                break;
            case R.id.ll_liaojie_hehuoren:
                intent.putExtra("HTMLTitle", "加入合伙人");
                intent.putExtra("HTMLUrl", BaseService.JOIN_PARTNER);
                startActivity(intent);
                break;
            case R.id.ll_liaojie_huozhu:
                intent.putExtra("HTMLTitle", "货主入驻");
                intent.putExtra("HTMLUrl", BaseService.SHIPPER_ENTER);
                startActivity(intent);
                break;
            case R.id.ll_liaojie_fadan:
                intent.putExtra("HTMLTitle", "货主发单攻略");
                intent.putExtra("HTMLUrl", BaseService.SHIPPER_FADAN);
                startActivity(intent);
                break;
            case R.id.ll_liaojie_dizhibu:
                intent.putExtra("HTMLTitle", "如何使用地址簿");
                intent.putExtra("HTMLUrl", BaseService.USE_ADDRESS);
                startActivity(intent);
                break;
            // The partner and shipper withdrawal rows each map to their own constant. Swapping
            // their ids would show the wrong page under the title.
            case R.id.ll_liaojie_tixian_partner:
                intent.putExtra("HTMLTitle", "合伙人提现攻略");
                intent.putExtra("HTMLUrl", BaseService.PARTNER_TIXIAN);
                startActivity(intent);
                break;
            case R.id.ll_liaojie_tixian_shipper:
                intent.putExtra("HTMLTitle", "货主提现攻略");
                intent.putExtra("HTMLUrl", BaseService.SHIPPER_TIXIAN);
                startActivity(intent);
                break;
            case R.id.ll_liaojie_wanzhuan_partner:
                intent.putExtra("HTMLTitle", "玩转合伙人（完整篇）");
                intent.putExtra("HTMLUrl", BaseService.PLAY_PARTNER);
                startActivity(intent);
                break;
            case R.id.ll_liaojie_wanzhuan_agent:
                intent.putExtra("HTMLTitle", "玩转代理商（完整篇）");
                intent.putExtra("HTMLUrl", BaseService.PLAY_AGENT);
                startActivity(intent);
                break;
        }
    }
}
