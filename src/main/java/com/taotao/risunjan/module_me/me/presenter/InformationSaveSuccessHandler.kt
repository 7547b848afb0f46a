/*
 * Runs setBaseData on the save response, then hands the whole response to the view's save
 * callback; only a null response skips that call, even when its data is null.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

class InformationSaveSuccessHandler (private val presenter: MyInformationPresenter): (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response,DataBean::class.java)
        response?.let {
            presenter.mView.informaitonSaveSuccess(it)
        }
    }
}
