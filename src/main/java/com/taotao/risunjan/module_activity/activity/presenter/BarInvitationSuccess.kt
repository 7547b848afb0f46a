/*
 * Success callback for the barInvitation request: it first runs setBaseData on the response with
 * the DataBean class, then hands the response to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

internal class BarInvitationSuccess(private val presenter: ActivityPublishPresenter): (BaseResponse<DataBean>?) -> Unit {
    override fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        // A null response is skipped, so the view gets no call.
        response?.let { presenter.mView.barInvitationSuccess(it) }
    }
}
