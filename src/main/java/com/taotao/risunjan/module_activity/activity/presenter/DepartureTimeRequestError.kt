/*
 * Handles a failed departure time request by passing the response message to the view's setError
 * under the key "postSeachDict". This is the same key the other PostSeachDict errors use, so the
 * view cannot tell them apart by key.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

internal class DepartureTimeRequestError(private val coroutine: DepartureTimeRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        coroutine.presenter.mView.setError(response?.message,"postSeachDict")
    }
}
