/*
 * Declares the server's HTTP endpoints for Retrofit, and each call returns an RxJava Observable
 * that performs the request when subscribed. Signed-in calls take the token as an Authorization
 * header argument on each call, while some lookup calls send none. Replies typed ResponseBean can
 * be unwrapped with ResponseTransformer.handleResult, which emits data only when success is true.
 * Calls typed with a bare bean such as PublishBean or WeChatOrderBean bypass that check and must
 * be inspected by the caller. Most bodies are TtRequestBody objects, and the rest use dedicated
 * classes.
 */
package com.taotao.risunjan.library.network

import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.AppUserRegisterBody
import com.ycbjie.library.network.bean.BindPhoneBean
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.LoginFirstBean
import com.ycbjie.library.network.bean.PaymentBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.TalkBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.bean.WeChatOrderBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface RequestApi {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment of the base URL, unlike the relative paths below.
     */
    @POST ("/api/TaoTaoUser/PersonalInformation")
    fun userData(@Header("Authorization") token: String): Observable<ResponseBean<PersonalInformationBean>>

    @POST("api/TaoTaoUser/WeChatInformation")
    fun weChatInformation(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String):
            Observable<ResponseBean<DataBean>>

    /**
     * GET sends the birthday as a query parameter, URL-encoded by Retrofit, rather than in a body.
     */
    @GET("api/TaoTaoUser/GetConstellation")
    fun getConstellation(@Query("birthday") birthday : String,
                         @Header("Authorization") token: String):
            Observable<ResponseBean<ConstellationBean>>


    @POST("api/TaoTaoUser/UploadAlbumPhotos")
    fun uploadAlbumPhotos(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String):
            Observable<ResponseBean<DataBean>>


    @POST("api/TaoTaoUser/Sexuality")
    fun sexuality(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String):
            Observable<ResponseBean<DataBean>>

    /**
     * Takes no token and no body; the reply carries a list of region entries.
     */
    @POST("api/TaoTaoSystem/PostSeachRegionAllDict")
    fun cityCodeData():Observable<ResponseBean<List<CityCodeBean>>>


    @POST("api/TaoAccount/PerfectInformation")
    fun setUserInfo(@Body appUserRegister: AppUserRegisterBody,@Header("Authorization") token: String): Observable<ResponseBean<DataBean>>

    @POST("api/TaoTaoSystem/PostPrivacyPolicyPublic")
    fun postPrivacyPolicyPublic():Observable<ResponseBean<MutableList<DataBaseBean>>>


    /**
     * No Authorization header; the reply is a bare LoginFirstBean, not wrapped in ResponseBean.
     */
    @POST("api/OtherLogin/OAuthBindPhone")
    fun oAuthBindPhone(@Body bindPhone: BindPhoneBean): Observable<LoginFirstBean>



    /**
     * Same endpoint as mNewUserForGetPassword. This one sends its fields form-encoded, and that
     * one sends them as a request body; neither puts the code or password in the URL.
     */
    @FormUrlEncoded
    @POST("api/TaoAccount/PostUserForGetPwd")
    fun userForGetPwd(@Field("phoneNumber") phoneNumber: String, @Field("smsCode") smsCode: String,
                      @Field("newPassword") newPassword: String,
                      @Field("newConfirmPassword") newConfirmPassword: String)
            : Observable<PublishBean>


    @POST("api/TaoAccount/PostUserForGetPwd")
    fun mNewUserForGetPassword(@Body jsonStr: TtRequestBody)
            : Observable<PublishBean>

    /**
     * The avatar id travels in the query string, and no token is sent with this call.
     */
    @POST("api/TaoTaoUser/PostUploadAvatar")
    fun uploadAvatar(@Query("avatarId") avatarId: String) : Observable<PublishBean>


    /**
     * Both payment orders post the same PaymentBean, but only the Alipay reply is wrapped in
     * ResponseBean; the WeChat reply comes back as WeChatOrderBean directly.
     */
    @POST("api/Pay/AliPayCreateOrderNew")
    fun AliPayCreateOrder(@Body jsonStr: PaymentBean,@Header("Authorization") token: String): Observable<ResponseBean<AliPayBean>>


    @POST("api/Pay/WeiXinPayCreateOrder")
    fun WeChatCreateOrder(@Body jsonStr: PaymentBean,@Header("Authorization") token: String): Observable<WeChatOrderBean>


    /**
     * Sends no Authorization header, unlike the order creation calls, and uses the VipPay path
     * rather than Pay.
     */
    @POST("api/VipPay/AliPayQueryOrder")
    fun aliPayQueryOrderTao(@Body jsonStr: TtRequestBody): Observable<ResponseBean<DataBean>>


    @POST("api/JGPush/JGRegisterIDUpdate")
    fun JGRegisterIDUpdate(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String): Observable<PublishBean>



    @POST("api/TaoTaoUser/PrivateLetter")
    fun privateLetter(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<DataBean>>


    @POST("api/TaoTaoUser/DefaultDynamic")
    fun defaultDynamic(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<List<UploadPictureBean>>>


    @POST("api/TaoTaoUser/DataRemind")
    fun dataRemind(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<DataBean>>


    @POST("api/AliyunVideo/UnlockVideo")
    fun unlockVideo(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<DataBean>>


    @POST("api/TaoTaoCall/TalkTime")
    fun talkTime(@Body jsonStr: TtRequestBody,@Header("Authorization") token: String): Observable<ResponseBean<TalkBean>>


    /**
     * Takes no arguments, so the request carries no token or body from this interface.
     */
    @POST("api/TaoTaoUser/FreeFrequency")
    fun freeFrequency(): Observable<ResponseBean<FrequencyBean>>
}
