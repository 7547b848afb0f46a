/*
 * Exposes the profile module's server calls through one shared Helper: the first instance() call
 * builds it, and its init creates the RequestApi service from RetrofitWrapper using
 * AppConfig.appUrl and a list holding one TokenInterceptor. Every public method then passes its
 * arguments unchanged to a RequestApi method and returns that method's Observable. No subscribing,
 * scheduling, caching or reshaping of results happens here, so callers handle all of that
 * themselves.
 */
package com.taotao.risunjan.module_me.me.model.helper

import com.google.gson.JsonObject
import com.taotao.risunjan.library.network.InterceptorUtils
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.module_me.me.model.bean.AlbumDetailBean
import com.taotao.risunjan.module_me.me.model.bean.ExtensionBean
import com.taotao.risunjan.module_me.me.model.bean.InformationRewardBean
import com.taotao.risunjan.module_me.me.model.bean.MblackListBean
import com.taotao.risunjan.module_me.me.model.bean.PartiUserBean
import com.taotao.risunjan.module_me.me.model.bean.VisitBean
import com.taotao.risunjan.module_me.me.model.bean.VisitParamBean
import com.taotao.risunjan.module_me.me.network.RequestApi
import com.taotao.risunjan.module_me.setting.model.FeedBackBean
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.http.RetrofitWrapper
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.PublishBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import io.reactivex.Observable
import okhttp3.Interceptor

/**
 * des:单例调用
 */
class Helper private constructor() {

    companion object {
        /**
         * Backing holder for the singleton; its custom getter creates the Helper on the first read
         * while the field is null, and later reads return that same object.
         */
        private var mHelper: com.taotao.risunjan.module_me.me.model.helper.Helper? = null
            get() {
                if (field == null) {
                    field =
                            com.taotao.risunjan.module_me.me.model.helper.Helper()
                }
                return field
            }

        /**
         * The non-null assertion cannot fail, because reading mHelper goes through the getter
         * above, which fills the field before returning it.
         */
        fun instance(): com.taotao.risunjan.module_me.me.model.helper.Helper {
            return mHelper!!
        }
    }

    /**
     * Interceptor list handed to RetrofitWrapper; it holds only the token interceptor added in
     * init.
     */
    private val interceptors = ArrayList<Interceptor>()
    private val mApiService: RequestApi

    init {
        // The interceptor must be in the list before getInstance is called, since the list is
        // passed at that point.
        interceptors.add(InterceptorUtils.TokenInterceptor())
        mApiService = RetrofitWrapper.getInstance(AppConfig.appUrl, interceptors)
                .create(RequestApi::class.java)
    }

    //加关注
    fun followUser(body: TtRequestBody, token:String):Observable<ResponseBean<DataBean>>{
        // Body comes first and token second here, the same order as the other body-and-token
        // methods down to deletePhoto.
        return mApiService.followUser(body,token)
    }

    fun burnPhotoItem(body: TtRequestBody,token:String):Observable<ResponseBean<DataBean>>{
        return mApiService.burnPhotoItem(body,token)
    }

    fun unlockTaPhoto(body: TtRequestBody,token:String):Observable<ResponseBean<DataBean>>{
        return mApiService.unlockTaPhoto(body,token)
    }

    //修改照片 公开和隐私照片
    fun settingPhoto(body: TtRequestBody,token:String):Observable<ResponseBean<DataBean>>{
        return mApiService.settingPhoto(body,token)
    }

    //获取专辑照片
    fun albumDetails(body: AlbumDetailBean,token:String):Observable<ResponseBean<List<PhotoBean>>>{
        return mApiService.albumDetails(body,token)
    }

    //上传用户头像
    fun uploadAvatar(avatarId:String): Observable<PublishBean> {
        // Only the avatar id is sent; no token argument is passed, unlike setAppUserInformation
        // below.
        return mApiService.uploadAvatar(avatarId)
    }

    //修改个人资料
    fun setAppUserInformation(body: UpdatePersonalInformationBean,token: String):Observable<ResponseBean<DataBean>>{
        return mApiService.setAppUserInformation(body,token)
    }
    //多个添加个人资料的照片
    fun addPhotoArray(body: TtRequestBody): Observable<PublishBean> {
        return mApiService.addPhotoArray(body)
    }

    //删除照片
    fun deletePhoto(body: TtRequestBody,token: String):Observable<ResponseBean<DataBean>>{
        // Forwards to deletePhotos, the plural name used by RequestApi.
        return mApiService.deletePhotos(body,token)
    }

    //解锁照片
    fun unlockAlbumPhoto(body: TtRequestBody):Observable<PublishBean>{
        return mApiService.unlockAlbumPhoto(body)
    }

    //获取邀请码
    fun obtainInvitationCode(): Observable<PublishBean> {
        return mApiService.obtainInvitationCode()
    }

    //获取注册人的信息
    fun postMeetItemUser(meetId:String):Observable<ResponseBean<List<PartiUserBean>>>{
        return mApiService.postMeetItemUser(meetId)
    }

    fun obtainInvicode(): Observable<PublishBean>{
        return mApiService.obtainInviCode()
    }

    //用户黑名单列表
    fun obtainUserBlack(token: String, body: VisitParamBean):Observable<ResponseBean<List<MblackListBean>>>{
        // Token comes before the body here, the reverse of followUser; the RequestApi method is
        // spelled obtainUserBlcak.
        return mApiService.obtainUserBlcak(token,body)
    }

    //获取城市数据
    fun obtainCityCodeResource():Observable<ResponseBean<List<CityCodeBean>>>{
        return mApiService.cityCodeResource()
    }

    //提交邀请码
    fun postInvitationCode(token: String): Observable<PublishBean> {
        return mApiService.postInvitationCode(token)
    }

    //刷新送礼、点赞
    fun postRefreshBurn(): Observable<PublishBean> {
        return mApiService.postRefreshBurn()
    }


    fun postInvitationUrl(token: String): Observable<PublishBean> {
        return mApiService.postInvitationUrl(token)
    }


    /**
     * Same token-then-body order as obtainUserBlack, with VisitParamBean again as the request
     * body.
     */
    fun promotionList(token: String,body: VisitParamBean): Observable<ResponseBean<List<ExtensionBean>>> {
        return mApiService.promotionList(token,body)
    }

    fun userFeedBack(bean: FeedBackBean, token: String):Observable<ResponseBean<JsonObject>>{
        return mApiService.userFeedBack(bean, token)
    }

    /**
     * getViewLog and getAccessLog take only a VisitParamBean and pass no token argument.
     */
    fun getViewLog(param: VisitParamBean):Observable<ResponseBean<List<VisitBean>>>{
        return mApiService.getViewLog(param)
    }

    fun getAccessLog(param: VisitParamBean):Observable<ResponseBean<List<VisitBean>>>{
        return mApiService.getAccessLog(param)
    }

    /**
     * Token precedes the InformationRewardBean, as in promotionList.
     */
    fun informationRewards(Token:String,progress: InformationRewardBean):Observable<ResponseBean<DataBean>>{
        return mApiService.informationRewards(Token,progress)
    }



}
