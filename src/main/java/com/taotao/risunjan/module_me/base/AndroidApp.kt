/*
 * Application subclass for this module that adds nothing of its own; both overrides only call
 * LibApplication.
 */
package com.taotao.risunjan.module_me.base

import android.content.Context

import com.ycbjie.library.base.app.LibApplication

class AndroidApp : LibApplication(){

    override fun onCreate() {
        super.onCreate()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
