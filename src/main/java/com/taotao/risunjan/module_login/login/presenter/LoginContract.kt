/*
 * Declares the login screen's MVP contract. The Presenter covers phone lookup by token, OAuth
 * attempts, dictionary and privacy-policy queries, user-data and user-information fetches and a
 * registration-ID update. The View has one success callback per result plus a shared setError. It
 * also declares BasePresenter2, a generic attach/detach pair, but the Presenter here extends
 * BasePresenter instead.
 */
package com.taotao.risunjan.module_login.login.presenter

import com.google.gson.JsonObject
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.OAuthBindBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.PhoneTokenBean

class LoginContract {
    /**
     * The in modifier makes V contravariant, since V only appears as a parameter. A BasePresenter2
     * written for BaseView can therefore stand in wherever one for a narrower view type is
     * expected.
     */
    interface BasePresenter2<in V : BaseView> {

        /**
         * Binds present with ui.
         *
         * @param view ui interface.
         */
        open fun attachView(view: V)

        /**
         * Detach present with ui.
         */
        open fun detachView()
    }

    //使用手机号或者上一次登录快捷登录
    interface Presenter : BasePresenter {
        fun tryOAuth(deviceToken: OAuthBindBean)
        fun postSeachDict(info: TtRequestBody,type:String)
        fun postPrivacyPolicyPublic()
        fun getPhoneByToken(info: PhoneTokenBean)
        fun getUserData(userId: String)
        fun requestUserInformation(body: TtRequestBody, type:String)
        fun JGRegisterIDUpdate(body: TtRequestBody,type:String)
    }

    interface View : BaseView {
        fun postSeachDictSuccess(bean: MutableList<DataBaseBean>)
        fun postPrivacyPolicyPublicSuccess(body: MutableList<DataBaseBean>)
        fun getPhoneByTokenSuccess(bean: BaseResponse<LoginFirstBean.LoginDetail>)
        fun tryOAuthSuccess(bean: JsonObject)
        fun getUserDataSuccess(bean: PersonalInformationBean)
        fun requestUserInformationSuccess(bean: OtherUserBean)
        fun JGRegisterIDUpdateSuccess(bean: BaseResponse<String>)
        fun setError(message: String?, function: String)
    }

}
