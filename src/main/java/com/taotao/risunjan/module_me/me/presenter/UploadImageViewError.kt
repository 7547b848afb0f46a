/*
 * A function object for a nullable upload response that passes its message, null if the response
 * is null, to the presenter view's setError tagged "uploadImageView".
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.UploadPictureBean

class UploadImageViewError(
    private val presenter: MyInformationPresenter
) : Function1<BaseResponse<UploadPictureBean>?, Unit> {
    override fun invoke(it: BaseResponse<UploadPictureBean>?) {
        presenter.mView.setError(it?.message, "uploadImageView")
    }
}
