/*
 * Shows a help menu with a back button and two entries, each opening ShowHtmlActivity with a title
 * and a page URL taken from BaseService constants. getLayoutId supplies the layout, initView has
 * nothing to set up, and clicks reach myOnclick through the matching view binding.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;

public class OrderOperateActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_operate;
    }

    @Override
    protected void initView() {
    }

    /**
     * The ids listed here must match the cases in the switch, because an id with no case is
     * silently ignored; the binding calls this method by its exact name, lower-case c included.
     */
    @OnClick({R.id.iv_order_operate_back,R.id.rl_order_operate_one,R.id.rl_order_operate_two})
    public void myOnclick(View view){
        // Declared once outside the switch because all cases share one scope.
        Intent intent;
        switch (view.getId()){
            case R.id.iv_order_operate_back://返回
                finish();
                break;
            case R.id.rl_order_operate_one://一级平台发单流程
                // The extra keys are plain strings, so they must be spelled the same wherever
                // ShowHtmlActivity reads them back.
                intent = new Intent(this,ShowHtmlActivity.class);
                intent.putExtra("HTMLTitle","星路快运一级平台货主端APP发单操作流程");
                intent.putExtra("HTMLUrl", BaseService.SCHOOL_FADAN_ONE_URL);
                startActivity(intent);
                break;
            case R.id.rl_order_operate_two://二级平台发单流程
                intent = new Intent(this,ShowHtmlActivity.class);
                intent.putExtra("HTMLTitle","星路快运二级平台货主端APP发单操作流程");
                intent.putExtra("HTMLUrl",BaseService.SCHOOL_FADAN_TWO_URL);
                startActivity(intent);
                break;
        }
    }

}
