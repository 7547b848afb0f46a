/*
 * Runs setBaseData on the constellation response, then hands its data to the presenter's view; a
 * null response or null data means the view gets no callback.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.setBaseData

class ConstellationSuccessHandler (private val presenter: MyInformationPresenter): (BaseResponse<ConstellationBean>?) -> Unit{
    override fun invoke(response: BaseResponse<ConstellationBean>?) {
        setBaseData(response,ConstellationBean::class.java)
        response?.data?.let {
            presenter.mView.getConstellationSuccess(it)
        }
    }
}
