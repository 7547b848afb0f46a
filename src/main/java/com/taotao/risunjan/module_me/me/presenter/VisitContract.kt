/*
 * Pairs the presenter calls for visit records and another user's profile with the view callbacks
 * that receive their results.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.module_me.me.model.bean.VisitBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.OtherUserBean

interface VisitContract {
    interface Presenter : BasePresenter {
        fun getViewLog(param: VisitParamBean)

        fun getAccessLog(param: VisitParamBean)

        fun requestUserInformation(body: TtRequestBody, token: String)
    }

    interface View : BaseView {
        /**
         * getViewLog and getAccessLog both deliver List<VisitBean>, so only the callback that is
         * called tells the two results apart.
         */
        fun getViewLogSuccess(beanArray: List<VisitBean>)

        fun getAccessLogSuccess(beanArray: List<VisitBean>)

        /**
         * The function argument lets the view tell which call produced the error message.
         */
        fun setError(message: String?, function: String)

        fun requestUserInformationSuccess(bean: OtherUserBean)
    }
}
