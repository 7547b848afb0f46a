/*
 * Sends an InviteBean as a POST to the friend invitation update endpoint for
 * ActivityPublishPresenter, and hands the reply to its view through one of two callback lambdas.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

suspend fun ActivityPublishPresenter.friendUpdateInvitation(body: InviteBean) {
    // setBaseData runs on every reply, even a null one, but only a non-null reply reaches
    // friendUpdateInvitationSuccess. The second lambda passes setError a message that is null when
    // the reply is null, plus the tag "friendUpdateInvitation".
    mvpPost(
        ActivityPublishPresenter::class.java,
        "https://api.example:8092/api/TaoTaoInvitation/UpdateFriendInvitation",
        null,
        setBeanToMap(body),
        null,
        { response: BaseResponse<DataBean>? -> setBaseData(response, DataBean::class.java); if (response != null) { this.mView.friendUpdateInvitationSuccess(response) } },
        { response: BaseResponse<DataBean>? -> this.mView.setError(response?.message, "friendUpdateInvitation") }
    )
}
