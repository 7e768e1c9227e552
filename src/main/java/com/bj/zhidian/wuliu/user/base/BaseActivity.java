package com.bj.zhidian.wuliu.user.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import com.bj.zhidian.wuliu.user.bean.UpdateModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.TipDialog;
import com.bj.zhidian.wuliu.user.listener.PermissionListener;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.utils.ToastUtil;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:BaseActivity</p>
 * <p>Description: activity基类</p>
 * The screen's own layout goes into the content frame of layout_base, which also holds the loading
 * bar and the fail panel shared by every screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code of requestRunPermisssion; subclasses use their own codes (such as 110).
     */
    private static final int REQUEST_RUN_PERMISSION = 1;

    private Unbinder unbinder;
    private PermissionListener permissionListener;
    /**
     * Created on the first update prompt and reused. Each showUpdateDialog call sets its buttons
     * again.
     */
    private TipDialog updateDialog;

    /**
     * 请求网络加载Loading dialog
     */
    private Dialog mLoadingDialog;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.base_loading)
    ProgressBar loading;
    @BindView(R.id.ll_base_fail)
    LinearLayout ll_fail;
    @BindView(R.id.tv_base_fail)
    TextView tvFail;
    @BindView(R.id.btn_base_reload)
    Button btnReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any layout work, so clearAllActivity reaches this screen even if
        // initView fails.
        ActivityManager.getInstance().addActivity(this);
        // Inflated without a parent; setContentView gives the root its layout params.
        View baseView = getLayoutInflater().inflate(R.layout.layout_base, null, false);
        // A subclass returning 0 gets only the base layout: the loading bar and the fail panel.
        if (getLayoutId() != 0) {
            // The subclass layout goes inside fl_content, under the shared loading bar and fail
            // panel.
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) baseView.findViewById(R.id.fl_content), true);
        }
        setContentView(baseView);
        // Binding runs after setContentView, so the base and the subclass fields resolve from the
        // decor view; initView then finds them set.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Called twice in onCreate, so it must return the same value each time. 0 means no own layout.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    public void showToast(String msg) {
        ToastUtil.showToastShort(this, msg);
    }

    protected void reload() {
        //可在子类中实现布局中重新加载按钮的点击事件
    }

    /**
     * The dialog cannot be dismissed by touching outside it, and it does not dim the screen behind
     * it.
     */
    public Dialog createProgressDialog() {
        // Each call makes a new dialog and replaces the field; showLoadingDialog calls it only
        // when none exists.
        mLoadingDialog = new Dialog(this, R.style.ProgressDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_myprogress);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        mLoadingDialog.getWindow().setAttributes(lp);
        return mLoadingDialog;
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = createProgressDialog();
        }
        // hideLoadingDialog leaves the bar INVISIBLE, so it is shown again here.
        ProgressBar progressBar = (ProgressBar) mLoadingDialog.findViewById(R.id.load);
        progressBar.setVisibility(View.VISIBLE);
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        // With no dialog, or none showing, this does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            ((ProgressBar) mLoadingDialog.findViewById(R.id.load)).setVisibility(View.INVISIBLE);
            mLoadingDialog.dismiss();
        }
    }

    public void showLoadingPage() {
        // The null checks keep these calls harmless after onDestroy, when unbind has set the views
        // to null.
        if (ll_fail != null) ll_fail.setVisibility(View.GONE);
        if (loading != null) loading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingPage() {
        if (ll_fail != null) ll_fail.setVisibility(View.GONE);
        if (loading != null) loading.setVisibility(View.GONE);
    }

    /**
     * The empty notice hides the reload button, while showFailView shows it.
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
     * Takes the empty-data notice away again once data has arrived.
     */
    public void hideEmptyView() {
        if (ll_fail != null) ll_fail.setVisibility(View.GONE);
    }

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

    public void hideFailView() {
        if (ll_fail != null) ll_fail.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_base_reload)
    public void onBaseClick(View view) {
        switch (view.getId()) {
            case R.id.btn_base_reload:
                // reload does nothing unless a subclass overrides it.
                reload();
                break;
        }
    }

    /**
     * Asks the server whether a newer version exists, sending the installed version code; when it
     * does, showUpdateDialog is called with the server's download url, notes, MD5 and force flag.
     */
    public void checkAndUpdateAPP(Context context) {
        ClientService.getAPPUpdate(context, new JsonCallback() {
            @Override
            public void onSuccess(Response response) {
                UserResponse<UpdateModel> data = (UserResponse<UpdateModel>) response.body();
                // A null model or needUpdate false shows nothing. A status other than 1 toasts the
                // server's message.
                if (data.status == 1) {
                    UpdateModel model = data.result;
                    if (model != null && model.needUpdate) {
                        showUpdateDialog(model.url, model.updateMsg, model.md5, model.force);
                    }
                } else {
                    showToast(data.message);
                }
            }
        });
    }

    /**
     * Default update prompt: "更新" opens the download url in the browser. A forced update gets a
     * single button and cannot be dismissed. Screens that download and install the APK themselves
     * override this.
     */
    public void showUpdateDialog(final String url, String updateMsg, String md5, boolean isForce) {
        // The answer can arrive after the screen started closing. Showing a dialog then can throw
        // BadTokenException.
        if (isFinishing()) {
            return;
        }
        if (updateDialog == null) {
            updateDialog = TipDialog.createTipDialog(this, "发现新版本", updateMsg);
        }
        // A forced update cannot be closed with the back key. Neither kind closes on an outside
        // touch.
        updateDialog.setCancelable(!isForce);
        updateDialog.setCanceledOnTouchOutside(false);
        // This prompt only opens a url, so the download progress bar stays hidden.
        updateDialog.getNumber_progress_bar().setVisibility(View.GONE);
        View.OnClickListener openUrl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        };
        if (isForce) {
            updateDialog.setSingleBtnText("更新");
            updateDialog.setOnSingleBtnListener(openUrl);
        } else {
            updateDialog.setRightBtnText("更新");
            updateDialog.setOnSureListener(openUrl);
        }
        // The dialog is reused, so an update already on screen is not shown again.
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * Asks for the permissions not granted yet; the listener hears onGranted when all are held, else
     * onDenied with the refused ones.
     */
    public void requestRunPermisssion(String[] permissions, PermissionListener listener) {
        // Only one listener is kept; a second request before the answer replaces the first.
        permissionListener = listener;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When every permission is already held, onGranted is called at once and no system dialog
        // appears.
        if (needed.isEmpty()) {
            listener.onGranted();
        } else {
            // Only the missing permissions are asked, so the result lists just those.
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), REQUEST_RUN_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Subclasses with their own codes must call super here, or this listener is never called.
        if (requestCode != REQUEST_RUN_PERMISSION || permissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // grantResults can be empty when the request is interrupted. A missing result counts
            // as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onGranted();
        } else {
            permissionListener.onDenied(denied);
        }
    }

    /**
     * Asks the package manager whether the Alipay app is installed.
     */
    public boolean isAliPayInstalled() {
        try {
            // Flags 0 ask only whether the package exists.
            getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Registers the app id and reports whether WeChat is installed; the API level is not checked.
     */
    public boolean isWXAppInstalledAndSupported() {
        // Created without an app id; the id is registered on the next line.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(UserApplication.WX_APP_ID);
        return api.isWXAppInstalled();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed while the window still exists, so none outlives the activity.
        hideLoadingDialog();
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        // Screens that register themselves on the bus (MyWaybillActivity and others) are taken off
        // it here, so a closed screen no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinder is null if onCreate stopped before binding. After unbind the base views are
        // null, which the show and hide methods check for.
        if (unbinder != null) unbinder.unbind();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
