/*
 * Application subclass whose onCreate and attachBaseContext only delegate to LibApplication and
 * add no startup work of their own.
 */
package com.taotao.risunjan.module_msg.base

import android.content.Context
import com.ycbjie.library.base.app.LibApplication

/**
 * Desc: 自定义Application，继承LibApplication
 */
class AndroidApp : LibApplication() {


    override fun onCreate() {
        super.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
