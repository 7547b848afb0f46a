/*
 * Runs the cash-out screen's three network requests and passes their results to the view given at
 * construction. withdrawBill and goldWithdraw build RxJava streams from Helper, apply the shared
 * scheduler provider and add each subscription to one CompositeDisposable, so unSubscribe cancels
 * whatever is still pending. balanceData instead posts through mvpPost inside globalScopeAsync,
 * and that disposable does not track it. Every failure path calls setError with the request's
 * name.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.ResponseTransformer
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.wallet.network.Helper
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData

import io.reactivex.disposables.CompositeDisposable

class CashOutPresenter(androidView: CashOutContract.View) : CashOutContract.Presenter {
    private var mView: CashOutContract.View = androidView

    private var scheduler: BaseSchedulerProvider? = null
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    init {
        scheduler = SchedulerProvider.getInstance() as BaseSchedulerProvider
    }

    override fun subscribe() {

    }

    override fun unSubscribe() {
        compositeDisposable.dispose()
    }

    override fun withdrawBill(body: TtRequestBody, token: String) {
        val observable = Helper.instance().withdrawBill(body, token)
                .compose(ResponseTransformer.handleResult())
        val disposable = observable.compose(scheduler?.applySchedulers())
                .subscribe({
                    mView.withdrawBillSuccess(it)
                }, {
                    mView.setError(it.message, "withdrawBill")
                })
        compositeDisposable.add(disposable)

    }

    override fun goldWithdraw(body: TtRequestBody, token: String) {
        // There is no handleResult step here, so the view receives the whole
        // ResponseBean<DataBean> envelope rather than unwrapped data.
        val observable = Helper.instance().goldWithdraw(body, token)
        val disposable = observable.compose(scheduler?.applySchedulers())
                .subscribe({
                    mView.goldWithdrawSuccess(it)
                }, {
                    mView.setError(it.message, "goldWithdraw")
                })
        compositeDisposable.add(disposable)

    }

    override fun balanceData(token: String) {
        globalScopeAsync {
            mvpPost<TaoTaoBean>(CashOutPresenter::class.java, "https://wallet.example:8092/api/TaoTaoWallet/PostUserBalance",
                    null, null, null, {
                        setBaseData(it, TaoTaoBean::class.java)
                        // The view is called only when the parsed response has non-null data. A
                        // null response or null data produces no callback, not even setError.
                        it?.data?.let { it1 -> mView.balanceDataSuccess(it1) }
                    }, {
                        mView.setError(it?.message, "balanceData")
                    })
        }

    }

}
