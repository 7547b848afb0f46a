/*
 * Handles a successful top-data response by passing the list from the response body to the
 * presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.lzy.okgo.model.Response
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

internal class ActivityPresenterGetTopDataSuccess(
    private val presenter: ActivityPresenter
) : Function1<Response<BaseResponse<MutableList<DataBaseBean>>>?, Unit> {

    override fun invoke(response: Response<BaseResponse<MutableList<DataBaseBean>>>?) {
        val baseBean = response?.body()
        val data = baseBean?.data
        // Nothing reaches the view if the response, its body or its data list is null; an empty
        // list is still passed on.
        data?.let {
            presenter.mView.getTopDataSuccess(it)
        }
    }
}
