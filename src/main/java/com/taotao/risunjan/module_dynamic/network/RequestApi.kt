/*
 * Declares the Retrofit endpoints the dynamic module uses for the feed, comments, likes, posting
 * and deleting posts and comments, region codes and recent recommendations. Each method returns an
 * RxJava Observable, so the POST is sent only when the Observable is subscribed. Most calls take
 * the caller's token as the Authorization header and a TtRequestBody as the request body.
 * publishDynamic sends a PublishDynamicBean instead, latelyUser sends no body, and cityCodeData
 * sends neither a body nor a header.
 */
package com.taotao.risunjan.module_dynamic.network

import com.google.gson.JsonObject
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.PublishDynamicBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.RecommendBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * @description   请求
 */
interface RequestApi {

    /**
     * Feed and comment lists come wrapped in ResponseBean. likes and the two delete calls return
     * PublishBean, and the two publish calls return a raw JsonObject that the caller must read
     * itself.
     */
    @POST("api/Postcontent/DynamicSquare")
    fun dynamicData(@Body body: TtRequestBody,@Header("Authorization") ss:String): Observable<ResponseBean<List<DynamicBean>>>

    @POST("api/Postcontent/getComments")
    fun commentData(@Body body: TtRequestBody,@Header("Authorization") ss:String): Observable<ResponseBean<List<CommentBean>>>

    @POST("api/Postcontent/DynamicLike")
    fun likes(@Body body: TtRequestBody,@Header("Authorization") ss:String): Observable<PublishBean>

    @POST("api/Postcontent/DynamicComment")
    fun publishComment(@Body body: TtRequestBody,@Header("Authorization") ss:String): Observable<JsonObject>

    @POST("api/Postcontent/ReleaseNews")
    fun publishDynamic(@Body body: PublishDynamicBean,@Header("Authorization") ss:String): Observable<JsonObject>

    @POST("api/Postcontent/DynamicDelete")
    fun deleteDynamic(@Body body: TtRequestBody,@Header("Authorization") ss:String): Observable<PublishBean>

    @POST("api/Postcontent/DynamicCommentDelete")
    fun deleteComment(@Body body: TtRequestBody,@Header("Authorization") ss:String): Observable<PublishBean>

    @POST("api/TaoTaoSystem/PostSeachRegionAllDict")
    fun cityCodeData(): Observable<ResponseBean<List<CityCodeBean>>>

    @POST("api/TaoTaoRecommend/LatelyPush")
    fun latelyPush(@Body body: TtRequestBody,@Header("Authorization") ss:String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoRecommend/LatelyUser")
    fun latelyUser(@Header("Authorization") ss:String): Observable<ResponseBean<List<RecommendBean>>>
}
