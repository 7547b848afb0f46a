/*
 * Queries the status of a WeChat pay order on one of two server paths and reports the outcome to
 * the view. Each query turns the request body into a map, posts it inside globalScopeAsync, passes
 * the reply through setBaseData, and calls the view's matching success method only when the reply
 * and its data are non-null. Failures reach setError with the method name as a tag.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean

import io.reactivex.disposables.CompositeDisposable

class WeChatPresenter(private var mView: WeChatContract.View) : WeChatContract.Presenter{


    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * The non-null assertion throws at construction if getInstance returns null.
     */
    private var scheduler: SchedulerProvider = SchedulerProvider.getInstance()!!



    override fun weiXinPayQueryOrder(body: TtRequestBody) {
        val url = "https://api.example:8092/api/VipPay/WeiXinPayQueryOrder"
        globalScopeAsync {
            mvpPost<DataBean>(WeChatPresenter::class.java, url, null, setBeanToMap(body), null, {
                setBaseData(it, DataBean::class.java)
                // A reply with null data calls neither success nor setError, so the view hears
                // nothing.
                if (it != null && it.data != null) {
                    mView?.weiXinPayQueryOrderSuccess(it)
                }
            }, {
                // The tag lets the view tell which of the two queries failed.
                mView?.setError(it?.message, "weiXinPayQueryOrder")
            })
        }
    }

    /**
     * Same flow as weiXinPayQueryOrder, but it posts to the Pay path instead of VipPay and reports
     * through weiXinPayQueryOrderTaoSuccess.
     */
    override fun weiXinPayQueryOrderTao(body: TtRequestBody) {
        val url = "https://api.example:8092/api/Pay/WeiXinPayQueryOrder"
        globalScopeAsync {
            mvpPost<DataBean>(WeChatPresenter::class.java, url, null, setBeanToMap(body), null, {
                setBaseData(it, DataBean::class.java)
                if (it != null && it.data != null) {
                    mView?.weiXinPayQueryOrderTaoSuccess(it)
                }
            }, {
                mView?.setError(it?.message, "weiXinPayQueryOrderTao")
            })
        }
    }

    override fun subscribe() {
    }

    override fun unSubscribe() {
        // clear disposes whatever the container holds but, unlike dispose, leaves it usable for
        // later subscriptions.
        compositeDisposable.clear()
    }

}
