/*
 * Failure callback for sending the accost gift; it posts the response without parsing to
 * sendAccostGiftData, shared with the success path.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.widget.gift.GiftInfoBean

/***
 *@ 发送搭讪礼物
*/
class SendAccostGiftFailure(private val request : SendAccostGiftRequest) : (BaseResponse<GiftInfoBean>?) -> Unit{
    override fun invoke(response: BaseResponse<GiftInfoBean>?) {
        request.model.sendAccostGiftData.postValue(response)
    }
}
