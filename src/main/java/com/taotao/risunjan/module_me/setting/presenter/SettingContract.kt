/*
 * Pairs a settings View with its Presenter: each Presenter request method has a View callback
 * ending in Success that takes its typed result, and setError reports failures. The requests cover
 * auth codes, OAuth binding and unbinding, privacy and app settings, password, user information,
 * logout codes, account cancellation and dictionary lookups. Some requests take an explicit token;
 * the privacy-setting, app-setting and postUserLogOut calls take none.
 */
package com.taotao.risunjan.module_me.setting.presenter

import com.google.gson.JsonObject
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.model.SettingParamBean
import com.taotao.risunjan.module_me.setting.model.SettingRequestBody
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OAuthBindBean
import com.ycbjie.library.network.bean.OtherUserBean

/**
 * 模块名：  设置模块
 */
interface SettingContract {

    /**
     * 自定义的接口，用于请求数据返回的View层
     */
    interface View : BaseView {

        /**
         * function names which request failed, so one View can tell failures apart; message may be
         * null.
         */
        fun setError(message: String?, function: String)


        /**
         * Receives a raw Gson JsonObject, unlike the wrapped or typed results of the other
         * callbacks.
         */
        fun sendAuthcodeSuccess(bean: JsonObject)

        fun oAuthBindUserSuccess(bean: BaseResponse<DataBean>)

        fun oAuthUnBindUserSuccess(bean: BaseResponse<DataBean>)

        fun setUserPrivacySettingSuccess(bean: BaseResponse<DataBean>)

        fun getUserPrivacySettingSuccess(bean: SettingBean)

        fun setUserPasswordSuccess(bean: BaseResponse<DataBean>)

        fun requestUserInformationSuccess(bean: OtherUserBean)

        /**
         * Receives a list of DataBaseBean, the same element type that ReasonAdapter renders by
         * itemname.
         */
        fun userLogoutCodeSuccess(bean: List<DataBaseBean>)

        /**
         * Result callback for Presenter.obtainSetUserDanger, even though the two names differ.
         */
        fun requestSetUserDangerSuccess(bean: BaseResponse<String>)

        fun postUserLogOutSuccess(bean: BaseResponse<String>)

        fun postApplyLogoutSuccess(bean: BaseResponse<String>)

        fun postSetAppUserSettingSuccess(bean: BaseResponse<String>)

        fun postGetAppUserSettingSuccess(bean: List<MySettingBean>)

        fun postSeachDictSuccess(bean: List<DataBaseBean>)
    }

    /**
     * 自定义的接口，用于请求数据，Presenter层
     */
    interface Presenter : BasePresenter {

        fun sendAuthcode(phone: String, type: Int)

        /**
         * The body and token are passed separately, the same as for the bind, unbind, password and
         * user-information requests.
         */
        fun oAuthBindUser(body: OAuthBindBean, token: String)

        fun oAuthUnBindUser(body: OAuthBindBean, token: String)

        fun setUserPrivacySetting(body: SettingParamBean)

        fun getUserPrivacySetting()

        fun setUserPassword(body: TtRequestBody, token: String)

        fun requestUserInformation(body: TtRequestBody, token: String)

        fun userLogoutCode(body: TtRequestBody, token: String)

        fun obtainSetUserDanger(body: TtRequestBody, token: String)

        /**
         * Takes no arguments; its result is delivered to postUserLogOutSuccess.
         */
        fun postUserLogOut()

        fun postApplyLogout(body: TtRequestBody, token: String)

        fun postSetAppUserSetting(body: SettingRequestBody)

        fun postGetAppUserSetting()

        fun postSeachDict(body: TtRequestBody, token: String)
    }
}
