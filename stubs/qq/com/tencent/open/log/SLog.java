// Stand-in for the QQ OpenSDK (QQ sign-in; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.tencent.open.log;

import android.util.Log;

/** Logging helper; writes to android.util.Log. */
public final class SLog {
    private SLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
