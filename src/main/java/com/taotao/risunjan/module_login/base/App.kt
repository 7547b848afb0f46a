/*
 * This Application subclass only delegates onCreate and attachBaseContext to LibApplication and
 * adds no startup work of its own.
 */
package com.taotao.risunjan.module_login.base

import android.content.Context
import com.ycbjie.library.base.app.LibApplication

class App : LibApplication(){

    override fun onCreate() {
        super.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
