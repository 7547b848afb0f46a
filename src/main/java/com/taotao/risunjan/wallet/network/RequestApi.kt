/*
 * Declares the wallet and payment HTTP endpoints that Retrofit turns into a client, with every
 * call sent as POST and answered as an RxJava Observable. Helper builds the instance and forwards
 * to it one to one. Most calls carry a TtRequestBody as the request body and a token in the
 * Authorization header. The query-order calls omit the token, changeVip sends only a monthCode
 * query parameter, and rechargeVipPrice and invitationReward send no body. Results mostly come
 * wrapped in ResponseBean; changeVip and weiXinPayCreate instead deserialize straight into
 * PublishBean and WeChatOrderBean.
 */
package com.taotao.risunjan.wallet.network

import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.CashBean
import com.taotao.risunjan.wallet.wallet.model.MoneyBean
import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.WeChatOrderBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths without a leading slash resolve against the path of the base URL, while rechargeBill's
 * leading slash makes Retrofit resolve it from the host root, so the two differ if
 * AppConfig.getAppUrl() contains a path segment. The two WeiXinPayQueryOrder paths differ only in
 * their api/VipPay or api/Pay prefix. Retrofit sends the token string unchanged in the
 * Authorization header, so any prefix the server expects must already be part of it.
 */
interface RequestApi {

    //充值金币接口  充值金币取用的是黄金数量 /api/TaoTaoWallet/GoldBill
    @POST("api/TaoTaoWallet/GoldBill")
    fun goldBill(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<List<MoneyBean>>>

    //充值vip接口 api/TaoTaoSystem/RechargeVipPrice - 展示充值vip充值列表
    @POST("api/TaoTaoSystem/RechargeVipPrice")
    fun rechargeVipPrice(@Header("Authorization") token: String): Observable<ResponseBean<List<VipBean>>>

    /**
     * 改变vip
     * @param month 月份代码
     *
     */
    @POST("api/TaoTaoWallet/PostExchangeVip")
    fun changeVip(@Query("monthCode") month: String): Observable<PublishBean>

    //支付vip月份阿里接口  支付金币vip月份阿里接口
    @POST("api/VipPay/AliPayCreateOrderNew")
    fun aliPayCreate(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<AliPayBean>>

    //微信支付vip月份微信接口
    @POST("api/VipPay/WeiXinPayCreateOrder")
    fun weiXinPayCreate(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<WeChatOrderBean>

    //查询支付宝状态  /api/Pay/AliPayQueryOrder
    @POST("api/Pay/AliPayQueryOrder")
    fun aliPayQueryOrder(@Body body: TtRequestBody): Observable<ResponseBean<DataBean>>

    //查询微信支付和vip会员金币接口
    @POST("api/VipPay/WeiXinPayQueryOrder")
    fun weiXinPayQueryOrder(@Body body: TtRequestBody): Observable<ResponseBean<DataBean>>

    //淘淘金币微信充值查询接口
    @POST("api/Pay/WeiXinPayQueryOrder")
    fun weiXinPayQueryOrderTao(@Body body: TtRequestBody): Observable<ResponseBean<DataBean>>

    //充值vip月份后面接口  /api/TaoTaoWallet/RechargeBill - 展示vip充值子项列表
    @POST("/api/TaoTaoWallet/RechargeBill")
    fun rechargeBill(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<List<BillBean>>>
    
    //兑换vip会员 -用金币兑换vip会员
    @POST("api/TaoTaoWallet/RedeemMember")
    fun redeemMember(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    //提现默认接口
    @POST("api/TaoTaoWallet/WalletBill")
    fun wallteBill(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<BillBean>>

    //淘淘币刷单提现支付宝接口
    @POST("api/TaoTaoWallet/TaoTaoBill")
    fun taoTaoBill(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<List<BillBean>>>

    //提现vip接口
    @POST("api/TaoTaoWallet/WithdrawBill")
    fun withdrawBill(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<List<CashBean>>>

    //提现整改接口
    @POST("api/TaoTaoWallet/GoldWithdraw")
    fun goldWithdraw(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    //兑换vip接口
    @POST("api/TaoTaoWallet/GoldRedeemMember")
    fun goldRedeemMember(@Body body: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    /**
     * 获取奖励列表
     *
     */
    @POST("api/TaoTaoWallet/PostInvitationReward")
    fun invitationReward(): Observable<ResponseBean<List<RewardBean>>>

}
