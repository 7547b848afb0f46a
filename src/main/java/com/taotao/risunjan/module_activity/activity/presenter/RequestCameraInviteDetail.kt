/*
 * Extension on InvitePresenter that posts the request body as a map to the camera details endpoint
 * and gives the view either the DetailBean response or an error.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun InvitePresenter.cameraInviteDetail(body: RequestBody) {
    mvpPost(
        InvitePresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/CameraDetails", null,
        setBeanToMap(body), null,
        { response: BaseResponse<DetailBean>? ->
            response.setBaseData(DetailBean::class.java)
            // setBaseData has already been called with DetailBean as the target class, and only a
            // non-null response is passed on.
            if (response != null) {
                // On failure, setError gets the response message, or null, and the tag
                // cameraInvitation.
                mView.cameraInviteSuccess(response)
            }
        },
        { response: BaseResponse<DetailBean>? ->
            mView.setError(response?.message, "cameraInvitation")
        }
    )
}
