/*
 * Passes a failed feeling-list response's message, or null for a null response, to the presenter's
 * view through setError with a fixed tag.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

class RequestFeelingErrorHandler (private val presenter: MyInformationPresenter): (BaseResponse<MutableList<DataBaseBean>>?) -> Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        presenter.mView.setError(response?.message,"requestLikeType")
    }
}
