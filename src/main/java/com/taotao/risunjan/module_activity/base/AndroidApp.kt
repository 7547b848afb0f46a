/*
 * Application subclass whose onCreate and attachBaseContext only call LibApplication's versions
 * and add no setup of their own.
 */
package com.taotao.risunjan.module_activity.base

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
