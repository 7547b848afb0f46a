/*
 * Extension on InvitePresenter that posts the request body, turned into a map, to the bar details
 * endpoint and hands the result to separate success and failure callback objects bound to this
 * presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

fun InvitePresenter.barInviteDetail(body: RequestBody) {
    mvpPost(
        InvitePresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/BarDetails", null,
        setBeanToMap(body), null,
        InvitePresenterBarInviteDetailSuccess(this),
        InvitePresenterBarInviteDetailError(this)
    )
}
