package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**
 * Success and error handling live in separate classes that keep this presenter, instead of inline
 * lambdas as in the other invitation requests.
 */
fun ActivityPresenter.cameraInvitationRequest(
    body: InviteBean
) {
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
