/*
 * Toasts that skip null or blank text, plus the last resumed activity: once init registers it,
 * each resume sets mActivity and only that activity's destruction clears it.
 */
package com.ycbjie.library.network

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils

/**
 * Short toasts, and the activity in front (mActivity), which LibApplication keeps up to date
 * through init.
 */
object CustomToast : Application.ActivityLifecycleCallbacks {

    @JvmStatic
    var mActivity: Activity? = null
        private set

    @JvmStatic
    fun init(application: Application) = application.registerActivityLifecycleCallbacks(this)

    @JvmStatic
    fun showToast(message: String?) {
        // Text of only spaces shows nothing instead of an empty toast.
        if (!message.isNullOrBlank()) ToastUtils.showShort(message)
    }

    @JvmStatic
    fun showToast(resId: Int) = ToastUtils.showShort(resId)

    override fun onActivityResumed(activity: Activity) {
        mActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a background activity's destruction from clearing the one in
        // front; after a pause, mActivity still holds the paused activity.
        if (mActivity === activity) mActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
