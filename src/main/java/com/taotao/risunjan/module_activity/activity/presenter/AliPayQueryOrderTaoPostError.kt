/*
 * Reports a failed AliPay order query to the presenter's view as an error.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class AliPayQueryOrderTaoPostError(private val presenter: MarriedPresenter) : Function1<BaseResponse<DataBean>?, Unit> {
    override fun invoke(p1: BaseResponse<DataBean>?) {
        // A null response gives a null message instead of throwing, and the tag
        // "aliPayQueryOrderTao" marks which request failed.
        presenter.mView.setError(p1?.message, "aliPayQueryOrderTao")
    }
}
