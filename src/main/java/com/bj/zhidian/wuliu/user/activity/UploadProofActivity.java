/*
 * Lets the user pick one image as payment proof for an order and upload it. The order number comes
 * from the starting intent. Tapping the picker area opens a multi-image selector limited to one
 * pick, and the result is scaled into a file and shown as a preview. The upload button sends that
 * file with the order number, and a success reply closes the screen.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.service.ShipperService;
import com.bj.zhidian.wuliu.user.utils.PictureUtils;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class UploadProofActivity extends BaseActivity {

    @BindView(R.id.iv_proof_image)
    ImageView ivProofImg;
    @BindView(R.id.ll_upload_proof_hint)
    LinearLayout llHint;

    /**
     * Request code that marks selector results as proof-image picks in onActivityResult.
     */
    public static final int IMAGE_PROOF = 17;
    private String orderNum;
    private String proofPath;
    /**
     * Set only from a selector result; the upload will not start while it is null.
     */
    private File proofFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_proof;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("OrderNum");
    }

    @OnClick({R.id.iv_upload_proof_back, R.id.rl_upload_proof, R.id.btn_upload_proof})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_proof_back:
                finish();
                break;
            case R.id.rl_upload_proof:
                //打开选择,本次允许选择的数量
                Intent intent = new Intent(UploadProofActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                // The reply arrives in onActivityResult under request code IMAGE_PROOF.
                startActivityForResult(intent, IMAGE_PROOF);
                break;
            case R.id.btn_upload_proof:
                // No request is sent until an image has been picked.
                if (proofFile != null) {
                    showLoadingDialog();
                    // 上传转账凭证
                    ShipperService.uploadProofImg(this, orderNum, proofFile, myCallback);
                } else {
                    showToast("请先上传支付凭证/发票");
                }
                break;
        }
    }

    private JsonCallback myCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            hideLoadingDialog();
            myCallback.mySuccess(UserApplication.instance, response);
            UserResponse mResponse = (UserResponse) response.body();
            // Status 1 counts as success; any other value shows the server's message and keeps the
            // screen open so the user can try again.
            if (mResponse.status == 1) {
                showToast("上传成功");
                finish();
            } else {
                showToast(mResponse.message);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, or results without select_result, are ignored and leave any earlier
        // image in place.
        if (resultCode == RESULT_OK && data.hasExtra("select_result")) {
            //返回对应的结果集
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                if (requestCode == IMAGE_PROOF) {
                    // Only the first path is used, which matches the one-pick limit set when the
                    // selector was opened; the scaled file replaces any earlier pick.
                    proofFile = PictureUtils.scal(paths.get(0));
                    if (proofFile != null && proofFile.exists()) {
                        proofPath = proofFile.getPath();
                        // The placeholder shows while loading, and the error image shows if
                        // loading fails.
                        Picasso.get().load(proofFile).placeholder(R.mipmap.user_placeholder)
                                .error(R.mipmap.user_placeholder_error).into(ivProofImg);
                        // 展示图片
                        ivProofImg.setVisibility(View.VISIBLE);
                        llHint.setVisibility(View.GONE);
                    } else {
                        showToast("图片不存在或者已经损坏");
                    }
                }
            }
        }
    }
}
