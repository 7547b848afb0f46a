/*
 * Sends a game invitation POST to the AppInvitation path from an ActivityPresenter, mapping the
 * InviteBean with setBeanToMap. The reply goes through setBaseData to gameInvitationSuccess; on
 * failure, its message goes to setError with the tag "gameInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

fun ActivityPresenter.gameInvitationRequest(
    body: InviteBean
) {
    mvpPost(ActivityPresenter::class.java,
        "https://service.example:8092/api/AppInvitation/GameInvitation",
        null, setBeanToMap(body),
        null,
        { response: BaseResponse<DataBean>? ->
            setBaseData(response, DataBean::class.java)
            // A null response never reaches gameInvitationSuccess; a non-null one is passed whole.
            response?.let {item ->
                mView.gameInvitationSuccess(item)
            }
        },
        { response: BaseResponse<DataBean>? ->
            mView.setError(response?.message,"gameInvitation")
        })
}
