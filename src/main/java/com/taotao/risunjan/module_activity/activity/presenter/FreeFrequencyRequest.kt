/*
 * Queries the FreeFrequency endpoint with a POST that carries no body map, in three forms. An
 * ActivityPresenter extension uses the AppUser path, and classes for ActivityPublishPresenter and
 * InvitePresenter use the TaoTaoUser path. Each form calls setBaseData with FrequencyBean on the
 * reply and passes only its data to the view's freeFrequencySuccess. Failures are reported with
 * the tag "freeFrequency".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData

fun ActivityPresenter.freeFrequencyRequest() {
    mvpPost(ActivityPresenter::class.java,
        "https://service.example:8092/api/AppUser/FreeFrequency",
        null, null,
        null,
        { response: BaseResponse<FrequencyBean>? ->
        setBaseData(response, FrequencyBean::class.java)
        // Unlike the invitation requests, only the data field is forwarded. The view is skipped
        // when the response or its data is null.
        response?.let { item ->
            item.data?.let {
                mView.freeFrequencySuccess(it)
            }
        }
    },
        { response: BaseResponse<FrequencyBean>? ->
            mView.setError(response?.message,"freeFrequency")
        })
}

class FreeFrequencyRequest(private val presenter: ActivityPublishPresenter) {

    fun send() {
        mvpPost(ActivityPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/FreeFrequency", null, null, null,
                ::freeFrequencySuccess,
                ::freeFrequencyFail)
    }

    private fun freeFrequencySuccess(response: BaseResponse<FrequencyBean>?) {
        setBaseData(response, FrequencyBean::class.java)
        response?.data?.let { presenter.mView.freeFrequencySuccess(it) }
    }

    private fun freeFrequencyFail(response: BaseResponse<FrequencyBean>?) {
        presenter.mView.setError(response?.message, "freeFrequency")
    }

}

internal class InviteFreeFrequencyRequest(
    private val presenter: InvitePresenter,
) {
    fun send() {
        // The explicit FrequencyBean type argument fixes the response type seen by the untyped
        // lambdas below.
        mvpPost<FrequencyBean>(
            InvitePresenter::class.java,
            "https://api.example:8092/api/TaoTaoUser/FreeFrequency",
            null,
            null,
            null,
            {
                setBaseData(it, FrequencyBean::class.java)
                it?.data?.let { baseData -> presenter.mView.freeFrequencySuccess(baseData) }
            },
            {
                // A null response gives a null message, but the view is still told of the failure.
                presenter.mView.setError(it?.message, "freeFrequency")
            }
        )
    }
}
