/*
 * Posts an InviteBean to the movie invitation update endpoint. Success goes to
 * movieUpdateInvitationSuccess and failure goes to setError. Each instance holds one body, and
 * every call to the instance sends the request again.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class MovieUpdateInvitation(
        private val presenter: ActivityPublishPresenter,
        private val body: InviteBean
) {

    operator fun invoke() {
        mvpPost(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/UpdateMovieInvitation",
                null,
                setBeanToMap(body),
                null,
                { response: BaseResponse<DataBean>? ->
                    setBaseData(response, DataBean::class.java)
                    // setBaseData runs before the view is notified, and the view is notified only
                    // when the response is non-null.
                    response?.let { presenter.mView.movieUpdateInvitationSuccess(it) }
                },
                { response: BaseResponse<DataBean>? -> presenter.mView.setError(response?.message, "movieUpdateInvitation") }
        )
    }

}
