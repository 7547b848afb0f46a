/*
 * Lazily builds one shared Retrofit service for SettingApi against the app base URL, with a token
 * interceptor, and hands it out through instance(). The private constructor means instance() is
 * the only way to get the helper.
 */
package com.taotao.risunjan.module_me.setting.network

import com.taotao.risunjan.library.network.InterceptorUtils
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.http.RetrofitWrapper
import okhttp3.Interceptor

class SettingHelper {

    private val interceptor: java.util.ArrayList<Interceptor>
    private val mApiService: SettingApi

    private constructor() {
        interceptor = ArrayList()
        // This interceptor list is passed to RetrofitWrapper, so every call through mApiService
        // goes through TokenInterceptor.
        interceptor.add(InterceptorUtils.TokenInterceptor())
        mApiService = RetrofitWrapper.getInstance(AppConfig.getAppUrl(), interceptor)
            .create(SettingApi::class.java)
    }

    companion object {

        private var mHelper: com.taotao.risunjan.module_me.setting.network.SettingHelper? = null

        fun instance(): com.taotao.risunjan.module_me.setting.network.SettingHelper {
            // The first call constructs the helper; later calls return the same object, since
            // mHelper is never reset.
            if (mHelper == null) {
                mHelper = com.taotao.risunjan.module_me.setting.network.SettingHelper()
            }
            return mHelper!!
        }
    }

}
