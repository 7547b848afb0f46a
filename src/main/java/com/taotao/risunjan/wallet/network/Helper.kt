/*
 * Wraps a Retrofit-generated RequestApi in a lazily created single instance, so wallet screens
 * call one object for every wallet and payment request. On the first call to instance(), the
 * constructor builds an interceptor list, passes it with AppConfig.getAppUrl() to RetrofitWrapper,
 * and creates the RequestApi proxy once. Each public method forwards its arguments unchanged to
 * the matching RequestApi method and returns the Observable without subscribing, so nothing is
 * sent until the caller subscribes. Methods taking a token pass it on as the Authorization header
 * declared in RequestApi.
 */
package com.taotao.risunjan.wallet.network

import com.taotao.risunjan.library.network.InterceptorUtils
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.CashBean
import com.taotao.risunjan.wallet.wallet.model.MoneyBean
import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.http.RetrofitWrapper
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.WeChatOrderBean

import io.reactivex.Observable

import okhttp3.Interceptor

class Helper private constructor() {

    /**
     * Filled only in init, with a single TokenInterceptor, before it is handed to RetrofitWrapper.
     */
    private val interceptor = ArrayList<Interceptor>()

    private val mApiService: RequestApi

    init {
        interceptor.add(InterceptorUtils.TokenInterceptor())
        // The base URL is read once, here; this instance never rebuilds the service, so it keeps
        // using the URL from the moment it was built.
        mApiService = RetrofitWrapper.getInstance(AppConfig.getAppUrl(), interceptor)
                .create(RequestApi::class.java)
    }

    fun weiXinPayQueryOrder(body: TtRequestBody): Observable<ResponseBean<DataBean>> {
        return mApiService.weiXinPayQueryOrder(body)
    }

    fun weiXinPayQueryOrderTao(body: TtRequestBody): Observable<ResponseBean<DataBean>> {
        // Same body as weiXinPayQueryOrder, but posted to api/Pay instead of api/VipPay; neither
        // query method takes a token.
        return mApiService.weiXinPayQueryOrderTao(body)
    }

    fun goldBill(body: TtRequestBody, token: String): Observable<ResponseBean<List<MoneyBean>>> {
        return mApiService.goldBill(body,token)
    }

    fun aliPayQueryOrder(body: TtRequestBody): Observable<ResponseBean<DataBean>> {
        return mApiService.aliPayQueryOrder(body)
    }

    fun rechargeBill(body: TtRequestBody, token: String): Observable<ResponseBean<List<BillBean>>> {
        return mApiService.rechargeBill(body,token)
    }

    fun redeemMember(body: TtRequestBody, token: String): Observable<ResponseBean<DataBean>> {
        return mApiService.redeemMember(body,token)
    }

    fun goldRedeemMember(body: TtRequestBody, token: String): Observable<ResponseBean<DataBean>> {
        return mApiService.goldRedeemMember(body,token)
    }

    fun goldWithdraw(body: TtRequestBody, token: String): Observable<ResponseBean<DataBean>> {
        return mApiService.goldWithdraw(body,token)
    }

    fun wallteBill(body: TtRequestBody, token: String): Observable<ResponseBean<BillBean>> {
        return mApiService.wallteBill(body,token)
    }

    fun withdrawBill(body: TtRequestBody, token: String): Observable<ResponseBean<List<CashBean>>> {
        return mApiService.withdrawBill(body,token)
    }

    fun taoTaoBill(body: TtRequestBody, token: String): Observable<ResponseBean<List<BillBean>>> {
        return mApiService.taoTaoBill(body,token)
    }

    fun rechargeVipPrice(token: String): Observable<ResponseBean<List<VipBean>>> {
        return mApiService.rechargeVipPrice(token)
    }

    /**
     * 改变vip
     *
     */
    fun changeVip(month: String):Observable<PublishBean> {
        // Sends the month only as the monthCode query parameter, with no body and no token
        // argument, and the reply is a bare PublishBean rather than a ResponseBean.
        return mApiService.changeVip(month)
    }

    fun aliPayCreate(body: TtRequestBody, token: String):Observable<ResponseBean<AliPayBean>> {
        return mApiService.aliPayCreate(body,token)
    }

    fun weiXinPayCreate(body: TtRequestBody, token: String): Observable<WeChatOrderBean> {
        // The result is WeChatOrderBean itself, not wrapped in ResponseBean as aliPayCreate's
        // result is.
        return mApiService.weiXinPayCreate(body,token)
    }

    /**
     * 获取奖励列表
     *
     */
    fun invitationReward(): Observable<ResponseBean<List<RewardBean>>> {
        return mApiService.invitationReward()
    }

    companion object {

        private var mHelper: Helper? = null

        /**
         * Creates the Helper on the first call and returns that same object afterwards; the cast
         * succeeds because the field has just been set or was set earlier.
         */
        fun instance(): Helper {
            if (mHelper == null) {
                mHelper = Helper()
            }
            return mHelper as Helper
        }
    }

}
