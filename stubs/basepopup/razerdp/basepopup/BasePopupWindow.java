// Stand-in for BasePopup 2.x (razerdp.basepopup), not served by Maven Central, with only the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * A popup whose content a subclass supplies in {@link #onCreateContentView()}; it is created in
 * the constructor and handed to {@link #onViewCreated(View)}. {@link #showPopupWindow()} shows it
 * in a dialog window over the activity of the given context, or, for a non-activity context, over
 * the most recently resumed activity seen since the first popup was created, or else over the
 * resumed activity the platform lists for the process.
 */
public abstract class BasePopupWindow {

    /** How the popup gravity is applied; without an anchor both place the popup in the window. */
    public enum GravityMode {
        RELATIVE_TO_ANCHOR,
        ALIGN_TO_ANCHOR_SIDE
    }

    private static WeakReference<Activity> resumedActivity = new WeakReference<Activity>(null);
    private static WeakReference<Application> trackedApplication = new WeakReference<Application>(null);

    private final Context context;
    private final View contentView;
    private Dialog dialog;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int popupGravity = Gravity.CENTER;
    private boolean backPressEnable = true;
    private boolean outSideDismiss = true;

    public BasePopupWindow(Context context) {
        this.context = context;
        registerTracker(context);
        this.contentView = onCreateContentView();
        if (contentView != null) {
            onViewCreated(contentView);
        }
    }

    /** Returns the popup's content, typically {@code createPopupById(R.layout.x)}. */
    public abstract View onCreateContentView();

    /** Called once with the content returned by {@link #onCreateContentView()}. */
    public void onViewCreated(View contentView) {
    }

    /** Inflates a layout for use as the content (its root layout params are kept). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /** Finds a view in the content. */
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** Width in px or a ViewGroup.LayoutParams constant. */
    public BasePopupWindow setWidth(int width) {
        this.width = width;
        return this;
    }

    /** Height in px or a ViewGroup.LayoutParams constant. */
    public BasePopupWindow setHeight(int height) {
        this.height = height;
        return this;
    }

    /** Gravity of the popup in the window (e.g. Gravity.CENTER). */
    public BasePopupWindow setPopupGravity(GravityMode mode, int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    /** false: the back key does not close the popup (nor does a tap outside). */
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        applyDismissRules();
        return this;
    }

    /** false: a tap outside the content does not close the popup. */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        applyDismissRules();
        return this;
    }

    /**
     * Shows the popup.
     *
     * @throws IllegalStateException when no activity is available to show it on
     */
    public void showPopupWindow() {
        if (dialog == null) {
            Activity activity = findActivity(context);
            if (activity == null) {
                activity = resumedActivity.get();
            }
            if (activity == null || activity.isFinishing()) {
                activity = findResumedActivityInProcess();
            }
            if (activity == null || activity.isFinishing()) {
                throw new IllegalStateException("BasePopupWindow: no activity to show the popup on");
            }
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (contentView != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                dialog.setContentView(contentView);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            applyDismissRules();
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
            window.setGravity(popupGravity);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void applyDismissRules() {
        if (dialog != null) {
            dialog.setCancelable(backPressEnable);
            dialog.setCanceledOnTouchOutside(backPressEnable && outSideDismiss);
        }
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * The process's resumed activity as the platform's ActivityThread lists it (read by
     * reflection), for popups created from a service or receiver before any activity was tracked.
     */
    private static Activity findResumedActivityInProcess() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) activitiesField.get(thread);
            if (records == null) {
                return null;
            }
            for (Object record : records.values()) {
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    if (activity != null && !activity.isFinishing()) {
                        return activity;
                    }
                }
            }
        } catch (Exception | LinkageError e) {
            // not available on this platform: no activity found
        }
        return null;
    }

    private static synchronized void registerTracker(Context context) {
        if (context == null) {
            return;
        }
        Activity activity = findActivity(context);
        Context app = context.getApplicationContext();
        if (!(app instanceof Application) || trackedApplication.get() == app) {
            if (activity != null) {
                resumedActivity = new WeakReference<Activity>(activity);
            }
            return;
        }
        // First popup in this Application (a new one per test run under Robolectric).
        trackedApplication = new WeakReference<Application>((Application) app);
        resumedActivity = new WeakReference<Activity>(activity);
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                resumedActivity = new WeakReference<Activity>(a);
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (resumedActivity.get() == a) {
                    resumedActivity = new WeakReference<Activity>(null);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
