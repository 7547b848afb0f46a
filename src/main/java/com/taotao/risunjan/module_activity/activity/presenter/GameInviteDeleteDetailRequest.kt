/*
 * Sends one POST with the body flattened to a map by setBeanToMap. The success and error callbacks
 * are built with this request, and through it they can reach the presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**
 * 取消游戏邀约: the outcome goes to GameInviteDeleteDetailSuccess / GameInviteDeleteDetailError.
 */
internal class GameInviteDeleteDetailRequest(
    val presenter: InvitePresenter,
    private val body: RequestBody,
) {
    fun send() {
        // Each call builds new callbacks and posts again, so nothing stops a second send.
        mvpPost(
            InvitePresenter::class.java,
            "https://api.example:8092/api/TaoTaoInvitation/DeleteGameInvitation",
            null,
            setBeanToMap(body),
            null,
            GameInviteDeleteDetailSuccess(this),
            GameInviteDeleteDetailError(this)
        )
    }
}
