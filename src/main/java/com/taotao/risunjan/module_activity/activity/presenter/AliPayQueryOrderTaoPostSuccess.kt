/*
 * Handles a successful AliPay order query and passes its data to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.bean.DataBean

class AliPayQueryOrderTaoPostSuccess(private val presenter: MarriedPresenter) : Function1<BaseResponse<DataBean>?, Unit> {

    override fun invoke(p1: BaseResponse<DataBean>?) {
        // setBaseData runs first, even when the response is null.
        setBaseData(p1, DataBean::class.java);
        // The view is called only when the response and its data are both non-null. Otherwise
        // nothing happens.
        p1?.data?.let {
            presenter.mView.aliPayQueryOrderTaoSuccess(it)
        }
    }

}
