/*
 * Small Android helpers: the companion reads the app's version code from the package manager, and
 * SingleObject exposes the Application held by blankj Utils, failing fast when none is set.
 */
package com.taotao.risunjan.module_me.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

class AndroidUtils {

    companion object{
        const val name : String = "yc"

        /**
         * 获取内部版本号
         */
        fun getVersionCode(mContext: Context): Int {
            // Stays 0 if the lookup throws NameNotFoundException, so callers get 0 instead of an
            // exception.
            var versionCode = 0
            try {
                //获取软件版本号，对应AndroidManifest.xml下android:versionCode
                versionCode = mContext.packageManager.
                        getPackageInfo(mContext.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return versionCode
        }

    }

    object SingleObject{
        val app: Application
            get() {
                // Utils must be initialised before this getter is read; otherwise it throws a
                // NullPointerException with a fixed message.
                if (Utils.getApp()==null){
                    throw NullPointerException("u should init first")
                }
                return Utils.getApp()
            }
    }


}
