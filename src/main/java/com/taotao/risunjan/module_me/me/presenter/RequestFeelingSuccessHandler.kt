/*
 * Runs setBaseDataList on the list response, then passes its list of DataBaseBean items to the
 * view's feeling callback; a null response or null list means no callback.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.setBaseDataList

class RequestFeelingSuccessHandler(private val presenter: MyInformationPresenter): (BaseResponse<MutableList<DataBaseBean>>?) -> Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        setBaseDataList(response,DataBaseBean::class.java)
        response?.data?.let {
            presenter.mView.requestFeelingSuccess(it)
        }
    }
}
