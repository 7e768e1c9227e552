/*
 * Generic centered dialog built by chaining setters: a title, an optional tip image, a content
 * area that callers fill with a layout or a view, and either a two-button bottom bar or a single
 * button. Each setter returns the same instance, so calls can be chained before show(). The
 * constructor fixes the window at three quarters of the screen width with a dimmed background.
 * Choosing the single button hides the two-button bar, so only one of the two button layouts is
 * shown.
 */
package com.bj.zhidian.wuliu.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.user.R;

public class BaseDialog extends Dialog {

    private LinearLayout mBottomLayout;
    /**
     * Public and also returned by getContentLayout, so callers can add views to it directly as
     * well as through setContent.
     */
    public LinearLayout mContentLayout;
    private Button mSureBtn, mCancelBtn,mSingleBtn;
    private ImageView mTipImage;
    private TextView mTitleTxt;

    public BaseDialog(Context context) {
        super(context,R.style.CitySelectDialogStyle);
        setContentView(R.layout.dialog_base);

        mTitleTxt = (TextView)findViewById(R.id.txt_dialog_title);
        mTipImage= (ImageView) findViewById(R.id.img_dialog_tip);
        mCancelBtn = (Button)findViewById(R.id.btn_bottom_cancel);
        mSureBtn = (Button)findViewById(R.id.btn_bottom_sure);
        mSingleBtn = (Button)findViewById(R.id.btn_single);
        mContentLayout = (LinearLayout) findViewById(R.id.layout_bottom_content);
        mBottomLayout = (LinearLayout) findViewById(R.id.layout_dialog_bottom);

        WindowManager.LayoutParams lp =getWindow().getAttributes();
        lp.gravity= Gravity.CENTER;
        lp.dimAmount=0.3f;//设置dialog以外的背景变暗
        // Multiplying before dividing keeps integer precision: a screen 1080 pixels wide gives
        // 1080*3/4 = 810 pixels.
        lp.width = (context.getResources().getDisplayMetrics().widthPixels *3) / 4 ;
        lp.windowAnimations=R.style.CitySelectDialogStyle;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND makes the window apply the 0.3 dimAmount set above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    public BaseDialog setTitleText(String text){
        // A null or empty title hides the title view instead of showing blank text.
        if(!TextUtils.isEmpty(text)){
            mTitleTxt.setText(text);
        }else{
            hideTitleText();
        }
        return this;
    }
    public BaseDialog setTitleText(int resId){
        mTitleTxt.setText(resId);
        return this;
    }
    public BaseDialog hideTitleText(){
        if(mTitleTxt!=null){
            // Only a VISIBLE title is hidden; an INVISIBLE one stays INVISIBLE.
            if(mTitleTxt.getVisibility()==View.VISIBLE){
                mTitleTxt.setVisibility(View.GONE);
            }
        }
        return this;
    }
    public BaseDialog showTitleText(){
        if(mTitleTxt!=null){
            mTitleTxt.setVisibility(View.VISIBLE);
        }
        return this;
    }
    public BaseDialog setContentImageRes(int resId){
        mTipImage.setVisibility(View.VISIBLE);
        mTipImage.setImageResource(resId);
        return this;
    }
    public BaseDialog setContent(int resId){
        // Inflates the layout directly into the content area, so each call appends another copy
        // rather than replacing earlier content.
        View.inflate(getContext(),resId,mContentLayout);
        return this;
    }

    public BaseDialog setContent(View view){
        if(view!=null){
            mContentLayout.addView(view);
        }
        return this;
    }
    public BaseDialog setOnCancelListener(View.OnClickListener listener){
        mCancelBtn.setOnClickListener(listener);
        return this;
    }

    public BaseDialog setOnSureListener(View.OnClickListener listener){
        mSureBtn.setOnClickListener(listener);
        return this;
    }

    public BaseDialog setLeftBtnText(String text){
        mCancelBtn.setText(text);
        return this;
    }
    public BaseDialog setLeftBtnText(int resId){
        mCancelBtn.setText(resId);
        return this;
    }
    public BaseDialog setRightBtnText(String text){
        mSureBtn.setText(text);
        return this;
    }
    public BaseDialog setRightBtnText(int resId){
        mSureBtn.setText(resId);
        return this;
    }

    public BaseDialog setSingleBtnTextColor(int color){
        mSingleBtn.setTextColor(color);
        return this;
    }

    public BaseDialog setSingleBtnText(String text){
        mSingleBtn.setVisibility(View.VISIBLE);
        mSingleBtn.setText(text);
        // hideBottomLayout also hides view_layout_line, so the line must be made visible again
        // after that call, not before it.
        hideBottomLayout();
        findViewById(R.id.view_layout_line).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Returns the button text trimmed, so spaces around the label are not included.
     */
    public String getSingleBtnText(){
        return mSingleBtn.getText().toString().trim();
    }

    public BaseDialog setOnSingleBtnListener(View.OnClickListener Listener){
        mSingleBtn.setOnClickListener(Listener);
        return this;
    }

    public LinearLayout getContentLayout(){
        return mContentLayout;
    }
    public BaseDialog hideBottomLayout(){
        findViewById(R.id.view_layout_line).setVisibility(View.GONE);
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        return this;
    }

}
