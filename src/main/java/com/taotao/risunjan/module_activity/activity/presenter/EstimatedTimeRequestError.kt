/*
 * Handles a failed estimated time request by passing the response message to the view's setError
 * under the shared key "postSeachDict". The message is null if no response arrived.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

internal class EstimatedTimeRequestError(private val coroutine: EstimatedTimeRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        coroutine.presenter.mView.setError(response?.message,"postSeachDict")
    }
}
