/*
 * Failure callback for GetUserGiftRequest: it posts the response as received, possibly null, to
 * model.getUserGiftData, shared with GetUserGiftSuccess.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GiftBean
import com.ycbjie.library.base.mvp.BaseResponse

class GetUserGiftFailure(val request: GetUserGiftRequest) :
    (BaseResponse<List<GiftBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<GiftBean>>?) {
        request.model.getUserGiftData.postValue(t)
    }

}
