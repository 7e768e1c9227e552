/*
 * Shows one carrier's details, fetched with the companyId intent extra, and lets the user bind or
 * unbind it. The first detail load, pull-to-refresh and the bind or unbind request all reply to
 * the single myCallback, which picks a handler from reqType, so each request sets reqType before
 * it is sent. The detail reply fills model, and the phone and status buttons do nothing until it
 * has. An unbind goes through a confirmation dialog whose confirm button calls back into onClick,
 * while a bind is sent at once; a successful bind or unbind ends the activity.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.BindCompanyModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.WarnDialog;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.lzy.okgo.model.Response;

public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_company_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_detail_name)
    TextView tvName;
    @BindView(R.id.tv_company_detail_style)
    TextView tvStyle;
    @BindView(R.id.tv_company_detail_username)
    TextView tvUsername;
    @BindView(R.id.iv_company_detail_phone)
    ImageView ivPhone;
    @BindView(R.id.btn_company_detail_status)
    Button btnStatus;
    @BindView(R.id.swipe_company_detail)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Read from the intent in initView and sent unchanged with every detail and bind request.
     */
    private String companyId;
    private String titleType;
    private WarnDialog warnDialog;
    /**
     * Null until a detail reply arrives; a later refresh replaces it, and a reply with no result
     * sets it back to null.
     */
    private BindCompanyModel model;
    /**
     * 0 for the detail request and 1 for bind or unbind; myCallback reads it only when a reply
     * comes, so the value set by the latest request decides the handler.
     */
    private int reqType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView() {
        initSwipeLayout();
        companyId = getIntent().getStringExtra("companyId");
        titleType = getIntent().getStringExtra("TitleType");
        // Any other value, including a missing extra, gets the detail title.
        if ("bind".equals(titleType)) {
            tvTitle.setText("绑定承运商");
        } else {
            tvTitle.setText("承运商详情");
        }
        // The dialog is built before the first request, so it exists by the time the status button
        // can be tapped.
        initWarnDialog();
        getDetailData();
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
    }

    private void initWarnDialog() {
        warnDialog = new WarnDialog(this);
        warnDialog.setDialogContent("是否确认解绑？");
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lay = warnDialog.getWindow().getAttributes();
        // The width is 70% of the screen width, truncated: 1080 px gives 756.
        lay.width = (int) (display.getWidth() * 0.7);
        // Passes this activity as the confirm listener, which is why onClick checks for the
        // dialog's confirm view.
        warnDialog.getDialogConfirm(this);
    }

    private void getDetailData() {
        reqType = 0;
        showLoadingDialog();
        PartnerService.getCarrierDetails(companyId, this, myCallback);

    }

    @OnClick({R.id.iv_company_detail_back, R.id.iv_company_detail_phone, R.id.btn_company_detail_status})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_company_detail_back:
                finish();
                break;
            case R.id.iv_company_detail_phone:
                // model is only set by a successful detail reply, so a tap before that does nothing.
                if (model == null) {
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.userPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_company_detail_status:
                if (model == null) {
                    break;
                }
                // Status 1 counts as bound and asks for confirmation first; any other value binds
                // straight away.
                if (model.status == 1) {
                    warnDialog.show();
                } else {
                    bindCarrier();
                }
                break;
        }
    }


    private void bindCarrier() {
        reqType = 1;
        showLoadingDialog();
        // Sends the current status, not the wanted one, so the request carries the state being
        // left.
        PartnerService.bindCarrier(companyId, model.status, this, myCallback);
    }

    private void handleBindCarrier(UserResponse response) {
        // The bind reply does not update model, so its status still tells which action was just
        // done.
        if (model.status == 1) {
            showToast("解绑成功");
        } else {
            showToast("绑定成功");
            // Result code 1 is set only after a bind, never after an unbind.
            setResult(1);
        }
        finish();
    }

    private void handleDetailInfo(UserResponse response) {
        model = (BindCompanyModel) response.getResult();
        if (model != null) {
            tvName.setText("企业名称：" + model.companyName);
            tvStyle.setText("服务类型：" + model.companyContent);
            tvUsername.setText("管理员姓名：" + model.userName);
            // The dial icon hides for a null or empty phone but keeps its space, since it is
            // INVISIBLE rather than GONE.
            if (TextUtils.isEmpty(model.userPhone)) {
                ivPhone.setVisibility(View.INVISIBLE);
            } else {
                ivPhone.setVisibility(View.VISIBLE);
            }
            if (model.status == 1) {
                btnStatus.setText("解绑");
            } else {
                btnStatus.setText("绑定");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_dialog_warn_confirm) {
            warnDialog.dismiss();
            bindCarrier();
        }
    }


    public JsonCallback myCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            // Every reply passes through here, but only a pull-to-refresh leaves the spinner
            // running.
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse res = (UserResponse) response.body();
            // Any status other than 1 shows the server message and leaves the screen unchanged.
            if (res.status == 1) {
                switch (reqType) {
                    case 0:
                        handleDetailInfo(res);
                        break;
                    case 1:
                        handleBindCarrier(res);
                        break;
                }
            } else {
                showToast(res.message);
            }
        }
    };

    @Override
    public void onRefresh() {
        // No loading dialog is shown here; the swipe spinner is the progress shown for a refresh.
        reqType = 0;
        PartnerService.getCarrierDetails(companyId, this, myCallback);
    }
}
