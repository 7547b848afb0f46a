/*
 * Passes the nullable list response to setBaseDataList first, then hands the list to
 * presenter.mView.RequestWeightSuccess only when both the response and its data are non-null;
 * otherwise the view gets nothing.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.setBaseDataList

class RequestWeightPostSuccess(private val presenter: MarriedPresenter) : Function1<BaseResponse<List<DataBaseBean>>?, Unit> {
    override fun invoke(response: BaseResponse<List<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        response?.data?.let {
            presenter.mView.RequestWeightSuccess(it)
        }
    }
}
