/*
 * Extension on InvitePresenter that posts the request body as a map to the camera invitation
 * delete endpoint and reports the outcome to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun InvitePresenter.cameraInviteDeleteDetail(body: RequestBody) {
    mvpPost(
        InvitePresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/DeleteCameraInvitation", null,
        setBeanToMap(body), null,
        { response: BaseResponse<DataBean>? ->
            response.setBaseData(DataBean::class.java)
            // A null response is silently ignored, even though setBaseData has already run on it.
            if (response != null) {
                // A failure goes to setError with the tag cameraInviteDeleteDetail and the
                // response's message, if there is one.
                mView.cameraInviteDeleteSuccess(response)
            }
        },
        { response: BaseResponse<DataBean>? ->
            mView.setError(response?.message, "cameraInviteDeleteDetail")
        }
    )
}
