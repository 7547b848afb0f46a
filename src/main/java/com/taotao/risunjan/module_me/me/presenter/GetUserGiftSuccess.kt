/*
 * Success callback for GetUserGiftRequest: it applies setBaseDataList with GiftBean, then posts
 * the response to model.getUserGiftData.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GiftBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList

class GetUserGiftSuccess(val request: GetUserGiftRequest) :
    (BaseResponse<List<GiftBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<GiftBean>>?) {
        // This runs before postValue so getUserGiftData observers get the response after this
        // step; t may be null.
        t.setBaseDataList(GiftBean::class.java)
        request.model.getUserGiftData.postValue(t)
    }

}
