/*
 * Application subclass whose two lifecycle overrides only call LibApplication, so all startup
 * behaviour comes from that base class.
 */
package com.taotao.risunjan.module_recommend.base

import android.content.Context
import com.ycbjie.library.base.app.LibApplication

class AndroidApp : LibApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
    }
}
