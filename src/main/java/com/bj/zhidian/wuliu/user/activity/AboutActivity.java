/*
 * Shows the installed app version, checks the server for a newer build, and opens an in-app
 * support chat. Tapping the version row calls ClientService.getAPPUpdate; updateCallback passes
 * the reply to handleAPPUpdateMsg, which either shows a toast or opens the shared tipDialog
 * through showUpdateDialog. Either dialog button first checks for storage write permission, then
 * calls downLoad. downLoad fetches the APK with FileDownloader into the fixed path, checks its md5
 * and starts the install. If permission is missing, the request result resumes the download from
 * the saved updateModel, or the activity sends the user to the app's system settings.
 */
package com.bj.zhidian.wuliu.user.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.base.BaseActivity;
import com.bj.zhidian.wuliu.user.bean.UpdateModel;
import com.bj.zhidian.wuliu.user.bean.UserResponse;
import com.bj.zhidian.wuliu.user.dialog.TipDialog;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.service.ClientService;
import com.bj.zhidian.wuliu.user.service.JsonCallback;
import com.bj.zhidian.wuliu.user.tools.AppTools;
import com.bj.zhidian.wuliu.user.utils.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.model.Response;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.io.File;

public class AboutActivity extends BaseActivity{

    @BindView(R.id.tv_about_version)
    TextView tvVersion;
    /**
     * Created the first time an update prompt is shown and reused after that; the download
     * listener methods and resetToDownLoad check it for null before touching it.
     */
    TipDialog tipDialog;
    /**
     * Saved before the dialog opens so onRequestPermissionsResult can restart the download with
     * the same url, md5 and force flag once permission is granted.
     */
    UpdateModel updateModel;
    /**
     * Request code used by both dialog buttons when asking for storage permission, and matched in
     * onRequestPermissionsResult.
     */
    private static int REQUESTPERMISSION = 110;
    private AlertDialog openDialog;
    private JsonCallback updateCallback = new JsonCallback() {
        @Override
        public void onSuccess(Response response) {
            handleAPPUpdateMsg(response);
        }
    };

    /**
     * Every download goes to this one path, so an APK left by an earlier run is reused when its
     * md5 matches and is deleted otherwise.
     */
    String path = AppTools.createFilePath("apk") + "zdwlUser" + ".apk";

    /**
     * Only the first entry is re-checked after returning from the settings screen.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId(){
        return R.layout.activity_about;
    }

    @Override
    protected void initView(){
        tvVersion.setText("V" + StringUtils.getVersionName());
    }

    @OnClick({R.id.iv_about_back, R.id.rl_about_version, R.id.rl_about_link_us})
    public void myOnClick(View view){
        switch (view.getId()){
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_about_version:
                // The call is asynchronous; its reply arrives in updateCallback.
                ClientService.getAPPUpdate(this, updateCallback);
                break;
            case R.id.rl_about_link_us:
                // Support chat info is filled from values held on UserApplication: the phone
                // number serves as both uid and tel, and the nickname as both uname and realname.
                Information information = new Information();
                information.setAppkey(UserApplication.SOBOT_APP_ID);
                information.setSkillSetId(BaseService.SkillID);
                information.setUid(UserApplication.phone);
                information.setUname(UserApplication.userNickname);
                information.setRealname(UserApplication.userNickname);
                information.setTel(UserApplication.phone);
                information.setColor("#FF4757");
                SobotApi.startSobotChat(AboutActivity.this, information);
                break;
        }
    }

    /**
     * A status of 1 is treated as success and its result is cast to UpdateModel; any other status
     * shows the server's message as a toast.
     */
    private void handleAPPUpdateMsg(Response response){
        UserResponse userResponse = (UserResponse)response.body();
        if (userResponse.status == 1){
            UpdateModel model = (UpdateModel)userResponse.result;
            updateModel = model;
            // needUpdate decides between the update dialog and the toast saying the app is already
            // up to date.
            if (model.needUpdate){
                showUpdateDialog(model.url, model.updateMsg, model.md5, model.force);
            }else{
                showToast("您已是最新版本");
            }
        }else{
            showToast(userResponse.message);
        }
    }

    @Override
    public void showUpdateDialog(String url, String updateMsg, String md5,boolean isForce) {
        if (tipDialog == null){
            tipDialog = TipDialog.createTipDialog(this,"发现新版本", updateMsg);
        }
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        // The progress bar stays hidden until downLoad actually starts a transfer.
        tipDialog.getNumber_progress_bar().setVisibility(View.GONE);
        if (isForce){
            tipDialog.setSingleBtnText("更新");
        }else{
            tipDialog.setRightBtnText("更新");
        }
        // The single button's label holds the download state. The three labels checked below all
        // lead to downLoad, while the in-progress label set by downLoad matches none of them, so
        // taps during a download are ignored.
        tipDialog.setOnSingleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without write permission, the download is deferred: the permission is requested
                // and onRequestPermissionsResult continues from there.
                if (ContextCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AboutActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} ,REQUESTPERMISSION);
                    return;
                }
                if ("下载完成,点击安装".equals(tipDialog.getSingleBtnText())){
                    downLoad(url, md5 , isForce);
                }else if ("更新".equals(tipDialog.getSingleBtnText())){
                    downLoad(url, md5, isForce);
                }else if ("下载失败,点击重试".equals(tipDialog.getSingleBtnText())){
                    downLoad(url, md5, isForce);
                }
            }
        });
        // Right-button path used for optional updates; it has the same permission gate as the
        // single button.
        tipDialog.setOnSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AboutActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} ,REQUESTPERMISSION);
                    return;
                }else{
                    downLoad(url, md5, isForce);
                }
            }
        });
        // The dialog is reused across checks, so show is only called when it is not already
        // visible.
        if (!tipDialog.isShowing()){
            tipDialog.show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTPERMISSION) {
            // Only the first permission in the result is checked, since both requests ask for
            // storage write alone.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // 写权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 同意
                    downLoad(updateModel.url , updateModel.md5 , updateModel.force);
                } else { // 拒绝, 弹框提示用户
                    // After a denial, a false rationale flag means the system will no longer show
                    // the prompt, so only the settings screen can grant the permission; otherwise
                    // the activity closes.
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                    if (!showRequestPermission) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Kept in a field so that the negative button and onActivityResult can dismiss it.
        openDialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限管理-中，允许使用读写手机存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        // Opens the system details page for this app's own package, where the user can change its
        // permissions.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 is matched in onActivityResult.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result skips the permission re-check entirely.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 123) {
            // If the permission is still missing, the settings prompt is shown again; if granted,
            // the prompt is closed and a toast confirms it. The download is not restarted here.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {//只要有一个权限没有通过，就有提示框
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (openDialog != null && openDialog.isShowing()){
                        openDialog.dismiss();
                    }
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * If a file already at path matches the expected md5, it is installed with no network call.
     * Otherwise any stale file is deleted and a fresh transfer starts; its callbacks update the
     * dialog and install on a verified finish.
     */
    private void downLoad(String url, String md5 ,boolean isForce){
        File file = new File(path);
        // A null md5 can never match, so it always leads to a fresh download.
        if (file.exists() && md5 !=null && md5.equals(AppTools.md5(file))){
            // A forced update keeps the dialog open with a full bar and an install label, so the
            // user can tap install again. An optional update just closes the dialog.
            if (isForce){
                tipDialog.setSingleBtnText("下载完成,点击安装");
                tipDialog.getNumber_progress_bar().setProgress(tipDialog.getNumber_progress_bar().getMax());
            }else{
                tipDialog.dismiss();
            }
            AppTools.install(this, new File(path), false);
        }else{
            if (file.exists()){
                // Deleting the old file first means the new transfer does not resume into a file
                // that failed the checksum.
                file.delete();
            }
            tipDialog.getNumber_progress_bar().setVisibility(View.VISIBLE);
            // This label matches none of the single-button branches, which is what blocks repeat
            // taps while downloading.
            tipDialog.setSingleBtnText("下载中...");
            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setListener(new FileDownloadListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                            if (tipDialog == null){
                                return;
                            }
                            // A maximum of 100 lets progress set percentages directly.
                            tipDialog.getNumber_progress_bar().setMax(100);
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            if (tipDialog == null){
                                return;
                            }
                            // Example: 512000 of 2048000 bytes gives 512000 * 1.0 / 2048000 =
                            // 0.25, times 100, so a progress of 25.
                            tipDialog.getNumber_progress_bar().setProgress((int) (soFarBytes * 1.0 / totalBytes * 100));
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {

                        }

                        @Override
                        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            //下载完成
                            if (tipDialog == null){
                                return;
                            }
                            // The finished file's hash is computed again; a mismatch is handled
                            // the same way as a transfer error.
                            String md5Back = AppTools.md5(new File(path));
                            if (md5 !=null && md5.equals(md5Back)){
                                if (isForce){
                                    tipDialog.setSingleBtnText("下载完成,点击安装");
                                    tipDialog.getNumber_progress_bar().setProgress(tipDialog.getNumber_progress_bar().getMax());
                                }else{
                                    tipDialog.dismiss();
                                }
                                AppTools.install(AboutActivity.this, new File(path), false);
                            }else{
                                // The retry label this sets is routed by the single-button
                                // listener back into downLoad.
                                resetToDownLoad();
                            }
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            resetToDownLoad();
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        }
    }

    /**
     * Does nothing if no update dialog was ever created.
     */
    private void resetToDownLoad(){
        if (tipDialog == null){
            return;
        }
        tipDialog.setSingleBtnText("下载失败,点击重试");
    }
}
