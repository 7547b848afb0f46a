/*
 * Pairs the view and presenter contracts for the WeChat pay order queries. Each presenter query
 * takes a TtRequestBody, and the view has two success callbacks that receive
 * BaseResponse<DataBean>, plus setError.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean

interface WeChatContract{
    interface View: BaseView {
        fun weiXinPayQueryOrderSuccess(bean: BaseResponse<DataBean>)

        fun weiXinPayQueryOrderTaoSuccess(bean: BaseResponse<DataBean>)

        /**
         * message may be null, and function is a tag naming the call that failed.
         */
        fun setError(message: String?, function: String)
    }

    interface Presenter: BasePresenter {
        fun weiXinPayQueryOrder(body: TtRequestBody)
        fun weiXinPayQueryOrderTao(body: TtRequestBody)

    }
}
