/*
 * Sends a camera invitation POST in two forms. An ActivityPresenter extension calls the
 * AppInvitation endpoint and uses separate callback objects. A class for ActivityPublishPresenter
 * calls the TaoTaoInvitation endpoint and uses inline lambdas. Both turn the InviteBean into a map
 * with setBeanToMap and send the outcome to the owning presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun ActivityPresenter.cameraInvitationRequest(
    body: InviteBean
) {
    // Both callback objects hold the receiver presenter, so results return to the presenter that
    // started the call.
    mvpPost(ActivityPresenter::class.java,
        "https://service.example:8092/api/AppInvitation/CameraInvitation",
        null,
        setBeanToMap(body),
        null,
        ActivityPresenterCameraInvitationSuccess(
            presenter = this@cameraInvitationRequest
        ),
        ActivityPresenterCameraInvitationError(
            presenter = this@cameraInvitationRequest
        ))
}

/**
 * 摄像
 */
class CameraInvitationRequest (private val presenter: ActivityPublishPresenter, private val body: InviteBean) {

    fun execute() {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/CameraInvitation", null, setBeanToMap(body), null, {
            // setBaseData runs first. A null response is then dropped; otherwise the whole
            // response, not just its data, goes to cameraInvitationSuccess.
            setBaseData(it, DataBean::class.java)
            it?.let { response ->
                presenter.mView.cameraInvitationSuccess(response)
            }
        }, {
            // Failures are reported with the tag "cameraInvitation", and with a null message when
            // the response is null.
            presenter.mView.setError(it?.message, "cameraInvitation")
        })
    }
}
