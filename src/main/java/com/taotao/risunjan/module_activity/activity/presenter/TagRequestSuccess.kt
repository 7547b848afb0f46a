/*
 * Handles a successful tag request by running setBaseDataList with DataBaseBean on the response.
 * It then hands the data list to the view's requestTagSuccess, reached through the
 * TagRequestCoroutine's presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.DataBaseBean

internal class TagRequestSuccess(private val coroutine: TagRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        response.setBaseDataList(DataBaseBean::class.java)
        // If the response or its data is null, requestTagSuccess is never called.
        response?.data?.let { coroutine.presenter.mView.requestTagSuccess(it) }
    }
}
