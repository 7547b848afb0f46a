/*
 * Reports a failed recent user request to the presenter's view as an error.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.RecommendBean

class LatelyUserPostError(private val presenter: MarriedPresenter) : Function1<BaseResponse<List<RecommendBean>>?, Unit> {
    override fun invoke(response: BaseResponse<List<RecommendBean>>?) {
        // A null response gives a null message instead of throwing, tagged "latelyUser".
        presenter.mView.setError(response?.message, "latelyUser")
    }
}
