/*
 * Application subclass whose two startup hooks only defer to LibApplication and add no behaviour
 * of their own.
 */
package com.taotao.risunjan.module_dynamic.base

import android.content.Context

import com.ycbjie.library.base.app.LibApplication

class AndroidApp : LibApplication() {
    override fun onCreate() {
        super.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
