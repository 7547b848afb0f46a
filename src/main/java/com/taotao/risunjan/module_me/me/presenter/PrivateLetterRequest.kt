/*
 * Sends the private letter request. send() posts the body, converted by setBeanToMap, to the
 * PrivateLetter endpoint, and either callback reports the result through the view model held in
 * model.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBeanToMap

/***
 *@ 私信
 */
class PrivateLetterRequest(
    val model: MeViewModel,
    private val body: TtRequestBody,
) {
    fun send() {
        model.okGoPost(
            "https://api.example:8092/api/AppUser/PrivateLetter",
            null,
            body.setBeanToMap(),
            null,
            PrivateLetterSuccess(this),
            PrivateLetterFailure(this)
        )
    }
}
