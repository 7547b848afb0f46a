/*
 * Sends a friend invitation POST built from an InviteBean with setBeanToMap. It runs either as an
 * ActivityPresenter extension on the AppInvitation path or through FriendInvitationRequest for an
 * ActivityPublishPresenter on the TaoTaoInvitation path. Replies go through setBaseData with
 * DataBean and then to friendInvitationSuccess; failures reach setError with the tag
 * "friendInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun ActivityPresenter.friendInvitationRequest(
    body: InviteBean
) {
    mvpPost(ActivityPresenter::class.java,
        "https://service.example:8092/api/AppInvitation/FriendInvitation",
        null, setBeanToMap(body),
        null,
        { response: BaseResponse<DataBean>? ->
            setBaseData(response, DataBean::class.java)
            // Only a null response is filtered out; the view receives the full response object.
            response?.let {item ->
                mView.friendInvitationSuccess(item)
            }
        },
        { response: BaseResponse<DataBean>? ->
            mView.setError(response?.message,"friendInvitation")
        })
}

class FriendInvitationRequest(private val presenter: ActivityPublishPresenter, private val body: InviteBean) {
    fun send() {
        mvpPost(ActivityPublishPresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/FriendInvitation", null,
                setBeanToMap(body), null,
                ::friendInvitationSuccess,
                ::friendInvitationFail)
    }

    private fun friendInvitationSuccess(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        response?.let { presenter.mView.friendInvitationSuccess(it) }
    }

    /**
     * A null reply still produces a setError call, with a null message.
     */
    private fun friendInvitationFail(response: BaseResponse<DataBean>?) {
        presenter.mView.setError(response?.message, "friendInvitation")
    }
}
