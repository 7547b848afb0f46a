/*
 * Minimal AuthPageConfig: init builds one with the given activity and helper, configAuthPage and
 * onResume do nothing, and release only clears the helper's auth listener, doing nothing when the
 * helper is null.
 */
package com.taotao.risunjan.module_login.base

import android.app.Activity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * 一键登录授权页配置：登录页取号前配置授权页，取号结束（成功或失败）后释放
 */
open class BaseUIConfig(protected val mActivity: Activity, protected val mAuthHelper: PhoneNumberAuthHelper?) : AuthPageConfig {

    companion object {
        @JvmStatic
        fun init(activity: Activity, authHelper: PhoneNumberAuthHelper?): AuthPageConfig = BaseUIConfig(activity, authHelper)
    }

    //授权页使用 SDK 默认样式
    override fun configAuthPage() {
    }

    override fun onResume() {
    }

    //取号结束，不再接收回调
    override fun release() {
        mAuthHelper?.setAuthListener(null)
    }
}
