/*
 * Sends the user-gift post, with the body converted by setBeanToMap and GetUserGiftSuccess and
 * GetUserGiftFailure, each given this request, as callbacks.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GiftBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBeanToMap

class GetUserGiftRequest(val model: MeViewModel, val body: TtRequestBody): suspend () -> Unit {

    override suspend operator fun invoke() {
        // The List<GiftBean> type argument has to agree with the parameter type that both
        // callbacks declare.
        model.okGoPost<List<GiftBean>> (
            url = "https://app-server.example:8092/api/TaoTaoGift/GetUserGift",
            cacheMode = null,
            body = body.setBeanToMap(),
            requestBody = null,
            s = GetUserGiftSuccess(this),
            f = GetUserGiftFailure(this)
        )
    }

}
