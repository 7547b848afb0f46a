package com.ycbjie.library.network

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lzy.okgo.callback.AbsCallback
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Turns a response body into T with Gson, T being the type argument that the subclass gives
 * (JsonCallback<LoginBean>, JsonCallback<BaseResponse<Any>>, ...). An empty body is null.
 */
open class JsonCallback<T> : AbsCallback<T>() {

    companion object {
        @JvmStatic
        fun showToast(message: String?) {
            if (!message.isNullOrBlank()) ToastUtils.showShort(message)
        }
    }

    override fun convertResponse(response: okhttp3.Response): T? {
        val text = response.body()?.string()
        if (text.isNullOrEmpty()) return null
        return Gson().fromJson<T>(text, bodyType())
    }

    private fun bodyType(): Type {
        var type: Type? = javaClass.genericSuperclass
        var cls: Class<*> = javaClass
        while (!(type is ParameterizedType && type.rawType == JsonCallback::class.java)) {
            cls = cls.superclass
            type = cls.genericSuperclass
        }
        return type.actualTypeArguments[0]
    }
}
