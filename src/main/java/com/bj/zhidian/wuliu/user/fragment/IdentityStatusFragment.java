/*
 * Shows the shipper's identity audit: it fetches the audit record, fills in the name, ID card
 * number and both ID photos, and switches the title, button and error markers by audit status.
 * Every request goes through callbackFor, which stamps its type into reqType and hands the
 * response to myCallback, whose switch routes it to one handle method. A successful audit load
 * chains a shipper-info request, and that one a user-info request, caching each result through
 * PhoneUtils. In the awaiting-authorization state the button asks for an auth code, a code dialog
 * then submits it, and a successful submit reloads the audit record. The audit load runs on each
 * onResume, on pull-to-refresh, and after a non-cancelled result for request 0x01.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.IdentityInfoActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityModifyActivity;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPShipperActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserInfoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.DialogPerfectUserInfoFragment;
import com.bj.zhidian.wuliu.user.listener.IConfirmView;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class IdentityStatusFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_identity_status)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_identity_status_title)
    TextView tvTitle;
    @BindView(R.id.tv_identity_status_name)
    TextView tvName;
    @BindView(R.id.tv_identity_status_name_error)
    TextView tvNameError;
    @BindView(R.id.tv_identity_status_icard_num)
    TextView tvIcardNum;
    @BindView(R.id.tv_identity_status_icard_num_error)
    TextView tvIcardNumError;
    @BindView(R.id.iv_front_image)
    ImageView ivFrontImg;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImg;
    @BindView(R.id.ll_front_error)
    LinearLayout llFrontError;
    @BindView(R.id.ll_back_error)
    LinearLayout llBackError;
    @BindView(R.id.tv_front_error_info)
    TextView tvFrontErrorInfo;
    @BindView(R.id.tv_back_error_info)
    TextView tvBackErrorInfo;
    @BindView(R.id.btn_identity_status_next)
    Button btnNext;

    public static final int ICARD_FRONT = 0x11;
    public static final int ICARD_BACK = 0x22;
    private String iCardFrontPath, iCardBackPath;
    DialogPerfectUserInfoFragment dialogPerfectUserInfoFragment;

    /**
     * Tells myCallback how to read the next response: 1 audit info, 2 get auth code, 3 submit auth
     * code, 4 user info, 5 shipper info. Each request's own callback sets it just before its
     * response is dispatched.
     */
    private int reqType;
    /**
     * Read once in initView from the hosting activity's intent; when true, the first load that
     * finds status 4 opens the code dialog and clears the flag, so later reloads in that state do
     * not reopen it.
     */
    private boolean isFirstCommit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identity_status;
    }

    @Override
    protected void initView() {
        // 是否第一次提交审核标志
        isFirstCommit = getActivity().getIntent().getBooleanExtra("isFirstCommit" , false);
        initSwipeLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The audit record is reloaded every time the fragment resumes, including on return from
        // the modify or info screens, so the status shown follows the server.
        reqType = 1;
        showLoadingDialog();
        ShipperService.getShipperAuditInfo(getActivity(), callbackFor(1));
    }

    /** 初始化下拉刷新 */
    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
    }

    @OnClick({R.id.iv_identity_status_back, R.id.btn_identity_status_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_identity_status_back: // 返回
                // Back only posts these two strings on the default EventBus, in this order; the
                // fragment does nothing else here.
                EventBus.getDefault().post("left_open");
                EventBus.getDefault().post("NickName");
                break;
            case R.id.btn_identity_status_next: // 下一步/修改
                // model is set only by a successful audit load, so taps before that do nothing;
                // handleAuditMsg shows the button only for states 3 and 4, the two cases handled
                // below.
                if (model == null) return;
                switch (model.auditStatus) {
                    case 3:
                        // 审核不通过
                        Intent intent = new Intent(getActivity(), IdentityModifyActivity.class);
                        intent.putExtra("ShipperModel", model);
                        startActivity(intent);
                        break;
                    case 4:
                        // 待授权
                        reqType = 2;
                        showLoadingDialog();
                        // The auth code is requested with the recommendCode from the loaded
                        // record; a success opens the code dialog through handleGetAuditCodeMsg.
                        UserService.getAgentAuthCode(model.recommendCode, getActivity(), callbackFor(2));
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result except RESULT_CANCELED for request 0x01 reloads the audit record; other
        // request codes are ignored.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 0x01) {
                reqType = 1;
                showLoadingDialog();
                ShipperService.getShipperAuditInfo(getActivity(), callbackFor(1));
            }
        }
    }

    /**
     * Last successful audit record; it stays null until the first status-1 response and is
     * replaced whole by each later one.
     */
    private ShipperModel model;
    /**
     * Renders a type-1 response. Status 1 means success; anything else only shows the server
     * message and leaves the screen and model as they were.
     */
    private void handleAuditMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            model = (ShipperModel) userResponse.result;
            PhoneUtils.cacheShipperNickname(UserApplication.instance, model.name);
            tvName.setText(model.name);
            tvIcardNum.setText(model.idCard);
            // All four error markers are hidden first so a previous rejection does not linger;
            // only state 3 turns any of them back on.
            tvNameError.setVisibility(View.GONE);
            tvIcardNumError.setVisibility(View.GONE);
            llFrontError.setVisibility(View.GONE);
            llBackError.setVisibility(View.GONE);
            // Photo URLs are BaseService.IMG_URL with the record's image path appended; the
            // placeholder shows while loading and the error image if the load fails, scaled to fit
            // inside the view.
            Picasso.get().load(BaseService.IMG_URL + model.idImg1)
                    .placeholder(R.mipmap.user_placeholder)
                    .error(R.mipmap.user_placeholder_error)
                    .fit().centerInside().into(ivFrontImg);
            Picasso.get().load(BaseService.IMG_URL + model.idImg2)
                    .placeholder(R.mipmap.user_placeholder)
                    .error(R.mipmap.user_placeholder_error)
                    .fit().centerInside().into(ivBackImg);
            // The status and user type "2" are cached on every successful load, whatever the
            // status.
            PhoneUtils.cacheAuditStatus(UserApplication.instance, model.auditStatus);
            PhoneUtils.cacheUserType(UserApplication.instance, "2");
            // default comes first in the source but still catches only values other than 0 to 4.
            switch (model.auditStatus) {
                default:
                    tvTitle.setText("审核状态");
                    btnNext.setVisibility(View.GONE);
                    break;
                case 0:
                    tvTitle.setText("未认证");
                    btnNext.setVisibility(View.GONE);
                    // Status 0 sends the user to the info entry screen each time a load reports
                    // it.
                    startActivity(new Intent(getActivity(), IdentityInfoActivity.class));
                    break;
                case 1:
                    tvTitle.setText("审核中");
                    btnNext.setVisibility(View.GONE);
                    break;
                case 2:
                    tvTitle.setText("审核通过");
                    btnNext.setVisibility(View.GONE);
                    PhoneUtils.cacheShipperUserCode(UserApplication.instance, model.getUserCode());
                    Intent intent ;
                    // Shipper type 5 goes to OpenPShipperActivity unless payStatus is 3 or
                    // shipperStatus is 1; for example, payStatus 1 with shipperStatus 0 opens
                    // OpenPShipperActivity, while payStatus 3 opens MainActivity. Any other
                    // shipper type opens MainActivity.
                    if (UserApplication.shipperType == 5) {
                        if (model.payStatus == 3 || model.shipperStatus == 1) {
                            intent = new Intent(getActivity(), MainActivity.class);
                        }
                        else {
                            intent = new Intent(getActivity(), OpenPShipperActivity.class);
                        }
                    }
                    else {
                        intent = new Intent(getActivity(), MainActivity.class);
                    }
                    // The tracked activities are cleared before the next screen starts; the
                    // shipper-info request at the end of this method still runs afterwards.
                    ActivityManager.getInstance().clearAllActivity();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case 3:
                    tvTitle.setText("审核不通过");
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setText("修改");
                    // Each field's marker shows only when its message is non-empty; for example, a
                    // record with only idCardErrorMsg set shows just the ID number error and
                    // leaves the name and both photo markers hidden.
                    if (!TextUtils.isEmpty(model.nameErrorMsg)) {
                        tvNameError.setVisibility(View.VISIBLE);
                        tvNameError.setText(model.nameErrorMsg);
                    }
                    else {
                        tvNameError.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(model.idCardErrorMsg)) {
                        tvIcardNumError.setVisibility(View.VISIBLE);
                        tvIcardNumError.setText(model.idCardErrorMsg);
                    }
                    else {
                        tvIcardNumError.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(model.idImg1ErrorMsg)) {
                        llFrontError.setVisibility(View.VISIBLE);
                        tvFrontErrorInfo.setText(model.idImg1ErrorMsg);
                    }
                    else {
                        llFrontError.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(model.idImg2ErrorMsg)) {
                        llBackError.setVisibility(View.VISIBLE);
                        tvBackErrorInfo.setText(model.idImg2ErrorMsg);
                    }
                    else {
                        llBackError.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    tvTitle.setText("待授权");
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setText("获取授权码");
                    // The dialog opens automatically at most once per fragment, and only when the
                    // hosting intent flagged a first submit.
                    if (isFirstCommit) {
                        isFirstCommit = false;
                        // 弹出授权码弹框
                        showDialogDls();
                    }
                    break;
            }
            // 获取货主资料
            reqType = 5;
            ShipperService.getShipperInfo(getActivity(), callbackFor(5));
        } else {
            showToast(userResponse.message);
        }
    }

    /**
     * Pull-to-refresh reloads without the loading dialog; the swipe spinner is the indicator that
     * myCallback turns off.
     */
    @Override
    public void onRefresh() {
        reqType = 1;
        ShipperService.getShipperAuditInfo(getActivity(), callbackFor(1));
    }

    /**
     * Shared dispatcher for all five request types, reached only through callbackFor, which sets
     * reqType first. Each success hides the loading dialog and ends any running refresh, whichever
     * path started the request, then calls mySuccess before the typed handler runs.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 1:
                    handleAuditMsg(response);
                    break;
                case 2:
                    handleGetAuditCodeMsg(response);
                    break;
                case 3:
                    handleSubmitAuditCodeMsg(response);
                    break;
                case 4:
                    handleUserInfoMsg(response);
                    break;
                case 5:
                    handleShipperInfoMsg(response);
                    break;
            }
        }
    };

    /**
     * Binds a request to its type at call time: the returned callback rewrites reqType to that
     * type before dispatching. For example, onResume starts type 1, then a button tap sets reqType
     * to 2; when the audit reply arrives, its callback resets reqType to 1, so handleAuditMsg
     * receives it rather than handleGetAuditCodeMsg.
     */
    private JsonCallback callbackFor(final int type) {
        return new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                reqType = type;
                myCallback.onSuccess(response);
            }
        };
    }

    /**
     * One dialog instance is created lazily and reused, and its callback is replaced on each show.
     * The confirm callback takes objects[0] as the entered code String and submits it as a type-3
     * request; handleSubmitAuditCodeMsg later dismisses this same instance, which exists because a
     * submit can only start from this callback.
     */
    private void showDialogDls() {
        if (dialogPerfectUserInfoFragment == null)
            dialogPerfectUserInfoFragment = new DialogPerfectUserInfoFragment();
        dialogPerfectUserInfoFragment.setCallBack(new IConfirmView() {
            @Override
            public void confirm(Object... objects) {
                String code = (String) objects[0];
                reqType = 3;
                showLoadingDialog();
                ShipperService.getCommendAudit(getActivity(), code, callbackFor(3));
            }
        });
        dialogPerfectUserInfoFragment.show(getActivity().getSupportFragmentManager(),
                "DialogPerfectUserInfoFragment");
    }

    /**
     * Caches the shipper record and continues the chain with a user-info request; a failure shows
     * the message and ends the chain, so user info is not refreshed.
     */
    private void handleShipperInfoMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            ShipperModel shipperModel = (ShipperModel) userResponse.result;
            PhoneUtils.cacheShipperInfo(UserApplication.instance, shipperModel);
        // 获取用户资料，判断显示
            reqType = 4;
            UserService.getUserInfo(getActivity(), callbackFor(4));
        } else showToast(userResponse.message);
    }

    /**
     * Last link of the chain: it caches the user's name and passes userAuthType to
     * PhoneUtils.handleUserAuthType, and starts no further request.
     */
    private void handleUserInfoMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            UserInfoModel userInfoModel = (UserInfoModel) userResponse.result;
            PhoneUtils.cacheUserNickname(UserApplication.instance, userInfoModel.name);
            PhoneUtils.handleUserAuthType(UserApplication.instance, userInfoModel.userAuthType);
        } else showToast(userResponse.message);
    }

    /**
     * A successful submit closes the dialog and reloads the audit record, so the screen moves off
     * state 4 if the server has changed it; on failure the dialog stays open for another try.
     */
    private void handleSubmitAuditCodeMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            dialogPerfectUserInfoFragment.dismiss();
            reqType = 1;
            showLoadingDialog();
            ShipperService.getShipperAuditInfo(getActivity(), callbackFor(1));
        } else {
            showToast(userResponse.message);
        }
    }

    /**
     * A successful code request opens the code dialog; nothing is read from this response's
     * result.
     */
    private void handleGetAuditCodeMsg(Response response) {
        UserResponse userResponse = (UserResponse) response.body();
        if (userResponse.status == 1) {
            showDialogDls();
        } else {
            showToast(userResponse.message);
        }
    }
}
