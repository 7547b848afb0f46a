/*
 * Passes a failed rewards-status response's message, or null for a null response, to the
 * presenter's view through setError with a fixed tag.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.ycbjie.library.base.mvp.BaseResponse

class InformationRewardsStatusErrorHandler (private val presenter: MyInformationPresenter): (BaseResponse<ProgressBean>?) -> Unit{
    override fun invoke(response: BaseResponse<ProgressBean>?) {
        presenter.mView.setError(response?.message,"requestLikeType")
    }
}
