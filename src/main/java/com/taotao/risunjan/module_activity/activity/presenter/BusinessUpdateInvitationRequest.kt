/*
 * Posts an InviteBean to the UpdateBusinessInvitation endpoint, where the success lambda passes a
 * non-null response to businessUpdateInvitationSuccess and the failure lambda passes the error to
 * setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * 更新商机
 */
class BusinessUpdateInvitationRequest (private val presenter: ActivityPublishPresenter, private val body: InviteBean) {

    fun execute() {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/UpdateBusinessInvitation", null, setBeanToMap(body), null, {
            setBaseData(it, DataBean::class.java)
            it?.let { response ->
                presenter.mView.businessUpdateInvitationSuccess(response)
            }
        }, {
            // it?.message is null both for a null throwable and for one without a message, and the
            // tag marks which request failed.
            presenter.mView.setError(it?.message, "businessUpdateInvitation")
        })
    }
}
