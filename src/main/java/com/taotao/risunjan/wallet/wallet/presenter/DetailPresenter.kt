/*
 * Fetches three kinds of wallet history and hands each result to the view. Each request method
 * starts an asynchronous block with globalScopeAsync. Inside it, mvpPost posts the request body,
 * converted with setBeanToMap. On success, the response goes through setBaseDataList with the
 * element class, and its data list goes to the matching view callback. On failure, the message
 * goes to the view's shared setError, tagged with the request's name. The presenter keeps the view
 * it was built with and shares no other state between requests.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.MoneyBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

class DetailPresenter(view: DetailContract.View) : DetailContract.Presenter {


    /**
     * Created lazily, so the first access in unSubscribe both creates and disposes it.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private var mView = view          //UI的接口

    private var scheduler: BaseSchedulerProvider =
        SchedulerProvider.getInstance() as BaseSchedulerProvider

    override fun subscribe() {
    }

    override fun unSubscribe() {
        compositeDisposable.dispose()
    }


    /**
     * 个人资产
     */
    override fun taoTaoBill(body: TtRequestBody, token: String) {
        globalScopeAsync {

            // The reply is typed as a list of BillBean, the same element type that rechargeBill
            // uses.
            mvpPost<List<BillBean>>( DetailPresenter::class.java,
                "https://api.example:8092/api/TaoTaoWallet/TaoTaoBill",
                null, body.setBeanToMap(), null,
                {
                    it.setBaseDataList(BillBean::class.java)
                    // If the response or its data is null, no success callback fires and setError
                    // is not called, so the view hears nothing.
                    it?.data?.let { it1 -> mView.taoTaoBillSuccess(it1) }

                }, {
                    // The second argument names the request, because all three requests report
                    // through the one setError.
                    mView.setError(it?.message, "taoTaoBill")
                }
            )
        }
    }


    /**
     * 个人金币银行
     */
    override fun goldBill(body: TtRequestBody, token: String) {
        globalScopeAsync {

            mvpPost<List<MoneyBean>>( DetailPresenter::class.java,
                "https://api.example:8092/api/TaoTaoWallet/GoldBill",
                null, body.setBeanToMap(), null,
                {
                    // The element class here is MoneyBean, which matches the List<MoneyBean> type
                    // given to mvpPost.
                    it.setBaseDataList(MoneyBean::class.java)
                    it?.data?.let { it1 -> mView.goldBillSuccess(it1) }

                }, {
                    mView.setError(it?.message, "goldBill")
                }
            )
        }
    }

    /**
     * 个人充值获得金币
     */
    override fun rechargeBill(body: TtRequestBody, token: String) {
        globalScopeAsync {

            mvpPost<List<BillBean>>( DetailPresenter::class.java,
                "https://api.example:8092/api/TaoTaoWallet/RechargeBill",
                null, body.setBeanToMap(), null,
                {
                    it.setBaseDataList(BillBean::class.java)
                    it?.data?.let { it1 -> mView.rechargeBillSuccess(it1) }

                }, {
                    // Same failure path as the other two requests, with this request's own tag.
                    mView.setError(it?.message, "rechargeBill")
                }
            )
        }
    }


}
