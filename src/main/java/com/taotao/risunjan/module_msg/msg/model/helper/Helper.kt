/*
 * Acts as the shared gateway to the message module's RequestApi. instance() lazily builds one
 * Retrofit service against the app base URL, with a token interceptor. Each method forwards its
 * arguments unchanged to the matching RequestApi call and returns that RxJava Observable without
 * subscribing to it. Callers supply the token and body, subscribe, and unwrap ResponseBean to
 * reach the payload. The calls cover followed dynamics, system notifications, follow actions and
 * the contact lists.
 */
package com.taotao.risunjan.module_msg.msg.model.helper

import com.taotao.risunjan.library.network.InterceptorUtils
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationNumBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import com.taotao.risunjan.module_msg.network.RequestApi
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.http.RetrofitWrapper
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import io.reactivex.Observable
import okhttp3.Interceptor

class Helper {

    private val interceptor: java.util.ArrayList<Interceptor>
    private val mApiService: RequestApi

    /**
     * Private so that instance() is the only way to get a Helper, which keeps a single interceptor
     * list and a single service.
     */
    private constructor() {
        interceptor = ArrayList()
        interceptor.add(InterceptorUtils.TokenInterceptor())
        mApiService = RetrofitWrapper.getInstance(AppConfig.getAppUrl(), interceptor)
            .create(RequestApi::class.java)
    }

    companion object {

        private var mHelper: Helper? = null

        /**
         * The first call creates the Helper and later calls reuse it; nothing in this class ever
         * clears mHelper.
         */
        fun instance(): Helper {
            if (mHelper == null) {
                mHelper = Helper()
            }
            return mHelper!!
        }
    }



    /**
     * 动态-关注动态-获取信息列表
     */
    fun getDynamicData(body: TtRequestBody, token: String): Observable<ResponseBean<List<DynamicBean>>> {
        // Although it lives in the message helper, this returns DynamicBean from the dynamic
        // module, through the dynamicData endpoint.
        return mApiService.dynamicData(body,token)
    }


    /**
     * 消息-通知-系统详情小tab切换
     */
    fun postGetSystemPushOneTwo(body: TtRequestBody, token: String): Observable<ResponseBean<NoticeDetailBean>> {
        return mApiService.postGetSystemPushOneTwo(body,token)
    }


    /**
     * 消息-通知-系统信息列表
     */
    fun postGetSystemPushTwo(token: String): Observable<ResponseBean<List<NoticeListBean>>> {
        // Takes no request body; only the token is forwarded.
        return mApiService.postGetSystemPushTwo(token)
    }


    /**
     * 关注提醒
     */
    fun followRemind(token: String): Observable<ResponseBean<DataBean>> {
        return mApiService.followRemind(token)
    }

    /**
     * 关注/取关
     */
    fun followUser(body: TtRequestBody, token: String): Observable<ResponseBean<DataBean>> {
        return mApiService.followUser(body,token)
    }

    /**
     * 系统-消息-通讯录顶部展示的消息数
     */
    fun contactsNumber(token: String): Observable<ResponseBean<CommunicationNumBean>> {
        // Returns one CommunicationNumBean rather than a list.
        return mApiService.contactsNumber(token)
    }

    /**
     * 系统-消息-关注我的人列表
     */
    fun getFansList(body: TtRequestBody, token: String): Observable<ResponseBean<List<CommunicationBean>>> {
        // The fans, followed and contacts lists all use CommunicationBean elements and take the
        // same body-and-token arguments.
        return mApiService.getFansList(body,token)
    }


    /**
     * 系统-消息-我关注的人列表
     */
    fun getFollowList(body: TtRequestBody, token: String): Observable<ResponseBean<List<CommunicationBean>>> {
        return mApiService.getFollowList(body,token)
    }

    /**
     * 系统-消息-联系人列表
     */
    fun getFriendsList(body: TtRequestBody, token: String): Observable<ResponseBean<List<CommunicationBean>>> {
        return mApiService.getFriendsList(body,token)
    }



}
