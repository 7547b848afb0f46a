/*
 * Deletes a motion invitation. The mapped body is sent through mvpPost, and a plain DataBean
 * result goes to motionInviteDeleteSuccess. A failure goes to setError on InvitePresenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class MotionInviteDeleteRequest(
    private val presenter: InvitePresenter,
    private val body: RequestBody,
) {

    fun send() {
        mvpPost<DataBean>(
            InvitePresenter::class.java,
            "https://invite.example:8092/api/Invitation/DeleteMotionInvitation",
            null,
            setBeanToMap(body),
            null,
            { response ->
                response.setBaseData(DataBean::class.java)
                if (response != null) {
                    presenter.mView.motionInviteDeleteSuccess(response)
                }
            },
            {
                // The "motionInviteDeleteDetail" tag lets setError tell this failure apart from
                // the other invitation requests; a null throwable passes a null message.
                presenter.mView.setError(it?.message, "motionInviteDeleteDetail")
            }
        )
    }

}
