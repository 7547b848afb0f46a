/*
 * Sends the personal-gift post, with the body mapped by setBeanToMap and GetMeGiftPersonalSuccess
 * and GetMeGiftPersonalFailure passed as s and f.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GuardBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBeanToMap

class GetMeGiftPersonalRequest(val model: MeViewModel, val body: TtRequestBody): suspend () -> Unit {

    override suspend operator fun invoke() {
        // Both callbacks take this request to reach model. The List<GuardBean> type argument must
        // match their BaseResponse parameter type.
        model.okGoPost<List<GuardBean>> (
            url = "https://app-server.example:8092/api/TaoTaoGift/GetMeGiftPersonal",
            cacheMode = null,
            body = body.setBeanToMap(),
            requestBody = null,
            s = GetMeGiftPersonalSuccess(this),
            f = GetMeGiftPersonalFailure(this)
        )
    }

}
