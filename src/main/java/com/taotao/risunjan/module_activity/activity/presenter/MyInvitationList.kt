/*
 * Posts the query for the user's own invitation list, flattening the request body into a form map
 * and handing results to named presenter callback classes for success and failure.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**
 * 我的活动列表查询
 */
fun myInvitationList(presenter: ActivityPresenter, body: TtRequestBody) {
    mvpPost(ActivityPresenter::class.java, "https://app.example:8092/api/TaoTaoInvitation/MyInvitationList", null, setBeanToMap(body), null,
            ActivityPresenterMyInvitationList(presenter),
            ActivityPresenterMyInvitationListError(presenter)
    )
}
