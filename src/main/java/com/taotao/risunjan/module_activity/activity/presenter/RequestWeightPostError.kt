/*
 * Error callback that passes the response's message, or null when the response is null, to the
 * view's setError with the tag "postSeachDict".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

class RequestWeightPostError(private val presenter: MarriedPresenter) : Function1<BaseResponse<List<DataBaseBean>>?, Unit> {
    override fun invoke(response: BaseResponse<List<DataBaseBean>>?) {
        presenter.mView.setError(response?.message, "postSeachDict")
    }
}
