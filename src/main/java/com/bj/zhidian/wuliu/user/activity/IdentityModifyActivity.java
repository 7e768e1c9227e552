/*
 * Lets the user correct a rejected identity check for the record passed in the Intent extra
 * "ShipperModel": it fills in name, ID number, phone and both ID-card photos, shows the server's
 * error text for each photo, and lets the user pick new photos, ask for an SMS code and submit. A
 * picked photo is scaled, shown at once and uploaded, and the server path that comes back replaces
 * frontUrl or backUrl, which the submit sends. Every reply goes through myCallback, which branches
 * on reqType, so reqType must be set before each request that uses it. When the record holds
 * realName, realIdCard and realNotice, submitting first shows a notice dialog, and its continue
 * button submits.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.bj.zhidian.wuliu.user.bean.ImgPathModel;
import com.bj.zhidian.wuliu.user.bean.ShipperModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.RuzhuModifyDialog;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.service.UserService;
import com.bj.zhidian.wuliu.user.tools.ui.ClearEditText;
import com.bj.zhidian.wuliu.user.utils.PictureUtils;
import com.bj.zhidian.wuliu.user.utils.VCodeHandler2;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import org.json.JSONObject;

public class IdentityModifyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_identity_modify_name)
    ClearEditText etName;//请输入真实姓名
    @BindView(R.id.et_identity_modify_icard_num)
    ClearEditText etIcardNum;//请输入身份证号码
    @BindView(R.id.tv_identity_modify_phone)
    TextView tvPhone;//手机号
    @BindView(R.id.et_identity_modify_vcode)
    ClearEditText etVcode;//请输入验证码
    @BindView(R.id.iv_front_image)
    ImageView ivFrontImg;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImg;
    @BindView(R.id.ll_front_error)
    LinearLayout llFrontError;
    @BindView(R.id.ll_back_error)
    LinearLayout llBackError;
    @BindView(R.id.tv_front_error_info)
    TextView tvFrontErrorInfo;//错误提示
    @BindView(R.id.tv_back_error_info)
    TextView tvBackErrorInfo;//错误提示
    @BindView(R.id.tv_identity_modify_get_vcode)
    Button btnVcode;
    /**
     * Read and trimmed when "next" is clicked and kept here so that the dialog's continue path,
     * which submits later, sends the same code.
     */
    private String vCode;

    /**
     * Request codes for startActivityForResult; onActivityResult compares against them to know
     * which side of the card was picked.
     */
    public static final int ICARD_FRONT = 0x11;
    public static final int ICARD_BACK = 0x22;
    /**
     * Local path of the scaled file; it is only assigned and logged, and the submit uses frontUrl
     * instead.
     */
    private String iCardFrontPath;
    /**
     * Server path of the front photo sent on submit; it starts as model.idImg1, so an unchanged
     * photo is sent again as is, and a successful upload replaces it.
     */
    private String frontUrl;
    private String iCardBackPath;
    private String backUrl;

    /**
     * Tells myCallback which reply it is handling: 0x01 SMS code, 0x02 front upload, 0x03 back
     * upload, 0x04 submit.
     */
    private int reqType;
    private UserApplication mContext;
    private VCodeHandler2 vCodeHandler;
    private RuzhuModifyDialog modifyDialog;

    @Override
    protected void initView() {
        this.mContext = (UserApplication) getApplicationContext();
        // The handler is given the code button; handleVcodeMsg sends it message 0 once a code has
        // been sent.
        vCodeHandler = new VCodeHandler2(btnVcode);
        initModifyDialog();
        setData();
    }

    private void initModifyDialog() {
        modifyDialog = new RuzhuModifyDialog(this);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp1 = modifyDialog.getWindow().getAttributes();
        // Dialog width is 70 percent of the screen width, for example 1080 px wide gives (int)
        // 756.0 = 756.
        lp1.width = (int) (display.getWidth() * 0.7); //设置宽度
        // Registers this activity as the dialog's listener, so its continue button arrives in
        // onClick at the end of this class.
        modifyDialog.getAlertDialogConfirm(this);
    }

    private ShipperModel model;

    private void setData() {
        // Without the extra, the method returns and the views keep their layout defaults.
        model = (ShipperModel) getIntent().getSerializableExtra("ShipperModel");
        if (model == null) {
            return;
        }

        if (!TextUtils.isEmpty(model.realName) && !TextUtils.isEmpty(model.realIdCard) && !TextUtils.isEmpty(model.realNotice)) {
            etName.setText(model.realName);
            etIcardNum.setText(model.realIdCard);
        } else {
            etName.setText(model.name);
            etIcardNum.setText(model.idCard);
        }
        frontUrl = model.idImg1;
        backUrl = model.idImg2;


        // An error row is shown only when the server sent a non-empty message for that photo;
        // otherwise it is hidden.
        if (!TextUtils.isEmpty(model.idImg1ErrorMsg)) {
            llFrontError.setVisibility(View.VISIBLE);
            tvFrontErrorInfo.setText(model.idImg1ErrorMsg);
        } else {
            llFrontError.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.idImg2ErrorMsg)) {
            llBackError.setVisibility(View.VISIBLE);
            tvBackErrorInfo.setText(model.idImg2ErrorMsg);
        } else {
            llBackError.setVisibility(View.GONE);
        }

        // The stored path is prefixed with BaseService.IMG_URL to form the URL. fit() with
        // centerInside() scales the image to the view bounds without cropping, and the error image
        // replaces a failed load.
        Picasso.get()
                .load(BaseService.IMG_URL + model.idImg1)
                .placeholder(R.mipmap.user_placeholder)
                .error(R.mipmap.user_placeholder_error)
                .fit()
                .centerInside()
                .into(ivFrontImg);

        Picasso.get()
                .load(BaseService.IMG_URL + model.idImg2)
                .placeholder(R.mipmap.user_placeholder)
                .error(R.mipmap.user_placeholder_error)
                .fit()
                .centerInside()
                .into(ivBackImg);
        tvPhone.setText(model.userPhone);
    }

    @OnClick({R.id.btn_identity_modify_next,
            R.id.iv_identity_modify_back,
            R.id.rl_select_front,
            R.id.rl_select_back,
            R.id.tv_identity_modify_get_vcode})
    public void myOnClick(View view) {
        // One handler for five views; the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_identity_modify_next:
                vCode = etVcode.getText().toString().trim();
                // A photo counts as present when its ImageView is not GONE, whether it shows the
                // server image or a newly picked one.
                if (ivFrontImg.getVisibility() == View.GONE) {
                    showToast("请提交手持身份证正面照片！");
                } else if (ivBackImg.getVisibility() == View.GONE) {
                    showToast("请提交手持身份证背面照片！");
                } else if (TextUtils.isEmpty(vCode)) {
                    showToast("请填写验证码！");
                } else {
                    if (!TextUtils.isEmpty(model.realName) && !TextUtils.isEmpty(model.realIdCard) && !TextUtils.isEmpty(model.realNotice)) {
                        modifyDialog.setContent(model.realNotice);
                        modifyDialog.show();
                    } else {
                        submitModifyInfo();
                    }
                }
                break;
            case R.id.iv_identity_modify_back:
                finish();
                break;
            case R.id.rl_select_back://选择身份证背面
                // Only one image may be selected, so onActivityResult reads just the first path.
                Intent intent2 = new Intent(this, MultiImageSelectorActivity.class);
                intent2.putExtra("max_select_count", 1);
                startActivityForResult(intent2, ICARD_BACK);
                break;
            case R.id.rl_select_front://选择身份证正面
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, ICARD_FRONT);
                break;
            case R.id.tv_identity_modify_get_vcode://获取验证码
                // The code is requested for UserApplication.phone, which is also the phone number
                // sent on submit.
                reqType = 0x01;
                showLoadingDialog();
                UserService.getResetPwdVcode(UserApplication.phone, this, myCallback);
                break;
        }
    }

    private void submitModifyInfo() {
        // Set before the request so that the reply reaches handleNextMsg.
        reqType = 0x04;
        showLoadingDialog();
        // Empty strings fill positional arguments this screen does not edit. Name and ID number
        // are sent as typed, without trimming.
        JSONObject json = ShipperService.getAuthenticationInfoJson(etName.getText().toString(),
                etIcardNum.getText().toString(),
                "",
                "",
                "",
                frontUrl,
                backUrl,
                "",
                model.recommendCode,
                UserApplication.phone,
                vCode,
                model.usePlatformValuation,
                model.paymentChoice,
                model.paymentChoiceMsg);
        ShipperService.updateShipperAuthentication(this,
                json,
                myCallback);
    }

    /**
     * Hides the loading dialog and calls mySuccess before branching; a reqType outside 0x01 to
     * 0x04 is ignored.
     */
    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            switch (reqType) {
                case 0x01://验证码
                    handleVcodeMsg(response);
                    break;
                case 0x02://上传正面照
                    handleUploadFrontMsg(response);
                    break;
                case 0x03://上传反面照
                    handleUploadBackMsg(response);
                    break;
                case 0x04://下一步
                    handleNextMsg(response);
                    break;
            }
        }
    };

    /**
     * Status 1 means accepted: the activity returns result code 1 to its caller and closes; any
     * other status shows the server message.
     */
    private void handleNextMsg(Response response) {
        UserResponse<String> result = (UserResponse<String>) response.body();
        if (result.status == 1) {
            setResult(1);
            finish();
        } else {
            showToast(result.message);
        }
    }

    /**
     * On failure backUrl keeps its old value, even though the ImageView already shows the newly
     * picked picture.
     */
    private void handleUploadBackMsg(Response response) {
        UserResponse<ImgPathModel> result = (UserResponse<ImgPathModel>) response.body();
        if (result.status == 1) {
            backUrl = result.result.path;
        } else {
            showToast(result.message);
        }
    }

    /**
     * Same rule as the back photo: only status 1 replaces frontUrl, with the server path.
     */
    private void handleUploadFrontMsg(Response response) {
        UserResponse<ImgPathModel> result = (UserResponse<ImgPathModel>) response.body();
        if (result.status == 1) {
            frontUrl = result.result.path;
        } else {
            showToast(result.message);
        }
    }

    private void handleVcodeMsg(Response response) {
        UserResponse<String> result = (UserResponse<String>) response.body();
        if (result.status == 1) {
            // Message 0 starts the handler's work on the button, and the button is disabled so no
            // second request can be sent meanwhile.
            vCodeHandler.sendEmptyMessage(0);
            btnVcode.setEnabled(false);
        } else {
            showToast(result.message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK with a "select_result" extra; an empty or null list is ignored.
        if (resultCode == RESULT_OK && data.hasExtra("select_result")) {
            List<String> selectPath = data.getStringArrayListExtra("select_result");
            if (selectPath == null || selectPath.isEmpty())
                return;
            if (requestCode == ICARD_FRONT) {
                // The picked image is scaled first; a null or missing result is rejected with a
                // toast and nothing is uploaded.
                File file = PictureUtils.scal(selectPath.get(0));
                if (file == null || !file.exists()) {
                    showToast("图片不存在或者已经损坏");
                    return;
                }
                iCardFrontPath = file.getPath();
                Log.e("zdy", "driverLicenseImageForPath==" + iCardFrontPath);
                // Shows the local file at once and hides the old error row before the upload reply
                // arrives.
                Picasso.get().load(file).placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder_error).into(ivFrontImg);
                ivFrontImg.setVisibility(View.VISIBLE);
                llFrontError.setVisibility(View.GONE);
                // Set just before the upload so that the reply goes to handleUploadFrontMsg.
                reqType = 0x02;
                showLoadingDialog();
                ShipperService.uploadIdentityImg(this, file, myCallback);
            }

            if (requestCode == ICARD_BACK) {
                File file = PictureUtils.scal(selectPath.get(0));
                if (file == null || !file.exists()) {
                    showToast("图片不存在或者已经损坏");
                    return;
                }
                iCardBackPath = file.getPath();
                Log.e("zdy", "driverLicenseImageBakPath==" + iCardBackPath);
                Picasso.get().load(file).placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder_error).into(ivBackImg);
                ivBackImg.setVisibility(View.VISIBLE);
                llBackError.setVisibility(View.GONE);
                // Routes the back-photo upload reply to handleUploadBackMsg.
                reqType = 0x03;
                showLoadingDialog();
                ShipperService.uploadIdentityImg(this, file, myCallback);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_modify;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_ruzhu_modify_continue:
                submitModifyInfo();
                break;
        }
    }
}
