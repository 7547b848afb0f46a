package com.ycbjie.library.network

import android.util.Log

/**
 * The app's log: a message under a tag (or the default one) to android.util.Log.
 */
object ELog {

    private const val TAG = "TaoTao"

    @JvmStatic
    fun d(message: String?) = d(TAG, message)

    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag ?: TAG, message ?: "null")
    }

    @JvmStatic
    fun i(message: String?) = i(TAG, message)

    @JvmStatic
    fun i(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message ?: "null")
    }

    @JvmStatic
    fun getThrowable(tag: String?, t: Throwable?) {
        Log.e(tag ?: TAG, getThrowableStr(t, tag))
    }
}

/**
 * The throwable and its stack as text, as logged under tag.
 */
fun getThrowableStr(t: Throwable?, tag: String?): String = Log.getStackTraceString(t)

fun Throwable.toLog(tag: String? = null): String {
    val text = getThrowableStr(this, tag)
    Log.e(tag ?: "TaoTao", text)
    return text
}

@JvmName("logThrowable")
fun toLog(e: Throwable, tag: String? = null): String = e.toLog(tag)
