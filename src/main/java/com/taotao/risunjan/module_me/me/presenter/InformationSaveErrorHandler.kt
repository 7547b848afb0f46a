/*
 * Passes a failed save response's message, or null for a null response, to the presenter's view
 * through setError with a fixed tag.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class InformationSaveErrorHandler(private val presenter: MyInformationPresenter): (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        presenter.mView.setError(response?.message,"requestLikeType")

    }
}
