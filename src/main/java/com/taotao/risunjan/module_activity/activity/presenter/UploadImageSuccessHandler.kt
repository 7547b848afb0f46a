/*
 * Implements the response callback function type as a class, so it can be passed wherever a lambda
 * taking BaseResponse<UploadPictureBean>? is expected.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.setBaseData

class UploadImageSuccessHandler(private val presenter: ActivityPublishPresenter) : (BaseResponse<UploadPictureBean>?) -> Unit {
    override fun invoke(response: BaseResponse<UploadPictureBean>?) {
        setBaseData(response, UploadPictureBean::class.java)
        if (response != null) {
            // The view is called only when both the reply and its data are non-null.
            response.data?.let { presenter.mView.mUploadImageSuccess(it) }
        }
    }
}
