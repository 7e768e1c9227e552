package com.bj.zhidian.wuliu.user.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open BaseActivity, so a whole stack can be closed at once (after a login, a logout
 * or a role change).
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    /**
     * Created on first use; synchronized so two threads cannot create two instances.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * Called from BaseActivity.onCreate.
     */
    public void addActivity(Activity activity) {
        // The check keeps an activity listed only once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Called from BaseActivity.onDestroy.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity. The list is copied first, since each finished activity removes
     * itself in onDestroy.
     */
    public void clearAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once because the onDestroy calls come later. Their removeActivity then finds
        // nothing to remove.
        activities.clear();
    }
}
