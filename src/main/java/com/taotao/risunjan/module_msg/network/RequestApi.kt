package com.taotao.risunjan.module_msg.network

import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationNumBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RequestApi {


    /**
     * 关注列表
     *
     * @param files            请求body
     * @param authorization    token
     * @return                 响应结果
     */
    @POST("api/TaoTaoUser/FollowList")
    fun getFollowList(
        @Body files: TtRequestBody,
        @Header("Authorization") authorization: String
    ): Observable<ResponseBean<List<CommunicationBean>>>

    /**
     * 粉丝，关注人数
     *
     * @param authorization    token
     * @return                 响应结果
     */
    @POST("api/TaoTaoUser/ContactsNumber")
    fun contactsNumber(
        @Header("Authorization") authorization: String
    ): Observable<ResponseBean<CommunicationNumBean>>

    /**
     * 好友列表
     *
     * @param files            请求body
     * @param authorization    token
     * @return                 响应结果
     */
    @POST("api/TaoTaoUser/FriendsList")
    fun getFriendsList(
        @Body files: TtRequestBody,
        @Header("Authorization") authorization: String
    ): Observable<ResponseBean<List<CommunicationBean>>>


    /**
     * 未读消息
     *
     * @param authorization    token
     * @return                 响应结果
     */
    @POST("api/TaoTaoUser/FollowRemind")
    fun followRemind(
        @Header("Authorization") authorization: String
    ): Observable<ResponseBean<DataBean>>

    /**
     * 取消关注 / 关注\添加关注
     * @param files               请求body
     * @param authorization       token
     * @return                   响应结果
     */
    @POST("api/TaoTaoUser/Follow")
    fun followUser(
        @Body files: TtRequestBody,
        @Header("Authorization") authorization: String  ): Observable<ResponseBean<DataBean>>

    /**
     * 发现数据
     *  @param files               请求body
     *  @param authorization       token
     * @return                   响应结果
     */
    @POST("api/Postcontent/DynamicSquare")
    fun dynamicData(
        @Body files: TtRequestBody,
        @Header("Authorization") authorization: String
    ): Observable<ResponseBean<List<DynamicBean>>>

    /**
     * 系统推送
     *
     * @param files            请求body
     * @param authorization    token
     * @return                 响应结果
     */
    @POST("/api/TaoTaoNotice/PostGetSystemPushOneTwo")
    fun postGetSystemPushOneTwo(
        @Body files: TtRequestBody,
        @Header("Authorization") authorization: String
    ): Observable<ResponseBean<NoticeDetailBean>>

    /**
     * 系统消息列表
     *
     * @param authorization    token
     * @return                 响应结果
     */
    @POST("api/TaoTaoNotice/PostGetSystemPushTwo")
    fun postGetSystemPushTwo(
        @Header("Authorization") authorization: String
    ): Observable<ResponseBean<List<NoticeListBean>>>


    /**
     * 粉丝列表
     *
     * @param files            请求body
     * @param authorization    token
     * @return                 响应结果
     */
    @POST("/api/TaoTaoUser/FansList")
    fun getFansList(
        @Body files: TtRequestBody,
        @Header("Authorization") authorization: String
    ): Observable<ResponseBean<List<CommunicationBean>>>

}
