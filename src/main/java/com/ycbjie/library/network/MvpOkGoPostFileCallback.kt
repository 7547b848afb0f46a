/*
 * Handles the raw OkHttp callback for a file upload and turns the outcome into a BaseResponse for
 * the failure or success lambda. Instead of parsing JSON, it cuts the body text at the "success":
 * and "data": keys, so the result follows the textual layout of the reply. Network errors and
 * non-200 statuses go to failure. Status 200 with a true flag delivers the text after "data": as
 * jsonData. A 401 closes the response, logs in again with stored credentials, and on success
 * uploads the same file again.
 */
package com.ycbjie.library.network

import com.lzy.okgo.cache.CacheMode
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.utils.SharePrefHelper

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 使用OkHttp上传文件
 */
class MvpOkGoPostFileCallback internal constructor(
    private val failure: (BaseResponse<Any>?) -> Unit,
    private val success: (BaseResponse<Any>?) -> Unit,
    private val tag: Any?,
    private val url: String,
    private val cacheMode: CacheMode,
    private val file: File) : Callback {

    /**
     * Any IOException becomes a generic busy-network failure, and no toast is shown.
     */
    override fun onFailure(call: Call, e: IOException) {
        val responseX = BaseResponse<Any>()
        responseX.data = null
        responseX.success = false
        responseX.message = "网路繁忙，请稍后重试"
        failure(responseX)
    }

    override fun onResponse(call: Call, response: Response) {
        val responseX = BaseResponse<Any>()
        responseX.data = null
        responseX.success = false
        when(response.code()){
            200->{
                try {
                    //从原始json文本中截取success标志和data部分
                    val responseData = response.body()?.string()?:""
                    var isSuccess = if (responseData.split("\"success\":")==null)null else responseData.split("\"success\":")
                    // The flag is the text after the first "success": up to the next ,"; for
                    // example, {"success":true,"data":{...}} gives true. Because contains is used,
                    // any such piece holding true passes.
                    if (isSuccess!!.size > 1 && isSuccess[1].split(",\"")[0].contains("true")){
                        var processedResult = if (responseData.split("\"data\":")==null)null else responseData.split("\"data\":")
                        if (processedResult!!.size>1){
                            // Everything after the first "data": is kept, and its last }} becomes
                            // }, which drops the outer brace; {"success":true,"data":{"a":1}}
                            // yields {"a":1}.
                            responseX.jsonData = processedResult[1].let { val i = it.lastIndexOf("""}}"""); if (i >= 0) it.replaceRange(i, i + 2, """}""") else it }
                            responseX.code = response.code().toString()
                            responseX.success = true
                            success(responseX)
                        } else {
                            responseX.success = false
                            // A true flag with no data key counts as a parse error.
                            responseX.message = "数据解析异常"
                            JsonCallback.showToast(responseX.message)
                            failure(responseX)
                        }
                    } else {
                        responseX.success = false
                        // When the flag is not true, the whole raw body becomes both the message
                        // and the toast text.
                        responseX.message = responseData
                        JsonCallback.showToast(responseX.message)
                        failure(responseX)
                    }
                } catch (e: Throwable) {
                    // Any throwable from reading or cutting the body is logged and reported as a
                    // parse error.
                    toLog(e)
                    responseX.success = false
                    responseX.message = "数据解析异常"
                    JsonCallback.showToast(responseX.message)
                    failure(responseX)
                }
            }
            //token过期,重新登录
            401 -> {
                // The 401 response is closed before the login, because its body is not read on
                // this path.
                response.close()
                //重新登录
                val tag = if(tag == null){
                    null
                } else {
                    tag
                }
                val account = SharePrefHelper.getString("login_name")
                val password = SharePrefHelper.getString("login_password")

                mvpLoginAccount( 
                    tag, account, password, {
                        //登录成功后，重新执行上传
                        mvpOkGoPostFile<Any>(tag, url, cacheMode, file, {
                            success.invoke(it)
                        }, {
                            failure.invoke(it)
                        })
                    }, {
                        // A failed login reports the original 401 code and its status text.
                        responseX.code = response.code().toString()
                        responseX.message = response.message()
                        failure(responseX)
                        JsonCallback.showToast(responseX.message)
                    })
            }

            else-> {
                responseX.success = false
                // Other statuses report the raw body text as the message and leave the code unset.
                responseX.message = response.body()?.string()?:""
                JsonCallback.showToast(responseX.message)
                failure(responseX)
            }
        }

    }


}
