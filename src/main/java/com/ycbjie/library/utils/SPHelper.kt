package com.ycbjie.library.utils

/**
 * The same preference file as SharePrefHelper, so a value put through either is read through both,
 * plus the IM account that the login keeps there.
 */
object SPHelper {

    @JvmStatic
    fun put(key: String, value: Any?) = SharePrefHelper.put(key, value)

    @JvmStatic
    fun getString(key: String): String = SharePrefHelper.getString(key)

    @JvmStatic
    fun getYunXinLoginAccount(): String = SharePrefHelper.getString("yunXinLoginAccount")

    @JvmStatic
    fun getYunXinLoginPwd(): String = SharePrefHelper.getString("yunXinLoginPassword")
}
