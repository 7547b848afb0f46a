/*
 * Builds OkHttp interceptors that stamp a JSON content type on each request, one of them with the
 * stored "tt_token" as Authorization and one without.
 */
package com.taotao.risunjan.library.network

import com.ycbjie.library.utils.SPHelper
import okhttp3.Interceptor

/**
 * Headers of the Retrofit services: the logged-in user's token, or none.
 */
object InterceptorUtils {

    /**
     * header() replaces any value the request already had under these names.
     */
    @JvmStatic
    fun TokenInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder()
            .header("Authorization", SPHelper.getString("tt_token"))
            .header("Content-Type", "application/json")
            .build())
    }

    @JvmStatic
    fun getRequestNoTokenHeader(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Content-Type", "application/json").build())
    }
}
