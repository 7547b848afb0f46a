package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.setBaseData

class RequestBalanceSuccess(val request: RequestBalanceRequest):Function1<BaseResponse<TaoTaoBean>?, Unit>{
    override fun invoke(response: BaseResponse<TaoTaoBean>?) {
        response.setBaseData(TaoTaoBean::class.java)

        // The balance reaches the view only when the response and its data are both present.
        response?.data.apply {
            this?.let { request.presenter.mView.requestBalanceSuccess(it) }
        }
    }
}
