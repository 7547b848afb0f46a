/*
 * Sends a lookup of another user's profile and two visit-log queries to the server, and reports
 * the results to the view. Each request method turns its argument bean into a map with
 * setBeanToMap and posts it through mvpPost inside globalScopeAsync. On success, the matching view
 * callback is called only with a non-null data payload. Every failure goes to the single setError
 * callback, labelled with the name of the request that failed. unSubscribe cancels OkGo requests
 * by the VisitPresenter class object, the same value each request passes first to mvpPost.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_me.me.model.bean.VisitBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

class VisitPresenter(mView: VisitContract.View) : VisitContract.Presenter {

    private var mView: VisitContract.View
    private var scheduler: SchedulerProvider = SchedulerProvider.getInstance()!!
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    init {
        this.mView = mView
    }

    override fun requestUserInformation(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<OtherUserBean>(
                VisitPresenter::class.java,
                "https://service.example:8092/api/TaoTaoUser/OthersInformation",
                null,
                setBeanToMap(body),
                null,
                {
                    setBaseData(it, OtherUserBean::class.java)
                    it?.data?.apply {
                        // When the response's data is null, the view gets neither a success call
                        // nor an error call.
                        mView.requestUserInformationSuccess(this)
                    }
                },
                {
                    // The second argument tells the view which request failed; getAccessLog and
                    // getViewLog pass their own names the same way.
                    mView.setError(it?.message, "requestUserInformation")
                })
        }
    }

    override fun getAccessLog(param: VisitParamBean) {
        globalScopeAsync {
            mvpPost<List<VisitBean>>(
                VisitPresenter::class.java,
                "https://service.example:8092/api/TaoTaoUser/getAccessLog",
                null,
                setBeanToMap(param),
                null,
                {
                    // List responses go through setBaseDataList instead of setBaseData, with
                    // VisitBean as the element type.
                    setBaseDataList(it, VisitBean::class.java)
                    it?.data?.apply {
                        mView.getAccessLogSuccess(this)
                    }
                },
                {
                    mView.setError(it?.message, "getAccessLog")
                })
        }
    }

    override fun getViewLog(param: VisitParamBean) {
        globalScopeAsync {
            mvpPost<List<VisitBean>>(
                VisitPresenter::class.java,
                "https://service.example:8092/api/TaoTaoUser/getViewLog",
                null,
                setBeanToMap(param),
                null,
                {
                    setBaseDataList(it, VisitBean::class.java)
                    it?.data?.apply {
                        mView.getViewLogSuccess(this)
                    }
                },
                {
                    mView.setError(it?.message, "getViewLog")
                })
        }
    }

    override fun subscribe() {
        compositeDisposable.dispose()
    }

    override fun unSubscribe() {
        // cancelTag matches on the class object, which all VisitPresenter instances share, so the
        // cancel is not limited to this instance.
        OkGo.getInstance().cancelTag(VisitPresenter::class.java)
    }


}
