/*
 * Reports a failed sing-invitation update to the presenter's view, passing the response message
 * (null if absent) and the tag "singUpdateInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

internal class SingUpdateInvitationErrorCallback(private val presenter: ActivityPublishPresenter) :
        (BaseResponse<DataBean>?) -> Unit {

    override operator fun invoke(response: BaseResponse<DataBean>?) {
        presenter.mView.setError(response?.message, "singUpdateInvitation")
    }
}
