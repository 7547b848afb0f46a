/*
 * Pairs three presenter requests with three view success callbacks, with one setError shared by
 * failures from any of them.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.MblackListBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean

interface MblackListContract {

    interface Presenter : BasePresenter {

        fun obtainSetBlackAppUser(body: MParameter)
        fun requestUserInformation(body: TtRequestBody, token: String)
        /**
         * Uses the same argument order as RequestApi.obtainUserBlcak, token first and then the
         * VisitParamBean, and that call's List<MblackListBean> payload is what
         * requestUserBlackSuccess receives.
         */
        fun requestUserBlack(token: String, body: VisitParamBean)

    }

    interface View : BaseView {

        fun requestSetBlackAppUserSuccess(bean: BaseResponse<String>)
        fun requestUserInformationSuccess(bean: OtherUserBean)
        fun requestUserBlackSuccess(beanArray: List<MblackListBean>)
        fun setError(message: String?, function: String)

    }

}
