/*
 * Error callback paired with ActivityPresenterMyInvitationList. It sends the response message, or
 * null, to setError under "invitationList", the same tag the invitation-list error callback uses.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.ycbjie.library.base.mvp.BaseResponse

class ActivityPresenterMyInvitationListError(private val presenter: ActivityPresenter) : Function1<BaseResponse<MutableList<InviteListBean>>?, Unit> {
    override fun invoke(response: BaseResponse<MutableList<InviteListBean>>?) {
        presenter.mView.setError(response?.message, "invitationList")
    }
}
