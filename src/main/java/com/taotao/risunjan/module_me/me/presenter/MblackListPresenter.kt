/*
 * Presenter for a blacklist screen that runs three POST requests and reports their results to the
 * view. Each request turns its body into a map with setBeanToMap and calls mvpPost inside
 * globalScopeAsync, passing this presenter class. On success it decodes the response and hands the
 * result to the view. On failure it calls setError with the server message and the calling
 * method's name. unSubscribe gives the same class to OkGo's cancelTag, and subscribe does nothing.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_me.me.model.bean.MblackListBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

/**
 * The view is supplied once at construction, and every callback in this class reports to it.
 */
class MblackListPresenter(mView: MblackListContract.View)
    : MblackListContract.Presenter {

    private var mView: MblackListContract.View = mView
    private var scheduler = SchedulerProvider.getInstance()
    /**
     * Being lazy, this is first built when unSubscribe disposes it, because no other member here
     * reads it.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun requestUserInformation(body: TtRequestBody, token: String){
        globalScopeAsync {
            mvpPost(MblackListPresenter::class.java, "https://service.example:8092/api/TaoTaoUser/OthersInformation", null,
                    body.setBeanToMap(), null,
                    { response: BaseResponse<OtherUserBean>? ->
                        response.setBaseData(OtherUserBean::class.java)
                        // When the decoded data is null, the view gets neither a success call nor
                        // an error call, so the screen receives no result.
                        response?.data?.let {
                            mView.requestUserInformationSuccess(it)
                        }
                    },
                    { response: BaseResponse<OtherUserBean>? ->
                        mView.setError(response?.message, "requestUserInformation")
                    }
            )
        }
    }
    override fun requestUserBlack(token: String, body: VisitParamBean){
        globalScopeAsync {
            mvpPost(MblackListPresenter::class.java, "https://service.example:8092/api/TaoTaoUser/UserBlackList", null,
                    body.setBeanToMap(), null,
                    { response: BaseResponse<List<MblackListBean>>? ->
                        response.setBaseDataList(MblackListBean::class.java)
                        // The success call takes the whole decoded list, and an empty list is
                        // still passed on; only a null list is dropped.
                        response?.data?.let {
                            mView.requestUserBlackSuccess(it)
                        }
                    },
                    { response: BaseResponse<List<MblackListBean>>? ->
                        mView.setError(response?.message, "requestUserBlack")
                    }
            )
        }
    }
    override fun obtainSetBlackAppUser(body : MParameter)
    {
        globalScopeAsync {
            mvpPost(MblackListPresenter::class.java, "https://service.example:8092/api/TaoTaoUser/PostSetBlackAppUser", null,
                    body.setBeanToMap(), null,
                    { response: BaseResponse<String>? ->
                        response.setBaseData(String::class.java)
                        // the whole response is handed to the view, not only its data
                        response?.let {
                            mView.requestSetBlackAppUserSuccess(it)
                        }
                    },
                    { response: BaseResponse<String>? ->
                        mView.setError(response?.message, "obtainSetBlackAppUser")
                    }
            )
        }
    }
    /**
     * The view can still get callbacks from requests that finish before this runs.
     */
    override fun unSubscribe() {
        compositeDisposable.dispose()
        // This passes the same class object that every mvpPost call above receives.
        OkGo.getInstance().cancelTag(MblackListPresenter::class.java)
    }

    override fun subscribe() {

    }


}
