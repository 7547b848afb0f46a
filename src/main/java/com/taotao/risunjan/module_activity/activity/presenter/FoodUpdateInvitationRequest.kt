/*
 * Updates a food invitation: send converts the InviteBean to a map with setBeanToMap and posts it
 * with mvpPost, passing the two private methods below as callbacks. The success path calls
 * setBaseData, then hands the response to the presenter's view. The failure path reports an error
 * tagged "foodUpdateInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

class FoodUpdateInvitationRequest(private val presenter: ActivityPublishPresenter, private val body: InviteBean) {
    fun send() {
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/UpdateFoodInvitation", null,
                setBeanToMap(body), null,
                ::foodUpdateInvitationSuccess,
                ::foodUpdateInvitationFail)
    }

    private fun foodUpdateInvitationSuccess(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        // A null response stops here, so the view gets neither a success nor an error call.
        response?.let { presenter.mView.foodUpdateInvitationSuccess(it) }
    }

    private fun foodUpdateInvitationFail(response: BaseResponse<DataBean>?) {
        // A null response still reaches setError, with a null message.
        presenter.mView.setError(response?.message, "foodUpdateInvitation")
    }
}
