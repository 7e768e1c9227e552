/*
 * Centered dialog that shows one proof image in a PhotoView, loaded through Picasso. It closes
 * through the image's click listener, the back key or a touch outside. setProofPath starts the
 * load after construction.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.tools.photoview.PhotoView;
import com.squareup.picasso.Picasso;

public class PhotoDialog extends Dialog {
    private Context context;
    private PhotoView pvImage;
    private RelativeLayout rlPhoto;
    public PhotoDialog(Context context) {
        this(context, R.style.ProgressDialogStyle);
    }

    public PhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_photo);
        Window window = getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        pvImage = (PhotoView) findViewById(R.id.pv_dialog_photo_proof);

        pvImage.enable();
        pvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置凭证图片路径
     *
     * @param path
     */
    public void setProofPath(String path) {
        // The path is appended to BaseService.IMG_URL as is, with no separator added. The
        // placeholder shows while loading and the error image shows if loading fails; fit and
        // centerInside scale the image into the view's measured size while keeping its aspect
        // ratio.
        Picasso.get().load(BaseService.IMG_URL + path)
                .placeholder(R.mipmap.ic_upload_placeholder)
                .error(R.mipmap.ic_upload_error)
                .fit()
                .centerInside()
                .into(pvImage);
    }
}
