/*
 * Handles a successful estimated time request by running setBaseDataList with DataBaseBean on the
 * response. It then gives the data list to the view's requestEstimatedTimeSuccess.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.DataBaseBean

internal class EstimatedTimeRequestSuccess(private val coroutine: EstimatedTimeRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        response.setBaseDataList(DataBaseBean::class.java)
        // If the response or its data is null, the view callback is skipped, leaving the view
        // without any result.
        response?.data?.let { coroutine.presenter.mView.requestEstimatedTimeSuccess(it) }
    }
}
