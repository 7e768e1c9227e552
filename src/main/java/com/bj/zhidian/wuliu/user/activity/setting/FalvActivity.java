/*
 * Shows a screen with a back icon and four rows. Tapping a row opens ShowHtmlActivity with a title
 * string and a URL constant from BaseService. Tapping back finishes the screen. The layout comes
 * from getLayoutId, and clicks reach myOnClick through the Butter Knife binding class.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.activity.ShowHtmlActivity;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;

public class FalvActivity extends BaseActivity {

    /**
     * Nothing to set up here, because the screen has no bound fields and only reacts to clicks.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_falv;
    }

    /**
     * Dispatches on the clicked view's id. One Intent is built up front, and every row case fills
     * the same two extras, HTMLTitle and HTMLUrl, before starting it. An id outside the switch
     * does nothing.
     */
    @OnClick({R.id.iv_falv_back, R.id.ll_falv_dailishang, R.id.ll_falv_hehuoren, R.id.ll_falv_pingtai,R.id.ll_falv_tiaokuan})
    public void myOnClick(View v) {
        Intent intent = new Intent(this, ShowHtmlActivity.class);
        switch (v.getId()) {
            // Back closes the screen and leaves the prepared Intent unused.
            case R.id.iv_falv_back:
                finish();
                break;
            case R.id.ll_falv_tiaokuan:
                intent.putExtra("HTMLTitle", "相关法律条款");
                intent.putExtra("HTMLUrl", BaseService.FALV_TIAOKUAN);
                startActivity(intent);
                break;
            case R.id.ll_falv_dailishang:
                intent.putExtra("HTMLTitle", "代理商及货主缴费及奖励政策");
                intent.putExtra("HTMLUrl", BaseService.FALV_DAILISHANG);
                startActivity(intent);
                break;
            case R.id.ll_falv_hehuoren:
                intent.putExtra("HTMLTitle", "合伙人及货主缴费及奖励政策");
                intent.putExtra("HTMLUrl", BaseService.FALV_HEHUOREN);
                startActivity(intent);
                break;
            case R.id.ll_falv_pingtai:
                intent.putExtra("HTMLTitle", "平台货主奖励政策");
                intent.putExtra("HTMLUrl", BaseService.FALV_PINGTAI);
                startActivity(intent);
                break;
        }
    }
}
