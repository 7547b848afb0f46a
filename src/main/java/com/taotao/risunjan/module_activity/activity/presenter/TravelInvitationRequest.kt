/*
 * Posts a new travel invitation. setBeanToMap turns the InviteBean into the request map, and
 * mvpPost hands the outcome to TravelInvitationSuccessCallback or TravelInvitationErrorCallback,
 * both holding this presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

internal fun ActivityPublishPresenter.postTravelInvitation(body: InviteBean) =
        mvpPost(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/TravelInvitation",
                null,
                setBeanToMap(body),
                null,
                TravelInvitationSuccessCallback(this),
                TravelInvitationErrorCallback(this)
        )
