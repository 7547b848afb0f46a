/*
 * Success callback for sending the accost gift: it fills the response data as a GiftInfoBean
 * before posting the response to sendAccostGiftData.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.widget.gift.GiftInfoBean

/***
 *@ 发送搭讪礼物
*/
class SendAccostGiftSuccess(private val request : SendAccostGiftRequest) : (BaseResponse<GiftInfoBean>?) -> Unit{
    override fun invoke(response: BaseResponse<GiftInfoBean>?) {
        response.setBaseData(GiftInfoBean::class.java)
        request.model.sendAccostGiftData.postValue(response)

    }
}
