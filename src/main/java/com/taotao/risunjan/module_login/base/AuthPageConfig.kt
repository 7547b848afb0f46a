/*
 * Contract for configuring an auth page, reacting to resume and releasing it.
 */
package com.taotao.risunjan.module_login.base

interface AuthPageConfig {

    fun onResume()
    fun release()
    fun configAuthPage()
}
