/*
 * Flattens a TtRequestBody to a map with setBeanToMap and posts it to the private-letter endpoint,
 * passing ActivityPresenter as the class argument, then routes the reply to the private-letter
 * callbacks.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

fun privateLetter(presenter: InvitePresenter, body: TtRequestBody) {
    mvpPost<DataBean>(
        ActivityPresenter::class.java,
        "https://api.example:8092/api/TaoTaoUser/PrivateLetter", null,
        setBeanToMap(body), null,
        PrivateLetterSuccess(presenter),
        PrivateLetterError(presenter)
    )
}
