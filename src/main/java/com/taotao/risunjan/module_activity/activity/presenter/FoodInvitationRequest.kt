/*
 * Sends a food invitation POST, either as an ActivityPresenter extension on the AppInvitation
 * endpoint or through FoodInvitationRequest for an ActivityPublishPresenter on the
 * TaoTaoInvitation endpoint. Each form converts the InviteBean with setBeanToMap and calls
 * setBaseData with DataBean on a reply. It then forwards the reply, or the error message, to the
 * owning view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun ActivityPresenter.foodInvitationRequest(
    body: InviteBean
) {
    mvpPost(ActivityPresenter::class.java,
        "https://service.example:8092/api/AppInvitation/FoodInvitation",
        null, setBeanToMap(body),
        null,
        { response: BaseResponse<DataBean>? ->
            setBaseData(response, DataBean::class.java)
            // A null response skips the view; otherwise the whole response, not only its data, is
            // handed on.
            response?.let {item ->
                mView.foodInvitationSuccess(item)
            }
        },
        { response: BaseResponse<DataBean>? ->
            mView.setError(response?.message,"foodInvitation")
        })
}

class FoodInvitationRequest(private val presenter: ActivityPublishPresenter, private val body: InviteBean) {
    fun send() {
        // The bound function references let the callbacks reach this request's presenter.
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/FoodInvitation", null,
                setBeanToMap(body), null,
                ::foodInvitationSuccess,
                ::foodInvitationFail)
    }

    private fun foodInvitationSuccess(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        response?.let { presenter.mView.foodInvitationSuccess(it) }
    }

    private fun foodInvitationFail(response: BaseResponse<DataBean>?) {
        presenter.mView.setError(response?.message, "foodInvitation")
    }
}
