/*
 * Posts an InviteBean to the UpdateBarInvitation endpoint, then hands a non-null response to
 * barUpdateInvitationSuccess on the presenter's view, or a failure to setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * 更新秀吧
 */
class BarUpdateInvitationRequest (private val presenter: ActivityPublishPresenter, private val body: InviteBean) {

    fun execute() {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/UpdateBarInvitation", null, setBeanToMap(body), null, {
            // setBaseData receives the response before the null check, so it may be handed null.
            setBaseData(it, DataBean::class.java)
            it?.let { response ->
                presenter.mView.barUpdateInvitationSuccess(response)
            }
        }, {
            // The tag names this update request, so the view can tell it apart from the create
            // call.
            presenter.mView.setError(it?.message, "barUpdateInvitation")
        })
    }
}
