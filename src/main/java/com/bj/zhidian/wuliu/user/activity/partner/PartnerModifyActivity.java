/*
 * Lets a partner edit and resubmit an application that the server has reviewed. The screen reads a
 * PartnerAuditModel from the launching intent, fills the form from it, and shows the per-field
 * error messages the server sent back. The user can pick a province, city and district from a list
 * fetched on demand, and can pick ID card front and back photos, which are scaled and uploaded
 * right away. The user can also request a verification code and then submit. Every network call
 * shares myCallback, which sends each response to a handler chosen by reqType, so reqType must be
 * set just before each request goes out.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.CityBean;
import com.bj.zhidian.wuliu.user.bean.DistrictBean;
import com.bj.zhidian.wuliu.user.bean.ImgPathModel;
import com.bj.zhidian.wuliu.user.bean.PartnerAuditModel;
import com.bj.zhidian.wuliu.user.bean.ProvinceBean;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.RuzhuModifyDialog;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.CityPickerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.PictureUtils;
import com.bj.zhidian.wuliu.user.utils.PwdUtil;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 合伙人信息修改界面
 */
public class PartnerModifyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request codes for the image selector; onActivityResult compares them against requestCode to
     * choose which side's preview, error row and upload type to use. The two values only need to
     * differ from each other.
     */
    public static final int ICARD_FRONT = 17;    //身份证正面
    public static final int ICARD_BACK = 34;    //身份证反面

    @BindView(R.id.cet_partner_modify_name)
    ClearEditText etName;
    @BindView(R.id.cet_partner_modify_idcard)
    ClearEditText etIcardNum;
    @BindView(R.id.tv_partner_modify_address)
    TextView tvAddress;
    @BindView(R.id.il_partner_modify_address_detail)
    View ilAddrDetail;
    @BindView(R.id.cet_partner_modify_address_detail)
    ClearEditText etAddrDetail;
    @BindView(R.id.il_partner_modify_zuzhi_name)
    View ilZuzhi;
    @BindView(R.id.cet_partner_modify_zuzhi_name)
    ClearEditText etZuzhi;
    @BindView(R.id.iv_front_image)
    ImageView ivFrontImg;
    @BindView(R.id.iv_front_water_mark)
    ImageView ivFrontWaterMark;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImg;
    @BindView(R.id.iv_back_water_mark)
    ImageView ivBackWaterMark;
    @BindView(R.id.tv_partner_modify_get_vcode)
    Button btnVcode;
    @BindView(R.id.et_partner_modify_vcode)
    ClearEditText etVcode;
    @BindView(R.id.tv_partner_modify_phone)
    TextView tvPhone;
    @BindView(R.id.il_partner_modify_address)
    View ilAddress;

    @BindView(R.id.ll_front_error)
    LinearLayout llFrontError;
    @BindView(R.id.ll_back_error)
    LinearLayout llBackError;
    @BindView(R.id.tv_front_error_info)
    TextView tvFrontErrorInfo;
    @BindView(R.id.tv_back_error_info)
    TextView tvBackErrorInfo;

    /**
     * 城市选择器
     */
    CityPickerView cityPicker;

    //错误显示
    private TextView tvErrorAddress, tvErrorAddrDetail, tvErrorZuzhi;

    /**
     * Audit record from the intent extra "PartnerAuditModel", holding submitted and real identity
     * fields plus server error messages; when it is null, setData fills nothing and the name and
     * ID fields stay editable.
     */
    private PartnerAuditModel model;
    /**
     * Address parts start from the model and are replaced by picker selections; addrDetailStr and
     * zuzhiName are captured at the "next" click so that the dialog's continue path sends the same
     * values.
     */
    private String province, city, district, addrDetailStr, zuzhiName;
    /**
     * Local paths of the scaled image files; the submit request sends frontUrl and backUrl rather
     * than these.
     */
    private String iCardFrontPath, iCardBackPath;
    /**
     * Server image paths, seeded from the model so that a side the user never replaces is
     * resubmitted with its existing image; a successful upload overwrites them.
     */
    private String frontUrl, backUrl;
    /**
     * Verification code captured at the "next" click and reused by the dialog's continue path.
     */
    private String vCode;
    /**
     * Tag for the request in flight: 0 province list, 1 verification code, 2 front upload, 3 back
     * upload, 4 submit. If a second request starts before the first returns, the first response is
     * routed by the later tag.
     */
    private int reqType;

    /**
     * Countdown helper bound to btnVcode; handleVcodeMsg starts it with message 0 once the code
     * request succeeds.
     */
    private VCodeHandler2 vCodeHandler;

    private UserApplication mContext;

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // Runs before the switch, so the loading dialog shown before every request is hidden
            // whichever handler runs, including for an unmatched reqType.
            hideLoadingDialog();
            // Passes the response to the callback's own mySuccess with the application instance
            // before any type-specific handling.
            myCallback.mySuccess(UserApplication.instance, response);
            // A reqType outside 0 to 4 matches no case, so the response is left unhandled.
            switch (reqType) {
                case 0:
                    handlePCAListInfo(response);       //获取省地市三级联动数据
                    break;
                case 1:
                    handleVcodeMsg(response);       //处理验证码消息
                    break;
                case 2:
                    handleUploadFrontMsg(response);     //处理上传身份证正面结果消息
                    break;
                case 3:
                    handleUploadBackMsg(response);       //处理上传身份证反面结果消息
                    break;
                case 4:
                    handleNextMsg(response);            //处理下一步消息
                    break;
            }
        }
    };
    private RuzhuModifyDialog modifyDialog;

    @Override
    protected void initView() {
        initCityPicker();
        initModifyDialog();

        mContext = (UserApplication) getApplicationContext();
        vCodeHandler = new VCodeHandler2(btnVcode);

        // Must run before setData, which writes error text into the views looked up here.
        initErrorView();
        setData();
    }

    private void initErrorView() {
        // Each include layout has its own view with id tv_error, so the lookup is scoped to each
        // include's root to get the right one.
        tvErrorAddress = (TextView) ilAddress.findViewById(R.id.tv_error);
        tvErrorAddrDetail = (TextView) ilAddrDetail.findViewById(R.id.tv_error);
        tvErrorZuzhi = (TextView) ilZuzhi.findViewById(R.id.tv_error);
    }

    private void initModifyDialog() {
        modifyDialog = new RuzhuModifyDialog(this);
        //dialog设置
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // The width is 70% of the display width, cast down to an int; a 1080-pixel display gives
        // 756.
        WindowManager.LayoutParams params = modifyDialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.7);
        // Passes this activity, which implements View.OnClickListener; onClick at the end of the
        // class handles the dialog's continue view id.
        modifyDialog.getAlertDialogConfirm(this);
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        // With no extra, every field below keeps its layout default.
        model = (PartnerAuditModel) getIntent().getSerializableExtra("PartnerAuditModel");
        if (model != null) {
            // Name and ID number are locked whenever a model exists; only address, organization,
            // images and code can change.
            etName.setEnabled(false);
            etIcardNum.setEnabled(false);
            // If any of the three real fields is empty, the submitted name and ID are shown; only
            // when all three are present are the real values shown. The "next" click repeats this
            // same test.
            if(TextUtils.isEmpty(model.realName) || TextUtils.isEmpty(model.realIdCard)
                    || TextUtils.isEmpty(model.realNotice)){
                etName.setText(model.name);
                etIcardNum.setText(model.idCard);
            }else{
                etName.setText(model.realName);
                etIcardNum.setText(model.realIdCard);
            }
            province = model.province;
            city = model.city;
            district = model.area;
            // Shows the three parts joined with no separator, matching the format the picker
            // writes later.
            tvAddress.setText(model.province + model.city + model.area);
            etAddrDetail.setText(model.address);
            etZuzhi.setText(model.organization);
            frontUrl = model.idCardImg1;
            backUrl = model.idCardImg2;
            tvPhone.setText(model.loginName);
            // A stored image path is prefixed with BaseService.IMG_URL to load it; an empty path
            // hides both the photo and its watermark.
            if (TextUtils.isEmpty(model.idCardImg1)) {
                ivFrontImg.setVisibility(View.GONE);
                ivFrontWaterMark.setVisibility(View.GONE);
            } else {
                ivFrontImg.setVisibility(View.VISIBLE);
                ivFrontWaterMark.setVisibility(View.VISIBLE);
                Picasso.get().load(BaseService.IMG_URL + model.idCardImg1)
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
                Picasso.get().load(BaseService.IMG_URL + model.idCardImg2)
                        .placeholder(R.mipmap.user_placeholder)
                        .error(R.mipmap.user_placeholder_error)
                        .fit()
                        .centerInside()
                        .into(ivBackImg);
            }
            // The include holding the detail-address error is shown only when the server sent a
            // message for that field; the organization include below follows the same rule.
            if(TextUtils.isEmpty(model.addressErrorMsg)){
                ilAddrDetail.setVisibility(View.GONE);
            }else{
                ilAddrDetail.setVisibility(View.VISIBLE);
                tvErrorAddrDetail.setText(model.addressErrorMsg);
            }
            if(TextUtils.isEmpty(model.organizationErrorMsg)){
                ilZuzhi.setVisibility(View.GONE);
            }else{
                ilZuzhi.setVisibility(View.VISIBLE);
                tvErrorZuzhi.setText(model.organizationErrorMsg);
            }
            // The image error rows follow the same rule, and onActivityResult hides them again
            // once a new photo is picked for that side.
            if(!TextUtils.isEmpty(model.idCardImg1ErrorMsg)){
                llFrontError.setVisibility(View.VISIBLE);
                tvFrontErrorInfo.setText(model.idCardImg1ErrorMsg);
            }else{
                llFrontError.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(model.idCardImg2ErrorMsg)){
                llBackError.setVisibility(View.VISIBLE);
                tvBackErrorInfo.setText(model.idCardImg2ErrorMsg);
            }else{
                llBackError.setVisibility(View.GONE);
            }
        }
    }

    private void initCityPicker() {
        // Picker for province, city and district with scrolling wrap turned off on all three
        // wheels; its data is filled later by handlePCAListInfo.
        cityPicker = new CityPickerView.Builder(this).
                textSize(18).
                title("").
                titleBackgroundColor("#FF4757").
                confirTextColor("#FFFFFF").
                textColor(Color.parseColor("#333333")).
                provinceCyclic(false).
                cityCyclic(false).
                districtCyclic(false).
                itemPadding(30).
                onlyShowProvinceAndCity(false).
                build();
        //设置三级联动效果
        cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // City and district names that are null become empty strings, so the submit check
                // then rejects them; the province name is used as given.
                PartnerModifyActivity.this.province = province.getName();
                PartnerModifyActivity.this.city = city.getName() == null ? "" : city.getName();
                PartnerModifyActivity.this.district = district.getName() == null ? "" : district.getName();
                tvAddress.setText(PartnerModifyActivity.this.province + PartnerModifyActivity.this.city + PartnerModifyActivity.this.district);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_modify;
    }

    @OnClick({R.id.iv_partner_modify_back, R.id.tv_partner_modify_get_vcode, R.id.rl_select_front,
            R.id.rl_select_back, R.id.tv_partner_modify_address, R.id.btn_partner_modify_next})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_partner_modify_back:
                finish();
                break;
            case R.id.tv_partner_modify_get_vcode:
                // The code is requested for UserApplication.phone, which is not necessarily the
                // login name shown in tvPhone.
                reqType = 1;
                showLoadingDialog();
                UserService.getResetPwdVcode(UserApplication.phone, this, myCallback);
                break;
            case R.id.rl_select_front:
                // The selector is limited to one image, and the request code tells
                // onActivityResult which side it is for.
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, ICARD_FRONT);
                break;
            case R.id.rl_select_back:
                Intent intent2 = new Intent(this, MultiImageSelectorActivity.class);
                // 最大可选择图片数量
                intent2.putExtra("max_select_count", 1);
                startActivityForResult(intent2, ICARD_BACK);
                break;
            case R.id.tv_partner_modify_address:
                reqType = 0;
                showLoadingDialog();
                // The province list is fetched every time the address is tapped; the picker opens
                // only once handlePCAListInfo receives it.
                PartnerService.getPCAList("", this, myCallback);
                break;
            case R.id.btn_partner_modify_next:
                // Inputs are trimmed and kept in fields so that onClick can resend them if the
                // notice dialog is confirmed.
                addrDetailStr = etAddrDetail.getText().toString().trim();
                zuzhiName = etZuzhi.getText().toString().trim();
                vCode = etVcode.getText().toString().trim();
                // The checks run in order; the first failure shows its toast and leaves the
                // switch, so images and image URLs are not checked here.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                    showToast("请选择合伙人地址");
                    break;
                }
                if (TextUtils.isEmpty(addrDetailStr)) {
                    showToast("请输入合伙人详细地址");
                    break;
                }
                if (TextUtils.isEmpty(zuzhiName)) {
                    showToast("请输入组织名称");
                    break;
                }
                if (TextUtils.isEmpty(vCode)) {
                    showToast("请填写验证码！");
                    break;
                }
                // If any real field is empty, the form is submitted at once with model.name and
                // model.idCard; otherwise realNotice is shown in the dialog and the request waits
                // for its continue button.
                if(TextUtils.isEmpty(model.realName) || TextUtils.isEmpty(model.realIdCard)
                        || TextUtils.isEmpty(model.realNotice)){
                    reqType = 4;
                    showLoadingDialog();
                    PartnerService.modifyPartnerModifyInfo(
                            PartnerModifyActivity.this,
                            PartnerService.getPartnerModifyInfoJson(
                                    model.userCode,
                                    model.name,
                                    model.idCard,
                                    UserApplication.phone,
                                    province,
                                    city,
                                    district,
                                    addrDetailStr,
                                    zuzhiName,
                                    model.recommendCode,
                                    vCode,
                                    frontUrl,
                                    backUrl),
                            myCallback);
                }else{
                    modifyDialog.setContent(model.realNotice);
                    modifyDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取省地市三级联动数据
     * @param response
     */
    private void handlePCAListInfo(Response response) {
        // Unchecked cast; it relies on the callback having parsed the body into this generic
        // shape.
        UserResponse<List<ProvinceBean>> backMsg = (UserResponse<List<ProvinceBean>>) response.body();
        if (backMsg.status == 1) {
            List<ProvinceBean> provinceBeanList = backMsg.result;
            //缓存联动列表
            Gson gson = new GsonBuilder().serializeNulls().create();
            String str = gson.toJson(backMsg.result);
            String md5 = PwdUtil.md5(str);
            PhoneUtils.cachePCAList(UserApplication.instance, str);
            PhoneUtils.cachePCAListMD5(UserApplication.instance, md5);
            // The picker is filled first and then shown, anchored to tvAddress.
            cityPicker.initProvinceDatas(provinceBeanList);
            cityPicker.show(tvAddress);
        } else {
            showToast(backMsg.message);
        }
    }

    /**
     * 处理验证码消息
     * @param response
     */
    private void handleVcodeMsg(Response response) {
        UserResponse<Object> backMsg = (UserResponse<Object>) response.body();
        if (backMsg.status == 1) {
            // Message 0 starts the countdown, and the button is disabled so it can't be tapped
            // during it.
            vCodeHandler.sendEmptyMessage(0);
            btnVcode.setEnabled(false);
        } else {
            showToast(backMsg.message);
        }
    }

    /**
     * 处理上传身份证正面结果消息
     * @param response
     */
    private void handleUploadFrontMsg(Response response) {
        UserResponse<ImgPathModel> backMsg = (UserResponse<ImgPathModel>) response.body();
        if (backMsg.status == 1) {
            // On failure the earlier frontUrl stays in place, from the model or a past upload,
            // even though the preview already shows the newly picked photo.
            frontUrl = backMsg.result.path;
        } else {
            showToast(backMsg.message);
        }
    }

    /**
     * 处理上传身份证反面结果消息
     * @param response
     */
    private void handleUploadBackMsg(Response response) {
        UserResponse<ImgPathModel> backMsg = (UserResponse<ImgPathModel>) response.body();
        if (backMsg.status == 1) {
            // The back side works the same way: a failed upload keeps the previous backUrl.
            backUrl = backMsg.result.path;
        } else {
            showToast(backMsg.message);
        }
    }

    /**
     * 处理下一步消息
     * @param response
     */
    private void handleNextMsg(Response response) {
        UserResponse<Object> backMsg = (UserResponse<Object>) response.body();
        if (backMsg.status == 1) {
            // Result code 1 tells the caller the modification was accepted.
            setResult(1);
            finish();
        } else {
            showToast(backMsg.message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns that carry "select_result" are handled, and only the first path
        // in the list is used.
        if (resultCode == RESULT_OK && data.hasExtra("select_result")) {
            // 获取返回的图片列表
            List<String> resultList = data.getStringArrayListExtra("select_result");
            if (resultList == null || resultList.isEmpty()) {
                return;
            }
            if (requestCode == ICARD_FRONT) {
                // The chosen picture goes through PictureUtils.scal; a null or missing file gets a
                // toast and no upload.
                File file = PictureUtils.scal(resultList.get(0));
                if (file != null && file.exists()) {
                    iCardFrontPath = file.getPath();
                    Picasso.get().load(file)
                            .placeholder(R.mipmap.user_placeholder)
                            .error(R.mipmap.user_placeholder_error)
                            .into(ivFrontImg);
                    ivFrontImg.setVisibility(View.VISIBLE);
                    llFrontError.setVisibility(View.GONE);

                    // The preview is shown and the error row hidden before the upload begins, and
                    // the upload starts without waiting for the user to submit.
                    reqType = 2;
                    showLoadingDialog();
                    PartnerService.uploadPartnerImg(this, file, myCallback);
                } else {
                    showToast("图片不存在或者已经损坏");
                    // The early return skips the back-side check, which could not match
                    // ICARD_FRONT anyway.
                    return;
                }
            }
            if (requestCode == ICARD_BACK) {
                File file = PictureUtils.scal(resultList.get(0));
                if (file != null && file.exists()) {
                    iCardBackPath = file.getPath();
                    Picasso.get().load(file)
                            .placeholder(R.mipmap.user_placeholder)
                            .error(R.mipmap.user_placeholder_error)
                            .into(ivBackImg);
                    ivBackImg.setVisibility(View.VISIBLE);
                    llBackError.setVisibility(View.GONE);

                    // Tag 3 makes the shared callback store the returned path in backUrl.
                    reqType = 3;
                    showLoadingDialog();
                    PartnerService.uploadPartnerImg(this, file, myCallback);
                } else {
                    showToast("图片不存在或者已经损坏");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the dialog's continue view is handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_dialog_ruzhu_modify_continue:
                reqType = 4;
                showLoadingDialog();
                // Same request as the direct submit, except that realName and realIdCard are sent;
                // the address, organization and code are the values captured at the last "next"
                // click.
                PartnerService.modifyPartnerModifyInfo(
                        PartnerModifyActivity.this,
                        PartnerService.getPartnerModifyInfoJson(
                                model.userCode,
                                model.realName,
                                model.realIdCard,
                                UserApplication.phone,
                                province,
                                city,
                                district,
                                addrDetailStr,
                                zuzhiName,
                                model.recommendCode,
                                vCode,
                                frontUrl,
                                backUrl),
                        myCallback);
                break;
        }
    }
}
