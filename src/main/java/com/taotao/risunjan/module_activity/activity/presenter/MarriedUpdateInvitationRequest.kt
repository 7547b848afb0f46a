/*
 * Posts an edited invitation bean to the UpdateMarriedInvitation endpoint after setBeanToMap
 * flattens it. Results go to handlers that hold this request and reach the view through its
 * presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

class MarriedUpdateInvitationRequest(val presenter: MarriedPresenter, val body:InviteBean){

    fun send(){
        mvpPost(MarriedPresenter::class.java,
                "https://api.example:8092/api/Invitation/UpdateMarriedInvitation",
                null,
                setBeanToMap(body),
                null,
                MarriedUpdateInvitationSuccess(this),
                MarriedUpdateInvitationError(this)
        )
    }
}
