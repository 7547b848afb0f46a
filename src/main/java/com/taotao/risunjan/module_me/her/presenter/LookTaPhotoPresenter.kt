/*
 * Issues network requests for a view and hands each outcome back to it: three go through
 * coroutine-launched mvpPost calls, and two go through Rx streams built by Helper. A success with
 * a non-null payload goes to the matching view callback. A failure goes to setError along with a
 * string naming the request, so one error handler can tell them apart. Rx subscriptions are
 * collected in compositeDisposable, while the posts are tagged with this class, and unSubscribe
 * tears down both kinds.
 */
package com.taotao.risunjan.module_me.her.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_me.me.model.helper.Helper
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

class LookTaPhotoPresenter(mView: LookTaPhotoContact.View) : LookTaPhotoContact.Presenter {

    private var mView: LookTaPhotoContact.View = mView
    /**
     * Created on first use. Once it is disposed in unSubscribe, RxJava disposes any subscription
     * added later at once, so deblockingTaPhoto and photoBurn deliver nothing after teardown.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    private var scheduler: BaseSchedulerProvider? = SchedulerProvider.getInstance()

    override fun requestBalance() {
        globalScopeAsync {
            // The class passed first is the same tag that unSubscribe later passes to OkGo's
            // cancelTag.
            mvpPost<TaoTaoBean>(LookTaPhotoPresenter::class.java, "https://app-server.example:8092/api/TaoTaoWallet/PostUserBalance",
                    null, null, null, {
                it.setBaseData(TaoTaoBean::class.java)
                // If the response or its data is null, nothing reaches the view: neither a success
                // callback nor setError.
                it?.data?.let { data -> mView.requestBalanceSuccess(data) }
            }, {
                mView.setError(it?.message, "requestBalance")
            })
        }
    }

    override fun aliPayQueryOrderTao(body: TtRequestBody) {
        globalScopeAsync {
            mvpPost<DataBean>(LookTaPhotoPresenter::class.java, "https://app-server.example:8092/api/VipPay/AliPayQueryOrder",
                    null, body.setBeanToMap(), null, {
                it.setBaseData(DataBean::class.java)
                it?.data?.let { data -> mView.aliPayQueryOrderTaoSuccess(data) }
            }, {
                mView.setError(it?.message, "aliPayQueryOrderTao")
            })
        }
    }

    override fun deblockingTaPhoto(body: TtRequestBody, token: String) {
        Helper.instance()
                .unlockTaPhoto(body, token)
                .compose(scheduler?.applySchedulers())
                .subscribe({
                    mView.deblockingTaPhotoSuccess(it)
                }, {
                    mView.setError(it.message, "deblockingTaPhoto")
                }).apply {
                    // Keeping the disposable lets unSubscribe stop results from reaching a view
                    // that is gone.
                    compositeDisposable.add(this)
                }
    }

    override fun photoBurn(body: TtRequestBody, token: String) {
        Helper.instance()
                .burnPhotoItem(body, token)
                .compose(scheduler?.applySchedulers())
                .subscribe({
                    mView.photoBurnSuccess(it)
                }, {
                    mView.setError(it.message, "photoBurn")
                }).apply {
                    compositeDisposable.add(this)
                }
    }

    override fun burnSecondsAfterreading(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<List<DataBaseBean>>(LookTaPhotoPresenter::class.java, "https://app-server.example:8092/api/TaoTaoSystem/PostSeachDict",
                    null, body.setBeanToMap(), null, {
                it.setBaseDataList(DataBaseBean::class.java)
                // This request yields a list, so it goes through setBaseDataList instead of the
                // setBaseData used by the single-object posts.
                it?.data?.let { data -> mView.burnSecondsAfterreadingSuccess(data) }
            }, {
                mView.setError(it?.message, "burnSecondsAfterreading")
            })
        }
    }

    /**
     * 取消订阅
     */
    override fun unSubscribe() {
        //取消所有请求
        compositeDisposable.dispose()

        //取消请求
        OkGo.getInstance().cancelTag(LookTaPhotoPresenter::class.java)
    }

    /**
     * Left empty, so no request starts here; requests begin only when the view calls the request
     * methods.
     */
    override fun subscribe() {

    }
}
