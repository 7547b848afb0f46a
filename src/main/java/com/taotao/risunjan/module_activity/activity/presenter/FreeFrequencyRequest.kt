package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData

fun ActivityPresenter.freeFrequencyRequest() {
    // The request carries no body; only the URL identifies the call.
    mvpPost(ActivityPresenter::class.java,
        "https://service.example:8092/api/AppUser/FreeFrequency",
        null, null,
        null,
        success = { response: BaseResponse<FrequencyBean>? ->
        setBaseData(response, FrequencyBean::class.java)
        response?.let { item ->
            item.data?.let {
                // Reached only when both the response and its data are non-null; otherwise success
                // shows nothing.
                mView.freeFrequencySuccess(it)
            }
        }
    },
        error = { response: BaseResponse<FrequencyBean>? ->
            mView.setError(response?.message,"freeFrequency")
        })
}
