/*
 * Posts an InviteBean to the UpdateCameraInvitation endpoint and reports to the presenter's view,
 * calling cameraUpdateInvitationSuccess for a non-null response and setError tagged
 * "cameraUpdateInvitation" on failure.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * 更新摄像
 */
class CameraUpdateInvitationRequest (private val presenter: ActivityPublishPresenter, private val body: InviteBean) {

    fun execute() {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/UpdateCameraInvitation", null, setBeanToMap(body), null, {
            // setBaseData runs first on the raw response, null included, before the view is
            // called.
            setBaseData(it, DataBean::class.java)
            it?.let { response ->
                presenter.mView.cameraUpdateInvitationSuccess(response)
            }
        }, {
            presenter.mView.setError(it?.message, "cameraUpdateInvitation")
        })
    }
}
