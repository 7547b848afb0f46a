/*
 * Posts an InviteBean, turned into a map by setBeanToMap, to the MotionInvitation endpoint through
 * mvpPost. The reply goes to the motion-invitation success or error callback, each holding this
 * presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

class ActivityPresenterMotionInvitation(private val presenter: ActivityPresenter, private val body: InviteBean){
    operator fun invoke() = mvpPost(
        ActivityPresenter::class.java,
        "https://api.example:8092/api/TaoTaoInvitation/MotionInvitation",
        null,
        setBeanToMap(body),
        null,
        ActivityPresenterMotionInvitationSuccess(presenter),
        ActivityPresenterMotionInvitationError(presenter)
    )
}
