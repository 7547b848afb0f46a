package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.TaoTaoBean

class RequestBalanceError(val request: RequestBalanceRequest):Function1<BaseResponse<TaoTaoBean>?, Unit>{
    override fun invoke(response: BaseResponse<TaoTaoBean>?) {
        // Reported under key requestLikeType; the message is null without a response.
        request.presenter.mView.setError(response?.message,"requestLikeType")
    }
}
