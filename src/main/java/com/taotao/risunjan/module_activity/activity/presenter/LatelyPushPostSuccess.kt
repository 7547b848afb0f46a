/*
 * Handles a successful recent push reply and passes it to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.bean.DataBean

class LatelyPushPostSuccess(private val presenter: MarriedPresenter) : Function1<BaseResponse<DataBean>?, Unit> {

    override fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        // Both the response and its data must be non-null. Even so, the whole response is passed
        // on, not just its data.
        if (response != null && response.data != null) {
            presenter.mView.latelyPushSuccess(response)
        }
    }
}
