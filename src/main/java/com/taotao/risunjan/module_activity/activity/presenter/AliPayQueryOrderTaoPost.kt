/*
 * Posts the stored request body to the AliPay order query endpoint and hands the reply to this
 * package's matching success or error handler.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.network.TtRequestBody

class AliPayQueryOrderTaoPost(private val presenter: MarriedPresenter,
                              private val body: TtRequestBody) {
    operator fun invoke() {
        // setBeanToMap turns the body into a map before sending. Both handlers are built here and
        // share the same presenter.
        mvpPost(MarriedPresenter::class.java, "https://api.example:8092/api/VipPay/AliPayQueryOrder", null, setBeanToMap(body), null,
                AliPayQueryOrderTaoPostSuccess(presenter), AliPayQueryOrderTaoPostError(presenter))
    }
}
