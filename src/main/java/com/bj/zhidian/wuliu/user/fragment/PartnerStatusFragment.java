/*
 * Shows the state of a partner application: the submitted name, ID number, address, organization
 * and two ID-card images, a status title, and, for a rejected application, the per-field error
 * messages and an edit button. A resume, a pull-to-refresh or a non-cancelled result for request
 * code 1 calls getAuditInfo, which sets reqType, shows the loading dialog and sends the audit
 * request to myCallback. That callback stops the indicators and, for reqType 1, passes the reply
 * to handleAuditMsg. A status-1 reply caches several values through PhoneUtils, fills the screen
 * and may launch another activity depending on model.status. It then chains a user-info request
 * whose reply handleUserInfoMsg caches, and the last audit result stays in model for the edit
 * button.
 */
package com.bj.zhidian.wuliu.user.fragment;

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

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPartnerOneActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerLuruActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerModifyActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.PartnerAuditModel;
import com.bj.zhidian.wuliu.user.bean.UserInfoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class PartnerStatusFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_partner_status)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_partner_status_title)
    TextView tvTitle;
    @BindView(R.id.btn_partner_status_next)
    Button btnNext;
    @BindView(R.id.il_partner_status_name)
    View ilName;
    @BindView(R.id.tv_partner_status_name)
    TextView tvName;
    @BindView(R.id.il_partner_status_idcard)
    View ilIdcard;
    @BindView(R.id.tv_partner_status_idcard)
    TextView tvIdcard;
    @BindView(R.id.il_partner_status_address)
    View ilAddress;
    @BindView(R.id.tv_partner_status_address)
    TextView tvAddress;
    @BindView(R.id.il_partner_status_address_detail)
    View ilAddrDetail;
    @BindView(R.id.tv_partner_status_address_detail)
    TextView tvAddrDetail;
    @BindView(R.id.il_partner_status_zuzhi_name)
    View ilZuzhi;
    @BindView(R.id.tv_partner_status_zuzhi_name)
    TextView tvZuzhi;
    @BindView(R.id.iv_front_image)
    ImageView ivFrontImg;
    @BindView(R.id.iv_front_water_mark)
    ImageView ivFrontWaterMark;
    @BindView(R.id.ll_front_error)
    LinearLayout llFrontError;
    @BindView(R.id.tv_front_error_info)
    TextView tvFrontErrorInfo;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImg;
    @BindView(R.id.iv_back_water_mark)
    ImageView ivBackWaterMark;
    @BindView(R.id.ll_back_error)
    LinearLayout llBackError;
    @BindView(R.id.tv_back_error_info)
    TextView tvBackErrorInfo;

    /**
     * Each of these is the tv_error view inside one included row; the rows share that id, so each
     * one must be found from its own row view in initErrorView.
     */
    private TextView tvErrorName, tvErrorIdcard, tvErrorAddrDetail, tvErrorZuzhi, tvErrorAddress;
    /**
     * Tells the callback which request the next reply belongs to; the user-info request has its
     * own callback.
     */
    private int reqType;
    /**
     * Last successful audit result; null until the first status-1 reply, and sent as an extra to
     * PartnerModifyActivity by the edit button.
     */
    private PartnerAuditModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_status;
    }

    @Override
    protected void initView() {
        initSwipeLayout();
        // Searches inside the bound include views, so those fields must already be set when this
        // runs.
        initErrorView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from an activity this screen opened shows the
        // current status.
        getAuditInfo();
    }

    private void initErrorView() {
        // findViewById on a row view searches only that row, so the five identical ids resolve to
        // five different text views.
        tvErrorName = ilName.findViewById(R.id.tv_error);
        tvErrorIdcard = ilIdcard.findViewById(R.id.tv_error);
        tvErrorAddress = ilAddress.findViewById(R.id.tv_error);
        tvErrorAddrDetail = ilAddrDetail.findViewById(R.id.tv_error);
        tvErrorZuzhi = ilZuzhi.findViewById(R.id.tv_error);
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
    }

    /**
     * Shared by every request sent from getAuditInfo; the reqType switch decides how the body is
     * read.
     */
    private JsonCallback myCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            if (mSwipeLayout.isRefreshing()) mSwipeLayout.setRefreshing(false);
            // Dialog and spinner are stopped here whichever audit reply arrives.
            myCallback.mySuccess(UserApplication.instance, response);
            // reqType 1: partner audit info
            switch (reqType) {
                // Any other reqType only stops the indicators; getAuditInfo sets 1 before each
                // request.
                case 1:
                    handleAuditMsg(response);
                    break;
            }
        }
    };

    /**
     * Does not touch the dialog or spinner: this request is sent only from handleAuditMsg, after
     * myCallback has already stopped them.
     */
    private JsonCallback userInfoCallback = new JsonCallback() {

        @Override
        public void onSuccess(Response response) {
            userInfoCallback.mySuccess(UserApplication.instance, response);
            handleUserInfoMsg(response);
        }
    };

    private void handleUserInfoMsg(Response response) {
        UserResponse resp = (UserResponse) response.body();
        if (resp.status == 1) {
            // This local model shadows the field, so a user-info reply never replaces the audit
            // result that the edit button passes on.
            UserInfoModel model = (UserInfoModel) resp.result;
            PhoneUtils.cacheUserNickname(UserApplication.instance, model.name);
            PhoneUtils.handleUserAuthType(UserApplication.instance, model.userAuthType);
        } else {
            showToast(resp.message);
        }
    }

    /**
     * Status 1 means success; any other status only toasts the server message and leaves the
     * screen as it was.
     */
    private void handleAuditMsg(Response response) {
        UserResponse data = (UserResponse) response.body();
        if (data.status == 1) {
            model = (PartnerAuditModel) data.getResult();
            PhoneUtils.cachePartnerNickname(UserApplication.instance, model.name);
            PhoneUtils.cachePartnerStatus(UserApplication.instance, model.status);
            PhoneUtils.cacheUserType(UserApplication.instance, "4");
            // Every error row and image-error panel is hidden first, so messages from an earlier
            // rejected reply do not linger; only status 3 below shows them again.
            ilName.setVisibility(View.GONE);
            ilIdcard.setVisibility(View.GONE);
            ilAddress.setVisibility(View.GONE);
            ilAddrDetail.setVisibility(View.GONE);
            ilZuzhi.setVisibility(View.GONE);
            llFrontError.setVisibility(View.GONE);
            llBackError.setVisibility(View.GONE);
            tvName.setText(model.name);
            tvIdcard.setText(model.idCard);
            // Province, city and area are joined with no separator, e.g. "A", "B" and "C" show as
            // "ABC".
            tvAddress.setText(model.province + model.city + model.area);
            tvAddrDetail.setText(model.address);
            tvZuzhi.setText(model.organization);
            // A null or empty path hides the image and its watermark; otherwise the image loads
            // from BaseService.IMG_URL plus the path, with a placeholder while loading, an error
            // image on failure, and fit().centerInside() scaling it into the view's laid-out
            // bounds.
            if (TextUtils.isEmpty(model.idCardImg1)) {
                ivFrontImg.setVisibility(View.GONE);
                ivFrontWaterMark.setVisibility(View.GONE);
            } else {
                ivFrontImg.setVisibility(View.VISIBLE);
                ivFrontWaterMark.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(BaseService.IMG_URL + model.idCardImg1)
                        .placeholder(R.mipmap.user_placeholder)
                        .error(R.mipmap.user_placeholder_error)
                        .fit()
                        .centerInside()
                        .into(ivFrontImg);
            }
            if (TextUtils.isEmpty(model.idCardImg2)) {
                ivBackImg.setVisibility(View.GONE);
                ivBackWaterMark.setVisibility(View.GONE);
            } else {
                ivBackImg.setVisibility(View.VISIBLE);
                ivBackWaterMark.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(BaseService.IMG_URL + model.idCardImg2)
                        .placeholder(R.mipmap.user_placeholder)
                        .error(R.mipmap.user_placeholder_error)
                        .fit()
                        .centerInside()
                        .into(ivBackImg);
            }
            // The status picks the title and whether the edit button shows; any value outside 0 to
            // 4, e.g. 7, falls to the default title with the button hidden.
            switch (model.status) {
                case 0:
                    tvTitle.setText("未认证");
                    btnNext.setVisibility(View.GONE);
                    // Opens the entry screen on every status-0 reply, so each resume while the
                    // status is still 0 launches it again.
                    startActivity(new Intent(getActivity(), PartnerLuruActivity.class));
                    break;
                case 1:
                    tvTitle.setText("审核中");
                    btnNext.setVisibility(View.GONE);
                    break;
                case 2:
                    tvTitle.setText("审核通过");
                    btnNext.setVisibility(View.GONE);
                    Intent i = new Intent(getActivity(), OpenPartnerOneActivity.class);
                    // The tracked activities are cleared before startActivity, so the newly
                    // started OpenPartnerOneActivity is not among those cleared.
                    ActivityManager.getInstance().clearAllActivity();
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    break;
                case 3:
                    tvTitle.setText("审核不通过");
                    btnNext.setVisibility(View.VISIBLE);
                    btnNext.setText("修改");
                    // Each rejected field shows its error row only when the server sent a
                    // non-empty message for it; the two image panels below follow the same rule.
                    if (TextUtils.isEmpty(model.nameErrorMsg)) {
                        ilName.setVisibility(View.GONE);
                    } else {
                        ilName.setVisibility(View.VISIBLE);
                        tvErrorName.setText(model.nameErrorMsg);
                    }
                    if (TextUtils.isEmpty(model.idCardErrorMsg)) {
                        ilIdcard.setVisibility(View.GONE);
                    } else {
                        ilIdcard.setVisibility(View.VISIBLE);
                        tvErrorIdcard.setText(model.idCardErrorMsg);
                    }
                    if (TextUtils.isEmpty(model.addressErrorMsg)) {
                        ilAddrDetail.setVisibility(View.GONE);
                    } else {
                        ilAddrDetail.setVisibility(View.VISIBLE);
                        tvErrorAddrDetail.setText(model.addressErrorMsg);
                    }
                    if (TextUtils.isEmpty(model.organizationErrorMsg)) {
                        ilZuzhi.setVisibility(View.GONE);
                    } else {
                        ilZuzhi.setVisibility(View.VISIBLE);
                        tvErrorZuzhi.setText(model.organizationErrorMsg);
                    }
                    if (!TextUtils.isEmpty(model.idCardImg1ErrorMsg)) {
                        llFrontError.setVisibility(View.VISIBLE);
                        tvFrontErrorInfo.setText(model.idCardImg1ErrorMsg);
                    } else {
                        llFrontError.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(model.idCardImg2ErrorMsg)) {
                        llBackError.setVisibility(View.VISIBLE);
                        tvBackErrorInfo.setText(model.idCardImg2ErrorMsg);
                    } else { llBackError.setVisibility(View.GONE); }
                    break;
                case 4:
                    tvTitle.setText("待授权");
                    btnNext.setVisibility(View.GONE);
                    break;
                default:
                    tvTitle.setText("合伙人审核状态");
                    btnNext.setVisibility(View.GONE);
                    break;
            }
            // The user-info request is made only after a status-1 audit reply, and uses its own
            // callback so its reply goes to handleUserInfoMsg.
            UserService.getUserInfo(getActivity(), userInfoCallback);
        } else {
            showToast(data.message);
        }
    }

    @OnClick({R.id.btn_partner_status_next, R.id.iv_partner_status_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_partner_status_next:
                // The edit button is visible only after a status-3 reply; it passes the stored
                // audit model under the key "PartnerAuditModel".
                Intent i = new Intent(getActivity(), PartnerModifyActivity.class);
                i.putExtra("PartnerAuditModel", this.model);
                startActivity(i);
                break;
            case R.id.iv_partner_status_back:
                // Posts two plain string events on the default EventBus, "left_open" then
                // "NickName", in that order.
                EventBus.getDefault().post("left_open");
                EventBus.getDefault().post("NickName");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 equals Activity.RESULT_CANCELED, so cancelled results are ignored;
        // only request code 1 triggers a reload.
        if (resultCode == 0) { return; }
        switch (requestCode) {
            case 1:
                getAuditInfo();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // getAuditInfo also shows the loading dialog, so a pull shows both the dialog and the
        // spinner until myCallback stops them.
        getAuditInfo();
    }

    private void getAuditInfo() {
        // reqType is set before the request is sent, so myCallback routes the reply to
        // handleAuditMsg.
        reqType = 1;
        showLoadingDialog();
        PartnerService.getPartnerAuditInfo(getActivity(), myCallback);
    }
}
