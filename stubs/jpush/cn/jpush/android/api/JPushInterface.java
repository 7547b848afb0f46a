// Stand-in for the JPush Android client (push service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Push client. There is no push service here: the device never registers, so alias/tag requests
 * fail. The registration id is a fixed stand-in value made from the package name only.
 */
public final class JPushInterface {
    /** Code answered to setAliasAndTags: not registered with a push service (not a timeout, so no retry). */
    private static final int CODE_NOT_REGISTERED = -1;

    private JPushInterface() {
    }

    public static String getRegistrationID(Context context) {
        String packageName = context == null ? "" : context.getPackageName();
        return "standin-" + Integer.toHexString(String.valueOf(packageName).hashCode());
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(CODE_NOT_REGISTERED, alias, tags);
            }
        });
    }
}
