/*
 * Fetches game invitation details. setBeanToMap turns the body into a map, mvpPost sends it with
 * the endpoint URL, and the outcome goes to InvitePresenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class GameInviteDetailRequest(
    private val presenter: InvitePresenter,
    private val body: RequestBody,
) {
    fun send() {
        mvpPost<DetailBean>(
            InvitePresenter::class.java,
            "https://invite.example:8092/api/Invitation/GameDetails",
            null,
            setBeanToMap(body),
            null,
            { response ->
                response.setBaseData(DetailBean::class.java)
                // setBaseData runs first, and only a non-null response reaches the view.
                if (response != null) {
                    presenter.mView.gameInviteSuccess(response)
                }
            },
            {
                // A null throwable passes a null message. The "gameInvitation" tag tells setError
                // which request failed.
                presenter.mView.setError(it?.message, "gameInvitation")
            }
        )
    }
}
