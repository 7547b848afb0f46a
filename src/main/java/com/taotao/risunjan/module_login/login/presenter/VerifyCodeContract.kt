/*
 * Declares the verification-code MVP contract. The Presenter sends a code to a phone, checks a
 * phone and code pair, binds a phone after OAuth, loads user data and updates a registration ID.
 * The View gets a typed success callback for each, plus setError.
 */
package com.taotao.risunjan.module_login.login.presenter

import com.google.gson.JsonObject
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.BindPhoneBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.VerifyCodeBean

class VerifyCodeContract {
    interface Presenter : BasePresenter {
        fun sendAuthcode(phone: String,type:Int)
        fun checkPhoneAndVerifyCode(info: VerifyCodeBean)
        fun getUserData(id:String)
        fun JGRegisterIDUpdate(body:TtRequestBody,authcode:String)
        fun oAuthBindPhone(body: BindPhoneBean)
    }

    interface View : BaseView {
        /**
         * This and oAuthBindPhoneSuccess both receive a login detail wrapped in BaseResponse, so
         * the two sign-in paths can share handling.
         */
        fun checkPhoneAndVerifyCodeSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>)
        fun sendAuthcodeSuccess(bean: JsonObject)
        fun setError(message: String?, function: String)
        fun getUserDataSuccess(bean: PersonalInformationBean)
        fun oAuthBindPhoneSuccess(body: BaseResponse<LoginFirstBean.LoginDetail>)
        fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>)
    }
}
