/*
 * Pairs the screen's presenter requests with view callbacks: each of the five Presenter methods
 * has one success method on the View, and failures from any of them go to the single setError.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.ExtensionBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.TaoTaoBean

interface ExtensionContract {

    interface View : BaseView {

        fun postUserBalanceSuccess(bean: TaoTaoBean)
        fun promotionListSuccess(body: List<ExtensionBean>)
        fun postInvitationCodeSuccess(body: BaseResponse<String>)
        fun postInvitationUrlSuccess(body: BaseResponse<String>)
        fun postSeachDictSuccess(bean: List<DataBaseBean>)
        fun setError(message: String?, function: String)

    }

    interface Presenter : BasePresenter {

        fun postUserBalance()
        /**
         * Takes the same token and VisitParamBean that RequestApi.promotionList sends, and that
         * call's List<ExtensionBean> payload matches what promotionListSuccess receives.
         */
        fun promotionList(token: String, body: VisitParamBean)
        fun postInvitationCode(token: String)
        fun postInvitationUrl(token: String)
        fun postSeachDict(body: TtRequestBody, token: String)


    }
}
