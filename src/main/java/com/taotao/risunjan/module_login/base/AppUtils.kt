/*
 * Converts dp to whole pixels by density; at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0,
 * truncated to 28.
 */
package com.taotao.risunjan.module_login.base

import android.content.Context

/**
 * 尺寸换算
 */
object AppUtils {

    /**
     * dp 转 px，四舍五入
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
