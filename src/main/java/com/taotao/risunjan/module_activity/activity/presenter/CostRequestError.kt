/*
 * Handles a failed cost request by passing the response message to the view's setError under the
 * key "postSeachDict". The message is null if the response itself is null.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

internal class CostRequestError(private val coroutine: CostRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        coroutine.presenter.mView.setError(response?.message,"postSeachDict")
    }
}
