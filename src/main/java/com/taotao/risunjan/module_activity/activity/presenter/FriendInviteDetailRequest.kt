/*
 * Loads friend invitation details: the body is mapped by setBeanToMap on each send() call, and the
 * handlers pass a DetailBean response to friendInviteSuccess or an error message to setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class FriendInviteDetailRequest(
    private val presenter: InvitePresenter,
    private val body: RequestBody,
) {
    fun send() {
        mvpPost<DetailBean>(
            InvitePresenter::class.java,
            "https://api.example:8092/api/TaoTaoInvitation/FriendDetails",
            null,
            setBeanToMap(body),
            null,
            {
                setBaseData(it, DetailBean::class.java)
                it?.let { baseData -> presenter.mView.friendInviteSuccess(baseData) }
            },
            {
                // When the failed response is null, setError gets a null message along with the
                // friendInvitation tag.
                presenter.mView.setError(it?.message, "friendInvitation")
            }
        )
    }
}
