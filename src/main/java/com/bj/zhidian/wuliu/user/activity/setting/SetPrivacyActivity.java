/*
 * Shows whether the app holds its contacts, location, camera and storage permissions, and sends
 * the user to the system's app details screen to change them. Each time the screen resumes,
 * initPermissionState asks PackageManager for the grants. It sets each row's label to 已开启
 * (enabled) or 去设置 (go to settings), so returning from the settings screen refreshes the labels.
 * Every row's click opens the same details screen. A separate static helper, havaReadContacts,
 * checks contacts access through AppOpsManager on Android 6.0 and later, and through the runtime
 * permission check on earlier versions.
 */
package com.bj.zhidian.wuliu.user.activity.setting;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.user.R;
import com.bj.zhidian.wuliu.user.base.BaseActivity;

/**
 * 权限设置
 */
public class SetPrivacyActivity extends BaseActivity {
    /**
     * Log tag used by havaReadContacts.
     */
    public static String TAG = "Permission";
    @BindView(R.id.tv_set_tel_book_turn)
    TextView tvTelBookTurn;
    @BindView(R.id.tv_set_location_turn)
    TextView tvLocationTurn;
    @BindView(R.id.tv_set_camera_turn)
    TextView tvCameraTurn;
    @BindView(R.id.tv_set_photo_turn)
    TextView tvPhotoTurn;
    /**
     * Nothing is set up here; the labels are filled in onResume instead, which also runs when the
     * user comes back from the settings screen.
     */
    @Override
    protected void initView() {


    }


    @Override
    protected void onResume() {
        // The superclass must run first, as Android requires, before the labels are refreshed.
        super.onResume();

        initPermissionState();
    }

    private void initPermissionState() {
        PackageManager pm = getPackageManager();
        // Each check is a snapshot taken at resume time for the package named in the string. Only
        // PERMISSION_GRANTED counts as on.
        boolean writeCont = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.WRITE_CONTACTS, "com.bj.zhidian.wuliu.user"));
        boolean readCont = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.READ_CONTACTS, "com.bj.zhidian.wuliu.user"));
        boolean location = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.bj.zhidian.wuliu.user"));
        boolean camera = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.CAMERA, "com.bj.zhidian.wuliu.user"));
        boolean photo = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.bj.zhidian.wuliu.user"));


        // The contacts row shows enabled only when both read and write are granted. For example,
        // read granted with write denied still shows 去设置.
        if (writeCont && readCont) {
            tvTelBookTurn.setText("已开启");
        } else {
            tvTelBookTurn.setText("去设置");
        }

        // Location reflects only the coarse-location permission.
        if (location) {
            tvLocationTurn.setText("已开启");
        } else {
            tvLocationTurn.setText("去设置");
        }

        if (camera) {
            tvCameraTurn.setText("已开启");
        } else {
            tvCameraTurn.setText("去设置");
        }

        // The photo row is driven by WRITE_EXTERNAL_STORAGE.
        if (photo) {
            tvPhotoTurn.setText("已开启");
        } else {
            tvPhotoTurn.setText("去设置");
        }

    }

    @OnClick({R.id.iv_set_privacy_back, R.id.rl_set_tel_book, R.id.rl_set_location, R.id.rl_set_camera,
            R.id.rl_set_photo})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set_privacy_back:
                finish();
                break;
            case R.id.rl_set_tel_book:
                // All four rows open the same app details screen, where the user toggles each
                // permission.
                getAppDetailSettingIntent(SetPrivacyActivity.this);
                break;
            case R.id.rl_set_location:
                getAppDetailSettingIntent(SetPrivacyActivity.this);
                break;
            case R.id.rl_set_camera:
                getAppDetailSettingIntent(SetPrivacyActivity.this);
                break;
            case R.id.rl_set_photo:
                getAppDetailSettingIntent(SetPrivacyActivity.this);
                break;
        }
    }

    /**
     * 跳转应用详情页
     *
     * @param context
     */
    private void getAppDetailSettingIntent(Context context){
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the APPLICATION_DETAILS_SETTINGS action with a package: URI. API 8
        // and below target the older InstalledAppDetails screen, which reads the package name from
        // an extra. Together the two conditions cover every SDK level.
        if(Build.VERSION.SDK_INT >= 9){
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if(Build.VERSION.SDK_INT <= 8){
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * 判断是否有读取联系人的权限
     * @return
     */
    public static boolean havaReadContacts( Context context, String permission){
        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);//检查手机权限

        boolean granted = false;
        // From M onward the answer comes from the read-contacts app op for this app's uid and
        // package name. Earlier versions fall back to the permission check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager appOpsManager = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            int result = appOpsManager.checkOp("android:read_contacts", android.os.Process.myUid(), context
                    .getPackageName());//每项权限都分配了一个编码
            // Only MODE_ALLOWED sets granted. Ignored, errored, default and mode 4 (foreground
            // only, per the inline note) are just logged and leave it false, as does any value not
            // listed.
            switch (result){
                case AppOpsManager.MODE_ALLOWED:
                    Log.e(TAG, "AppOpsManager.MODE_ALLOWED ：有权限") ;//ALLOWED=允许  IGNORED=忽略
                    granted = true;
                    break;
                case AppOpsManager.MODE_IGNORED:
                    Log.e(TAG, "AppOpsManager.MODE_IGNORED：被禁止了") ;
                    break;
                case AppOpsManager.MODE_ERRORED:
                    Log.e(TAG, "AppOpsManager.MODE_ERRORED：出错了") ;
                    break;
                case AppOpsManager.MODE_DEFAULT:
                    Log.e(TAG, "AppOpsManager.MODE_DEFAULT") ;
                    break;
                case 4:// 仅前台允许
                    Log.e(TAG, "AppOpsManager.OTHER：权限需要询问") ;
                    break;
            }
        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {//PERMISSION_GRANTED 是允许的权限
            granted = true;
        }
        return granted;
    }

    /**
     * The layout returned here is the one the views below are bound from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_privacy;
    }
}
