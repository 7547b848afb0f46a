/*
 * Success callback for GetMeGiftPersonalRequest: it runs setBaseDataList with GuardBean, then
 * posts to model.getMeGiftPersonalData.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.GuardBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList

class GetMeGiftPersonalSuccess(val request: GetMeGiftPersonalRequest) :
    (BaseResponse<List<GuardBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<GuardBean>>?) {
        // This comes before postValue so observers get the response after this step; t may still
        // be null here.
        t.setBaseDataList(GuardBean::class.java)
        request.model.getMeGiftPersonalData.postValue(t)
    }

}
