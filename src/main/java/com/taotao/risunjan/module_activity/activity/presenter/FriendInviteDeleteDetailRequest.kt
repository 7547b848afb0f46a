/*
 * Deletes a friend invitation: send() posts the flattened body through mvpPost and forwards a
 * DataBean response to friendInviteDeleteSuccess, or reports failure through setError under its
 * own tag.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class FriendInviteDeleteDetailRequest(
    private val presenter: InvitePresenter,
    private val body: RequestBody,
) {
    fun send() {
        mvpPost<DataBean>(
            InvitePresenter::class.java,
            "https://api.example:8092/api/TaoTaoInvitation/DeleteFriendInvitation",
            null,
            setBeanToMap(body),
            null,
            {
                // setBaseData gets DataBean's class and is called before the null check, so a null
                // response ends here without notifying the view.
                setBaseData(it, DataBean::class.java)
                it?.let { baseData -> presenter.mView.friendInviteDeleteSuccess(baseData) }
            },
            {
                presenter.mView.setError(it?.message, "friendInviteDeleteDetail")
            }
        )
    }
}
