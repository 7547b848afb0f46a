/*
 * Fetches food invitation details for the presenter: send() posts the body as a map and routes a
 * DetailBean response to the view's foodInviteSuccess, or its message to setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class FoodInviteDetailRequest(
    private val presenter: InvitePresenter,
    private val body: RequestBody,
) {
    fun send() {
        mvpPost<DetailBean>(
            InvitePresenter::class.java,
            "https://api.example:8092/api/TaoTaoInvitation/FoodDetails",
            null,
            setBeanToMap(body),
            null,
            {
                // setBaseData runs even on a null response; only a non-null response reaches the
                // view.
                setBaseData(it, DetailBean::class.java)
                it?.let { baseData -> presenter.mView.foodInviteSuccess(baseData) }
            },
            {
                presenter.mView.setError(it?.message, "foodInvitation")
            }
        )
    }
}
