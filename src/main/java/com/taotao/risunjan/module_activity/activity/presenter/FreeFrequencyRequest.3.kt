package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData

internal class FreeFrequencyRequest(
    private val presenter: InvitePresenter,
) {
    fun send() {
        // Sends no parameters. Only the inner data reaches the view, and only when both the
        // response and its data are non-null; otherwise nothing is reported.
        mvpPost(
            InvitePresenter::class.java,
            url = "https://api.example:8092/api/TaoTaoUser/FreeFrequency",
            paramsType = null,
            params = null,
            headerMap = null,
            success = {
                setBaseData(it, FrequencyBean::class.java)
                it?.data?.let { baseData -> presenter.mView.freeFrequencySuccess(baseData) }
            },
            error = {
                presenter.mView.setError(it?.message, "freeFrequency")
            }
        )
    }
}
