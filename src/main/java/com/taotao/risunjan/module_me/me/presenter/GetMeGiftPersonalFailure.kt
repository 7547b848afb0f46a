/*
 * Failure callback for GetMeGiftPersonalRequest: it posts the response unchanged, null included,
 * to model.getMeGiftPersonalData, which the success callback also fills.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GuardBean
import com.ycbjie.library.base.mvp.BaseResponse

class GetMeGiftPersonalFailure(val request: GetMeGiftPersonalRequest) :
    (BaseResponse<List<GuardBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<GuardBean>>?) {
        request.model.getMeGiftPersonalData.postValue(t)
    }

}
