/*
 * Presenter for the login flow: each request method starts a POST (or, for user data, getUserInfo)
 * inside globalScopeAsync and routes the outcome back to the view. Every call passes
 * LoginPresenter::class.java first, and unSubscribe cancels OkGo requests under that same class
 * tag. On success the response first goes through setBaseData or setBaseDataList with the expected
 * class, then reaches a matching view callback. On failure the view's setError gets the server
 * message and a string naming the calling method, so one handler can tell the requests apart.
 * subscribe does nothing, so the only lifecycle call with an effect is unSubscribe.
 */
package com.taotao.risunjan.module_login.login.presenter

import android.annotation.SuppressLint

import com.google.gson.JsonObject
import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.OAuthBindBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.PhoneTokenBean
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

import io.reactivex.disposables.CompositeDisposable

@Suppress("NAME_SHADOWING")
class LoginPresenter constructor(view: LoginContract.View) : LoginContract.Presenter {
    private var mView: LoginContract.View = view
    /**
     * The non-null assertion throws as soon as the presenter is built if getInstance returns null.
     */
    private var scheduler: BaseSchedulerProvider = SchedulerProvider.getInstance()!!

    /**
     * Being lazy, the container is first created when unSubscribe disposes it, if nothing touched
     * it before; once disposed, RxJava disposes anything added to it later.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * 开启订阅
     *
     */
    override fun subscribe() {
    }


    /***
     * 取消订阅
     */
    override fun unSubscribe() {
        compositeDisposable.dispose()
        // Cancels pending OkGo requests tagged with this class object, the value every request
        // method here passes as its first argument.
        OkGo.getInstance().cancelTag(LoginPresenter::class.java)
    }


    /***
     * 通过account_token通过服务器获取登陆信息
     * @param AccessToken PhoneTokenBean
     */
    override fun getPhoneByToken(AccessToken: PhoneTokenBean) {
        globalScopeAsync {
            mvpPost(
                LoginPresenter::class.java,
                "https://api.example:8092/api/TaoAccount/VerificationLogin",
                null,
                AccessToken.setBeanToMap(),
                null,
                { response: BaseResponse<LoginFirstBean.LoginDetail>? ->
                    response.setBaseData(LoginFirstBean.LoginDetail::class.java)
                    // Unlike most methods here, the whole response wrapper goes to the view, not
                    // just its data, so success fires even when data is null; only a null response
                    // is dropped.
                    response?.let { mView.getPhoneByTokenSuccess(it) }
                }, { response: BaseResponse<LoginFirstBean.LoginDetail>? ->
            mView.setError(response?.message, "getPhoneByToken")
        }
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun getUserData(Token: String) {
        // Success reaches the view only when both the body and its data are non-null. On failure
        // the message is null if either the response or its body is missing.
        getUserInfo(LoginPresenter::class.java, { response ->
            response?.body()?.data?.let { mView.getUserDataSuccess(it) }
        }, { response ->
            mView.setError(if (response != null && response.body() != null) response.body()!!.message else null, "getUserData")
        })
    }


    override fun requestUserInformation(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                    LoginPresenter::class.java,
                    "https://api.example:8092/api/TaoTaoUser/OthersInformation",
                    null,
                    body.setBeanToMap(),
                    null,
                    { response: BaseResponse<OtherUserBean>? ->
                        response.setBaseData(OtherUserBean::class.java)
                        // A successful reply with null data reaches neither the success callback
                        // nor setError, so the view gets no signal at all.
                        response?.data?.let { mView.requestUserInformationSuccess(it) }
                    }, { response: BaseResponse<OtherUserBean>? ->
                mView.setError(response?.message, "requestUserInformation")
            }
            )
        }

    }

    override fun postPrivacyPolicyPublic() {
        globalScopeAsync {
            // Nulls in both argument slots mean no parameter map is sent, unlike the other
            // requests, which pass the bean as a map.
            mvpPost(
                    LoginPresenter::class.java,
                    "https://api.example:8092/api/TaoTaoSystem/PostPrivacyPolicyPublic",
                    null,
                    null,
                    null,
                    { response: BaseResponse<MutableList<DataBaseBean>>? ->
                        response.setBaseDataList(DataBaseBean::class.java)
                        // The list path uses setBaseDataList with the element class DataBaseBean,
                        // not the list type, and the view receives the mutable list as returned.
                        response?.data?.let { mView.postPrivacyPolicyPublicSuccess(it) }
                    }, { response: BaseResponse<MutableList<DataBaseBean>>? ->
                mView.setError(response?.message, "postPrivacyPolicyPublic")
            }
            )
        }
    }


    override fun JGRegisterIDUpdate(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                LoginPresenter::class.java,
                "https://api.example:8092/api/JGPush/JGRegisterIDUpdate",
                null,
                body.setBeanToMap(),
                null,
                { response: BaseResponse<String>? ->
                    response.setBaseData(String::class.java)
                    // Like getPhoneByToken, this forwards the whole BaseResponse<String>, so the
                    // view reads any returned string itself.
                    response?.let { mView.JGRegisterIDUpdateSuccess(it) }
                }, { response: BaseResponse<String>? ->
                    mView.setError(response?.message, "JGRegisterIDUpdate")
                }
            )
        }
    }

    override fun tryOAuth(body: OAuthBindBean) {
        globalScopeAsync {
            mvpPost(
                    LoginPresenter::class.java,
                    "https://api.example:8092/api/OtherLogin/TryOAuthNew",
                    null,
                    body.setBeanToMap(),
                    null,
                    { response: BaseResponse<JsonObject>? ->
                        response.setBaseData(JsonObject::class.java)
                        // The data stays a raw Gson JsonObject, so the view must read its fields
                        // by name.
                        response?.data?.let { mView.tryOAuthSuccess(it) }
                    }, { response: BaseResponse<JsonObject>? ->
                mView.setError(response?.message, "tryOAuth")
            }
            )
        }
    }


    override fun postSeachDict(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                    LoginPresenter::class.java,
                    "https://api.example:8092/api/TaoTaoSystem/PostSeachDict",
                    null,
                    body.setBeanToMap(),
                    null,
                    { response: BaseResponse<MutableList<DataBaseBean>>? ->
                        response.setBaseDataList(DataBaseBean::class.java)
                        // A null data list ends the call silently, as with the other list request
                        // above.
                        response?.data?.let { mView.postSeachDictSuccess(it) }
                    }, { response: BaseResponse<MutableList<DataBaseBean>>? ->
                mView.setError(response?.message, "postSeachDict")
            }
            )
        }
    }
}
