/*
 * Success callback for DefaultInvitationRequest: it runs setBaseDataList on the response before
 * posting it to model.defaultInviteData.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.setBaseDataList

class DefaultInvitationSuccess(val request: DefaultInvitationRequest) :
    (BaseResponse<List<DefaultInviteBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<DefaultInviteBean>>?) {
        // This runs before postValue so observers see the response after this step; t may be null,
        // as the receiver type allows.
        t.setBaseDataList(DefaultInviteBean::class.java)
        request.model.defaultInviteData.postValue(t)
    }

}
