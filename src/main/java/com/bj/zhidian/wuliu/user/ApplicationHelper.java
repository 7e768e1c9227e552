/*
 * Holds one process-wide Application reference and sets up shared libraries at start-up.
 * initApplication stores the Application, initialises FileDownloader, installs a Picasso instance
 * with an LRU memory cache sized from the application, and creates the camera cache subdirectory.
 * getContext and getCameraCacheDir dereference mApplication, so initApplication must run first.
 */
package com.bj.zhidian.wuliu.user;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ApplicationHelper {
    private static final String TAG = "ApplicationHelper";
    private static ApplicationHelper instance = null;
    private Application mApplication;
    private File cacheDir;

    private ApplicationHelper() {
    }

    /**
     * Creates the instance lazily under a class-level lock, so concurrent first calls all receive
     * the same object.
     */
    public static ApplicationHelper getInstance() {
        synchronized (ApplicationHelper.class) {
            if (instance == null) {
                instance = new ApplicationHelper();
            }
            return instance;
        }
    }

    /**
     * Picasso accepts only one singleton, so a second call to this method would fail at
     * setSingletonInstance.
     */
    public void initApplication(Application application) {
        mApplication = application;
        FileDownloader.init(mApplication.getApplicationContext());
        LruCache lruCache = new LruCache(mApplication);
        Picasso picasso = new Picasso.Builder(mApplication).memoryCache(lruCache).build();
        Picasso.setSingletonInstance(picasso);
        initCameraCacheDir(application);
    }

    public Context getContext() {
        return mApplication.getApplicationContext();
    }

    private void initCameraCacheDir(Context context) {
        cacheDir = context.getCacheDir();
        String cameraCacheDir = cacheDir.getPath() + "/cameraCahce";
        File file = new File(cameraCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Recreates the directory if it was removed after start-up, and returns the path with a
     * trailing slash so callers can append a file name directly.
     */
    public String getCameraCacheDir() {
        cacheDir = mApplication.getCacheDir();
        String cameraCacheDir = cacheDir.getPath() + "/cameraCahce";
        File file = new File(cameraCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cacheDir.getPath() + "/cameraCahce/";
    }
}
