/*
 * A help screen that shows the activity_user_guide layout and handles taps on three views. The
 * back icon closes the screen. Each of the two rows opens ShowHtmlActivity with a title and a URL
 * taken from a BaseService constant. UserGuideActivity_ViewBinding attaches the click listeners
 * and routes taps on those three ids into myOnclick.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;

public class UserGuideActivity extends BaseActivity {

    /**
     * Returns the layout resource id to BaseActivity. initView is empty because the click binding
     * reaches every view this screen handles.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }
    @Override
    protected void initView() {
    }

    @OnClick({R.id.iv_user_guide_back
            , R.id.rl_user_guide_one
            , R.id.rl_user_guide_two
    })
    public void myOnclick(View view) {
        // Assigned only in the two row cases; the back case finishes without building an intent.
        Intent intent;
        switch (view.getId()){
            case R.id.iv_user_guide_back:
                finish();
                break;
            // Both rows send the same two extra keys, HTMLTitle and HTMLUrl, and differ only in
            // the title text and the URL constant.
            case R.id.rl_user_guide_one:
                intent = new Intent(UserGuideActivity.this, ShowHtmlActivity.class);
                intent.putExtra("HTMLTitle", "代理商及其货主");
                intent.putExtra("HTMLUrl", BaseService.GUIDE_AGENT_URL);
                startActivity(intent);
                break;
            case R.id.rl_user_guide_two:
                intent = new Intent(UserGuideActivity.this, ShowHtmlActivity.class);
                intent.putExtra("HTMLTitle", "合伙人及其货主");
                intent.putExtra("HTMLUrl", BaseService.GUIDE_PARTNER_URL);
                startActivity(intent);
                break;
            // The binding routes only the three annotated ids here, so this branch is not reached
            // through it.
            default:
                break;
        }
    }
}
