/*
 * Posts an InviteBean to the BusinessInvitation endpoint and reports to the presenter's view,
 * sending a non-null response to businessInvitationSuccess and a failure to setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * 发布商机
 */
class BusinessInvitationRequest (private val presenter: ActivityPublishPresenter, private val body: InviteBean) {

    fun execute() {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/BusinessInvitation", null, setBeanToMap(body), null, {
            setBaseData(it, DataBean::class.java)
            // Only a non-null response is forwarded, and a null one ends the callback with no view
            // call.
            it?.let { response ->
                presenter.mView.businessInvitationSuccess(response)
            }
        }, {
            // The tag matches this request's name, so the shared setError can tell which call
            // failed.
            presenter.mView.setError(it?.message, "businessInvitation")
        })
    }
}
