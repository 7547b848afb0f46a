/*
 * Handles a successful cost request by running setBaseDataList on the response with DataBaseBean
 * as the element class, then handing the resulting data list to the view's requestCostSuccess.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.DataBaseBean

internal class CostRequestSuccess(private val coroutine: CostRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        // The response may be null here, so setBaseDataList must accept a nullable receiver. It
        // runs before data is read.
        response.setBaseDataList(DataBaseBean::class.java)
        // When either the response or its data is null, the view is not called, so it gets no
        // signal at all.
        response?.data?.let { coroutine.presenter.mView.requestCostSuccess(it) }
    }
}
