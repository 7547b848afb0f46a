/*
 * Sends the gift-detail post, with the body converted by setBeanToMap and GetDetailGiftSuccess and
 * GetDetailGiftFailure as its callbacks, each holding this request.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GiftDetailBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBeanToMap

class GetDetailGiftRequest(val model: MeViewModel, val body: TtRequestBody): suspend () -> Unit {

    override suspend operator fun invoke() {
        // The List<GiftDetailBean> type argument must agree with both callbacks' parameter type;
        // the callbacks reach model through this request.
        model.okGoPost<List<GiftDetailBean>> (
            url = "https://app-server.example:8092/api/TaoTaoGift/GetDetailGift",
            cacheMode = null,
            body = body.setBeanToMap(),
            requestBody = null,
            s = GetDetailGiftSuccess(this),
            f = GetDetailGiftFailure(this)
        )
    }

}
