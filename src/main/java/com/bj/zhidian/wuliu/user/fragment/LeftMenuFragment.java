/*
 * Builds the side menu of the user app from session fields on the application object, choosing the
 * entries, labels, user code and role-switch button to show for the current user type. Each resume
 * re-reads that state through initData and re-measures the ad banner, which only loads its slides
 * once a layout pass has fixed its height. Taps open activities by view id. The role-switch button
 * either opens a role screen directly or fetches shipper or partner info, and the service callback
 * caches the result and picks the next screen.
 */
package com.bj.zhidian.wuliu.user.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.MainActivity;
import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.AddressManageActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityInfoActivity;
import com.bj.zhidian.wuliu.user.activity.IdentityStatusActivity;
import com.bj.zhidian.wuliu.user.activity.LoginActivity;
import com.bj.zhidian.wuliu.user.activity.MyDriverActivity;
import com.bj.zhidian.wuliu.user.activity.MyIntegralActivity;
import com.bj.zhidian.wuliu.user.activity.MyShipperActivity;
import com.bj.zhidian.wuliu.user.activity.MyWalletActivity;
import com.bj.zhidian.wuliu.user.activity.MyWaybillActivity;
import com.bj.zhidian.wuliu.user.activity.OpenAgentActivity;
import com.bj.zhidian.wuliu.user.activity.SchoolActivity;
import com.bj.zhidian.wuliu.user.activity.SettingActivity;
import com.bj.zhidian.wuliu.user.activity.TuoyunBookActivity;
import com.bj.zhidian.wuliu.user.activity.partner.MyPartnerActivity;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPShipperActivity;
import com.bj.zhidian.wuliu.user.activity.partner.OpenPartnerOneActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PSMyCarriageActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerLuruActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerShipperActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerStatusActivity;
import com.bj.zhidian.wuliu.user.activity.partner.PartnerWalletActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseFragment;
import com.bj.zhidian.wuliu.user.bean.ADInfo;
import com.bj.zhidian.wuliu.user.bean.ADModel;
import com.bj.zhidian.wuliu.user.bean.AgentModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.tools.AppTools;
import com.bj.zhidian.wuliu.user.tools.ui.MyBanner;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;
import com.lzy.okgo.model.Response;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeftMenuFragment extends BaseFragment {

    @BindView(R.id.iv_left_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_left_name)
    TextView tvUserName;
    @BindView(R.id.btn_left_change_role)
    Button btnChangeRole;
    @BindView(R.id.tv_left_shipper_own)
    TextView tvShipperOwn;
    @BindView(R.id.tv_left_user_code)
    TextView tvUserCode;
    @BindView(R.id.iv_left_user_code_copy)
    ImageView ivUserCodeCopy;
    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.ll_left_my_waybill)
    LinearLayout llWaybill;
    @BindView(R.id.ll_left_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_left_tuoyun)
    LinearLayout llTuoyun;
    @BindView(R.id.ll_left_wallet)
    LinearLayout llWallet;
    @BindView(R.id.ll_left_my_shipper)
    LinearLayout llMyShipper;
    @BindView(R.id.ll_left_my_driver)
    LinearLayout llMyDriver;
    @BindView(R.id.ll_left_my_partner)
    LinearLayout llMyPartner;
    @BindView(R.id.ll_left_my_carrier)
    LinearLayout llMyCarrier;
    @BindView(R.id.fl_left_ads)
    FrameLayout flAds;

    /**
     * Application object holding the session fields (token, userType, nicknames, codes, statuses)
     * that every method here reads; set in initView, so nothing may read it before that runs.
     */
    private UserApplication mContext;
    /**
     * Becomes true only after the banner's height has been set from its measured width; initAD
     * does nothing until then, so slides are never laid out at a zero or wrong height.
     */
    boolean hasSetHeight;
    /**
     * Kept as a field so the banner click listener can look up the tapped slide's link by position
     * in the same list that was passed to setPages.
     */
    private ADModel adModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left_menu;
    }

    @Override
    protected void initView() {
        // Registration here is paired with the unregister in onDestroy; without it the "NickName"
        // event in onEvent would never arrive.
        EventBus.getDefault().register(this);
        mContext = ((UserApplication) getActivity().getApplicationContext());
        // Lets the user long-press and select the code text, as well as copy it with the copy
        // icon.
        tvUserCode.setTextIsSelectable(true);
    }

    /**
     * Prefers the general user nickname and falls back to the nickname of the current role. For
     * example, userType "4" with an empty userNickname shows partnerNickname. Any other type shows
     * an empty name rather than leaving the old text.
     */
    private void setNickName() {
        if (!TextUtils.isEmpty(mContext.userNickname)) {
            tvUserName.setText(mContext.userNickname);
        } else if ("1".equals(mContext.userType)) {
            tvUserName.setText(mContext.agentNickname);
        } else if ("4".equals(mContext.userType)) {
            tvUserName.setText(mContext.partnerNickname);
        } else if ("2".equals(mContext.userType)) {
            tvUserName.setText(mContext.shipperNickname);
        } else {
            tvUserName.setText("");
        }
    }

    /**
     * Redraws the whole header and menu from mContext on every resume. A non-empty token means
     * logged in; otherwise the gray avatar, the login prompt and an empty menu are shown.
     */
    public void initData() {
        if (!TextUtils.isEmpty(mContext.token)) {
            ivAvatar.setImageResource(R.mipmap.ic_left_avatar);
            setNickName();
            // The user code shows for an agent whose agentType or agentFeeStatus is 3, a partner
            // with partnerType 2, or a shipper that has a shipperUserCode. Code and copy icon are
            // shown or hidden together.
            if (("1".equals(mContext.userType) && (mContext.agentType == 3 || mContext.agentFeeStatus == 3))
                    || ("4".equals(mContext.userType) && (mContext.partnerType == 2))
                    || (("2".equals(mContext.userType) && (!TextUtils.isEmpty(mContext.shipperUserCode))))) {
                tvUserCode.setVisibility(View.VISIBLE);
                ivUserCodeCopy.setVisibility(View.VISIBLE);
            } else {
                tvUserCode.setVisibility(View.GONE);
                ivUserCodeCopy.setVisibility(View.GONE);
            }

            // Same three conditions in the same order as above, so the text set matches the case
            // that made the code visible; when none match the text is not touched but the view is
            // already hidden.
            if (("1".equals(mContext.userType) && (mContext.agentType == 3 || mContext.agentFeeStatus == 3))) {
                tvUserCode.setText(mContext.agentUserCode);
            } else if ("4".equals(mContext.userType) && (mContext.partnerType == 2)) {
                tvUserCode.setText(mContext.partnerUserCode);
            } else if (("2".equals(mContext.userType) && (!TextUtils.isEmpty(mContext.shipperUserCode)))) {
                tvUserCode.setText(mContext.shipperUserCode);
            }
            // The extra label is only for shippers (shipperOwn 1 is individual, 2 is enterprise,
            // any other value hides it) and partners (grade 1 is senior, anything else ordinary);
            // other types hide it.
            if ("2".equals(mContext.userType)) {
                tvShipperOwn.setVisibility(View.VISIBLE);
                if (mContext.shipperOwn == 1) {
                    tvShipperOwn.setText("个人货主");
                } else if (mContext.shipperOwn == 2) {
                    tvShipperOwn.setText("企业货主");
                } else {
                    tvShipperOwn.setVisibility(View.GONE);
                }
            } else if ("4".equals(mContext.userType)) {
                tvShipperOwn.setVisibility(View.VISIBLE);
                if (mContext.partnerGrade == 1) {
                    tvShipperOwn.setText("高级合伙人");
                } else {
                    tvShipperOwn.setText("普通合伙人");
                }
            } else {
                tvShipperOwn.setVisibility(View.GONE);
            }

            // With two authorised roles the button text depends on the current type. With one
            // role, "1" or "4" also go through showBtnChangeRole, while a lone "2" always offers
            // switching to partner. With zero or more than two roles the button is hidden.
            if (mContext.userAuthType.size() == 2) {
                showBtnChangeRole();
            } else if (mContext.userAuthType.size() == 1) {
                if ("1".equals(mContext.userAuthType.get(0))) {
                    showBtnChangeRole();
                } else if ("4".equals(mContext.userAuthType.get(0))) {
                    showBtnChangeRole();
                } else if ("2".equals(mContext.userAuthType.get(0))) {
                    btnChangeRole.setVisibility(View.VISIBLE);
                    btnChangeRole.setText("切换为合伙人");
                } else {
                    btnChangeRole.setVisibility(View.GONE);
                }
            } else {
                btnChangeRole.setVisibility(View.GONE);
            }

            // The branches are checked in order and only the first match decides the menu. For
            // example, userType "2" with shipperType 5 and pShipperPayStatus 3 gets the
            // partner-shipper menu, never the plain shipper one, because the plain shipper branch
            // needs shipperType other than 5.
            if ("1".equals(mContext.userType)
                    && (mContext.agentType == 3 || mContext.agentFeeStatus == 3)) {
                showAgentView();
            } else if ("4".equals(mContext.userType)
                    && (mContext.partnerType != 1 && mContext.partnerStatus == 2)) {
                showPartnerView();
            } else if ("2".equals(mContext.userType)
                    && (mContext.shipperType == 5 && (mContext.pShipperPayStatus == 3 || mContext.pShipperTryStatus == 1))) {
                showPartnerShipperView();
            } else if ("2".equals(mContext.userType) && mContext.shipperType != 5 && (mContext.auditStatus == 2)) {
                showShipperView();
            } else {
                clearView();
            }
        } else {
            // Logged-out state: the code, copy icon, all role entries and the role button are
            // hidden regardless of any stale role fields left in mContext.
            ivAvatar.setImageResource(R.mipmap.ic_left_avatar_gray);
            tvUserName.setText("立即登录");
            tvUserCode.setVisibility(View.GONE);
            ivUserCodeCopy.setVisibility(View.GONE);
            clearView();
            btnChangeRole.setVisibility(View.GONE);
        }
    }

    /**
     * Agents and partners are offered a switch to shipper. A shipper is offered partner when "4"
     * is among the authorised roles, otherwise agent. For an unknown type the button is hidden
     * even though it was just made visible.
     */
    private void showBtnChangeRole() {
        btnChangeRole.setVisibility(View.VISIBLE);
        if ("1".equals(mContext.userType) || "4".equals(mContext.userType)) {
            btnChangeRole.setText("切换为货主");
        } else if ("2".equals(mContext.userType)) {
            if (mContext.userAuthType.contains("4")) {
                btnChangeRole.setText("切换为合伙人");
            } else {
                btnChangeRole.setText("切换为代理商");
            }
        } else {
            btnChangeRole.setVisibility(View.GONE);
        }
    }

    /**
     * Every show method calls clearView first, so entries from a previously shown role never stay
     * visible after a role change.
     */
    private void showShipperView() {
        clearView();
        llWaybill.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.VISIBLE);
        llTuoyun.setVisibility(View.VISIBLE);
        llWallet.setVisibility(View.VISIBLE);
    }

    /**
     * Agents see only the shipper and driver entries.
     */
    private void showAgentView() {
        clearView();
        llMyShipper.setVisibility(View.VISIBLE);
        llMyDriver.setVisibility(View.VISIBLE);
    }

    /**
     * Partners see shippers, partners and wallet; the shipper and wallet taps are routed to
     * partner screens in onClick.
     */
    private void showPartnerView() {
        clearView();
        llMyShipper.setVisibility(View.VISIBLE);
        llMyPartner.setVisibility(View.VISIBLE);
        llWallet.setVisibility(View.VISIBLE);
    }

    /**
     * Partner shippers get the shipper menu plus the carrier entry.
     */
    private void showPartnerShipperView() {
        clearView();
        llWaybill.setVisibility(View.VISIBLE);
        llMyCarrier.setVisibility(View.VISIBLE);
        llWallet.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.VISIBLE);
        llTuoyun.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every role-dependent entry; entries not listed here (settings, school, integral,
     * service, user) keep their layout visibility.
     */
    private void clearView() {
        llWaybill.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
        llTuoyun.setVisibility(View.GONE);
        llWallet.setVisibility(View.GONE);
        llMyShipper.setVisibility(View.GONE);
        llMyDriver.setVisibility(View.GONE);
        llMyCarrier.setVisibility(View.GONE);
        llMyPartner.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        initBanner();
    }

    /**
     * Reads the cached ad config and fills the banner with the personal-center slides. A null
     * model, a null list or an empty list hides the ad frame instead of starting an empty banner.
     */
    private void initAD() {
        // Called from the layout listener after the height is set; returning early keeps the
        // banner from being filled before it has its final size.
        if (!hasSetHeight) return;
        adModel = PhoneUtils.getAPPAD();
        if (adModel == null || adModel.getPersonalCenter() == null || adModel.getPersonalCenter().size() == 0) {
            flAds.setVisibility(View.GONE);
            return;
        }
        flAds.setVisibility(View.VISIBLE);
        // Style 0 with autoplay switching every 2500 ms; the holder creator builds one
        // CustomViewHolder per page.
        banner.setBannerStyle(0)
                .setAutoPlay(true)
                .setDelayTime(2500)
                .setPages(adModel.getPersonalCenter(), new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new CustomViewHolder();
                    }
                })
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // The position indexes the personal-center list passed to setPages, and
                        // that slide's link URL is opened through AppTools.startH5.
                        AppTools.startH5(getActivity(), adModel.getPersonalCenter().get(position).getAdvertisementLinkUrl());
                    }
                });
        banner.start();
    }

    /**
     * Inner class so onBind can call getActivity() of the enclosing fragment when building the
     * image URL.
     */
    class CustomViewHolder implements BannerViewHolder<ADInfo> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // The single ImageView fills its page with FIT_XY and is reused by onBind for this
            // holder.
            mImageView = new ImageView(context);
            ViewGroup.LayoutParams mViewGroup = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mImageView.setLayoutParams(mViewGroup);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return mImageView;
        }

        @Override
        public void onBind(Context context, int position, ADInfo info) {
            // The image URL is the ad's image URL with the suffix from PhoneUtils.getImageNameLeft
            // appended; Picasso's fit() sizes the request to the view, and centerInside keeps the
            // whole image within it.
            Picasso.get().load(info.getAdvertisementImgUrl() + PhoneUtils.getImageNameLeft(getActivity()))
                    .fit().centerInside().into(mImageView);
        }
    }

    /**
     * Waits for a layout pass so the banner's real width is known before deriving its height and
     * loading ads; a new listener is added on each resume.
     */
    private void initBanner() {
        ViewTreeObserver observer = banner.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener fire once; otherwise setLayoutParams
                // below would trigger another layout and call it again and again.
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = banner.getWidth();
                // Banner height follows a 13:4 width-to-height ratio
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                // Integer division truncates: a width of 1080 px gives 1080 * 4 / 13 = 4320 / 13 =
                // 332 px.
                layoutParams.height = width * 4 / 13;
                banner.setLayoutParams(layoutParams);
                hasSetHeight = true;
                initAD();
            }
        });
    }

    /**
     * One handler for all menu taps, switched on the tapped view's id; ids that no case matches do
     * nothing.
     */
    @OnClick({R.id.ll_left_my_partner, R.id.ll_left_service, R.id.ll_left_my_shipper,
            R.id.ll_left_school, R.id.ll_left_tuoyun, R.id.ll_left_address, R.id.ll_left_my_waybill,
            R.id.ll_left_integral, R.id.ll_left_my_carrier, R.id.ll_left_user,
            R.id.ll_left_my_driver, R.id.ll_left_setting, 2131231129, 2131231188, R.id.ll_left_wallet,
            R.id.btn_left_change_role, 2131231583})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left_user:
                // The header row only opens login for a logged-out user; tapping it while logged
                // in has no effect.
                if (TextUtils.isEmpty(mContext.token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_left_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_left_school:
                startActivity(new Intent(getActivity(), SchoolActivity.class));
                break;
            case R.id.ll_left_my_waybill:
                startActivity(new Intent(getActivity(), MyWaybillActivity.class));
                break;
            case R.id.ll_left_my_driver:
                startActivity(new Intent(getActivity(), MyDriverActivity.class));
                break;
            case R.id.ll_left_my_shipper:
                // The same entry opens the partner's shipper list for userType "4" and the general
                // shipper list for any other type.
                if ("4".equals(mContext.userType)) {
                    startActivity(new Intent(getActivity(), PartnerShipperActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyShipperActivity.class));
                }
                break;
            case R.id.ll_left_my_partner:
                startActivity(new Intent(getActivity(), MyPartnerActivity.class));
                break;
            case R.id.ll_left_address:
                startActivity(new Intent(getActivity(), AddressManageActivity.class));
                break;
            case R.id.ll_left_my_carrier:
                startActivity(new Intent(getActivity(), PSMyCarriageActivity.class));
                break;
            case R.id.ll_left_tuoyun:
                startActivity(new Intent(getActivity(), TuoyunBookActivity.class));
                break;
            case R.id.ll_left_integral:
                if ("1".equals(mContext.userType)) {
                    startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                }
                break;
            case R.id.ll_left_wallet:
                // Partners get the partner wallet; every other type gets the general wallet.
                if ("4".equals(mContext.userType)) {
                    startActivity(new Intent(getActivity(), PartnerWalletActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }
                break;
            case R.id.iv_left_user_code_copy:
                // Copies whatever the code view currently shows to the system clipboard, then
                // confirms with a short toast.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvUserCode.getText());
                ToastUtil.showToastShort(getActivity(), "复制成功");
                break;
            case R.id.btn_left_change_role:
                // Agents and partners switch to shipper only after shipper info is fetched,
                // because the next screen depends on the shipper's audit status handled in
                // myCallback.
                if ("1".equals(mContext.userType)
                        || "4".equals(mContext.userType)) {
                    ShipperService.getShipperInfo(getActivity(), myCallback);
                } else {
                    // On the shipper side the agent role is checked before the partner role, so a
                    // user authorised for both switches to agent. With neither, the partner entry
                    // screen opens.
                    if (mContext.userAuthType.contains("1")) {
                        // The cached type is written before the activity stack is cleared and the
                        // agent screen is started as a new task, so that screen reads userType
                        // "1".
                        PhoneUtils.cacheUserType(mContext, "1");
                        Intent i = new Intent(getActivity(), OpenAgentActivity.class);
                        ActivityManager.getInstance().clearAllActivity();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } else if (mContext.userAuthType.contains("4")) {
                        PartnerService.getPartnerInfo(getActivity(), myPartnerCallback);
                    } else {
                        startActivity(new Intent(getActivity(), PartnerLuruActivity.class));
                    }
                }
                break;
            case R.id.ll_left_service:
                // Starts the support chat with the app key and skill set id; the phone number
                // serves as both user id and telephone, and the nickname as both display name and
                // real name.
                Information information = new Information();
                information.setAppkey(UserApplication.SOBOT_APP_ID);
                information.setSkillSetId(BaseService.SkillID);
                information.setUid(mContext.phone);
                information.setUname(mContext.userNickname);
                information.setRealname(mContext.userNickname);
                information.setTel(mContext.phone);
                information.setColor("#FF4757");
                SobotApi.startSobotChat(getActivity(), information);
                break;
        }
    }

    /**
     * Delivered on the main thread so the TextView can be updated directly; any string other than
     * "NickName" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("NickName".equals(msg)) {
            setNickName();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (flAds.getVisibility() == View.VISIBLE) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (flAds.getVisibility() == View.VISIBLE) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Handles the partner-info reply when a shipper switches to partner. Status 1 caches the
     * partner type and info and opens the next screen; any other status shows the server message
     * and stays put.
     */
    private JsonCallback myPartnerCallback = new JsonCallback<UserResponse<AgentModel>>() {
        @Override
        public void onSuccess(Response<UserResponse<AgentModel>> response) {
            myPartnerCallback.mySuccess(UserApplication.instance, response);
            UserResponse<AgentModel> userResponse = response.body();
            if (userResponse.status == 1) {
                PhoneUtils.cacheUserType(mContext, "4");
                AgentModel model = userResponse.getResult();
                PhoneUtils.cachePartnerInfo(UserApplication.instance, model);
                Intent intent;
                // A partner whose status is not 2 goes to the status screen after the stack is
                // cleared. Status 2 opens the one-step partner opening screen when
                // UserApplication.partnerType is 1, otherwise the partner home screen.
                if (model.status != 2) {
                    intent = new Intent(getActivity(), PartnerStatusActivity.class);
                    PhoneUtils.cacheUserType(UserApplication.instance, "4");
                    ActivityManager.getInstance().clearAllActivity();
                } else {
                    if (UserApplication.partnerType == 1) {
                        intent = new Intent(getActivity(), OpenPartnerOneActivity.class);
                    } else {
                        intent = new Intent(getActivity(), PartnerActivity.class);
                    }
                }
                // The new-task flag is added on both branches, including the ones where the
                // activity stack was not cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast(userResponse.message);
            }
        }
    };

    /**
     * Handles the shipper-info reply when an agent or partner switches to shipper. On status 1 the
     * shipper info is cached first, then the screen is chosen by auditStatus; other statuses show
     * the server message.
     */
    private JsonCallback myCallback = new JsonCallback<UserResponse<ShipperModel>>() {
        @Override
        public void onSuccess(Response<UserResponse<ShipperModel>> response) {
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse<ShipperModel> userResponse = response.body();
            if (userResponse.status == 1) {
                ShipperModel model = userResponse.result;
                PhoneUtils.cacheShipperInfo(UserApplication.instance, model);
                Intent intent;
                switch (model.auditStatus) {
                    // Audit status 0 opens identity entry without changing the cached user type or
                    // clearing the stack.
                    case 0:
                        intent = new Intent(getActivity(), IdentityInfoActivity.class);
                        break;
                    case 2:
                        // Audit status 2 caches type "2" and clears the stack. A partner shipper
                        // (shipperType 5) reaches the main screen only if pShipperPayStatus is 3
                        // or the response's shipperStatus is 1, otherwise it goes to the open
                        // screen; other shippers go straight to main.
                        PhoneUtils.cacheUserType(mContext, "2");
                        ActivityManager.getInstance().clearAllActivity();
                        if (mContext.shipperType == 5) {
                            if (mContext.pShipperPayStatus == 3 || model.shipperStatus == 1) {
                                intent = new Intent(getActivity(), MainActivity.class);
                            } else {
                                intent = new Intent(getActivity(), OpenPShipperActivity.class);
                            }
                        } else {
                            intent = new Intent(getActivity(), MainActivity.class);
                        }
                        break;
                    default:
                        // Any other audit status shows the identity status screen, after caching
                        // type "2" and clearing the stack.
                        intent = new Intent(getActivity(), IdentityStatusActivity.class);
                        PhoneUtils.cacheUserType(UserApplication.instance, "2");
                        ActivityManager.getInstance().clearAllActivity();
                        break;
                }
                // Every case above assigns intent, so it is always set by this point; it is
                // started as a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToast(userResponse.message);
            }
        }
    };
}
