/*
 * Passes a failed balance reply's message, or null for a null reply, to the view under the
 * requestLikeType tag.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.TaoTaoBean

class RequestBalanceError(private val presenter: InvitePresenter):
    ((BaseResponse<TaoTaoBean>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<TaoTaoBean>?) {
        presenter.mView.setError(baseData?.message,"requestLikeType")
    }
}
