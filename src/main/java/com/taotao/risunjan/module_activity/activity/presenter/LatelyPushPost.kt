/*
 * Posts the stored request body to the recent push endpoint and sends the reply to the LatelyPush
 * success or error handler.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.network.TtRequestBody

class LatelyPushPost(private val presenter: MarriedPresenter,
                     private val body: TtRequestBody) {
    operator fun invoke() {
        // The body is turned into a map by setBeanToMap. Both handlers get the same presenter.
        mvpPost(MarriedPresenter::class.java, "https://api.example:8092/api/TaoTaoRecommend/LatelyPush", null, setBeanToMap(body), null,
                LatelyPushPostSuccess(presenter), LatelyPushPostError(presenter))
    }
}
