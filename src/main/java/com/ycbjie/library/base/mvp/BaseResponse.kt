/*
 * Generic serializable envelope for a request result: string code, message, success flag, raw JSON
 * text, and a typed payload that stays null until set.
 */
package com.ycbjie.library.base.mvp

import java.io.Serializable

class BaseResponse<T>: Serializable {

    /** 请求的状态码  */
    var code = ""

    /** 返回的信息  */
    var message = ""

    /** 请求是否成功  */
    var success = false

    /**
     * 请求返回的JSON格式数据
     */
    var jsonData = ""

    /** 请求到的具体数据，类型由泛型类指定  */
    var data: T? = null

    val isSuccess: Boolean
        get() = success

    override fun toString(): String {
        // The message is printed under the key msg, and jsonData is left out of this text.
        return "BaseResponse{code=$code, msg='$message'" + ",success='" + success + "', data=" + data + "}"
    }
}
