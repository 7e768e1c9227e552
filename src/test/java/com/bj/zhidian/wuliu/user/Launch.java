/*
 * Runs the app's launcher entry under Robolectric against the test backend and prints the view
 * tree of the screen that ends up in front. The single test asks the package manager for the
 * launch intent and builds that activity. It then follows each activity started from the screen in
 * front, letting the main looper run three seconds after each. Finally it prints that screen's
 * visible views and any dialog still showing.
 */
package com.bj.zhidian.wuliu.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way the launcher does (README: the start command) and prints the views that
 * the first screen shows. The backend stand-in runs in-process unless wuliu.server is set.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Runs the test through JUnit outside a build tool and turns its result into the process exit
     * code: 0 on success, 1 on any failure.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Launch.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestBackend.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is found by name from the manifest's launch intent, so the test
        // names no screen class.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Advancing the looper clock three seconds lets delayed posts, such as a splash timer or a
        // network answer, run before the next started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity shown = activity;
        Intent next;
        // getNextStartedActivity consumes each intent, so the loop ends once the screen in front
        // starts nothing more.
        while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
            Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== started " + c.getName());
            Activity a = Robolectric.buildActivity(c, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A screen that finishes itself is not taken as shown, so later starts are read from
            // the last screen still open.
            if (!a.isFinishing()) shown = a;
        }
        System.out.println("== showing " + shown.getClass().getName());
        print(shown.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View v, String indent) {
        // An invisible or gone view is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Ids of 0 or below (including View.NO_ID) get no name.
            if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // a generated id has no name
        }
        String text = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
