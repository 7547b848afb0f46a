/*
 * Posts a travel invitation as a suspendable call bound to one presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**
 * Implements the suspend function type, so an instance can run wherever a suspend () -> Unit block
 * is expected.
 */
class TravelInvitationLambda(
    private val presenter: ActivityPresenter,
    private val body: InviteBean
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The invite is flattened by setBeanToMap; both result handlers wrap the same presenter.
        mvpPost(ActivityPresenter::class.java, "https://api.example:8092/api/TaoTaoInvitation/TravelInvitation", null, setBeanToMap(body), null, TravelInvitationSuccess(presenter), TravelInvitationError(presenter))
    }

}
