/*
 * Routes the reply to a POST. Every error, and every reply whose status is not 401, goes to an
 * inner MvpGetCallback built from the same success and failure handlers. On a 401 it calls
 * mvpLoginAccount with the login name and password read from SharePrefHelper. MvpPostOnSuccessAlso
 * then repeats the POST from the fields kept on this callback. The block passed last reports the
 * 401 through failure and a toast.
 */
package com.ycbjie.library.network

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.LoginBean
import com.ycbjie.library.utils.SharePrefHelper

/**
 * mvpPost's callback: answers like MvpGetCallback, except that after a 401 and a new login it
 * sends the same POST again (through MvpPostOnSuccessAlso).
 */
@Suppress("UNCHECKED_CAST")
class MvpPostCallback<T> internal constructor(
    internal val success: (BaseResponse<T>?) -> Unit,
    internal val failure: (BaseResponse<T>?) -> Unit,
    internal val tag: Any,
    internal val url: String,
    internal val cacheMode: CacheMode?,
    internal val params: Map<String, String>?,
    internal val requestBody: HashMap<String, Any>?
) : JsonCallback<BaseResponse<Any>>() {

    /**
     * Only the handlers, tag, url and cacheMode carry over to the inner callback; a null cacheMode
     * becomes NO_CACHE.
     */
    private val answer = MvpGetCallback(success as (BaseResponse<Any>?) -> Unit, failure as (BaseResponse<Any>?) -> Unit,
        tag, url, cacheMode ?: CacheMode.NO_CACHE, HttpParams(), null)

    override fun onSuccess(response: Response<BaseResponse<Any>>?) {
        // A null response also goes to answer, because its code is null rather than 401.
        if (response?.code() != 401) return answer.onSuccess(response)
        mvpLoginAccount(tag, SharePrefHelper.getString("login_name"), SharePrefHelper.getString("login_password"),
            MvpPostOnSuccessAlso(this as MvpPostCallback<Any>)) {
            val responseX = BaseResponse<T>()
            responseX.code = response.code().toString()
            responseX.message = response.message()
            failure(responseX)
            JsonCallback.showToast(responseX.message)
        }
    }

    override fun onError(response: Response<BaseResponse<Any>>) = answer.onError(response)
}

/**
 * What follows a successful new login: the same POST again, its answers handed to the first
 * request's callbacks.
 */
internal class MvpPostOnSuccessAlso(private val callback: MvpPostCallback<Any>) : (Response<LoginBean>?) -> Unit {

    fun getCallback() = callback

    /**
     * The login reply is not read. The repeat reuses the tag, URL, cache mode, params and body
     * stored on the first callback, and hands this object to both forwarders.
     */
    override fun invoke(login: Response<LoginBean>?) {
        mvpPost(callback.tag, callback.url, callback.cacheMode, callback.params, callback.requestBody,
            MvpPostSuccessForwarder(this), MvpPostFailureForwarder(this))
    }
}
