/*
 * Handles a failed top-data response by reporting its error message to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.lzy.okgo.model.Response
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

internal class ActivityPresenterGetTopDataError(
    private val presenter: ActivityPresenter
) : Function1<Response<BaseResponse<MutableList<DataBaseBean>>>?, Unit> {

    override fun invoke(response: Response<BaseResponse<MutableList<DataBaseBean>>>?) {
        // If the response or its body is null, the view gets a null message, still tagged
        // "getTopData".
        presenter.mView.setError(response?.body()?.message,"getTopData")
    }
}
