/*
 * Sends an invitation bean to the MarriedInvitation endpoint as the post body. Both handlers
 * receive this request and reach the view through its presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

class MarriedInvitationRequest(val presenter: MarriedPresenter, val body:InviteBean){

    fun send(){
        mvpPost(MarriedPresenter::class.java,
                "https://api.example:8092/api/Invitation/MarriedInvitation",
                null,
                setBeanToMap(body),
                null,
                MarriedInvitationSuccess(this),
                MarriedInvitationError(this)
        )
    }
}
