/*
 * Wallet screen presenter: each request method sends one POST through mvpPost, wrapped in
 * globalScopeAsync, and passes WalletPresenter::class.java as the first argument. The success
 * lambda runs the reply through setBaseData for one object or setBaseDataList for a list, then
 * hands any non-null data to the matching success callback on mView. The failure lambda passes the
 * reply message and a fixed label to mView.setError, so one error handler in the view can tell the
 * calls apart. unSubscribe is the teardown step: it disposes the Rx container and cancels OkGo
 * requests tagged with this class.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PaymentBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the view given at construction and serves WalletContract.Presenter; every reply, success
 * or failure, goes back to that same view.
 */
class WalletPresenter(androidView: WalletContract.View) : WalletContract.Presenter {

    override fun unSubscribe() {
        // Once disposed, an RxJava CompositeDisposable disposes anything added later straight
        // away. Calls made after unSubscribe should therefore not rely on it. If nothing touched
        // the lazy property before, this line creates it only to dispose it.
        compositeDisposable.dispose()
        // OkGo cancels by tag equality, and the tag here is the class object, not this instance.
        // Any other live WalletPresenter's requests with that tag are cancelled too. The same
        // class object is the first argument of every request in this class.
        OkGo.getInstance().cancelTag(WalletPresenter::class.java)
    }

    /**
     * Success and error callbacks below all go to this field. Replacing it sends replies that
     * arrive later to the new view.
     */
    internal var mView: WalletContract.View = androidView

    /**
     * The `!!` makes construction throw a NullPointerException if getInstance returns null.
     */
    private var scheduler: BaseSchedulerProvider = SchedulerProvider.getInstance()!!

    /**
     * Built on first access only, because of lazy.
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    private var page = 0

    /**
     * The first call shows the common pattern. The TtRequestBody becomes a map via setBeanToMap,
     * and the map goes in the fourth argument of mvpPost.
     */
    override fun aliPayQueryOrder(body: TtRequestBody) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.aliPayQueryOrder, null, body.setBeanToMap(), null, { response: BaseResponse<DataBean>? ->
                setBaseData(response, DataBean::class.java)
                // If the reply or its data is null, neither the success callback nor setError is
                // called from this branch, so the view gets no signal.
                response?.data?.let { bean ->
                    mView.aliPayQueryOrderSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "AliPayQueryOrder") }
        }
    }

    /**
     * The token parameter is not used in building the request; the request is built only from the
     * body map.
     */
    override fun redeemMember(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.redeemMember, null, body.setBeanToMap(), null, { response: BaseResponse<DataBean>? ->
                setBaseData(response, DataBean::class.java)
                response?.data?.let { bean ->
                    mView.redeemMemberSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "RedeemMember") }
        }
    }

    override fun goldRedeemMember(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.goldRedeemMember, null, body.setBeanToMap(), null, { response: BaseResponse<DataBean>? ->
                setBaseData(response, DataBean::class.java)
                response?.data?.let { bean ->
                    mView.goldRedeemMemberSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "GoldRedeemMember") }
        }
    }

    /**
     * Same pattern, but the reply is typed as a single BillBean.
     */
    override fun wallteBill(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.wallteBill, null, body.setBeanToMap(), null, { response: BaseResponse<BillBean>? ->
                setBaseData(response, BillBean::class.java)
                response?.data?.let { bean ->
                    mView.wallteBillSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "WallteBill") }
        }
    }

    /**
     * No body is sent: the fourth argument is null, and the reply is a list, so setBaseDataList is
     * used in place of setBaseData.
     */
    override fun rechargeVipPrice(token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.rechargeVipPrice, null, null, null, { response: BaseResponse<List<VipBean>>? ->
                setBaseDataList(response, VipBean::class.java)
                response?.data?.let { bean ->
                    mView.rechargeVipPriceSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "RechargeVipPrice") }
        }
    }

    /**
     * Like rechargeVipPrice, this sends no body, but it expects one TaoTaoBean rather than a list.
     */
    override fun balanceData(token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.balanceData, null, null, null, { response: BaseResponse<TaoTaoBean>? ->
                setBaseData(response, TaoTaoBean::class.java)
                response?.data?.let { bean ->
                    mView.balanceDataSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "BalanceData") }
        }
    }

    /**
     * The address is a literal string, not an ApiAddress constant. Its error label
     * "aliPayCreateOrder" differs from AliPayCreateOrder's only in the first letter's case. A view
     * matching labels must compare them case-sensitively.
     */
    override fun aliPayCreate(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, "https://pay.example:8092/api/VipPay/AliPayCreateOrderNew", null, body.setBeanToMap(), null, { response: BaseResponse<AliPayBean>? ->
                setBaseData(response, AliPayBean::class.java)
                response?.data?.let { bean ->
                    mView.aliPayCreateSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "aliPayCreateOrder") }
        }
    }

    /**
     * Reply type is the nested WeChatOrderBean.DataBean, the same type WeChatCreateOrder returns.
     */
    override fun weiXinPayCreate(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.weiXinPayCreateOrder, null, body.setBeanToMap(), null, { response: BaseResponse<WeChatOrderBean.DataBean>? ->
                setBaseData(response, WeChatOrderBean.DataBean::class.java)
                response?.data?.let { bean ->
                    mView.weiXinPayCreateSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "WeiXinPayCreateOrder") }
        }
    }

    /**
     * This call takes no arguments at all and sends no body; the reply is a list of RewardBean.
     */
    override fun invitationReward() {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.invitationReward, null, null, null, { response: BaseResponse<List<RewardBean>>? ->
                setBaseDataList(response, RewardBean::class.java)
                response?.data?.let { bean ->
                    mView.invitationRewardSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "InvitationReward") }
        }
    }

    /**
     * Same shape as getVipDec, getPriceOld, getPriceNew and dataDictionary: body map in,
     * DataBaseBean list out. Only the address, the view callback and the error label differ.
     */
    override fun geTaoPrice(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.geTaoPrice, null, body.setBeanToMap(), null, { response: BaseResponse<List<DataBaseBean>>? ->
                setBaseDataList(response, DataBaseBean::class.java)
                response?.data?.let { bean ->
                    mView.geTaoPriceSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "GeTaoPrice") }
        }
    }

    override fun getVipDec(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.getVipDec, null, body.setBeanToMap(), null, { response: BaseResponse<List<DataBaseBean>>? ->
                setBaseDataList(response, DataBaseBean::class.java)
                response?.data?.let { bean ->
                    mView.getVipDecSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "GetVipDec") }
        }
    }

    override fun getPriceOld(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.getPriceOld, null, body.setBeanToMap(), null, { response: BaseResponse<List<DataBaseBean>>? ->
                setBaseDataList(response, DataBaseBean::class.java)
                response?.data?.let { bean ->
                    mView.getPriceOldSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "GetPriceOld") }
        }
    }

    override fun getPriceNew(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.getPriceNew, null, body.setBeanToMap(), null, { response: BaseResponse<List<DataBaseBean>>? ->
                setBaseDataList(response, DataBaseBean::class.java)
                response?.data?.let { bean ->
                    mView.getPriceNewSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "GetPriceNew") }
        }
    }

    /**
     * Takes a PaymentBean rather than a TtRequestBody. setBeanToMap still turns it into the
     * request map, and the address is again a literal string.
     */
    override fun AliPayCreateOrder(body: PaymentBean, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, "https://pay.example:8092/api/Pay/AliPayCreateOrderNew", null, body.setBeanToMap(), null, { response: BaseResponse<AliPayBean>? ->
                setBaseData(response, AliPayBean::class.java)
                response?.data?.let { bean ->
                    mView.AliPayCreateOrderSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "AliPayCreateOrder") }
        }
    }

    /**
     * Shares the request type PaymentBean and the reply type with weiXinPayCreate, but uses a
     * different address, callback and error label.
     */
    override fun WeChatCreateOrder(body: PaymentBean, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, "https://pay.example:8092/api/Pay/WeiXinPayCreateOrder", null, body.setBeanToMap(), null, { response: BaseResponse<WeChatOrderBean.DataBean>? ->
                setBaseData(response, WeChatOrderBean.DataBean::class.java)
                response?.data?.let { bean ->
                    mView.WeChatCreateOrderSuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "WeChatCreateOrder") }
        }
    }

    /**
     * Nothing is set up here, so calling subscribe is not needed before any request method.
     */
    override fun subscribe() {}

    /**
     * This path differs from the others. getUserInfo is called directly, not inside
     * globalScopeAsync. Its callbacks get an OkGo Response, so data is read through body(), and no
     * setBaseData step runs. Token is not passed along.
     */
    override fun getInformaition(Token: String) {
        getUserInfo(WalletPresenter::class.java, { response: Response<BaseResponse<PersonalInformationBean>>? ->
            response?.body()?.data?.let { bean ->
                mView.getInformaitionSuccess(bean)
            }
        }) { response: Response<BaseResponse<PersonalInformationBean>>? ->
            mView.setError(response?.body()?.message, "getUserData")
        }
    }

    /**
     * Last request method, same list pattern as geTaoPrice, reporting errors under the label
     * "DataDictionary".
     */
    override fun dataDictionary(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(WalletPresenter::class.java, ApiAddress.dataDictionary, null, body.setBeanToMap(), null, { response: BaseResponse<List<DataBaseBean>>? ->
                setBaseDataList(response, DataBaseBean::class.java)
                response?.data?.let { bean ->
                    mView.dataDictionarySuccess(bean)
                }
            }) { response -> mView.setError(response?.message, "DataDictionary") }
        }
    }

}
