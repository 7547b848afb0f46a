/*
 * Handles a successful picture upload by passing only the UploadPictureBean payload, not the whole
 * response, to the view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.setBaseData

class UploadImageSuccess(val request:UploadImageRequest):Function1<BaseResponse<UploadPictureBean>?, Unit>{
    override fun invoke(response: BaseResponse<UploadPictureBean>?) {
        // setBaseData runs with UploadPictureBean as the target type before data is read.
        response.setBaseData(UploadPictureBean::class.java)

        // If the response or its data is null, mUploadImageSuccess is not called.
        response?.data.apply {
            this?.let { request.presenter.mView.mUploadImageSuccess(it) }
        }
    }
}
