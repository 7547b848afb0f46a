/*
 * Flattens the request body to a map with setBeanToMap, posts it to the query-list endpoint, and
 * hands the reply to the query-list success or error callback built for the presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.PoisBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

fun postRestApiQueryList(presenter: InvitePresenter, body: RequestBody) {
    mvpPost<List<PoisBean>>(
        InvitePresenter::class.java,
        "https://api.example:8092/api/RestApi/PostRestApiQueryList", null,
        setBeanToMap(body), null,
        PostRestApiQueryListSuccess(presenter),
        PostRestApiQueryListError(presenter)
    )
}
