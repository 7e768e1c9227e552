/*
 * Shows one proof image, loaded from the server path passed in the ProofPath extra, and toggles a
 * PhotoDialog for it when the image area is tapped. initView reads the path and builds the dialog,
 * and myOnClick needs both.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.dialog.PhotoDialog;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.squareup.picasso.Picasso;

/**
 * 查看凭证
 */

public class CheckProofActivity extends BaseActivity {

    @BindView(R.id.iv_check_proof_image)
    ImageView ivProofImg;

    private PhotoDialog photoDialog;
    private String proofPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_proof;
    }

    @Override
    protected void initView() {

        proofPath = getIntent().getStringExtra("ProofPath");

        //初始化dialog
        initDialog();

        // The URL is BaseService.IMG_URL followed by the path. fit waits for the view's size,
        // centerInside scales the image to lie within it without cropping, and the placeholder and
        // error images show while loading and on failure.
        Picasso.get()
                .load(BaseService.IMG_URL + proofPath)
                .placeholder(R.mipmap.ic_upload_placeholder)
                .error(R.mipmap.ic_upload_error)
                .fit()
                .centerInside()
                .into(ivProofImg);
    }

    private void initDialog() {
        photoDialog = new PhotoDialog(this);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // A factor of 1 sets the width to the full screen width in pixels.
        p.width = (int) (d.getWidth() * 1);    //宽度设置为屏幕宽度
    }

    @OnClick({R.id.iv_check_proof_back, R.id.rl_check_proof})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check_proof_back:      //返回
                finish();
                break;
            case R.id.rl_check_proof:           //点击图片
                // A tap while the dialog is showing closes it; otherwise the path is set on the
                // dialog before each show.
                if(photoDialog.isShowing()){
                    photoDialog.dismiss();
                }else{
                    photoDialog.setProofPath(proofPath);
                    photoDialog.show();
                }
                break;
        }
    }
}
