/*
 * Success callback: runs setBaseDataList on the response with UploadPictureBean's class, then
 * posts it to request.model.defaultDynamicData; the call takes a nullable receiver, so a null
 * response is still posted.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.setBaseDataList

class DefaultDynamicSuccess(val request: DefaultDynamicRequest) :
    (BaseResponse<List<UploadPictureBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<UploadPictureBean>>?) {
        t.setBaseDataList(UploadPictureBean::class.java)
        request.model.defaultDynamicData.postValue(t)
    }

}
