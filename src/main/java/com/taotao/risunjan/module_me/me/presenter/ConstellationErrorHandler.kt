/*
 * Forwards a failed constellation response's message, or null when the response itself is null, to
 * the presenter's view through setError with a fixed tag.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.ConstellationBean

class ConstellationErrorHandler (private val presenter: MyInformationPresenter): (BaseResponse<ConstellationBean>?) -> Unit{
    override fun invoke(response: BaseResponse<ConstellationBean>?) {
        presenter.mView.setError(response?.message,"singInvitation")
    }
}
