/*
 * Maps a throwable to an ApiException whose code says what kind of failure it was.
 */
package com.taotao.risunjan.library.network

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CustomException {
    companion object {
        private var UNKNOWN = 1000
        private var PARSE_ERROR = 1001
        private var NETWORK_ERROR = 1002
        var HTTP_ERROR = 1003
        var TOKEN_OUT_TIME=401

        /**
         * JSON parse failures get 1001, and unknown host, timeout and refused connection get 1002.
         * Anything else, including a null throwable, gets 1000 with a null message. The result is
         * never null despite the nullable type.
         */
        fun handleException(e: Throwable?): ApiException? {
            return when (e) {
                is JsonParseException -> {
                    //数据解析异常
                    ApiException(e?.message,e, PARSE_ERROR)
                }
                is UnknownHostException, is SocketTimeoutException, is ConnectException -> {
                    //网络异常
                    ApiException(e?.message,e, NETWORK_ERROR)
                }
                else -> {
                    ApiException(e?.message,e, UNKNOWN)
                }
            }
        }

    }
}
