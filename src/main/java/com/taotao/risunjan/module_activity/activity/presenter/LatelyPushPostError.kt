/*
 * Reports a failed recent push request to the presenter's view as an error.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class LatelyPushPostError(private val presenter: MarriedPresenter) : Function1<BaseResponse<DataBean>?, Unit> {
    override fun invoke(response: BaseResponse<DataBean>?) {
        // A null response gives a null message, tagged "latelyPush".
        presenter.mView.setError(response?.message,"latelyPush")
    }
}
