// Stand-in for RxTool (com.tamsiree), not served by Maven Central, with only the members this app calls.
package com.tamsiree.rxkit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

/** Device identifiers. */
public final class RxDeviceTool {

    private RxDeviceTool() {
    }

    /**
     * The device IMEI, or "" when it cannot be read: no READ_PHONE_STATE permission, no telephony,
     * or (Android 10 and later) the platform refuses it to ordinary apps.
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        if (context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String id = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
