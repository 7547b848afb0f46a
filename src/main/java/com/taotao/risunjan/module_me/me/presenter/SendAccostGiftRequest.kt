/*
 * Sends the accost gift. send() posts the body, converted by setBeanToMap, to the SendAccostGift
 * endpoint and passes itself to both callbacks, which post to the view model.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBeanToMap

/***
 *@ 发送搭讪礼物
*/
class SendAccostGiftRequest(
    val model: MeViewModel,
    private val body: TtRequestBody,
) {
    fun send() {
        model.okGoPost(
            "https://api.example:8092/api/AppGift/SendAccostGift",
            null,
            body.setBeanToMap(),
            null,
            SendAccostGiftSuccess(this),
            SendAccostGiftFailure(this)
        )
    }
}
