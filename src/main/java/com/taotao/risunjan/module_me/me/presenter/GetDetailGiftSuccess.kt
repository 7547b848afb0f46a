/*
 * Success callback for GetDetailGiftRequest: it runs setBaseDataList with GiftDetailBean on the
 * response, then posts it to model.getDetailGiftData.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GiftDetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList

class GetDetailGiftSuccess(val request: GetDetailGiftRequest) :
    (BaseResponse<List<GiftDetailBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<GiftDetailBean>>?) {
        // This is called before posting so observers get the response after this step; a null t is
        // allowed by the receiver type.
        t.setBaseDataList(GiftDetailBean::class.java)
        request.model.getDetailGiftData.postValue(t)
    }

}
