/*
 * Failure callback for DefaultInvitationRequest: it posts the response unchanged, null included,
 * to model.defaultInviteData, the same field the success callback fills.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DefaultInviteBean

class DefaultInvitationFailure(val request: DefaultInvitationRequest) :
    (BaseResponse<List<DefaultInviteBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<DefaultInviteBean>>?) {
        request.model.defaultInviteData.postValue(t)
    }

}
