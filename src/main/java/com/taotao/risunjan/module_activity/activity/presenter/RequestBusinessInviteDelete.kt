/*
 * Extension on InvitePresenter that posts a request body, turned into a map, to the business
 * invitation delete endpoint and sends the result to the presenter's view through two inline
 * lambdas.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun InvitePresenter.businessInviteDeleteDetail(body: RequestBody) {
    mvpPost(
        InvitePresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/DeleteBusinessInvitation", null,
        setBeanToMap(body), null,
        { response: BaseResponse<DataBean>? ->
            response.setBaseData(DataBean::class.java)
            // setBaseData runs before this check, so it may receive null, and only a non-null
            // response reaches the view.
            if (response != null) {
                // A failed request goes instead to setError with the tag
                // businessInviteDeleteDetail.
                mView.businessInviteDeleteSuccess(response)
            }
        },
        { response: BaseResponse<DataBean>? ->
            mView.setError(response?.message, "businessInviteDeleteDetail")
        }
    )
}
