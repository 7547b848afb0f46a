/*
 * Extension on InvitePresenter that posts the request body as a map to the business details
 * endpoint and gives the view either the DetailBean response or an error.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun InvitePresenter.businessInviteDetail(body: RequestBody) {
    mvpPost(
        InvitePresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/BusinessDetails", null,
        setBeanToMap(body), null,
        { response: BaseResponse<DetailBean>? ->
            response.setBaseData(DetailBean::class.java)
            // setBaseData has already been called with DetailBean as the target class, and a null
            // response stops here.
            if (response != null) {
                // On failure, setError gets the response message, or null, and the tag
                // businessInvitation.
                mView.businessInviteSuccess(response)
            }
        },
        { response: BaseResponse<DetailBean>? ->
            mView.setError(response?.message, "businessInvitation")
        }
    )
}
