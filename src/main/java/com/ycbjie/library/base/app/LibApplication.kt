package com.ycbjie.library.base.app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lzy.okgo.OkGo
import com.netease.nim.gift.YunXinUtil
import com.taotao.risunjan.library.utils.LogHelper
import com.ycbjie.library.network.CustomToast

/**
 * The app's Application: sets up the tools every module relies on (utilcode, ARouter, OkGo, the
 * toast's view of the front activity, the IM log and its login keep-alive).
 */
open class LibApplication : Application() {

    companion object {
        private lateinit var instance: LibApplication

        @JvmStatic
        fun getInstance(): LibApplication = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        ARouter.init(this)
        OkGo.getInstance().init(this)
        CustomToast.init(this)
        LogHelper.init()
        YunXinUtil.init(this)
    }

    /**
     * Closes every screen and ends the process.
     */
    fun killAppProcess() {
        ActivityUtils.finishAllActivities()
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
