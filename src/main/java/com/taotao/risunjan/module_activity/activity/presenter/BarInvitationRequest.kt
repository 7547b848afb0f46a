/*
 * Posts one InviteBean, turned into parameters by setBeanToMap, to the BarInvitation endpoint and
 * reports the result to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

/**
 * 秀吧发车
 */
class BarInvitationRequest (private val presenter: ActivityPublishPresenter, private val body: InviteBean) {

    fun execute() {
        mvpPost<DataBean>(ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/BarInvitation", null, setBeanToMap(body), null, {
            setBaseData(it, DataBean::class.java)
            // A null response reaches neither barInvitationSuccess nor setError, so the view gets
            // no callback at all.
            it?.let { response ->
                presenter.mView.barInvitationSuccess(response)
            }
        }, {
            // The "barInvitation" tag tells the shared setError which request failed, and the
            // message may be null.
            presenter.mView.setError(it?.message, "barInvitation")
        })
    }
}
