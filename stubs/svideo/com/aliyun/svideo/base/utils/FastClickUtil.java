// Stand-in for the Aliyun short-video recorder SDK (camera recording; not served by Maven Central and cannot be had here), with only the members this app calls.
package com.aliyun.svideo.base.utils;

import android.os.SystemClock;

/** Guards against double taps. */
public final class FastClickUtil {
    private static final long MIN_INTERVAL_MS = 500;
    private static boolean clicked;
    private static long lastClick;

    private FastClickUtil() {
    }

    /** True when called again within 500 ms of the previous accepted click. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClick < MIN_INTERVAL_MS) {
            return true;
        }
        clicked = true;
        lastClick = now;
        return false;
    }
}
