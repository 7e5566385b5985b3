package com.zaltatia.libs.baselib.framework.tools;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens. The base activities add themselves in onCreate and remove themselves
 * in onDestroy; the last added is the top.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The screen added last, or null when none is open.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean existActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void killActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every open screen except the one given.
     */
    public void killOthersActivity(Activity keep) {
        for (Activity activity : snapshot()) {
            if (activity != keep) {
                finish(activity);
            }
        }
    }

    public void killAllActivity() {
        for (Activity activity : snapshot()) {
            finish(activity);
        }
    }

    /**
     * Exits the app: every screen is finished, then the process ends.
     */
    public void AppExit(Context context) {
        killAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * A finished screen leaves the stack at once rather than at its onDestroy, so the stack never
     * holds a screen that is going away.
     */
    private void finish(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    private List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
