/*
 * Handles a successful departure time request by running setBaseDataList with DataBaseBean on the
 * response. It then hands the data list to the view's requestDepartureTimeSuccess.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.DataBaseBean

internal class DepartureTimeRequestSuccess(private val coroutine: DepartureTimeRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        response.setBaseDataList(DataBaseBean::class.java)
        // If the response or its data is null, the view callback is skipped and nothing is
        // reported.
        response?.data?.let { coroutine.presenter.mView.requestDepartureTimeSuccess(it) }
    }
}
