package com.ycbjie.library.network

import android.os.SystemClock

/**
 * check() is true for a click that comes within 500 ms of the one before it.
 */
object FastClickUtil {

    private var lastClick = 0L

    @JvmStatic
    fun check(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClick != 0L && now - lastClick < 500
        lastClick = now
        return fast
    }
}
