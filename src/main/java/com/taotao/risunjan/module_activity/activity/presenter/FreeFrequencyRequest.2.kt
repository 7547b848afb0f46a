package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData

class FreeFrequencyRequest(private val presenter: ActivityPublishPresenter) {

    fun send() {
        // No body is sent; the request carries only the path.
        mvpPost(ActivityPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/FreeFrequency",
                success = ::freeFrequencySuccess,
                fail = ::freeFrequencyFail)
    }

    private fun freeFrequencySuccess(response: BaseResponse<FrequencyBean>?) {
        setBaseData(response, FrequencyBean::class.java)
        // Unlike the invitation requests, only data is passed on, so a null response or null data
        // skips the view.
        response?.data?.let { presenter.mView.freeFrequencySuccess(it) }
    }

    private fun freeFrequencyFail(response: BaseResponse<FrequencyBean>?) {
        presenter.mView.setError(response?.message, "freeFrequency")
    }

}
