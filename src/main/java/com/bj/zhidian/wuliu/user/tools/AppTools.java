package com.bj.zhidian.wuliu.user.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.bj.zhidian.wuliu.user.UserApplication;
import com.bj.zhidian.wuliu.user.activity.ShowHtmlActivity;
import com.bj.zhidian.wuliu.user.service.BaseService;
import com.bj.zhidian.wuliu.user.tools.ui.DragFloatImageView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Static helpers shared by the screens: device id, app-update files, H5 links and the floating
 * customer-service icon.
 */
public class AppTools {

    /** Folder on external storage that holds the app's own files (e.g. downloaded updates). */
    private static final String APP_DIR = "zdwlUser";

    /**
     * A stable id for this device: a name-based UUID made from ANDROID_ID and the build fields, so
     * it stays the same across launches and reinstalls.
     */
    public static String getDeviceUUID() {
        // A null ANDROID_ID turns into the text "null" in the seed, which still gives a fixed id.
        String androidId = Settings.Secure.getString(UserApplication.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String seed = androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // A name-based (version 3, MD5) UUID, so the same seed always gives the same id.
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }

    /**
     * Returns the path of the folder {@code dir} under the app folder on external storage, ending
     * with a separator; the folder is created when missing.
     */
    public static String createFilePath(String dir) {
        // For example, dir "apk" gives <external storage>/zdwlUser/apk.
        File folder = new File(Environment.getExternalStorageDirectory(), APP_DIR + File.separator + dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as in
        // createFilePath("apk") + "user.apk".
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * Lower-case hex MD5 of the file's bytes, or null if the file cannot be read.
     */
    public static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // The file is read in 8 KB chunks, so a large APK is never held in memory whole.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // The & 0xff stops negative bytes from sign-extending, so byte -1 gives "ff".
                // Every result is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in is still null when the digest or the open failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Hands the APK to the system installer. From Android 7 the file is shared through the app's
     * FileProvider ({@code <package>.fileprovider}). With {@code newTask} the installer starts in
     * a task of its own.
     */
    public static void install(Context context, File apk, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // Lets the installer read the content URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starting from a non-Activity context requires a new task, or startActivity throws.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens an H5 link (e.g. an ad's link) in the app's web page screen.
     */
    public static void startH5(Context context, String url) {
        Intent intent = new Intent(context, ShowHtmlActivity.class);
        intent.putExtra("HTMLUrl", url);
        context.startActivity(intent);
    }

    /**
     * Wires the floating icon of a home tab: a tap (not a drag) opens the customer-service chat,
     * set up as in the drawer's service entry.
     */
    public static void initDragView(final Activity activity, DragFloatImageView dragView) {
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap, so the current phone and nickname are used, not the values at
                // wiring time.
                Information information = new Information();
                information.setAppkey(UserApplication.SOBOT_APP_ID);
                information.setSkillSetId(BaseService.SkillID);
                information.setUid(UserApplication.phone);
                information.setUname(UserApplication.userNickname);
                information.setRealname(UserApplication.userNickname);
                information.setTel(UserApplication.phone);
                information.setColor("#FF4757");
                SobotApi.startSobotChat(activity, information);
            }
        });
    }
}
