/*
 * Application subclass that only forwards onCreate and attachBaseContext to LibApplication without
 * adding work.
 */
package com.taotao.risunjan.wallet.base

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
