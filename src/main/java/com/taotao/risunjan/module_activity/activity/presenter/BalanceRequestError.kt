/*
 * Handles a failed balance request by passing the response message to the presenter view's
 * setError under the key "requestLikeType". The message is null when no response object arrived.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.TaoTaoBean

internal class BalanceRequestError(private val coroutine: BalanceRequestCoroutine) : (BaseResponse<TaoTaoBean>?)->Unit{
    override fun invoke(response: BaseResponse<TaoTaoBean>?) {
        coroutine.presenter.mView.setError(response?.message,"requestLikeType")
    }
}
