package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * Sends one update request for the given InviteBean and reports the result to presenter.mView.
 */
class CameraUpdateInvitationRequest(private val presenter: ActivityPublishPresenter, private val body: InviteBean) {
    fun send() {
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/UpdateCameraInvitation",
                body = setBeanToMap(body),
                success = ::cameraUpdateInvitationSuccess,
                fail = ::cameraUpdateInvitationFail)
    }

    private fun cameraUpdateInvitationSuccess(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        // A null response is dropped here, so the view gets neither a success call nor an error.
        response?.let { presenter.mView.cameraUpdateInvitationSuccess(it) }
    }

    private fun cameraUpdateInvitationFail(response: BaseResponse<DataBean>?) {
        presenter.mView.setError(response?.message, "cameraUpdateInvitation")
    }
}
