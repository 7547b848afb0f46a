/*
 * Function-typed error callback that hands the response message to the presenter's view under the
 * tag "barInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

internal class BarInvitationError(private val presenter: ActivityPublishPresenter): (BaseResponse<DataBean>?) -> Unit {
    override fun invoke(response: BaseResponse<DataBean>?) {
        // A null response passes a null message on to setError.
        presenter.mView.setError(response?.message,"barInvitation")
    }
}
