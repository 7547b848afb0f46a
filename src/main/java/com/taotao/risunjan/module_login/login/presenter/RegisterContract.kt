/*
 * Declares a minimal MVP contract: the Presenter fetches user information, and the View gets
 * either the resulting PersonalInformationBean or an error message with a label of the failed
 * call.
 */
package com.taotao.risunjan.module_login.login.presenter

import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.PersonalInformationBean

interface RegisterContract {
    interface View : BaseView {
        fun requestUserInformationSuccess(bean: PersonalInformationBean)
        fun setError(message: String?, function: String)
    }

    interface Presenter : BasePresenter {
        fun requestUserInformation(type:String)
    }
}
