/*
 * Sends the sexual orientation request. send() posts the body, converted by setBeanToMap, to the
 * Sexuality endpoint, with callbacks that report through the view model held in model.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBeanToMap

/***
 *@ 用户性取向
 */
class SexualityRequest(
    val model: MeViewModel,
    private val body: TtRequestBody,
) {
    fun send() {
        model.okGoPost(
            "https://api.example:8092/api/AppUser/Sexuality",
            null,
            body.setBeanToMap(),
            null,
            SexualitySuccess(this),
            SexualityFailure(this)
        )
    }
}
