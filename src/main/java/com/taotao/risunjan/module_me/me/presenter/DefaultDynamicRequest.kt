/*
 * Sends one post through model.okGoPost, with the body turned into a map by setBeanToMap and
 * DefaultDynamicSuccess and DefaultDynamicFailure passed in as the callbacks.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.setBeanToMap

class DefaultDynamicRequest(val model: MeViewModel, val body: TtRequestBody): suspend () -> Unit {

    override suspend operator fun invoke() {
        // No type argument is written here, so it is inferred from the callbacks, which both get
        // this request.
        model.okGoPost (
            url = "https://app-server.example:8092/api/TaoTaoUser/DefaultDynamic",
            cacheMode = null,
            body = body.setBeanToMap(),
            requestBody = null,
            s = DefaultDynamicSuccess(this),
            f = DefaultDynamicFailure(this)
        )
    }

}
