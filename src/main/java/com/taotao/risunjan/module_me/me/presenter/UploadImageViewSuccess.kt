package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.setBaseData

/**
 * Success callback of the image upload: hands the uploaded picture to the view.
 */
class UploadImageViewSuccess(
    private val presenter: MyInformationPresenter
) : Function1<BaseResponse<UploadPictureBean>?, Unit> {
    /**
     * Accepts a null response; the view is told only when both response and data exist, after
     * setBaseData runs.
     */
    override fun invoke(it: BaseResponse<UploadPictureBean>?) {
        setBaseData(it, UploadPictureBean::class.java)
        it?.data?.let { presenter.mView.uploadImageViewSuccess(it) }
    }

}
