/*
 * Shows the user's point balance, fetched once when the screen opens, and a dialog that explains
 * points. UserApplication.userType picks the endpoint: "1" asks MoneyService for the agent
 * balance, and anything else asks for the shipper balance. Both replies go through the same
 * callback to handleIntegralInfo. myOnclick routes clicks on back, the detail list, the help icon
 * and the transfer-out button by view id.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.SumModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.CustomDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.MoneyService;
import com.lzy.okgo.model.Response;

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.tv_my_integral_num)
    TextView tvIntegralNum;

    private TextView tvKnow;
    private CustomDialog introduceDialog;
    private int reqType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initView() {
        // The help dialog is built before the request, so it already exists by the time the icon
        // can be clicked.
        initDialog();
        initData();
    }

    private void initData() {
        // This loading dialog is hidden first thing in onSuccess.
        showLoadingDialog();
        if ("1".equals(UserApplication.userType)) {
            reqType = 1;
            MoneyService.getAgentIntegralInfo(this, myCallback);
        } else {
            reqType = 2;
            MoneyService.getShipperIntegralInfo(this, myCallback);
        }
    }

    private void initDialog() {
        introduceDialog = new CustomDialog(this);
        introduceDialog.setTitle("积分介绍");
        introduceDialog.setDialogContent("        积分是您名下货主每完成一个订单，您所获得的奖励。您可以将积分转出至积分交易平台进行积分交易，每次转出会将剩余积分全部转出。");
        introduceDialog.setContentTxtSize(15);
        introduceDialog.setContentPadding(15, 60, 15, 60);
        // The dialog gets a single cancel button that closes it.
        introduceDialog.setOneCancelButton();
    }

    private JsonCallback myCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            // Both request kinds share the same handling; any other reqType value skips it.
            switch (reqType) {
                case 1:
                case 2:
                    handleIntegralInfo(response);
                    break;
            }
        }
    };

    //处理代理商/货主积分
    private void handleIntegralInfo(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        // On any status other than 1 nothing is updated, and the balance keeps its layout text.
        if (userResponse.status == 1) {
            SumModel model = (SumModel) userResponse.getResult();

            tvIntegralNum.setText(model.sum);
        }
    }


    @OnClick({R.id.iv_my_integral_back, R.id.tv_my_integral_list, R.id.iv_my_integral_introduce,R.id.btn_my_integral_out})
    public void myOnclick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_my_integral_back:
                finish();
                break;
            case R.id.iv_my_integral_introduce:
                introduceDialog.show();
                break;
            case R.id.tv_my_integral_list:
                // The list screen is started without extras.
                startActivity(new Intent(this,IntegralListActivity.class));
                break;
            case R.id.btn_my_integral_out:
                showToast("此功能暂未开通");
                break;
        }
    }
}
