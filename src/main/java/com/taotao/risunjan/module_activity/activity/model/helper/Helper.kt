/*
 * Exposes the activity module's invitation network calls through one shared object: a lazily
 * created Helper builds a RequestApi proxy once, from RetrofitWrapper with the app base URL and a
 * token interceptor, and every method forwards its arguments unchanged to the RequestApi method of
 * the same name. Calls are grouped by activity kind, each with create, update, detail and delete
 * calls where present, plus list, push, address and frequency queries. Create and update take an
 * InviteBean, detail and delete take a RequestBody, and lists and pushes take a TtRequestBody;
 * freeFrequency is the only call sent without a token argument. No method subscribes to the
 * returned Observable, so scheduling, subscription and error handling are up to the caller.
 */
package com.taotao.risunjan.module_activity.activity.model.helper

import com.taotao.risunjan.library.network.InterceptorUtils
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.model.bean.MarriedDetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.SpecificAddressBean
import com.taotao.risunjan.module_activity.activity.model.bean.TravelDetailBean
import com.taotao.risunjan.module_activity.network.RequestApi
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.http.RetrofitWrapper
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.RecommendBean

import io.reactivex.Observable

import okhttp3.Interceptor

/**
 * The private constructor means instances come only from instance(), so every caller shares the
 * one RequestApi built in init.
 */
class Helper private constructor() {
    /**
     * Handed to RetrofitWrapper in init and filled just before that call, so the token interceptor
     * is part of the client it builds.
     */
    private val interceptor = ArrayList<Interceptor>()
    /**
     * Assigned once in init; each public method delegates to it and adds no mapping, retry or
     * threading of its own.
     */
    private val mApiService: RequestApi

    companion object {
        /**
         * Holds the Helper made by the first instance() call and stays null until then.
         */
        private var mHelper: Helper? = null

        /**
         * Creates the Helper on the first call and returns that same object on later ones, so the
         * Retrofit setup in init runs only when the field is still null.
         */
        fun instance(): Helper {
            if (mHelper == null) {
                mHelper = Helper()
            }
            // The cast only turns the nullable field into Helper; if the field was null, the
            // branch above has just assigned it.
            return mHelper as Helper
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so interceptor
     * already holds an empty list here, and mApiService, being a val without an initializer, must
     * be assigned in this block.
     */
    init {
        // Must be added before the wrapper call on the next line, which takes this list.
        interceptor.add(InterceptorUtils.TokenInterceptor())
        // Builds the Retrofit proxy against AppConfig.appUrl; each method below maps one to one
        // onto a RequestApi declaration.
        mApiService = RetrofitWrapper.getInstance(AppConfig.appUrl, interceptor).create(RequestApi::class.java)
    }


    /*美食邀约*/
    fun foodInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.foodInvitation(body, token)

    /**
     * Update takes the same InviteBean and yields the same DataBean result as the create call
     * above; only the RequestApi method differs.
     */
    fun foodUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.foodUpdateInvitation(body, token)

    /**
     * Detail and delete calls take RequestBody from library.requestbody rather than TtRequestBody,
     * the type used by the list, push and address calls.
     */
    fun foodInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.foodInviteDetail(body, token)

    /**
     * Returns DataBean like create and update, not the DetailBean of the detail call.
     */
    fun foodInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.foodInviteDeleteDetail(body, token)

    /*获取最近登录用户信息*/
    fun latelyUser(token: String): Observable<ResponseBean<MutableList<RecommendBean>>> =
            mApiService.latelyUser(token)

    /*推送讯息*/
    fun latelyPush(body: TtRequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.latelyPush(body, token)

    /*获取餐厅和景点数据*/
    fun postRestScenicApiQueryList(body: TtRequestBody, token: String): Observable<ResponseBean<SpecificAddressBean>> =
            mApiService.postRestScenicApiQueryList(body, token)

    /*获取接单频率*/
    fun freeFrequency(): Observable<ResponseBean<FrequencyBean>> =
            mApiService.freeFrequency()

    /*获取相约列表接口*/
    fun invitationList(body: TtRequestBody, token: String): Observable<ResponseBean<MutableList<InviteListBean>>> =
            mApiService.invitationList(body, token)

    /*获取我的邀约列表*/
    fun myInvitationList(body: TtRequestBody, token: String): Observable<ResponseBean<MutableList<InviteListBean>>> =
            mApiService.myInvitationList(body, token)

    /*电影相约*/
    fun movieUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.movieUpdateInvitation(body, token)

    /**
     * Movie, sing, travel, game, motion and married have no create method here, only update,
     * detail and delete.
     */
    fun movieInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.movieInviteDetail(body, token)

    /**
     * Same shape as every other delete method here: a RequestBody and token in, a DataBean out.
     */
    fun movieInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.movieInviteDeleteDetail(body, token)

    /*唱歌邀约*/
    fun singUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.singUpdateInvitation(body, token)

    /*唱歌邀约详情*/
    fun singInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.singInviteDetail(body, token)

    /*删除邀约详情*/
    fun singInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.singInviteDeleteDetail(body, token)

    /*旅游相约*/
    fun travelUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.travelUpdateInvitation(body, token)

    /*旅游邀约详情*/
    fun travelInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<TravelDetailBean>> =
            mApiService.travelInviteDetail(body, token)

    /**
     * Travel detail decodes into TravelDetailBean; the other kinds, except married, decode detail
     * into DetailBean.
     */
    fun travelInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.travelInviteDeleteDetail(body, token)

    /*游戏相约*/
    fun gameUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.gameUpdateInvitation(body, token)

    /*游戏邀约详情*/
    fun gameInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.gameInviteDetail(body, token)

    /*删除游戏邀约详情*/
    fun gameInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.gameInviteDeleteDetail(body, token)

    /*运动相约*/
    fun motionUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.motionUpdateInvitation(body, token)

    /*运动邀约详情*/
    fun motionInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.motionInviteDetail(body, token)

    /*删除运动邀约详情*/
    fun motionInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.motionInviteDeleteDetail(body, token)

    /*酒吧邀约*/
    fun barInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.barInvitation(body, token)

    /**
     * Bar, like food, business, camera, other and friend, has the full set of create, update,
     * detail and delete calls.
     */
    fun barUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.barUpdateInvitation(body, token)

    fun barInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.barInviteDetail(body, token)

    fun barInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.barInviteDeleteDetail(body, token)

    /*商务邀约*/
    fun businessInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.businessInvitation(body, token)

    fun businessUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.businessUpdateInvitation(body, token)

    fun businessInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.businessInviteDetail(body, token)

    fun businessInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.businessInviteDeleteDetail(body, token)

    /*拍摄邀约*/
    fun cameraInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.cameraInvitation(body, token)

    fun cameraUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.cameraUpdateInvitation(body, token)

    fun cameraInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.cameraInviteDetail(body, token)

    fun cameraInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.cameraInviteDeleteDetail(body, token)

    /*其他邀约*/
    fun otherInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.otherInvitation(body, token)

    fun otherUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.otherUpdateInvitation(body, token)

    fun otherInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.otherInviteDetail(body, token)

    fun otherInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.otherInviteDeleteDetail(body, token)

    /*有约必应邀约*/
    fun friendInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.friendInvitation(body, token)

    fun friendUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.friendUpdateInvitation(body, token)

    fun friendInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<DetailBean>> =
            mApiService.friendInviteDetail(body, token)

    fun friendInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.friendInviteDeleteDetail(body, token)

    /*已婚邀约*/
    fun marriedUpdateInvitation(body: InviteBean, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.marriedUpdateInvitation(body, token)

    /**
     * Married detail alone uses MarriedDetailBean, so callers of this kind need that type rather
     * than DetailBean.
     */
    fun marriedInviteDetail(body: RequestBody, token: String): Observable<ResponseBean<MarriedDetailBean>> =
            mApiService.marriedInviteDetail(body, token)

    /**
     * Like the other deletes it returns DataBean, so for married invitations only the detail call
     * differs in result type.
     */
    fun marriedInviteDeleteDetail(body: RequestBody, token: String): Observable<ResponseBean<DataBean>> =
            mApiService.marriedInviteDeleteDetail(body, token)

}
