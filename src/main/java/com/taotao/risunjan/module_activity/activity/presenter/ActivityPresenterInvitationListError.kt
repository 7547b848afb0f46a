/*
 * Error callback for the invitation-list post. It sends the response message to the view's
 * setError with the tag "invitationList", or null if there is no response.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.ycbjie.library.base.mvp.BaseResponse

class ActivityPresenterInvitationListError(private val presenter: ActivityPresenter) : Function1<BaseResponse<List<InviteListBean>>?, Unit> {
    override fun invoke(response: BaseResponse<List<InviteListBean>>?) {
        presenter.mView.setError(response?.message, "invitationList")
    }
}
