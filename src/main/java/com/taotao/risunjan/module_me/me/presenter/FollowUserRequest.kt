/*
 * Sends the follow post through model.okGoPost, with the body mapped by setBeanToMap and the
 * FollowUser success and failure callbacks built around this request.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBeanToMap

class FollowUserRequest(val model: MeViewModel, val body: TtRequestBody): suspend () -> Unit {

    override suspend operator fun invoke() {
        // The DataBean type argument ties this call to the BaseResponse<DataBean>? parameter both
        // callbacks take.
        model.okGoPost<DataBean> (
            url = "https://app-server.example:8092/api/TaoTaoUser/Follow",
            cacheMode = null,
            body = body.setBeanToMap(),
            requestBody = null,
            s = FollowUserSuccess(this),
            f = FollowUserFailure(this)
        )
    }

}
