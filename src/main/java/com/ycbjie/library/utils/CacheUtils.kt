package com.ycbjie.library.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * Sizes and clearing of the app's cached files.
 */
object CacheUtils {

    /** The bytes of every file under dir. */
    @JvmStatic
    fun getDirSize(dir: File?): Long =
        if (dir == null || !dir.exists()) 0 else dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** A size in bytes as B, KB, MB or GB with two decimals. */
    @JvmStatic
    fun getFormatSize(size: Double): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit]
    }

    /** Clears the cache and files folders; the preferences stay. */
    @JvmStatic
    fun cleanApplicationDataNoSP(context: Context) {
        deleteFilesByDirectory(context.cacheDir)
        deleteFilesByDirectory(context.filesDir)
        context.externalCacheDir?.let { deleteFilesByDirectory(it) }
    }

    /** Deletes the files under dir, keeping the folders. */
    @JvmStatic
    fun deleteFilesByDirectory(dir: File?) {
        dir?.walkBottomUp()?.filter { it.isFile }?.forEach { it.delete() }
    }
}
