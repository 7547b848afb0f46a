/*
 * Presenter for the verification-code login screen, where each contract method starts one network
 * request inside globalScopeAsync and reports the outcome to the view. The three POST calls turn
 * their request bean into a map with setBeanToMap, the SMS call builds query parameters, and the
 * user lookup goes through getUserInfo. Success handlers run setBaseData on the response and then
 * pass the result to the matching success method on mView. Failures go to mView.setError, whose
 * second argument names the operation so one error method can tell the calls apart. unSubscribe
 * should be called when the view goes away.
 */
package com.taotao.risunjan.module_login.login.presenter

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.google.gson.JsonObject
import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.network.bean.BindPhoneBean
import com.ycbjie.library.network.bean.VerifyCodeBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.mvpGet
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

import io.reactivex.disposables.CompositeDisposable

/**
 * mView receives every success and error callback from the requests below.
 */
class VerifyCodePresenter(internal var mView: VerifyCodeContract.View) : VerifyCodeContract.Presenter {

    /**
     * Built on first access, and unSubscribe is the only place in this class that touches it.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    private var scheduler: SchedulerProvider? = null

    /**
     * Takes the shared SchedulerProvider instance when the presenter is constructed.
     */
    init {
        if (scheduler == null) {
            scheduler = SchedulerProvider.getInstance()
        }
    }

    override fun JGRegisterIDUpdate(body: TtRequestBody, token: String) {

        globalScopeAsync {

            mvpPost<String>(VerifyCodePresenter::class.java,
                    "https://app.example:8092/api/JGPush/JGRegisterIDUpdate",
                    null,
                    setBeanToMap(body),
                    null,
                    { response ->
                        setBaseData(response, String::class.java)
                        // The String result reaches the view only when the response is non-null,
                        // and a null response produces no callback at all.
                        response?.let { mView.JGRegisterIDUpdateSuccess(it) }

                    }, { response ->
                        mView.setError(response?.message, "JGRegisterIDUpdate")
                    })
        }
    }

    override fun checkPhoneAndVerifyCode(body: VerifyCodeBean) {

        globalScopeAsync {

            mvpPost<LoginFirstBean.LoginDetail>(VerifyCodePresenter::class.java,
                    "https://app.example:8092/api/TaoAccount/OtherLogin",
                    null,
                    setBeanToMap(body),
                    null,
                    { response ->
                        setBaseData(response, LoginFirstBean.LoginDetail::class.java)
                        // The view is handed the whole response object, not just its data field.
                        response?.let { mView.checkPhoneAndVerifyCodeSuccess(it) }

                    }, { response ->
                        mView.setError(response?.message, "checkPhoneAndVerifyCode")
                    })
        }
    }

    override fun oAuthBindPhone(body: BindPhoneBean) {

        globalScopeAsync {

            mvpPost<LoginFirstBean.LoginDetail>(VerifyCodePresenter::class.java,
                    "https://app.example:8092/api/OtherLogin/OAuthBindPhone",
                    null,
                    setBeanToMap(body),
                    null,
                    { response ->
                        setBaseData(response, LoginFirstBean.LoginDetail::class.java)
                        response?.let { mView.oAuthBindPhoneSuccess(it) }

                    }, { response ->
                        mView.setError(response?.message, "oAuthBindPhone")
                    })
        }
    }

    override fun sendAuthcode(phone: String, type: Int) {

        globalScopeAsync {

            mvpGet<JsonObject>(VerifyCodePresenter::class.java,
                    "https://app.example:8092/api/Sms/SendSms",
                    null,
                    HttpParams().apply {
                        // phoneNumber and type are sent exactly as given, with no validation here.
                        put("phoneNumber", phone)
                        put("type", type)
                    },
                    null,
                    { response ->
                        setBaseData(response, JsonObject::class.java)
                        // Unlike the POST handlers, this passes only the response's data field, so
                        // a response without data calls neither sendAuthcodeSuccess nor setError.
                        response?.data?.let { mView.sendAuthcodeSuccess(it) }
                    }, { response ->
                        mView.setError(response?.message, "sendAuthcode")
                    })
        }
    }

    override fun getUserData(Token: String) {

        // These handlers read the payload through body(), which is a different response shape from
        // the mvpPost callbacks above.
        getUserInfo(VerifyCodePresenter::class.java, { response ->
            response?.body()?.data?.let { mView.getUserDataSuccess(it) }
        }, { response ->
            mView.setError(response?.body()?.message, "getUserData")
        })
    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        compositeDisposable.dispose()
        // Cancels by the same class object that every request in this presenter passes as its
        // first argument.
        OkGo.getInstance().cancelTag(VerifyCodePresenter::class.java)
    }
}
