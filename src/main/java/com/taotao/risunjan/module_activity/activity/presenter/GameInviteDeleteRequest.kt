/*
 * Asks the server to delete a game invitation. The body is flattened to a map by setBeanToMap and
 * passed to mvpPost with the endpoint URL. Success and failure are both reported to the view held
 * by InvitePresenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class GameInviteDeleteRequest(
    private val presenter: InvitePresenter,
    private val body: RequestBody,
) {
    fun send() {
        mvpPost<DetailBean>(
            InvitePresenter::class.java,
            "https://invite.example:8092/api/Invitation/DeleteGameInvitation",
            null,
            setBeanToMap(body),
            null,
            { response ->
                response.setBaseData(DetailBean::class.java)
                if (response != null) {
                    // Uses the same view callback as GameInviteDetailRequest, so the view gets a
                    // DetailBean after either request.
                    presenter.mView.gameInviteSuccess(response)
                }
            },
            {
                presenter.mView.setError(it?.message, "gameInvitation")
            }
        )
    }
}
