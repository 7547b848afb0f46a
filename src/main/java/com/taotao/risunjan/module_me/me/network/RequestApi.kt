/*
 * Declares the Retrofit service for this module's user, photo, blacklist, invitation, promotion
 * and visit calls. Each call is an HTTP POST returned as an RxJava Observable, so a request goes
 * out only when the caller subscribes, and again on each further subscription. Most methods take
 * the Authorization header value as an argument, so the caller must supply the token on every
 * call; the rest send no header from this interface. Replies come either wrapped in a ResponseBean
 * with a typed payload or as a bare PublishBean. Paths that begin with a slash resolve against the
 * host root, not below the base URL's path.
 */
package com.taotao.risunjan.module_me.me.network

import com.google.gson.JsonObject
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_me.me.model.bean.AdvertBean
import com.taotao.risunjan.module_me.me.model.bean.AlbumDetailBean
import com.taotao.risunjan.module_me.me.model.bean.ExtensionBean
import com.taotao.risunjan.module_me.me.model.bean.InformationRewardBean
import com.taotao.risunjan.module_me.me.model.bean.MblackListBean
import com.taotao.risunjan.module_me.me.model.bean.PartiUserBean
import com.taotao.risunjan.module_me.me.model.bean.VisitBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.taotao.risunjan.module_me.setting.model.FeedBackBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.bean.UploadPictureBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The interface has no implementation of its own; a Retrofit instance builds one at runtime, and
 * how bodies are serialized depends on the converter that instance registers. Two endpoints are
 * declared twice. obtainInviCode and postInvitationUrl both post to PostInvitationUrl, and
 * obtainInvitationCode and postInvitationCode both post to PostInvitationCode. In each pair the
 * only difference is whether an Authorization header is passed, so a change to one path must be
 * made to its twin as well.
 */
interface RequestApi {

    /**
     * Serializes the AlbumDetailBean as the request body and sends the token in the Authorization
     * header. The photos arrive as a List<PhotoBean> inside the ResponseBean, so callers read the
     * list from that wrapper, not from the emitted item itself.
     */
    @POST("api/TaoTaoUser/AlbumDetails")
    fun albumDetails(@Body body: AlbumDetailBean, @Header("Authorization") authorization: String):
            Observable<ResponseBean<List<PhotoBean>>>

    /** 获取城市编码
     */
    @POST("api/TaoTaoSystem/PostSeachRegionAllDict")
    fun cityCodeResource(): Observable<ResponseBean<List<CityCodeBean>>>

    /**
     * 更新用户资料
     */
    @POST("api/TaoTaoUser/UpdateInformation")
    fun setAppUserInformation(@Body body: UpdatePersonalInformationBean, @Header("Authorization") authorization: String):
            Observable<ResponseBean<DataBean>>

    /**
     * 轻约会更换头像 上传头像成功返回头像ID  avatarId
     */
    @POST("api/TaoTaoUser/PostUploadAvatar")
    fun uploadAvatar(@Query("avatarId") avatarId:String): Observable<PublishBean>

    /**
     * 设置默认动态照片
     */
    @POST("api/TaoTaoUser/DefaultDynamic")
    fun defaultDynamic(@Body body: TtRequestBody, @Header("Authorization") token: String):
            Observable<ResponseBean<List<UploadPictureBean>>>

    /**
     * 获取黑名单列表
     */
    @POST("api/TaoTaoUser/UserBlackList")
    fun obtainUserBlcak(@Header("Authorization") token: String, @Body body: VisitParamBean):
            Observable<ResponseBean<List<MblackListBean>>>
    /**
     * 删除照片
     */
    @POST("api/TaoTaoUser/DeletePhotos")
    fun deletePhotos(@Body body: TtRequestBody, @Header("Authorization") authorization: String):
            Observable<ResponseBean<DataBean>>

    /**
     * 设置私密照片
     */
    @POST("api/TaoTaoUser/SetPhotoType")
    fun settingPhoto(@Body ttRequestBody: TtRequestBody, @Header("Authorization") authorization: String):
            Observable<ResponseBean<DataBean>>

    /**
     * 用户举报/加黑
     */
    @POST("/api/TaoTaoUser/UserFeedBack")
    fun userFeedBack(@Body bean: FeedBackBean, @Header("Authorization") token: String):
            Observable<ResponseBean<JsonObject>>

    /**
     * 刷新阅后即焚
     */
    @POST("api/TaoTaoUser/PostRefreshBurn")
    fun postRefreshBurn():
            Observable<PublishBean>

    /**
     *
     * 获取参加活动用户列表
     * @param meetId  活动id
     */
    @POST("api/TaoTaoUser/PostMeetItemUser")
    fun postMeetItemUser(@Query("meetId") meetId:String): Observable<ResponseBean<List<PartiUserBean>>>

    /**
     * 获取邀请码
     */
    @POST("api/TaoTaoUser/PostInvitationCode")
    fun obtainInvitationCode():Observable<PublishBean>

    /**
     * 获取邀请链接
     */
    @POST("api/TaoTaoUser/PostInvitationUrl")
    fun obtainInviCode():Observable<PublishBean>

    /**
     * 获取广告
     */
    @POST("api/TaoTaoTask/AdvertisingInformation")
    fun advertisingInformation(@Header("Authorization") authorization: String):Observable<ResponseBean<AdvertBean>>

    /**
     * 解锁相册照片
     */
    @POST("api/TaoTaoUser/PostUnlockPhoto")
    fun unlockAlbumPhoto(@Body body: TtRequestBody):Observable<PublishBean>


    /**
     * 机选获取链接地址
     */
    @POST("api/TaoTaoUser/PostInvitationUrl")
    fun postInvitationUrl(@Header("Authorization") token: String):Observable<PublishBean>


    /**
     * 机选获取激活码
     */
    @POST("api/TaoTaoUser/PostInvitationCode")
    fun postInvitationCode(@Header("Authorization") token: String):Observable<PublishBean>

    /**
     * 获取赏金数据
     */
    @POST("/api/TaoTaoUser/InformationRewards")
    fun informationRewards(@Header("Authorization") token: String, @Body progress: InformationRewardBean)
            : Observable<ResponseBean<DataBean>>

    /**
     * 获取推广用户
     */
    @POST("api/TaoTaoUser/PromotionList")
    fun promotionList(@Header("Authorization") token: String,@Body body: VisitParamBean):Observable<ResponseBean<List<ExtensionBean>>>

    /**
     * 设置对方是否可看看我照片
     */
    @POST("api/TaoTaoUser/BurnAfterReading")
    fun burnPhotoItem(@Body body: TtRequestBody, @Header("Authorization") authorization: String):Observable<ResponseBean<DataBean>>


    /**
     * 允许查看对方私密照片
     */
    @POST("api/TaoTaoUser/UnlockPayPhoto")
    fun unlockTaPhoto(@Body body: TtRequestBody, @Header("Authorization") authorization: String):Observable<ResponseBean<DataBean>>

    /**
     * 关注用户
     */
    @POST("api/TaoTaoUser/Follow")
    fun followUser(@Body body: TtRequestBody, @Header("Authorization") authorization: String):Observable<ResponseBean<DataBean>>

    /**
     * 更新用户任务状态
     */
    @POST("api/TaoTaoTask/UpdateUserTaskStatus")
    fun updateUserTaskStatus(@Body body: RequestBody, @Header("Authorization") authorization: String):Observable<ResponseBean<DataBean>>


    /**
     * Unlike the header-taking photo calls above, this sends only the TtRequestBody with no
     * Authorization argument. It emits the reply as a bare PublishBean, not a ResponseBean, so its
     * result is handled like unlockAlbumPhoto's, not like deletePhotos'.
     */
    @POST("api/TaoTaoUser/PostAddPhoto")
    fun addPhotoArray(@Body body: TtRequestBody): Observable<PublishBean>

    /**
     * 获取谁关注我了
     */
    @POST("/api/TaoTaoUser/getAccessLog")
    fun getAccessLog(@Body param: VisitParamBean): Observable<ResponseBean<List<VisitBean>>>

    /**
     * 获取我的足迹
     */
    @POST("/api/TaoTaoUser/getViewLog")
    fun getViewLog(@Body param: VisitParamBean): Observable<ResponseBean<List<VisitBean>>>


}
