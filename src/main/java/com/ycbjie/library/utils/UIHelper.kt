/*
 * Converts dp to pixels through utilcode's SizeUtils and shows short toasts. toast skips null or
 * blank messages, while ToastMessage shows whatever it is given, using the caller's context.
 */
package com.ycbjie.library.utils

import android.content.Context
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * Sizes and toasts for screens and adapters.
 */
object UIHelper {

    @JvmStatic
    fun dip2px(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun dip2px(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

    @JvmStatic
    fun toast(message: String?) {
        if (!message.isNullOrBlank()) ToastUtils.showShort(message)
    }

    @JvmStatic
    fun ToastMessage(context: Context, message: String?) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
