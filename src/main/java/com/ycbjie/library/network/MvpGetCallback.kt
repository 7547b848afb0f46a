/*
 * Turns each OkGo response to a JSON GET into a new BaseResponse and passes it to the success or
 * failure lambda given to the constructor. Status 200 with a body whose success flag is true goes
 * to success. Other outcomes go to failure with a code and a message, and most of them also show a
 * toast. A 401 logs in again with stored credentials; if that login succeeds, it repeats the same
 * GET with the same url, cache mode, params and body, and sends the result to the same lambdas.
 * Transport errors arrive at onError, which reports to failure and writes two log lines.
 */
package com.ycbjie.library.network

import com.google.gson.Gson
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.utils.SharePrefHelper

import java.util.HashMap

class MvpGetCallback internal constructor(private val success: (BaseResponse<Any>?) -> Unit,
                             private val failure: (BaseResponse<Any>?) -> Unit,
                             private val tag: Any?,
                             private val url: String,
                             private val cacheMode: CacheMode,
                             private val params: HttpParams,
                             private val requestBody: HashMap<String, Any>?
) : JsonCallback<BaseResponse<Any>>() {
    override fun onSuccess(response: Response<BaseResponse<Any>>?) {
        // Every path starts from a failure-shaped object with null data and success false, so only
        // the success branch sets the flag to true.
        val responseX = BaseResponse<Any>()
        responseX.data = null
        responseX.success = false
        //没有响应时按网络繁忙处理
        if (response == null) {
            // A missing response is reported as code 3000 with a busy-network message, sent both
            // to failure and to a toast.
            responseX.code = "3000"
            responseX.message = "网路繁忙，请稍后重试"
            failure(responseX)
            JsonCallback.showToast(responseX.message)
            return
        }
        when (response.code()) {
            200 -> {
                responseX.message = response.message()
                if (response.body() != null) {
                    if (response.body()?.success == true) {
                        //请求成功
                        responseX.jsonData = Gson().toJson(response.body()?.data)
                        responseX.code = response.code().toString()
                        responseX.success = response.body()?.success!!
                        success.invoke(responseX)
                    } else {
                        //请求成功,但是返回结果中success标志为false
                        var returnCode = response.body()?.code
                        if (returnCode == null || returnCode == "" || response.body() == null) {
                            returnCode = ""
                        }
                        // When there is no message but there is data, the data's JSON text becomes
                        // the message; when both are missing, the HTTP status text set above is
                        // kept.
                        if (response.body()?.message == null && response.body()?.data != null) {
                            responseX.message = Gson().toJson(response.body()?.data)
                        } else if (response.body()?.message != null) {
                            responseX.message = response.body()?.message ?: ""
                        }
                        // An absent or empty server code becomes 2000; for example, a body with
                        // success false, a null code and message "x" yields code 2000 and message
                        // "x".
                        responseX.code = if (returnCode == "") "2000" else returnCode
                        failure(responseX)
                        JsonCallback.showToast(responseX.message)
                    }
                } else {
                    // Status 200 with no parsed body becomes code 2001, and the HTTP status text
                    // stays as the message.
                    responseX.code = "2001"
                    failure(responseX)
                    JsonCallback.showToast(responseX.message)
                }
            }

            //token过期,重新登录
            401 -> {
                //重新登录
                val tag = if (tag == null) {
                    null
                } else {
                    tag
                }
                // The credentials are read from shared preferences under the keys login_name and
                // login_password.
                val account = SharePrefHelper.getString("login_name")
                val password = SharePrefHelper.getString("login_password")
                
                mvpLoginAccount( 
                    tag, account, password, {
                        //登录成功后，重新执行请求
                        mvpGet<Any>(tag, url, cacheMode, params, requestBody, {
                            success.invoke(it)
                        }, {
                            failure.invoke(it)
                        })
                    }, {
                        // If the login fails, the original 401 status and its status text are
                        // reported.
                        responseX.code = response.code().toString()
                        responseX.message = response.message()
                        failure(responseX)
                        JsonCallback.showToast(responseX.message)
                    })
            }

            else -> {
                var returnCode = response.body()?.code
                if (returnCode == null || returnCode == "") {
                    returnCode = ""
                }
                // For other statuses a non-empty server code wins; for example, HTTP 500 with body
                // code "E1" reports E1, and with no body code it reports 500.
                responseX.code = if (returnCode == "") response.code().toString() else returnCode
                if (response.body()?.message == null && response.body()?.data != null) {
                    responseX.message = Gson().toJson(response.body()?.data)
                } else {
                    // The message falls back from the body message to the HTTP status text.
                    responseX.message = response.body()?.message ?: response.message().toString()
                }
                failure(responseX)
                JsonCallback.showToast(responseX.message)
            }
        }
    }


    override fun onError(response: Response<BaseResponse<Any>>) {
        // super.onError runs first; this path shows no toast, unlike the failure paths in
        // onSuccess.
        super.onError(response)
        val responseX = BaseResponse<Any>()
        responseX.data = null
        responseX.code = response.code().toString()
        responseX.message = response.message() ?: "网路繁忙，请稍后重试"
        // A body message, when present, replaces the HTTP message, which itself falls back to the
        // busy-network text.
        response.body()?.message?.let {
            responseX.message = it
        }
        failure(responseX)
        ELog.i("EUtilKt", "onError：${responseX.message}")
        ELog.i("EUtilKt", "onErrorUrl：$url")
    }
}
