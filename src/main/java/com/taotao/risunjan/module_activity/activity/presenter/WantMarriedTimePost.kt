/*
 * Posts the stored body to the dictionary search endpoint and sends the reply to the
 * WantMarriedTime handlers.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.network.TtRequestBody

class WantMarriedTimePost(private val presenter: MarriedPresenter,
                          private val body: TtRequestBody) {
    operator  fun invoke() {
        // The URL matches RequestWeightPost's. The caller's body decides what is searched, and
        // these handlers decide where the reply goes.
        mvpPost(MarriedPresenter::class.java, "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body), null,
                WantMarriedTimePostSuccess(presenter), WantMarriedTimePostError(presenter))
    }
}
