/*
 * Shows the review state of a partner application. Each resume (with the loading dialog) and each
 * swipe fetches agent info through PartnerService.getPartnerInfo, caches it with
 * PhoneUtils.cachePartnerInfo, and then branches on its status. Status 1 shows "under review" with
 * the auditing panel visible. Status 2 leaves for the next screen, and any other status shows "not
 * approved" with the panel hidden. The back icon posts "left_open" on EventBus, and the service
 * text opens the SobotApi chat, filled with the user's phone and nickname from UserApplication.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPartnerOneActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerActivity;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.lzy.okgo.model.Response;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import org.greenrobot.eventbus.EventBus;

public class PartnerAuditFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_partner_audit)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.tv_partner_audit_title)
    TextView tvTitle;
    @BindView(R.id.ll_partner_auditing)
    LinearLayout llAuditing;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_audit;
    }

    @Override
    protected void initView() {
        initSwipeLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        // Runs on every resume, so the state is checked again whenever the user returns to this
        // screen.
        PartnerService.getPartnerInfo(getActivity(), myCallback);
    }

    private void initSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.red);
    }


    /**
     * Shared by onResume and onRefresh; it clears both the dialog and the spinner whichever one
     * started the request.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse resp = (UserResponse) response.body();
            if(resp.status==1){
                AgentModel dm = (AgentModel) resp.getResult();
                // The result is cached before the status branch, so it is stored for every status,
                // including approval.
                PhoneUtils.cachePartnerInfo(UserApplication.instance, dm);
                // Example: status 1 gives "审核中" with the panel shown, 2 navigates away, and 0 or 3
                // fall to the default branch.
                switch (dm.status){
                    case 1:
                        tvTitle.setText("审核中");
                        llAuditing.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvTitle.setText("审核通过");
                        Intent intent;
                        // partnerType 1 goes to OpenPartnerOneActivity and any other type to
                        // PartnerActivity; both intents carry DirectOpen=false.
                        if(dm.partnerType==1){
                            intent = new Intent(getActivity(), OpenPartnerOneActivity.class);
                        }else{
                            intent = new Intent(getActivity(), PartnerActivity.class);
                        }
                        intent.putExtra("DirectOpen", false);
                        startActivity(intent);
                        // The host activity is finished, so Back from the started screen does not
                        // return to the review page.
                        getActivity().finish();
                        break;
                    default:
                        tvTitle.setText("审核未通过");
                        // The auditing panel is hidden here; in the status 1 branch it is shown.
                        llAuditing.setVisibility(View.GONE);
                        break;

                }
            }else{
                showToast(resp.message);
            }
        }
    };

    @OnClick({R.id.iv_partner_audit_back, R.id.tv_partner_audit_service})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_partner_audit_back:
                EventBus.getDefault().post("left_open");
                break;
            case R.id.tv_partner_audit_service:
                // The chat info is built from UserApplication statics; the phone is used as both
                // uid and tel, and the nickname as both uname and realname.
                Information info = new Information();
                info.setAppkey(UserApplication.SOBOT_APP_ID);
                info.setSkillSetId(BaseService.SkillID);
                info.setUid(UserApplication.phone);
                // 用户名称
                info.setUname(UserApplication.userNickname);
                // 用户昵称
                info.setRealname(UserApplication.userNickname);
                info.setTel(UserApplication.phone);
                // The color is given as a hex string to the chat screen.
                info.setColor("#FF4757");
                SobotApi.startSobotChat(getActivity(), info);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // No loading dialog here; the swipe spinner is stopped in myCallback.
        PartnerService.getPartnerInfo(getActivity(), myCallback);
    }
}
