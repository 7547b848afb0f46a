/*
 * Posts a travel-invitation update. The InviteBean goes through setBeanToMap into a map, and
 * mvpPost routes the outcome to the TravelUpdateInvitation success or error callback, each bound
 * to this presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

internal fun ActivityPublishPresenter.postTravelUpdateInvitation(body: InviteBean) =
        mvpPost(
                ActivityPublishPresenter::class.java,
                "https://api.example:8092/api/TaoTaoInvitation/UpdateTravelInvitation",
                null,
                setBeanToMap(body),
                null,
                TravelUpdateInvitationSuccessCallback(this),
                TravelUpdateInvitationErrorCallback(this)
        )
