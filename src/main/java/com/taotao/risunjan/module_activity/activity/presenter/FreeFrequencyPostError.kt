/*
 * Reports a failed free frequency request to the presenter's view as an error.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.FrequencyBean

class FreeFrequencyPostError(private val presenter: MarriedPresenter) : Function1<BaseResponse<FrequencyBean>?, Unit> {
    override fun invoke(response: BaseResponse<FrequencyBean>?) {
        // A null response passes a null message, tagged "freeFrequency".
        presenter.mView.setError(response?.message, "freeFrequency")
    }
}
