/*
 * Handles a successful free frequency reply and passes its FrequencyBean data to the presenter's
 * view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.bean.FrequencyBean

class FreeFrequencyPostSuccess(private val presenter: MarriedPresenter) : Function1<BaseResponse<FrequencyBean>?, Unit> {

    override fun invoke(response: BaseResponse<FrequencyBean>?) {
        // setBaseData is applied for FrequencyBean before the data is read.
        setBaseData(response, FrequencyBean::class.java);
        // If the response or its data is null, the view is not called.
        response?.data?.let {
            presenter.mView.freeFrequencySuccess(it)
        }
    }
}
