/*
 * Handles a successful recent user reply, whose data is a list of RecommendBean.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.RecommendBean

class LatelyUserPostSuccess(private val presenter: MarriedPresenter) : Function1<BaseResponse<List<RecommendBean>>?, Unit> {

    override fun invoke(response: BaseResponse<List<RecommendBean>>?) {
        // setBaseDataList gets the element class because the data is a list.
        setBaseDataList(response, RecommendBean::class.java)
        // Only a null response is skipped. A response with null data still reaches the view, so
        // the view must handle it.
        response?.let {
            presenter.mView.latelyUserSuccess(it)
        }
    }
}
