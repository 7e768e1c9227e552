/*
 * Serves as a menu of learning pages: each row handled in myOnclick opens another activity, and
 * the back icon closes this one. Two rows reuse ShowHtmlActivity, passing a title and a page
 * address from BaseService under the keys HTMLTitle and HTMLUrl; the other rows start their own
 * activities.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;

/**
 * 商学院页面
 */
public class SchoolActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_school;
    }

    /**
     * Nothing to prepare here; all behavior lives in the click handler.
     */
    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_school_back, R.id.rl_school_knowledge, R.id.rl_school_order_operate, R.id.rl_school_introduce
            , R.id.rl_school_shipper_enter, R.id.rl_school_question, R.id.rl_school_quanyi_explain})
    public void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_school_back:
                finish();
                break;
            case R.id.rl_school_knowledge:  //基础知识学习
                startActivity(new Intent(this, BaseKnowledgeActivity.class));
                break;
            case R.id.rl_school_order_operate:  //订单操作指南
                startActivity(new Intent(this, OrderOperateActivity.class));
                break;
            case R.id.rl_school_introduce:     //公司简介
                // The same two keys are used for the question row below, so the receiving activity
                // gets the title and the BaseService address under matching names.
                Intent ii2 = new Intent(this, ShowHtmlActivity.class);
                ii2.putExtra("HTMLTitle", "示例集团简介和产品介绍");
                ii2.putExtra("HTMLUrl", BaseService.SCHOOL_INTRODUCE_URL);
                startActivity(ii2);
                break;
            case R.id.rl_school_shipper_enter:  //货主入驻流程
                startActivity(new Intent(this, ShipperEnterActivity.class));
                break;
            case R.id.rl_school_question:   //常见问题汇总
                Intent ii = new Intent(this, ShowHtmlActivity.class);
                ii.putExtra("HTMLTitle", "示例物流平台货主端APP操作常见问题汇总");
                ii.putExtra("HTMLUrl", BaseService.SCHOOL_QUESTION_URL);
                startActivity(ii);
                break;
            case R.id.rl_school_quanyi_explain: //权益解释
                startActivity(new Intent(this, QuanyiExplainActivity.class));
                break;
        }
    }
}
