/*
 * Keeps one lazily created helper that holds two RequestApi clients on the same
 * AppConfig.getAppUrl() base. mApiService is built with InterceptorUtils.TokenInterceptor, and
 * webChatHttpApi with the no-token header interceptor. Every public method passes its arguments
 * unchanged to mApiService and returns the Observable it produces. Callers reach the helper only
 * through instance(), because the constructor is private.
 */
package com.taotao.risunjan.library.network

import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.http.RetrofitWrapper
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.AppUserRegisterBody
import com.ycbjie.library.network.bean.BindPhoneBean
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.PaymentBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.TalkBean
import com.ycbjie.library.network.bean.WeChatOrderBean

import io.reactivex.Observable

import okhttp3.Interceptor

class TTHelper private constructor() {

    /**
     * Interceptor list handed to RetrofitWrapper for mApiService; it holds only the token
     * interceptor.
     */
    private val interceptor = ArrayList<Interceptor>()

    /**
     * Separate list for webChatHttpApi, so the two clients never share interceptors.
     */
    private val httpInterceptor = ArrayList<Interceptor>()

    private val mApiService: RequestApi

    /**
     * Second client with the same base URL as mApiService, but it sends the no-token header
     * instead of the token interceptor.
     */
    private val webChatHttpApi: RequestApi

    init {
        // Each interceptor is added before RetrofitWrapper.getInstance is called, so the list
        // already holds it when the wrapper receives it.
        interceptor.add(InterceptorUtils.TokenInterceptor())
        mApiService = RetrofitWrapper.getInstance(AppConfig.getAppUrl(), interceptor)
            .create(RequestApi::class.java)

        httpInterceptor.add(InterceptorUtils.getRequestNoTokenHeader())
        webChatHttpApi = RetrofitWrapper.getInstance(AppConfig.getAppUrl(), httpInterceptor)
            .create(RequestApi::class.java)
    }

    companion object {

        /**
         * Cached helper; it stays null until the first instance() call.
         */
        private var mHelper: TTHelper? = null

        /**
         * Builds the helper, and with it both clients, on the first call, then returns the same
         * object on later calls.
         */
        fun instance(): TTHelper {
            if (mHelper == null) {
                mHelper = TTHelper()
            }
            return mHelper as TTHelper
        }
    }

    /**
     * 性别
     */
    fun sexuality(
        body: TtRequestBody,
        token: String
    ): Observable<ResponseBean<DataBean>> {
        // Forwards body and token unchanged, like most methods here; the result type is whatever
        // RequestApi declares.
        return mApiService.sexuality(body, token)
    }

    /**
     * 微信信息
     */
    fun weChatInformation(
        body: TtRequestBody,
        token: String
    ): Observable<ResponseBean<DataBean>> {
        return mApiService.weChatInformation(body, token)
    }

    /**
     * 私信信息
     */
    fun privateLetter(
        body: TtRequestBody,
        token: String
    ): Observable<ResponseBean<DataBean>> {
        return mApiService.privateLetter(body, token)
    }

    /**
     * 通话时长
     */
    fun talkTime(
        body: TtRequestBody,
        token: String
    ): Observable<ResponseBean<TalkBean>> {
        return mApiService.talkTime(body, token)
    }

    /**
     * 检验视频是否解锁
     */
    fun unlockVideo(
        body: TtRequestBody,
        token: String
    ): Observable<ResponseBean<DataBean>> {
        return mApiService.unlockVideo(body, token)
    }

    /**
     * 免费问答资源数
     */
    fun freeFrequency(): Observable<ResponseBean<FrequencyBean>> {
        // Takes no arguments, so the request carries nothing from the caller.
        return mApiService.freeFrequency()
    }

    /**
     * 支付宝支付服务器查询订单
     */
    fun aliPayQueryOrderTao(body: TtRequestBody): Observable<ResponseBean<DataBean>> {
        // Unlike the other body-taking calls, no token parameter is passed with the order query.
        return mApiService.aliPayQueryOrderTao(body)
    }

    /**
     * 获取个人信息
     */
    fun userData(Token: String): Observable<ResponseBean<PersonalInformationBean>> {
        // The capitalised Token parameter is forwarded as the only argument.
        return mApiService.userData(Token)
    }

    /**
     * 城市Code
     */
    fun getCityCodeData(): Observable<ResponseBean<List<CityCodeBean>>> {
        // The public name getCityCodeData maps onto RequestApi.cityCodeData.
        return mApiService.cityCodeData()
    }

    /**
     * 上传相册
     */
    fun uploadAlbumPhotos(
        body: TtRequestBody,
        token: String
    ): Observable<ResponseBean<DataBean>> {
        return mApiService.uploadAlbumPhotos(body, token)
    }

    fun dataRemind(
        body: TtRequestBody,
        token: String
    ): Observable<ResponseBean<DataBean>> {
        return mApiService.dataRemind(body, token)
    }

    /**
     * JG
     */
    fun JGRegisterIDUpdate(body: TtRequestBody, token: String): Observable<PublishBean> {
        // Returns PublishBean directly rather than wrapped in ResponseBean, so callers read a
        // different response shape.
        return mApiService.JGRegisterIDUpdate(body, token)
    }

    /**
     * 支付宝支付
     */
    fun AliPayCreateOrder(
        body: PaymentBean,
        token: String
    ): Observable<ResponseBean<AliPayBean>> {
        // Takes a PaymentBean instead of a TtRequestBody, and wraps the reply as
        // ResponseBean<AliPayBean>.
        return mApiService.AliPayCreateOrder(body, token)
    }

    /**
     * 微信支付
     */
    fun WeChatCreateOrder(body: PaymentBean, token: String): Observable<WeChatOrderBean> {
        // Uses the same PaymentBean as the Alipay call, but the WeChatOrderBean reply is not
        // wrapped in ResponseBean.
        return mApiService.WeChatCreateOrder(body, token)
    }

    /**
     * 绑定手机号
     */
    fun oAuthBindPhone(body: BindPhoneBean): Observable<LoginFirstBean> {
        // No token is passed; the reply comes back as LoginFirstBean.
        return mApiService.oAuthBindPhone(body)
    }

    /**
     * 提交资料
     */
    fun setUserProfiles(
        body: AppUserRegisterBody,
        token: String
    ): Observable<ResponseBean<DataBean>> {
        // The public name setUserProfiles forwards to RequestApi.setUserInfo.
        return mApiService.setUserInfo(body, token)
    }

    /**
     * 获取隐私政策和用户协议
     */
    fun postPrivacyPolicyPublic(): Observable<ResponseBean<MutableList<DataBaseBean>>> {
        return mApiService.postPrivacyPolicyPublic()
    }

    /**
     * 更新头像
     */
    fun uploadAvatar(avatarId: String): Observable<PublishBean> {
        // The avatarId is the only argument; no token parameter is passed.
        return mApiService.uploadAvatar(avatarId)
    }
}
