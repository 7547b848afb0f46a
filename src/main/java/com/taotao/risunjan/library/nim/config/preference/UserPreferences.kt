/*
 * Reads and writes IM notification settings in SharePrefHelper: a toggle that is on by default,
 * and the status-bar config stored as Gson JSON.
 */
package com.taotao.risunjan.library.nim.config.preference

import com.google.gson.Gson
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.ycbjie.library.utils.SharePrefHelper

/**
 * The user's IM notification settings, kept in the app's preferences.
 */
object UserPreferences {

    private const val KEY_NOTIFICATION_TOGGLE = "sb_notify_toggle"
    private const val KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG"

    @JvmStatic
    fun getNotificationToggle(): Boolean = SharePrefHelper.getBoolean(KEY_NOTIFICATION_TOGGLE, true)

    @JvmStatic
    fun getStatusConfig(): StatusBarNotificationConfig? {
        val json = SharePrefHelper.getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG)
        // An empty string means nothing has been saved and gives null; any other text is parsed
        // back by Gson.
        return if (json.isEmpty()) null else Gson().fromJson(json, StatusBarNotificationConfig::class.java)
    }

    /**
     * Gson writes a null config as the text null, which getStatusConfig reads back as null.
     */
    @JvmStatic
    fun setStatusConfig(config: StatusBarNotificationConfig?) =
        SharePrefHelper.put(KEY_STATUS_BAR_NOTIFICATION_CONFIG, Gson().toJson(config))
}
