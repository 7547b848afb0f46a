/*
 * Sends the settings screen's account, privacy, password, dictionary, OAuth binding and SMS
 * requests, and reports each result to the view. Most contract methods launch a globalScopeAsync
 * block that sends one request to a fixed endpoint, usually with the body flattened by
 * setBeanToMap. On success, setBaseData or setBaseDataList is applied to the response before the
 * matching View success callback is invoked. On failure, mView.setError gets the message and a tag
 * naming the method. Requests share no state apart from mView, so calls may overlap and finish in
 * any order.
 */
package com.taotao.risunjan.module_me.setting.presenter

import com.google.gson.JsonObject
import com.lzy.okgo.model.HttpParams
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.model.SettingParamBean
import com.taotao.risunjan.module_me.setting.model.SettingRequestBody
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OAuthBindBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpGet
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

/**
 * Results never come back as return values: each request method returns as soon as its async block
 * is launched, and the outcome arrives later through mView.
 */
class SettingPresenter(
    private var mView: SettingContract.View
) : SettingContract.Presenter {

    private var scheduler: SchedulerProvider? = null

    /**
     * Because it is lazy, the first unSubscribe call both creates and disposes it.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    init {
        scheduler = SchedulerProvider.getInstance()
    }


    override fun subscribe() {
    }

    override fun unSubscribe() {
        // A disposed CompositeDisposable disposes anything added to it afterwards right away, so
        // this step cannot be undone. The blocks launched through globalScopeAsync below are not
        // registered with it.
        compositeDisposable.dispose()
    }

    override fun requestUserInformation(body: TtRequestBody, token: String) {
        globalScopeAsync {
            // The body bean is turned into a map and sent as the request parameters. Only the data
            // field reaches the View, and a null data field triggers no callback at all, neither
            // success nor error.
            mvpPost<OtherUserBean>(SettingPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/OthersInformation", null, setBeanToMap(body), null, {
                setBaseData(it, OtherUserBean::class.java)
                val data = it?.data
                if (data != null) {
                    mView.requestUserInformationSuccess(data)
                }
            }, {
                // The response can be null, so the message passed on may be null. The second
                // argument tags which request failed, which lets one setError handle every call
                // here.
                mView.setError(it?.message,"requestUserInformation")
            })
        }
    }

    override fun postSeachDict(body: TtRequestBody, token: String) {
        globalScopeAsync {
            // A list payload goes through setBaseDataList with the element class rather than
            // through setBaseData with a single class.
            mvpPost<List<DataBaseBean>>(SettingPresenter::class.java, "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body), null, {
                setBaseDataList(it, DataBaseBean::class.java)
                val data = it?.data
                if (data != null) {
                    mView.postSeachDictSuccess(data)
                }
            }, {
                mView.setError(it?.message,"postSeachDict")
            })
        }
    }

    override fun obtainSetUserDanger(body: TtRequestBody, token: String) {
        globalScopeAsync {
            // The whole callback object is passed on here rather than its data field, so the only
            // check is that something arrived.
            mvpPost<String>(SettingPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/PostSetUserDanger", null, setBeanToMap(body), null, {
                setBaseData(it, String::class.java)
                if (it != null) {
                    mView.requestSetUserDangerSuccess(it)
                }
            }, {
                mView.setError(it?.message,"obtainSetUserDanger")
            })
        }
    }

    override fun postGetAppUserSetting() {
    }

    override fun postSetAppUserSetting(body: SettingRequestBody) {
    }

    override fun postApplyLogout(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<String>(SettingPresenter::class.java, "https://api.example:8092/api/taoAccount/PostApplyLogout", null, setBeanToMap(body), null, {
                setBaseData(it, String::class.java)
                if (it != null) {
                    mView.postApplyLogoutSuccess(it)
                }
            }, {
                mView.setError(it?.message,"postApplyLogout")
            })
        }
    }

    override fun setUserPassword(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(SettingPresenter::class.java, "https://api.example:8092/api/TaoAccount/SetUserPassword", null, setBeanToMap(body), null, {
                setBaseData(it, DataBean::class.java)
                if (it != null) {
                    mView.setUserPasswordSuccess(it)
                }
            }, {
                mView.setError(it?.message,"setUserPassword")
            })
        }
    }

    override fun postUserLogOut() {
        globalScopeAsync {
            // Null sits in the slot where other calls pass the parameter map, so no body map is
            // sent for this call.
            mvpPost<String>(SettingPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/PostUserLogOut", null, null, null, {
                setBaseData(it, String::class.java)
                if (it != null) {
                    mView.postUserLogOutSuccess(it)
                }
            }, {
                mView.setError(it?.message,"postUserLogOut")
            })
        }
    }

    override fun userLogoutCode(body: TtRequestBody, token: String) {
        globalScopeAsync {
            // This uses the same dictionary-search endpoint as postSeachDict, with the same list
            // handling. Only the request body and the View callback differ.
            mvpPost<List<DataBaseBean>>(SettingPresenter::class.java, "https://api.example:8092/api/TaoTaoSystem/PostSeachDict", null, setBeanToMap(body), null, {
                setBaseDataList(it, DataBaseBean::class.java)
                val data = it?.data
                if (data != null) {
                    mView.userLogoutCodeSuccess(data)
                }
            }, {
                mView.setError(it?.message,"userLogoutCode")
            })
        }
    }

    override fun oAuthBindUser(body: OAuthBindBean, token: String) {
        globalScopeAsync {
            // Binding and unbinding take the same OAuthBindBean and pass the whole object to the
            // View. They differ only in the endpoint path and in the callback they invoke.
            mvpPost<DataBean>(SettingPresenter::class.java, "https://api.example:8092/api/OtherLogin/OAuthBindUser", null, setBeanToMap(body), null, {
                setBaseData(it, DataBean::class.java)
                if (it != null) {
                    mView.oAuthBindUserSuccess(it)
                }
            }, {
                mView.setError(it?.message,"oAuthBindUser")
            })
        }
    }

    override fun oAuthUnBindUser(body: OAuthBindBean, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(SettingPresenter::class.java, "https://api.example:8092/api/OtherLogin/OAuthDisBindUser", null, setBeanToMap(body), null, {
                setBaseData(it, DataBean::class.java)
                if (it != null) {
                    mView.oAuthUnBindUserSuccess(it)
                }
            }, {
                mView.setError(it?.message,"oAuthUnBindUser")
            })
        }
    }

    override fun getUserPrivacySetting() {
        globalScopeAsync {
            // No parameters are sent. The settings come back in the data field, and only a
            // non-null data field is delivered to the View.
            mvpPost<SettingBean>(SettingPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/getUserPrivacySettings", null, null, null, {
                setBaseData(it, SettingBean::class.java)
                val data = it?.data
                if (data != null) {
                    mView.getUserPrivacySettingSuccess(data)
                }
            }, {
                mView.setError(it?.message,"getUserPrivacySetting")
            })
        }
    }

    override fun setUserPrivacySetting(body: SettingParamBean) {
        globalScopeAsync {
            // This is the write side of getUserPrivacySetting. It sends a SettingParamBean map and
            // hands the whole response object to the View.
            mvpPost<DataBean>(SettingPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/UserPrivacySettings", null, setBeanToMap(body), null, {
                setBaseData(it, DataBean::class.java)
                if (it != null) {
                    mView.setUserPrivacySettingSuccess(it)
                }
            }, {
                mView.setError(it?.message,"setUserPrivacySetting")
            })
        }
    }

    override fun sendAuthcode(phone: String, type: Int) {
        globalScopeAsync {
            // This is the only GET in the class. Its values travel as named HttpParams instead of
            // a bean map, for example a phone number and type 1 become phoneNumber and type.
            val httpParams = HttpParams()
            httpParams.put("phoneNumber", phone)
            httpParams.put("type", type)
            mvpGet<JsonObject>(SettingPresenter::class.java, "https://api.example:8092/api/Sms/SendSms", null, httpParams, null, {
                // The payload is kept as a raw JsonObject, so the View must read its fields by
                // name.
                setBaseData(it, JsonObject::class.java)
                val data = it?.data
                if (data != null) {
                    mView.sendAuthcodeSuccess(data)
                }
            }, {
                mView.setError(it?.message,"sendAuthcode")
            })
        }
    }


}
