/*
 * Posts the stored body to the dictionary search endpoint and sends the reply to the
 * RequestWeightPost success or error handler.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.network.TtRequestBody

class RequestWeightPost(private val presenter: MarriedPresenter,
                        private val body: TtRequestBody) {
    operator fun invoke() {
        // WantMarriedTimePost uses this same URL. The two differ only in the body the caller
        // supplies and in which handlers get the reply.
        mvpPost(MarriedPresenter::class.java, "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body), null,
                RequestWeightPostSuccess(presenter), RequestWeightPostError(presenter))
    }
}
