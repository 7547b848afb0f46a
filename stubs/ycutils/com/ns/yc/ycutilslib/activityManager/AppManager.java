// Stand-in for YCUtilsLib (com.ns.yc.ycutilslib), not served by Maven Central, with only the members this app calls.
package com.ns.yc.ycutilslib.activityManager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open activities. Activities are added with {@link #addActivity(Activity)}
 * (e.g. in a base activity's onCreate) and removed with {@link #removeActivity(Activity)}
 * (in onDestroy); {@link #finishAllActivity()} finishes every one still on the stack.
 */
public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activityStack = new ArrayList<Activity>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Puts an activity on top of the stack (moving it there if already present). */
    public synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    /** Takes an activity off the stack without finishing it. */
    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The activity on top of the stack, or null when empty. */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /** Finishes every activity on the stack, top first, and empties it. */
    public void finishAllActivity() {
        List<Activity> toFinish;
        synchronized (this) {
            toFinish = new ArrayList<Activity>(activityStack);
            activityStack.clear();
        }
        for (int i = toFinish.size() - 1; i >= 0; i--) {
            Activity activity = toFinish.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
