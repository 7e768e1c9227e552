/*
 * Wraps every subclass screen in a shared shell layout that has a content frame, a loading spinner
 * and a failure panel with a reload button. onCreateView inflates the shell, puts the subclass
 * layout into the content frame, binds views through ButterKnife, and then calls initView.
 * Subclasses switch between loading, empty and failed states with the show/hide methods, and a
 * reload tap is routed to reload(). A single loading dialog is created lazily and reused.
 * onDestroy releases the view bindings and leaves EventBus if registered.
 */
package com.bj.zhidian.wuliu.user.base;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Title:BaseFragment</p>
 * <p>Description: fragment基类</p>
 */

public abstract class BaseFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The shell is inflated with no parent and is not attached, so the fragment framework adds
        // the returned view itself.
        View baseView = inflater.inflate(R.layout.layout_base_fm, null, false);
        // A layout id of 0 means the subclass has no content, and only the shell is shown.
        if (getLayoutId() != 0) {
            // Passing the content frame as root attaches the subclass layout as its child.
            View.inflate(getActivity(), getLayoutId(), (ViewGroup) baseView.findViewById(R.id.fl_content_fm));
        }
        // Binding runs after the subclass layout is inserted, so views inside it can be found from
        // baseView. initView comes after, so subclasses can use their bound fields in it.
        unbinder = ButterKnife.bind(this, baseView);
        initView();
        return baseView;
    }

    /**
     * Layout resource for this screen's content; return 0 to show the shell alone.
     */
    protected abstract int getLayoutId();

    /**
     * Runs on every onCreateView, after views are bound.
     */
    protected abstract void initView();

    /**
     * Kept so onDestroy can clear the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    public void showToast(String msg){
        ToastUtil.showToastShort(getActivity(),msg);
    }

    /**
     * 请求网络加载Loading dialog
     */
    private Dialog mLoadingDialog;
    /**
     * These shell views are set by the generated binding and reset to null on unbind, which is why
     * the state methods check each one for null.
     */
    @BindView(R.id.fl_content_fm)
    FrameLayout fl_content;
    @BindView(R.id.base_fm_loading)
    ProgressBar loading;
    @BindView(R.id.ll_base_fm_fail)
    LinearLayout ll_fail;
    @BindView(R.id.tv_base_fm_fail)
    TextView tvFail;
    @BindView(R.id.btn_base_fm_reload)
    Button btnReload;


    /**
     * Empty by default. It runs when the failure panel's reload button is tapped.
     */
    protected void reload() {
        //可在子类中实现布局中重新加载按钮的点击事件
    }

    /**
     * Builds a fresh dialog on each call and overwrites mLoadingDialog. Touching outside the
     * dialog does not close it, and a dim amount of 0 leaves the screen behind it undarkened.
     */
    public Dialog createProgressDialog() {
        mLoadingDialog = new Dialog(getActivity(), R.style.ProgressDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_myprogress);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        mLoadingDialog.getWindow().setAttributes(lp);
        return mLoadingDialog;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. The progress bar is made visible
     * again because hideLoadingDialog sets it invisible.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = createProgressDialog();
        }
        ProgressBar progressBar = (ProgressBar) mLoadingDialog.findViewById(R.id.load);
        progressBar.setVisibility(View.VISIBLE);
        mLoadingDialog.show();
    }

    /**
     * Does nothing unless the dialog exists and is showing. The dialog is dismissed but kept, so
     * the next show reuses it.
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            ((ProgressBar) mLoadingDialog.findViewById(R.id.load)).setVisibility(View.INVISIBLE);
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Hides the failure panel and shows the spinner; the content frame keeps its state.
     */
    public void showLoadingPage() {
        if (ll_fail != null) ll_fail.setVisibility(View.GONE);
        if (loading != null) loading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingPage() {
        if (ll_fail != null) ll_fail.setVisibility(View.GONE);
        if (loading != null) loading.setVisibility(View.GONE);
    }

    /**
     * Shows the panel with a fixed no-data message and no reload button, because there is nothing
     * to retry.
     */
    public void showEmptyView() {
        if (ll_fail != null) ll_fail.setVisibility(View.VISIBLE);
        if (btnReload != null) btnReload.setVisibility(View.GONE);
        if (loading != null) loading.setVisibility(View.GONE);
        if (tvFail != null) {
            tvFail.setVisibility(View.VISIBLE);
            tvFail.setText("暂时没有符合条件的数据");
        }
    }

    /**
     * Enables and shows the reload button so the user can retry through reload(), and shows the
     * given message.
     */
    public void showFailView(String msg) {
        if (ll_fail != null) ll_fail.setVisibility(View.VISIBLE);
        if (loading != null) loading.setVisibility(View.GONE);
        if (btnReload != null) {
            btnReload.setEnabled(true);
            btnReload.setVisibility(View.VISIBLE);
        }
        if (tvFail != null) {
            tvFail.setVisibility(View.VISIBLE);
            tvFail.setText(msg);
        }
    }

    /**
     * Unlike the other state methods this does not check ll_fail for null, so call it only while
     * views are bound.
     */
    public void hideFailView() {
        ll_fail.setVisibility(View.GONE);
    }

    /**
     * The generated binding wires this to the reload button. The switch dispatches by view id, and
     * that button is its only case.
     */
    @OnClick(R.id.btn_base_fm_reload)
    public void onBaseClick(View view) {
        switch (view.getId()) {
            case R.id.btn_base_fm_reload:
                reload();
                break;
        }
    }

    /**
     * Each call creates an API object, registers the app id and returns only the install check.
     */
    public boolean isWXAppInstalledAndSupported() {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(UserApplication.WX_APP_ID);
        return api.isWXAppInstalled();
    }

    /**
     * Static: it uses the application's package manager, so no attached activity is needed. The
     * result is true when some installed activity resolves the alipays scheme URI.
     */
    public static boolean isAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(UserApplication.instance.getPackageManager());
        return componentName != null;
    }

    /**
     * Bindings are cleared before super.onDestroy().
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        // Checking first lets subclasses that never registered with EventBus reach this safely.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
