/*
 * Posts an InviteBean to the movie invitation endpoint and hands the outcome to the presenter's
 * view. Success goes to movieInvitationSuccess and failure goes to setError. Build it with a
 * presenter and a body, then call it like a function to send the request.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class MovieInvitation(
        private val presenter: ActivityPublishPresenter,
        private val body: InviteBean
) {

    operator fun invoke() {
        mvpPost(
                ActivityPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/MovieInvitation",
                null,
                setBeanToMap(body),
                null,
                { response: BaseResponse<DataBean>? ->
                    setBaseData(response, DataBean::class.java)
                    // If the response is null, the success callback is skipped, so the view is not
                    // told anything.
                    response?.let { presenter.mView.movieInvitationSuccess(it) }
                },
                { response: BaseResponse<DataBean>? -> presenter.mView.setError(response?.message, "movieInvitation") }
        )
    }

}
