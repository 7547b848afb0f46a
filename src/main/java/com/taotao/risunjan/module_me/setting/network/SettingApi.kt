/*
 * Empty Retrofit service interface; SettingHelper still creates a proxy of it, which has no
 * callable endpoints.
 */
package com.taotao.risunjan.module_me.setting.network

interface SettingApi {

}
