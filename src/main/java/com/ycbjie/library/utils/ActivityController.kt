/*
 * Closes all activities through utilcode's ActivityUtils. getInstance returns the same object, for
 * Java callers.
 */
package com.ycbjie.library.utils

import com.blankj.utilcode.util.ActivityUtils

/**
 * Closes every open screen.
 */
object ActivityController {

    @JvmStatic
    fun getInstance(): ActivityController = this

    fun finishActivity() = ActivityUtils.finishAllActivities()
}
