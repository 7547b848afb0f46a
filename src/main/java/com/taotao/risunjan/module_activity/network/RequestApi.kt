/*
 * Declares the Retrofit service for the dating-invitation module. Each method maps to one POST
 * endpoint and returns an RxJava Observable that emits the server's ResponseBean wrapper.
 * Invitations come in twelve categories, and each category has its own create, update, delete and
 * detail endpoint, so the caller chooses a method by category instead of passing the category as
 * data. Create and update send an InviteBean, delete and detail send a RequestBody, and the list,
 * push and scenic queries send a TtRequestBody. Every method except freeFrequency also sends the
 * caller's token in the Authorization header, so callers need that token before building any other
 * request.
 */
package com.taotao.risunjan.module_activity.network

import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.model.bean.MarriedDetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.SpecificAddressBean
import com.taotao.risunjan.module_activity.activity.model.bean.TravelDetailBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.RecommendBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 约会网络请求接口
 */
interface RequestApi {

    /**
     * Takes neither a body nor an Authorization header, so this interface adds no per-user
     * credentials to the request; the FrequencyBean arrives inside the usual ResponseBean wrapper.
     */
    @POST("api/TaoTaoUser/FreeFrequency")
    fun freeFrequency(): Observable<ResponseBean<FrequencyBean>>

    /**
     * Posts a TtRequestBody and gets back only a DataBean, unlike latelyUser, which calls the same
     * recommendation controller without a body and returns a list of RecommendBean.
     */
    @POST("api/TaoTaoRecommend/LatelyPush")
    fun latelyPush(@Body params: TtRequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    /**
     * Returns a mutable list of InviteListBean. As with other Retrofit RxJava methods, no request
     * goes out until the Observable is subscribed, and each new subscription sends the request
     * again.
     */
    @POST("api/TaoTaoInvitation/InvitationList")
    fun invitationList(@Body params: TtRequestBody, @Header("Authorization") token: String): Observable<ResponseBean<MutableList<InviteListBean>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path segment the base URL carries, while the other paths here are relative and
     * keep that segment; the body and result types match invitationList.
     */
    @POST("/api/TaoTaoInvitation/MyInvitationList")
    fun myInvitationList(@Body params: TtRequestBody, @Header("Authorization") token: String): Observable<ResponseBean<MutableList<InviteListBean>>>


    /**
     * The twelve create methods from here to otherInvitation share one signature and differ only
     * in path. Adding a category therefore means adding a create, update, delete and detail
     * method, one in each group. The server's answer comes back as a DataBean.
     */
    @POST("api/TaoTaoInvitation/FoodInvitation")
    fun foodInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/BarInvitation")
    fun barInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/MovieInvitation")
    fun movieInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/CameraInvitation")
    fun cameraInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/TravelInvitation")
    fun travelInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    /**
     * Married invitations are created with the same InviteBean as every other category, even
     * though their detail response, MarriedDetailBean, differs from the shared DetailBean.
     */
    @POST("api/TaoTaoInvitation/MarriedInvitation")
    fun marriedInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/BusinessInvitation")
    fun businessInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/FriendInvitation")
    fun friendInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/SingInvitation")
    fun singInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/GameInvitation")
    fun gameInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/MotionInvitation")
    fun motionInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/OtherInvitation")
    fun otherInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    /**
     * Update methods mirror the create methods one for one and take the same InviteBean. Because
     * the path carries no identifier, only the bean and the token can tell the server which
     * invitation to change.
     */
    @POST("api/TaoTaoInvitation/UpdateFoodInvitation")
    fun foodUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateBarInvitation")
    fun barUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateMovieInvitation")
    fun movieUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateCameraInvitation")
    fun cameraUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateTravelInvitation")
    fun travelUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateMarriedInvitation")
    fun marriedUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateBusinessInvitation")
    fun businessUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateFriendInvitation")
    fun friendUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateSingInvitation")
    fun singUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateGameInvitation")
    fun gameUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateMotionInvitation")
    fun motionUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/UpdateOtherInvitation")
    fun otherUpdateInvitation(@Body params: InviteBean, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>


    /**
     * Delete calls take a RequestBody instead of an InviteBean, so removing an invitation sends
     * only what that body holds; the result is a DataBean, as with create and update.
     */
    @POST("api/TaoTaoInvitation/DeleteFoodInvitation")
    fun foodInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteBarInvitation")
    fun barInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteMovieInvitation")
    fun movieInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteCameraInvitation")
    fun cameraInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteTravelInvitation")
    fun travelInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteMarriedInvitation")
    fun marriedInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteBusinessInvitation")
    fun businessInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteFriendInvitation")
    fun friendInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteSingInvitation")
    fun singInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteGameInvitation")
    fun gameInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteMotionInvitation")
    fun motionInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoInvitation/DeleteOtherInvitation")
    fun otherInviteDeleteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DataBean>>


    /**
     * Detail lookups also take a RequestBody. Ten of the twelve categories return the shared
     * DetailBean, so code that handles detail responses can treat those categories alike.
     */
    @POST("api/TaoTaoInvitation/FoodDetails")
    fun foodInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    @POST("api/TaoTaoInvitation/BarDetails")
    fun barInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    @POST("api/TaoTaoInvitation/MovieDetails")
    fun movieInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    @POST("api/TaoTaoInvitation/CameraDetails")
    fun cameraInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    /**
     * Travel is one of only two categories with its own detail type, TravelDetailBean, so a caller
     * that switches over categories has to handle this result separately.
     */
    @POST("api/TaoTaoInvitation/TravelDetails")
    fun travelInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<TravelDetailBean>>

    /**
     * Married likewise returns MarriedDetailBean instead of DetailBean, which makes it the second
     * category whose detail result needs its own handling.
     */
    @POST("api/TaoTaoInvitation/MarriedDetails")
    fun marriedInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<MarriedDetailBean>>

    @POST("api/TaoTaoInvitation/BusinessDetails")
    fun businessInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    @POST("api/TaoTaoInvitation/FriendDetails")
    fun friendInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    @POST("api/TaoTaoInvitation/SingDetails")
    fun singInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    @POST("api/TaoTaoInvitation/GameDetails")
    fun gameInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    @POST("api/TaoTaoInvitation/MotionDetails")
    fun motionInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    @POST("api/TaoTaoInvitation/OtherDetails")
    fun otherInviteDetail(@Body params: RequestBody, @Header("Authorization") token: String): Observable<ResponseBean<DetailBean>>

    /**
     * Sends no body, only the token header, and returns a mutable list of RecommendBean;
     * latelyPush, on the same controller, needs a TtRequestBody and returns a DataBean instead.
     */
    @POST("api/TaoTaoRecommend/LatelyUser")
    fun latelyUser(@Header("Authorization") token: String): Observable<ResponseBean<MutableList<RecommendBean>>>

    /**
     * Sends a TtRequestBody to the RestApi controller, outside the invitation and recommendation
     * paths used above, and returns a SpecificAddressBean, the only use of that type in this
     * interface.
     */
    @POST("api/RestApi/PostRestScenicApiQueryList")
    fun postRestScenicApiQueryList(@Body params: TtRequestBody, @Header("Authorization") token: String): Observable<ResponseBean<SpecificAddressBean>>
}
