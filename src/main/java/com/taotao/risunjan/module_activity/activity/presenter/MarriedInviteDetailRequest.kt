/*
 * Loads married invitation details. The body goes through setBeanToMap into mvpPost. The result is
 * read as a MarriedDetailBean and handed to marriedInviteSuccess, or to setError if the request
 * fails.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.MarriedDetailBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class MarriedInviteDetailRequest(
    private val presenter: InvitePresenter,
    private val body: RequestBody,
) {
    fun send() {
        mvpPost<MarriedDetailBean>(
            InvitePresenter::class.java,
            "https://invite.example:8092/api/Invitation/MarriedDetails",
            null,
            setBeanToMap(body),
            null,
            { response ->
                response.setBaseData(MarriedDetailBean::class.java)
                // setBaseData is applied before this check, so the view only sees a non-null
                // response after that step.
                if (response != null) {
                    presenter.mView.marriedInviteSuccess(response)
                }
            },
            {
                // Tagged "marriedInvitation"; a null throwable passes a null message.
                presenter.mView.setError(it?.message, "marriedInvitation")
            }
        )
    }
}
