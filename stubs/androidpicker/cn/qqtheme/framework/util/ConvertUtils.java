// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.util;

import android.content.Context;

/** Unit conversion used when sizing the pickers. */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** Converts a dp value to whole pixels for the context's display density (rounded). */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
