/*
 * Menu for the logistics basics section. The back icon closes the screen, and each of the two rows
 * opens ShowHtmlActivity with a fixed title and one of two page URLs from BaseService. No state is
 * kept, so initView has nothing to set up.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;

/**
 * 物流基础
 */
public class BaseKnowledgeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_knowledge;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_zhishi_back, R.id.rl_zhishi_one, R.id.rl_zhishi_two})
    public void myOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_zhishi_back:
                finish();
                break;
            case R.id.rl_zhishi_one://平台整体业务介绍
                // The title and URL go under the keys "HTMLTitle" and "HTMLUrl", which the opened
                // screen must read by these exact names.
                Intent intentHtml = new Intent(BaseKnowledgeActivity.this, ShowHtmlActivity.class);
                intentHtml.putExtra("HTMLTitle", "示例公司物流平台整体业务介绍");
                intentHtml.putExtra("HTMLUrl", BaseService.SCHOOL_ZHISHI_ONE_URL);
                startActivity(intentHtml);
                break;
            case R.id.rl_zhishi_two://物流行业基础知识
                // Uses the same keys as the first row; only the title and URL differ.
                Intent intentTwo = new Intent(BaseKnowledgeActivity.this, ShowHtmlActivity.class);
                intentTwo.putExtra("HTMLTitle", "物流行业基础知识");
                intentTwo.putExtra("HTMLUrl", BaseService.SCHOOL_ZHISHI_TWO_URL);
                startActivity(intentTwo);
                break;
        }
    }
}
