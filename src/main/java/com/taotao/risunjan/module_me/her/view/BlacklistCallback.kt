package com.taotao.risunjan.module_me.her.view

import android.widget.Toast

import com.netease.nim.uikit.common.ToastHelper
import com.netease.nimlib.sdk.RequestCallback

/**
 * Success shows a plain Toast, failure shows the SDK error code through ToastHelper, and an
 * exception shows a failure message through ToastHelper.
 */
class BlacklistCallback(private val requester: BlacklistObserver<*>) : RequestCallback<Void> {

    override fun onSuccess(v: Void?) {
        val toast = Toast.makeText(requester.activity, "拉黑成功！", Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onFailed(code: Int) {
        ToastHelper.showToast(
            requester.activity, "加入黑名单失败,code:$code"
        )
    }

    override fun onException(exception: Throwable) {
        ToastHelper.showToast(
            requester.activity, "加入黑名单失败"
        )
    }
}
