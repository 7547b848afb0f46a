package com.taotao.risunjan.library.nim

import com.netease.nimlib.sdk.StatusBarNotificationConfig

/**
 * The IM account logged in, and the default status-bar notification settings.
 */
object DemoCache {

    private var account: String? = null

    @JvmStatic
    fun getAccount(): String? = account

    @JvmStatic
    fun setAccount(account: String?) {
        this.account = account
    }

    @JvmStatic
    fun getNotificationConfig(): StatusBarNotificationConfig = StatusBarNotificationConfig()
}
