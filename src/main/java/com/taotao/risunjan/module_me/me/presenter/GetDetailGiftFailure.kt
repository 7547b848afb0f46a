/*
 * Failure callback for GetDetailGiftRequest: it forwards the response untouched, possibly null, to
 * model.getDetailGiftData, shared with the success path.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GiftDetailBean
import com.ycbjie.library.base.mvp.BaseResponse

class GetDetailGiftFailure(val request: GetDetailGiftRequest) :
    (BaseResponse<List<GiftDetailBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<GiftDetailBean>>?) {
        request.model.getDetailGiftData.postValue(t)
    }

}
