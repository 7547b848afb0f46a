/*
 * Builds the default-invitation post: the body is converted by setBeanToMap, and
 * DefaultInvitationSuccess and DefaultInvitationFailure are passed as s and f.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.setBeanToMap

class DefaultInvitationRequest(val model: MeViewModel, val body: TtRequestBody): suspend () -> Unit {

    override suspend operator fun invoke() {
        // Both callbacks receive this request, which is how they reach model. The explicit
        // List<DefaultInviteBean> type argument has to match their parameter type.
        model.okGoPost<List<DefaultInviteBean>> (
            url = "https://app-server.example:8092/api/TaoTaoUser/DefaultInvitation",
            cacheMode = null,
            body = body.setBeanToMap(),
            requestBody = null,
            s = DefaultInvitationSuccess(this),
            f = DefaultInvitationFailure(this)
        )
    }

}
