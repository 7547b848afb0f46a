/*
 * Builds a Retrofit-backed client for the dynamic module's endpoints and shares one lazily created
 * instance of it. Construction adds a token interceptor to a list and asks RetrofitWrapper for a
 * RequestApi service bound to AppConfig.appUrl with that list. Each public method passes its
 * request body and token unchanged to the matching RequestApi call. It returns that call's RxJava
 * Observable, so the caller decides when to subscribe and where the result is observed.
 */
package com.taotao.risunjan.module_dynamic.dynamic.model.helper

import com.google.gson.JsonObject
import com.taotao.risunjan.library.network.InterceptorUtils
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.PublishDynamicBean
import com.taotao.risunjan.module_dynamic.network.RequestApi
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.http.RetrofitWrapper
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.RecommendBean

import io.reactivex.Observable

import okhttp3.Interceptor

class Helper private constructor() {
    /**
     * Filled in init before it is handed to RetrofitWrapper, so the list already holds the token
     * interceptor when the service is built.
     */
    private var interceptor: ArrayList<Interceptor> = arrayListOf()
    /**
     * Declared nullable but always assigned in init, which is why each method dereferences it with
     * !!.
     */
    private var mApiService: RequestApi?

    companion object {
        private var mHelper: Helper? = null
        // The first call creates the Helper and stores it in mHelper, and every later call returns
        // that same object.
        fun instance(): Helper {
            if (mHelper == null) {
                mHelper = Helper()
            }
            // The cast turns the nullable field into a non-null Helper; mHelper is set just above
            // whenever it was still null.
            return mHelper as Helper
        }
    }

    init {
        interceptor.add(InterceptorUtils.TokenInterceptor())
        // The service is created only after the interceptor is added, because the list is passed
        // to getInstance at this point.
        mApiService = RetrofitWrapper.getInstance(
            AppConfig.appUrl,
            interceptor
        ).create(RequestApi::class.java)
    }

    //获取所有城市
    fun getCityCodeData(): Observable<ResponseBean<List<CityCodeBean>>> {
        return mApiService!!.cityCodeData()
    }

    //动态列表
    fun getDynamicData(body: TtRequestBody, token: String): Observable<ResponseBean<List<DynamicBean>>> {
        return mApiService!!.dynamicData(body,token)
    }

    //最近访客
    fun latelyUser(token: String): Observable<ResponseBean<List<RecommendBean>>> {
        return mApiService!!.latelyUser(token)
    }

    //最近拜访
    fun latelyPush(body: TtRequestBody, token: String): Observable<ResponseBean<DataBean>> {
        return mApiService!!.latelyPush(body,token)
    }

    //发布动态
    fun publishDynamic(body: PublishDynamicBean, token: String): Observable<JsonObject> {
        return mApiService!!.publishDynamic(body,token)
    }

    //删除动态
    fun deleteDynamic(body: TtRequestBody, token: String): Observable<PublishBean> {
        return mApiService!!.deleteDynamic(body,token)
    }

    //删除动态评论
    fun deleteComment(body: TtRequestBody, token: String): Observable<PublishBean> {
        return mApiService!!.deleteComment(body,token)
    }

    //发布动态评论
    fun publishComment(body: TtRequestBody, token: String): Observable<JsonObject> {
        return mApiService!!.publishComment(body,token)
    }

    //动态评论列表
    fun commentData(body: TtRequestBody, token: String): Observable<ResponseBean<List<CommentBean>>> {
        return mApiService!!.commentData(body,token)
    }

    //点赞接口
    fun likes(body: TtRequestBody, token: String): Observable<PublishBean> {
        return mApiService!!.likes(body,token)
    }
}
