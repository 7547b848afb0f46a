/*
 * Presenter that posts the ad-view request inside a background scope and routes the result back to
 * its view. The success callback converts the response data into a list before handing it on. The
 * failure callback passes the message along with the request name. The view given to the
 * constructor is held for the presenter's whole life.
 */
package com.rs.pd.taotao.ui.main.presenter

import com.rs.pd.taotao.ui.main.contract.AdViewContract
import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import io.reactivex.disposables.CompositeDisposable

class AdViewPresenter(mView: AdViewContract.View) : AdViewContract.Presenter {

    private var mView: AdViewContract.View
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }
    private var scheduler : SchedulerProvider ?= null

    init {
        this.mView = mView
        scheduler = SchedulerProvider.getInstance()
    }

    override fun postAdViewAndroid() {
        globalScopeAsync {
            // Success and failure are the two trailing lambdas. On success, the view is called
            // only when the converted data is non-null, so a null data field reaches neither view
            // method.
            mvpPost<List<DataBaseBean>>(AdViewPresenter::class.java, "https://api.example:8092/api/AppSystem/PostAdViewAndroid",null,null,null,{ response->
                response.setBaseDataList(DataBaseBean::class.java)
                // 呼叫 view 的成功事件。
                response?.data?.let {
                    mView.postAdViewAndroidSuccess(it)
                }
            },{ response->
                // 呼叫 view 的失败事件。
                mView.setError(response?.message,"postAdViewAndroid")
            })
        }
    }

    override fun subscribe() {
        /**
         *
         *
         * 清空所有訂閱者。
         *
         */
        compositeDisposable.dispose()
    }
    override fun unSubscribe() {
    }
}
