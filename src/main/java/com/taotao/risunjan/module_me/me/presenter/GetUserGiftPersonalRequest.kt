/*
 * Sends the gift ranking query. send() posts the body, converted by setBeanToMap, to the
 * GetUserGiftPersonal endpoint and hands itself to both callbacks, which reach the view model
 * through model.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBeanToMap

/***
 *@ 用户礼物排行榜查询
*/
class GetUserGiftPersonalRequest(
    val model: MeViewModel,
    private val body: TtRequestBody,
) {
    fun send() {
        model.okGoPost(
            "https://api.example:8092/api/AppGift/GetUserGiftPersonal",
            null,
            body.setBeanToMap(),
            null,
            GetUserGiftPersonalSuccess(this),
            GetUserGiftPersonalFailure(this)
        )

    }

}
