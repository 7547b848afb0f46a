/*
 * Posts the request body, turned into a map, to the InvitationList endpoint through mvpPost. The
 * reply goes to the invitation-list success or error callback, both bound to the same presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

class ActivityPresenterInvitationList(private val presenter: ActivityPresenter, private val body: TtRequestBody) {
    operator fun invoke() = mvpPost(
        ActivityPresenter::class.java,
        "https://api.example:8092/api/TaoTaoInvitation/InvitationList",
        null,
        setBeanToMap(body),
        null,
        ActivityPresenterInvitationListSuccess(presenter),
        ActivityPresenterInvitationListError(presenter)
    )
}
