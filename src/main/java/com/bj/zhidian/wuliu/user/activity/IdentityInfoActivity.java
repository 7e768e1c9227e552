/*
 * Collects a shipper's identity details (name, ID number, photos of both sides of the ID card, an
 * SMS code and an optional referrer number) and drives the sign-up request chain from them. All
 * requests share one JsonCallback, and each response is routed by the value the reqType field
 * holds when it arrives. Opening the screen loads user info to prefill or lock the name and ID
 * fields, and each picked photo is uploaded at once, its returned path kept for later. Pressing
 * next validates the inputs and asks for the shipper level. Level 2 goes on to service selection;
 * any other level submits, then fetches shipper info, then user info, then opens the status screen
 * on a cleared stack.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.ActivityManager;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.ImgPathModel;
import com.bj.zhidian.wuliu.user.bean.ShipperLevelModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserInfoModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.IdCardUtil;
import com.bj.zhidian.wuliu.user.utils.PhoneUtils;
import com.bj.zhidian.wuliu.user.utils.PictureUtils;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler2;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class IdentityInfoActivity extends BaseActivity {

    @BindView(R.id.iv_identity_info_back)
    ImageView ivBack;
    @BindView(R.id.tv_identity_info_phone)
    TextView tvPhone;
    @BindView(R.id.et_identity_info_name)
    ClearEditText etName;
    @BindView(R.id.et_identity_info_icard_num)
    ClearEditText etIcardNum;
    @BindView(R.id.ll_front_error)
    LinearLayout llFrontError;
    @BindView(R.id.iv_front_image)
    ImageView ivFrontImg;
    @BindView(R.id.iv_front_water_mark)
    ImageView ivFrontWaterMark;
    @BindView(R.id.tv_front_error_info)
    TextView tvFrontErrorInfo;
    @BindView(R.id.ll_back_error)
    LinearLayout llBackError;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImg;
    @BindView(R.id.iv_back_water_mark)
    ImageView ivBackWaterMark;
    @BindView(R.id.tv_back_error_info)
    TextView tvBackErrorInfo;
    @BindView(R.id.tv_identity_info_get_vcode)
    Button btnVcode;
    @BindView(R.id.et_identity_info_vcode)
    ClearEditText etVcode;
    @BindView(R.id.et_identity_info_referrer_num)
    ClearEditText etReferrerNum;

    /**
     * Application context, used only as the target for caching the shipper nickname in
     * handleUserInfo.
     */
    private UserApplication mContext;
    /**
     * Text values are copied here when next is pressed, and frontUrl/backUrl are set by the upload
     * responses. Later callbacks read these fields rather than the views, either to forward them
     * or to submit them.
     */
    private String name,iCardNum,frontUrl,backUrl,referrerNum,vCode;
    /**
     * Local paths of the scaled images; they are only assigned and logged.
     */
    private String iCardFrontPath,iCardBackPath;
    /**
     * Bound to the code button; handleVcodeMsg sends it message 0 after a code request succeeds.
     */
    private VCodeHandler2 vCodeHandler;
    /**
     * Response routing key: 0 user info, 1 SMS code, 2/3 front/back upload, 4 submission, 5 second
     * user-info fetch, 6 shipper level, 7 shipper info.
     */
    private int reqType;

    /**
     * Request codes passed to the image picker and matched again in onActivityResult to tell which
     * side of the card was picked.
     */
    public static final int ICARD_FRONT = 0x0011;
    public static final int ICARD_BACK = 0x0022;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_info;
    }

    @Override
    protected void initView() {
        mContext = (UserApplication) getApplicationContext();
        vCodeHandler = new VCodeHandler2(btnVcode);
        tvPhone.setText(UserApplication.phone);
        // The first request; it sets reqType to 0 so that handleUserInfo handles the reply.
        getUserInfo();
    }


    @OnClick({R.id.iv_identity_info_back,R.id.rl_select_front,R.id.rl_select_back,
            R.id.ll_identity_info_protocol,R.id.btn_identity_info_next,
            R.id.tv_identity_info_get_vcode})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_identity_info_back:
                finish();
                break;
            case R.id.ll_identity_info_protocol:
                // Opens the shipper agreement page in ShowHtmlActivity, passing a title and
                // BaseService.SHIPPER_ENTER_URL.
                Intent intent = new Intent(this,ShowHtmlActivity.class);
                intent.putExtra("HTMLTitle","货主入驻协议");
                intent.putExtra("HTMLUrl", BaseService.SHIPPER_ENTER_URL);
                startActivity(intent);
                break;
            case R.id.rl_select_front:
                Intent intent2 = new Intent(IdentityInfoActivity.this, MultiImageSelectorActivity.class);
                // Limits the picker to one image, which is why onActivityResult reads only element
                // 0.
                intent2.putExtra("max_select_count", 1);
                startActivityForResult(intent2, ICARD_FRONT);
                break;
            case R.id.rl_select_back:
                Intent intent3 = new Intent(IdentityInfoActivity.this, MultiImageSelectorActivity.class);
                intent3.putExtra("max_select_count", 1);
                startActivityForResult(intent3, ICARD_BACK);
                break;
            case R.id.tv_identity_info_get_vcode:
                // reqType must be set before the call so the shared callback routes the reply to
                // handleVcodeMsg; the code goes to the stored UserApplication.phone.
                reqType = 1;
                showLoadingDialog();
                UserService.getResetPwdVcode(UserApplication.phone, this, myCallback);
                break;
            case R.id.btn_identity_info_next:
                // Each check below stops at the first failure with a toast, in this order: name,
                // ID number, ID format, front photo, back photo, code.
                name = etName.getText().toString().trim();
                iCardNum = etIcardNum.getText().toString().trim();
                vCode = etVcode.getText().toString().trim();
                referrerNum = etReferrerNum.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    showToast("请填写管理员姓名！");
                    break;
                }
                if (TextUtils.isEmpty(iCardNum)){
                    showToast("请填写身份证号码！");
                    break;
                }
                // The number is rejected only when both IdCardUtil.verify and verify15 fail;
                // passing either one is enough.
                if (!IdCardUtil.verify(iCardNum) && !IdCardUtil.verify15(iCardNum)) {
                    showToast("请填写正确的身份证号！");
                    break;
                }
                // Image presence is judged by ivFrontImg visibility, which becomes VISIBLE as soon
                // as a file is picked, not when the upload succeeds, so the uploaded URL is checked
                // too, since it stays null if the upload failed or has not returned yet.
                if (ivFrontImg.getVisibility() == View.GONE || TextUtils.isEmpty(frontUrl)) {
                    showToast("请提交手持身份证正面照片！");
                    break;
                }
                if (ivBackImg.getVisibility() == View.GONE || TextUtils.isEmpty(backUrl)) {
                    showToast("请提交手持身份证背面照片！");
                    break;
                }
                if (TextUtils.isEmpty(vCode)){
                    showToast("请填写验证码！");
                    break;
                }
                // The referrer number is sent as typed and may be empty, since no check above
                // requires it.
                reqType = 6;
                ShipperService.getShipperLevel(this,referrerNum,myCallback);
                break;
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            // The loading dialog is hidden for every successful reply before routing, so chained
            // requests fired from a handler run without a dialog unless they show one again.
            hideLoadingDialog();
            // Runs the base JsonCallback's own success handling with the application instance
            // before the type-specific handler.
            myCallback.mySuccess(UserApplication.instance, response);
            // A reqType value outside 0–7 leaves the response unhandled.
            switch (reqType) {
                case 0:
                    handleUserInfo(response);
                    break;
                case 1:
                    handleVcodeMsg(response);
                    break;
                case 2:
                    handleUploadFrontMsg(response);
                    break;
                case 3:
                    handleUploadBackMsg(response);
                    break;
                case 4:
                    handleNextMsg(response);
                    break;
                case 5:
                    handleUserInfoTwoMsg(response);
                    break;
                case 6:
                    handleShipperLevelMsg(response);
                    break;
                case 7:
                    handleShipperInfoMsg(response);
                    break;
            }
        }
    };

    private void getUserInfo() {
        reqType = 0;
        showLoadingDialog();
        UserService.getUserInfo(this, myCallback);
    }

    /**
     * There are three cases. If a name exists but no ID number, both fields are filled (the ID
     * field with the empty value) and left editable. If both exist, they are filled and locked.
     * Otherwise the fields keep what was typed and stay editable.
     */
    private void handleUserInfo(Response response){
        UserResponse<UserInfoModel> resp =
                (UserResponse<UserInfoModel>) response.body();
        // Across these handlers only status 1 counts as success, and any other status shows
        // resp.message.
        if (resp.status == 1) {
            UserInfoModel model = resp.result;
            if (!TextUtils.isEmpty(model.name) && TextUtils.isEmpty(model.idCard)){
                PhoneUtils.cacheShipperNickname(mContext, model.name);
                etName.setText(model.name);
                etIcardNum.setText(model.idCard);
                etName.setEnabled(true);
                etIcardNum.setEnabled(true);
            }else if (!TextUtils.isEmpty(model.name) && !TextUtils.isEmpty(model.idCard)){
                PhoneUtils.cacheShipperNickname(mContext, model.name);
                etName.setText(model.name);
                etIcardNum.setText(model.idCard);
                etName.setEnabled(false);
                etIcardNum.setEnabled(false);
            }else {
                etName.setEnabled(true);
                etIcardNum.setEnabled(true);
            }
        } else {
            showToast(resp.message);
        }
    }

    private void handleShipperLevelMsg(Response response) {

        UserResponse<ShipperLevelModel> resp = (UserResponse<ShipperLevelModel>) response.body();
        if (resp.status == 1) {
            ShipperLevelModel model = resp.result;
            // At level 2 every collected value goes to SelectServiceActivity under the keys below;
            // this screen is not finished, so it stays on the back stack.
            if (model.shipperLevel == 2){ //等级为2时进入服务选择页
                Intent intent = new Intent(IdentityInfoActivity.this,SelectServiceActivity.class);
                intent.putExtra("UserName",name);
                intent.putExtra("ICardNum",iCardNum);
                intent.putExtra("FrontUrl",frontUrl);
                intent.putExtra("BackUrl",backUrl);
                intent.putExtra("ReferrerNum",referrerNum);
                intent.putExtra("VCode",vCode);
                startActivity(intent);
            }else {
                // Any other level submits directly from this screen.
                submitShipperInfo();
            }
        } else {
            showToast(resp.message);
        }
    }

    private void handleVcodeMsg(Response response){
        UserResponse<String> resp = (UserResponse<String>) response.body();
        if (resp.status == 1){
            // Message 0 starts the handler on btnVcode, and the button is disabled so no second
            // request can be sent from it.
            vCodeHandler.sendEmptyMessage(0);
            btnVcode.setEnabled(false);
        }else {
            showToast(resp.message);
        }
    }

    private void handleUploadFrontMsg(Response response){
        UserResponse<ImgPathModel> resp =
                (UserResponse<ImgPathModel>) response.body();
        if (resp.status == 1) {
            // The returned server path is what the validation in onClick and the submission use;
            // on failure frontUrl keeps its earlier value, which may be null.
            frontUrl = resp.result.path;
        } else {
            showToast(resp.message);
        }
    }

    private void handleUploadBackMsg(Response response){
        UserResponse<ImgPathModel> resp =
                (UserResponse<ImgPathModel>) response.body();
        if (resp.status == 1) {
            // Same as for the front photo; a failed upload leaves backUrl unchanged.
            backUrl = resp.result.path;
        } else {
            showToast(resp.message);
        }

    }

    /**
     * Reached after the submission succeeds (reqType 4); it chains to the shipper-info request,
     * whose reply goes to handleShipperInfoMsg.
     */
    private void handleNextMsg(Response response){
        UserResponse<String> resp = (UserResponse<String>) response.body();
        if (resp.status == 1) {
            reqType = 7;
            ShipperService.getShipperInfo(this,myCallback);
        } else {
            showToast(resp.message);
        }
    }

    private void handleUserInfoTwoMsg(Response response){
        UserResponse<UserInfoModel> resp = (UserResponse<UserInfoModel>) response.body();
        if (resp.status == 1) {
            UserInfoModel model = resp.result;
            //缓存用户信息
            PhoneUtils.cacheUserNickname(UserApplication.instance, model.name);
            // Stores the auth type from the fresh user info and marks the user type as "2" after
            // the submission.
            PhoneUtils.handleUserAuthType(UserApplication.instance, model.userAuthType);
            PhoneUtils.cacheUserType(UserApplication.instance, "2");

            Intent intent = new Intent(IdentityInfoActivity.this,IdentityStatusActivity.class);
            intent.putExtra("isFirstCommit",true);
            // The stack is cleared before the status screen starts, with FLAG_ACTIVITY_NEW_TASK
            // set on the intent, and this activity also finishes itself, so back does not return
            // to the form.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityManager.getInstance().clearAllActivity();
            startActivity(intent);
            finish();
        } else {
            showToast(resp.message);
        }
    }

    /**
     * The arguments are positional and their order must match getAuthenticationInfoJson's
     * parameters. Only name, ID number, both upload paths, referrer, phone and code come from this
     * screen; the empty strings and constants fill the remaining slots.
     */
    private void submitShipperInfo() {
        reqType = 4;
        showLoadingDialog();
        int systemType = 1;
        ShipperService.submitShipperAuthentication(IdentityInfoActivity.this,
                ShipperService.getAuthenticationInfoJson(name,iCardNum,
                "","","",frontUrl,backUrl,"",referrerNum,UserApplication.phone,vCode,
                1,systemType,""), myCallback);
    }
    /**
     * Caches the returned shipper model, then fetches user info again as reqType 5 so that
     * handleUserInfoTwoMsg finishes the chain.
     */
    private void handleShipperInfoMsg(Response response) {
        UserResponse<ShipperModel> resp =
                (UserResponse<ShipperModel>) response.body();
        if (resp.status == 1) {
            ShipperModel shipperModel = resp.result;
            PhoneUtils.cacheShipperInfo(UserApplication.instance, shipperModel);
            reqType = 5;
            UserService.getUserInfo(this, myCallback);
        } else {
            showToast(resp.message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only a successful pick that carries select_result is processed; an empty or null list
        // returns with nothing changed.
        if (resultCode == RESULT_OK && data.hasExtra("select_result")) {
            List<String> selectedRecords = data.getStringArrayListExtra("select_result");
            if (selectedRecords == null ||selectedRecords.isEmpty())
                return;
            // PictureUtils.scal yields the file that is previewed and uploaded. A null or missing
            // result shows a toast and leaves the earlier preview and frontUrl untouched.
            if (requestCode == ICARD_FRONT){
                String path = selectedRecords.get(0);
                File file = PictureUtils.scal(path);
                if (file == null || !file.exists()) {
                    showToast("图片不存在或者已经损坏");
                } else {
                    iCardFrontPath = file.getPath();
                    Log.e("zdy", "driverLicenseImageForPath==" + iCardFrontPath);
                    Picasso.get().load(file).placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder_error).into(ivFrontImg);
                    // The preview becomes visible before the upload replies, which is why the
                    // validation in onClick also checks frontUrl.
                    ivFrontImg.setVisibility(View.VISIBLE);
                    llFrontError.setVisibility(View.GONE);
                    ivFrontWaterMark.setVisibility(View.VISIBLE);
                    //上传身份证正面照
                    reqType = 2;
                    showLoadingDialog();
                    ShipperService.uploadIdentityImg(this, file,
                            myCallback);
                }
            }
            // The request codes differ, so at most one of these two branches runs for a given
            // result. This branch repeats the front flow for the back photo and routes its upload
            // reply with reqType 3.
            if (requestCode == ICARD_BACK){
                String path = selectedRecords.get(0);
                File file = PictureUtils.scal(path);
                if (file == null || !file.exists()) {
                    showToast("图片不存在或者已经损坏");
                } else {
                    iCardBackPath = file.getPath();
                    Log.e("zdy", "driverLicenseImageBakPath==" + iCardBackPath);
                    // Picasso shows the placeholder while loading and the error image if the
                    // scaled file cannot be decoded.
                    Picasso.get().load(file).placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder_error).into(ivBackImg);
                    ivBackImg.setVisibility(View.VISIBLE);
                    llBackError.setVisibility(View.GONE);
                    ivBackWaterMark.setVisibility(View.VISIBLE);
                    //上传身份证背面照
                    reqType = 3;
                    showLoadingDialog();
                    ShipperService.uploadIdentityImg(this, file,
                            myCallback);
                }
            }
        }
    }
}
