package com.ycbjie.library.utils.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * How long ago a moment given in seconds was: 刚刚, minutes, hours, days, then the date.
 */
object TenTimerUtils {

    @JvmStatic
    fun getShortTime(seconds: Int): String = getShortTime(seconds.toLong())

    @JvmStatic
    fun getShortTime(seconds: Long): String {
        val diff = System.currentTimeMillis() / 1000 - seconds
        return when {
            diff < 60 -> "刚刚"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 86400 -> "${diff / 3600}小时前"
            diff < 86400 * 30 -> "${diff / 86400}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(seconds * 1000))
        }
    }
}
