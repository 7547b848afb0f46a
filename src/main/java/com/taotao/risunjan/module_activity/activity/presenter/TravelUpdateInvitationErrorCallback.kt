/*
 * Sends a failed travel-invitation update to the presenter's view through setError, with the
 * response message (null when absent) and the tag "travelUpdateInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

internal class TravelUpdateInvitationErrorCallback(private val presenter: ActivityPublishPresenter) :
        (BaseResponse<DataBean>?) -> Unit {

    override operator fun invoke(response: BaseResponse<DataBean>?) {
        presenter.mView.setError(response?.message, "travelUpdateInvitation")
    }
}
