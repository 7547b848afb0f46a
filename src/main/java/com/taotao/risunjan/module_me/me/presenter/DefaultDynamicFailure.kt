/*
 * Failure callback: posts the raw, possibly null, response to request.model.defaultDynamicData,
 * the same target DefaultDynamicSuccess uses, so observers must tell the two apart by content.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.UploadPictureBean

class DefaultDynamicFailure(val request: DefaultDynamicRequest) :
    (BaseResponse<List<UploadPictureBean>>?) -> Unit {

    override operator fun invoke(t: BaseResponse<List<UploadPictureBean>>?) {
        request.model.defaultDynamicData.postValue(t)
    }

}
