/*
 * Failure callback that takes a possibly null response and hands its message to the presenter's
 * view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

internal class FoodInviteDeleteError(private val presenter: InvitePresenter):(BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        // A null response gives a null message, and the fixed tag string is always passed with it.
        presenter.mView.setError(response?.message, "foodInviteDeleteDetail")
    }

}
