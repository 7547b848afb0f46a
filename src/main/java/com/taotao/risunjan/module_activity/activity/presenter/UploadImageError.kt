/*
 * Reports a failed picture upload to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.UploadPictureBean

class UploadImageError(val request:UploadImageRequest):Function1<BaseResponse<UploadPictureBean>?, Unit>{
    override fun invoke(response: BaseResponse<UploadPictureBean>?) {
        // A null response gives a null message, and the tag names the upload request.
        request.presenter.mView.setError(response?.message,"uploadImageView")
    }
}
