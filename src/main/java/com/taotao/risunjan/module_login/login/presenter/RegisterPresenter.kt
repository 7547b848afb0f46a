/*
 * Fetches the user's information through getUserInfo and hands the unwrapped
 * PersonalInformationBean, or the error message, to the View. Each request is given this
 * presenter's class, and unSubscribe passes that same class to OkGo's cancelTag.
 */
package com.taotao.risunjan.module_login.login.presenter

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.getUserInfo
import io.reactivex.disposables.CompositeDisposable

class RegisterPresenter(private var mView: RegisterContract.View) : RegisterContract.Presenter {

    private val compositeDisposable by lazy { CompositeDisposable() }

    private var scheduler: SchedulerProvider = SchedulerProvider.getInstance()!!

    override fun requestUserInformation(Token:String){
        getUserInfo(RegisterPresenter::class.java, { response: Response<BaseResponse<PersonalInformationBean>>? ->
            response?.let {
                it.body()?.let { bean->
                    bean.data?.let {  infoData->
                        mView.requestUserInformationSuccess(infoData)
                    }
                }
            }
        }, { response: Response<BaseResponse<PersonalInformationBean>>? ->
            mView.setError(response?.body()?.message, "getUserData")
        })
    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        OkGo.getInstance().cancelTag(RegisterPresenter::class.java)
        compositeDisposable.dispose()
    }

}
