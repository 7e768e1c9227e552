/*
 * Collects a partner's entry details on one screen, checks them locally, submits them to the
 * server and then moves to the partner status screen. All network calls share the single
 * myCallback, and the reqType field records which request was sent last so that onSuccess can
 * route the response to the matching handler. For this reason each request sets reqType just
 * before it is sent. The flow runs as follows: initView loads the user info (0). Tapping the
 * address fetches the province list (1) and opens the picker. The code button requests a
 * verification code (2). Picking either ID photo uploads it (3, 4) and stores the returned path.
 * The next button validates and submits (5), and a successful submit chains a second user-info
 * fetch (6) that caches user data and leaves for PartnerStatusActivity.
 */
package com.bj.zhidian.wuliu.user.activity.partner;

import android.content.Intent;
import android.graphics.Color;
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
import com.bj.zhidian.wuliu.user.activity.ShowHtmlActivity;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.CityBean;
import com.bj.zhidian.wuliu.user.bean.DistrictBean;
import com.bj.zhidian.wuliu.user.bean.ImgPathModel;
import com.bj.zhidian.wuliu.user.bean.ProvinceBean;
import com.bj.zhidian.wuliu.user.bean.UserInfoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.RuzhuHintDialog;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.PartnerService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.CityPickerView;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.IdCardUtil;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.PictureUtils;
import com.bj.zhidian.wuliu.user.utils.PwdUtil;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler2;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import org.json.JSONObject;

/**
 * 合伙人入驻提交资料
 */

public class PartnerLuruActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the two ID photo pickers; onActivityResult compares requestCode with them
     * to choose the preview, the stored path and the reqType for the upload, so the two values
     * only need to differ.
     */
    public static final int ICARD_FRONT = 0x11;
    public static final int ICARD_BACK  = 0x22;

    @BindView(R.id.tv_partner_luru_get_vcode) Button     btnVcode;
    @BindView(R.id.cet_partner_luru_name)               ClearEditText etName;
    @BindView(R.id.cet_partner_luru_idcard)             ClearEditText etIcardNum;
    @BindView(R.id.cet_partner_luru_address_detail)     ClearEditText etAddrDetail;
    @BindView(R.id.cet_partner_luru_zuzhi_name)         ClearEditText etZuzhi;
    @BindView(R.id.et_partner_luru_referrer_num)        ClearEditText etReferrerNum;
    @BindView(R.id.et_partner_luru_vcode)               ClearEditText etVcode;
    @BindView(R.id.tv_partner_luru_address)             TextView      tvAddress;
    @BindView(R.id.tv_partner_luru_phone)               TextView      tvPhone;
    @BindView(R.id.iv_front_image)                      ImageView     ivFrontImg;
    @BindView(R.id.iv_back_image)                       ImageView     ivBackImg;
    @BindView(R.id.iv_front_water_mark)                 ImageView     ivFrontWaterMark;
    @BindView(R.id.iv_back_water_mark)                  ImageView     ivBackWaterMark;

    /**
     * Application context, cast in initView and used when caching the nickname from the first
     * user-info response.
     */
    private UserApplication mContext;
    /**
     * Built in initCityPicker, but it only gets province data after a province-list request
     * succeeds, in handlePCAListInfo.
     */
    CityPickerView cityPicker;
    private String name;
    private String iCardNum;
    /**
     * Set only by the picker's onSelected; the submit check requires all three to be non-empty, so
     * the user must pick an address at least once.
     */
    private String province;//省
    private String city;    //市
    private String district;//区
    private String addrDetailStr;
    private String zuzhiName;
    private String referrerNum;
    private String vCode;
    /**
     * Server paths returned by the two upload handlers; they stay null until an upload succeeds
     * and are passed to the submit JSON as they are.
     */
    private String frontUrl;
    private String backUrl;
    private VCodeHandler2 vCodeHandler;
    private RuzhuHintDialog hintDialog;
    /**
     * Local paths of the scaled photo files, set in onActivityResult before each upload starts.
     */
    private String           iCardFrontPath,iCardBackPath;


    /** 0:获取用户个人信息，1：获取省市区列表，2：获取验证码，3：上传正面照，4：上传反面照，5：提交入驻信息 6:获取用户信息第二次*/
    private int reqType;

    /**
     * Builds the picker and hint dialog, wraps btnVcode in the countdown handler, shows the stored
     * phone and then sends the first request (reqType 0).
     */
    @Override
    protected void initView() {
        initCityPicker();
        initIdCardHintDialog();
        mContext = ((UserApplication) getApplicationContext());
        vCodeHandler = new VCodeHandler2(btnVcode);
        // The same UserApplication.phone value is used for the code request and the submitted
        // entry, so the user cannot change the number here.
        tvPhone.setText(UserApplication.phone);
        getUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_luru;
    }

    /**
     * Sets the dialog window's width attribute to 70 percent of the display width, truncated to
     * int; for example, 1080 px gives 756.
     */
    private void initIdCardHintDialog() {
        hintDialog = new RuzhuHintDialog(this);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = hintDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.7);
        // This activity implements View.OnClickListener, and its onClick turns the dialog's
        // continue tap into a submission.
        hintDialog.getAlertDialogConfirm(this);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // reqType must be set before the call so that onSuccess routes the reply to
        // handleUserInfo.
        reqType = 0;
        showLoadingDialog();
        UserService.getUserInfo(this, myCallback);
    }

    /**
     * Single click entry for all seven ids, wired by the binding class.
     */
    @OnClick({R.id.iv_partner_luru_back, R.id.rl_select_front, R.id.rl_select_back, R.id.btn_partner_luru_next,
            R.id.tv_partner_luru_address, R.id.tv_partner_luru_get_vcode, R.id.ll_partner_luru_protocol })
    public void myOnClick(View v){
        switch (v.getId()) {
            case R.id.btn_partner_luru_next:
                //点击下一步，提交入驻信息
                name = etName.getText().toString().trim();
                iCardNum = etIcardNum.getText().toString().trim();
                addrDetailStr = etAddrDetail.getText().toString().trim();
                zuzhiName = etZuzhi.getText().toString().trim();
                referrerNum = etReferrerNum.getText().toString().trim();
                vCode = etVcode.getText().toString().trim();
                // Checks run in order and only the first failure shows a message. An empty ID
                // number does not block the submit; it opens the hint dialog, whose continue
                // button submits anyway. For example, with every other field filled and the ID
                // left blank, the dialog appears instead of a toast.
                if(TextUtils.isEmpty(name)){
                    showToast("请输入合伙人姓名");
                }else if(TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)){
                    showToast("请选择合伙人地址");
                }else if(TextUtils.isEmpty(addrDetailStr)){
                    showToast("请输入合伙人详细地址");
                }else if(TextUtils.isEmpty(zuzhiName)){
                    showToast("请输入组织名称");
                }else if(TextUtils.isEmpty(vCode)){
                    showToast("请填写验证码！");
                }else if(TextUtils.isEmpty(iCardNum)){
                    hintDialog.show();
                }else if(!IdCardUtil.verify(iCardNum) && !IdCardUtil.verify15(iCardNum)){
                    showToast("请输入正确的身份证号");
                }else{
                    //提交入驻信息
                    commitLuruInfo();
                }
                break;
            case R.id.iv_partner_luru_back:
                finish();
                break;
            case R.id.tv_partner_luru_address:
                //获取省市区列表
                reqType = 1;
                showLoadingDialog();
                PartnerService.getPCAList("",this, myCallback );
                break;
            case R.id.tv_partner_luru_get_vcode:
                //获取验证码
                reqType = 2;
                showLoadingDialog();
                UserService.getResetPwdVcode(UserApplication.phone, this, myCallback);
                break;
            case R.id.rl_select_front:
                //1.选择身份证正面照
                Intent iF = new Intent(this, MultiImageSelectorActivity.class);
                // Limits the picker to one image, so onActivityResult only ever reads path.get(0).
                iF.putExtra("max_select_count", 1);
                startActivityForResult(iF, ICARD_FRONT);
                break;
            case R.id.rl_select_back:
                //2.选择身份证反面照
                Intent iB = new Intent(this, MultiImageSelectorActivity.class);
                iB.putExtra("max_select_count", 1);
                startActivityForResult(iB, ICARD_BACK);
                break;
            case R.id.ll_partner_luru_protocol:
                //合伙人入驻协议
                Intent i = new Intent(this, ShowHtmlActivity.class);
                // Opens the protocol page in the HTML viewer with a fixed title and the service
                // URL.
                i.putExtra("HTMLTitle", "合伙人入驻协议");
                i.putExtra("HTMLUrl", BaseService.PARTNER_ENTER_URL);
                startActivity(i);
                break;
        }
    }

    /**
     * 提交入驻信息
     */
    private void commitLuruInfo() {
        // Called from both the next button and the dialog's continue button; it sends the field
        // values captured at the last next tap.
        reqType = 5;
        showLoadingDialog();
        JSONObject json = PartnerService.getPartnerLuruInfoJson(name, iCardNum, UserApplication.phone,
                province, city, district, addrDetailStr, zuzhiName, referrerNum, vCode, frontUrl, backUrl);
        PartnerService.submitPartnerLuruInfo(this, json, myCallback );
    }

    /**
     * Hides the loading dialog, runs the base JsonCallback success step, then dispatches on
     * reqType. Because reqType is read when the reply arrives, it reflects the request sent most
     * recently; an unknown value does nothing further.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            super.mySuccess(UserApplication.instance,response);
            switch (reqType){
                case 0:
                    handleUserInfo(response);
                    break;
                case 1:
                    handlePCAListInfo(response);
                    break;
                case 2:
                    handleVcodeMsg(response);
                    break;
                case 3:
                    handleUploadFrontMsg(response);
                    break;
                case 4:
                    handleUploadBackMsg(response);
                    break;
                case 5:
                    handleNextMsg(response);
                    break;
                case 6:
                    handleUserInfoTwoMsg(response);
                    break;
            }
        }
    };


    /**
     * 处理用户个人信息
     * @param response
     */
    private void handleUserInfo(Response response){
        // Status 1 means success. When the server already has both name and ID number, they are
        // filled in and locked against editing. If either one is empty, for example a name with an
        // empty idCard, both fields stay editable and keep what the user typed.
        UserResponse userResponse = (UserResponse) response.body();
        if(userResponse.status == 1){
            UserInfoModel infoModel = (UserInfoModel) userResponse.result;
            if(!TextUtils.isEmpty(infoModel.name) && !TextUtils.isEmpty(infoModel.idCard)){//姓名
                PhoneUtils.cacheUserNickname(mContext,infoModel.name);
                etName.setText(infoModel.name);
                etIcardNum.setText(infoModel.idCard);
                etName.setEnabled(false);
                etIcardNum.setEnabled(false);
            }else{
                etName.setEnabled(true);
                etIcardNum.setEnabled(true);
            }
        }else{
            showToast(userResponse.message);
        }
    }

    /**
     * 处理省市区列表结果
     * @param response
     */
    private void handlePCAListInfo(Response response){
        // On success, the province list goes to the picker, and the same data is cached as JSON
        // together with its MD5.
        UserResponse userResponse = (UserResponse) response.body();
        if(userResponse.status == 1){
            List<ProvinceBean> infoModelList = (List<ProvinceBean>) userResponse.result;

            // serializeNulls keeps null fields in the JSON, and the hash is computed over exactly
            // the string that is cached.
            String infoModelStr = new GsonBuilder().serializeNulls().create().toJson(userResponse.result);
            String md5 = PwdUtil.md5(infoModelStr);
            PhoneUtils.cachePCAList(UserApplication.instance,infoModelStr);
            PhoneUtils.cachePCAListMD5(UserApplication.instance,md5);

            cityPicker.initProvinceDatas(infoModelList);
            // The picker is shown against tvAddress only after its data is loaded, so a failed
            // request never opens an empty picker.
            cityPicker.show(tvAddress);
        }else{
            showToast(userResponse.message);
        }
    }

    /**
     * 处理获取验证码
     * @param response
     */
    private void handleVcodeMsg(Response response){
        UserResponse userResponse = (UserResponse) response.body();
        if(userResponse.status == 1){
            // Starts the countdown through the handler and disables the button so no second code
            // can be requested while it runs.
            vCodeHandler.sendEmptyMessage(0);
            btnVcode.setEnabled(false);
        }else{
            showToast(userResponse.message);
        }
    }

    /**
     * 处理上传正面照片结果
     * @param response
     */
    private void handleUploadFrontMsg(Response response){
        // On failure, frontUrl keeps its previous value, while the preview from onActivityResult
        // is already showing the new photo.
        UserResponse userResponse = (UserResponse) response.body();
        if(userResponse.status == 1){
            ImgPathModel upModel = (ImgPathModel) userResponse.result;
            frontUrl = upModel.path;
        }else {
            showToast(userResponse.message);
        }
    }

    /**
     * 处理上传反面照结果
     * @param response
     */
    private void handleUploadBackMsg(Response response){
        // Mirrors the front handler: success replaces backUrl, failure only shows the server
        // message.
        UserResponse userResponse = (UserResponse) response.body();
        if(userResponse.status == 1){
            ImgPathModel upModel = (ImgPathModel) userResponse.result;
            backUrl = upModel.path;
        }else {
            showToast(userResponse.message);
        }
    }

    /**
     * 处理提交入驻信息结果
     * @param response
     */
    private void handleNextMsg(Response response){
        // A successful submit does not leave the screen yet: it re-fetches user info as reqType 6,
        // without showing the loading dialog again.
        UserResponse userResponse = (UserResponse) response.body();
        if(userResponse.status == 1){
            reqType = 6;
            UserService.getUserInfo(this, myCallback);
        }else{
            showToast(userResponse.message);
        }
    }

    /**
     * 处理第二次拿用户信息
     * @param response
     */
    private void handleUserInfoTwoMsg(Response response){
        // Caches the name and auth type, marks the user type as "4", closes every activity tracked
        // by ActivityManager and opens the status screen.
        UserResponse userResponse = (UserResponse) response.body();
        if(userResponse.status == 1){

            UserInfoModel infoModel = (UserInfoModel) userResponse.result;
            PhoneUtils.cacheUserNickname(UserApplication.instance,infoModel.name);//姓名
            PhoneUtils.handleUserAuthType(UserApplication.instance, infoModel.userAuthType);

            PhoneUtils.cacheUserType(UserApplication.instance, "4");

            Intent intent = new Intent(this,PartnerStatusActivity.class);
            // NEW_TASK lets the status screen start even though clearAllActivity has just been
            // asked to close the tracked activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityManager.getInstance().clearAllActivity();
            startActivity(intent);
            finish();
        }else{
            showToast(userResponse.message);
        }
    }

    /**
     * 初始化 CityPickerView
     */
    private void initCityPicker() {
        // Three wheels, none cyclic, with the district wheel shown as well because
        // onlyShowProvinceAndCity is false.
        cityPicker = new CityPickerView.Builder(this)
                .textSize(18)
                .title("")
                .titleBackgroundColor("#FF4757")
                .confirTextColor("#FFFFFF")
                .textColor(Color.parseColor("#333333"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .itemPadding(30)
                .onlyShowProvinceAndCity(false)
                .build();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A null city or district name becomes an empty string, which the submit check
                // then rejects with the address message. The three names are joined with no
                // separator for display.
                PartnerLuruActivity.this.province = province.getName();
                PartnerLuruActivity.this.city = city.getName() == null ? "" : city.getName();
                PartnerLuruActivity.this.district = district.getName() == null ? "" : district.getName();
                tvAddress.setText(PartnerLuruActivity.this.province + PartnerLuruActivity.this.city + PartnerLuruActivity.this.district);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early on a cancelled pick or when the picker sent back no result list.
        if (resultCode != RESULT_OK || !data.hasExtra("select_result")) {
            return;
        }
        List<String> path = data.getStringArrayListExtra("select_result");
        if (path == null || path.isEmpty()) {
            return;
        }

        //1.用户选取照片
        if (requestCode == ICARD_FRONT) {
            // PictureUtils.scal yields the file to upload; a null or missing file shows a toast,
            // and nothing is previewed or uploaded.
            final File frontFile = PictureUtils.scal(path.get(0));
            //1.1.判断图片是否存在
            if (frontFile == null || !frontFile.exists()) {
                showToast("图片不存在或者已经损坏");
                return;
            } else {
                // The preview and watermark appear before the upload result is known, and Picasso
                // shows placeholder images while loading or on error.
                iCardFrontPath = frontFile.getPath();
                Picasso.get().load(frontFile)
                        .placeholder(R.mipmap.user_placeholder)
                        .error(R.mipmap.user_placeholder_error)
                        .into(ivFrontImg);
                ivFrontImg.setVisibility(View.VISIBLE);
                ivFrontWaterMark.setVisibility(View.VISIBLE);

                // Set just before the upload so that the reply reaches handleUploadFrontMsg.
                reqType = 3;
                showLoadingDialog();
                PartnerService.uploadPartnerImg(this, frontFile, myCallback);
            }
        }

        //1.用户选取照片
        if (requestCode == ICARD_BACK) {
            // Same steps as the front photo, using the back views, iCardBackPath and reqType 4.
            final File backFile = PictureUtils.scal(path.get(0));
            //1.1.判断图片是否存在
            if (backFile == null || !backFile.exists()) {
                showToast("图片不存在或者已经损坏");
                return;
            } else {
                iCardBackPath = backFile.getPath();
                Picasso.get().load(backFile)
                        .placeholder(R.mipmap.user_placeholder)
                        .error(R.mipmap.user_placeholder_error)
                        .into(ivBackImg);
                ivBackImg.setVisibility(View.VISIBLE);
                ivBackWaterMark.setVisibility(View.VISIBLE);

                reqType = 4;
                showLoadingDialog();
                PartnerService.uploadPartnerImg(this, backFile, myCallback);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the hint dialog's continue button is handled; it submits with the values taken at
        // the last next tap, including the empty ID number.
        switch (v.getId()){
            case R.id.tv_dialog_ruzhu_hint_continue:
                //继续，上传用户资料
                commitLuruInfo();
                break;
        }
    }
}
