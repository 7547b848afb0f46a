/*
 * A shared no-op callback: every result of a gift send, whether success or failure, is ignored.
 */
package com.taotao.risunjan.module_me.her.view

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.ycbjie.library.base.mvp.BaseResponse

internal object HerSendGiftCallback : (Boolean, Int?, Throwable?, BaseResponse<Any>?, IMMessage?) -> Unit {
    override fun invoke(success: Boolean, code: Int?, error: Throwable?, response: BaseResponse<Any>?, message: IMMessage?) {}
}
