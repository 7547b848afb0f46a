/*
 * Exposes the module's server requests as fire-and-forget methods that start work and return
 * nothing. Each method hands its input either to globalScopeAsync, as a request object or inside a
 * lambda that calls send() or invoke() on one, or to okGoPost with a fixed endpoint. In the
 * okGoPost paths, success and failure both post to the same LiveData field, so observers receive
 * both outcomes and must tell them apart from the BaseResponse. No method here depends on another
 * having run first, and none shares state beyond the LiveData fields.
 */
package com.taotao.risunjan.module_me.me.presenter

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.taotao.risunjan.module_me.me.model.bean.GiftBean
import com.taotao.risunjan.module_me.me.model.bean.GiftDetailBean
import com.taotao.risunjan.module_me.me.model.bean.GuardBean
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.GuardListBean
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.AllViewModel
import com.ycbjie.library.network.base.BaseRepository
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.TalkBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.widget.gift.GiftInfoBean

import java.io.File

import retrofit2.http.Body

class MeViewModel(context: Application) : AllViewModel<BaseRepository>(context) {
     /**
      * Inside this class only the okGoPost methods write these fields, using postValue, which
      * LiveData allows off the main thread. LiveData keeps just the latest value, so two responses
      * posted before the main thread runs can reach observers as one.
      */
     val getUserGiftData = MutableLiveData<BaseResponse<List<GiftBean>>>()
     val getDetailGiftData = MutableLiveData<BaseResponse<List<GiftDetailBean>>>()
     val unLockUserVoiceData = MutableLiveData<BaseResponse<String>>()
     val getUserGiftPersonalData = MutableLiveData<BaseResponse<GuardListBean>>()
     val getMeGiftPersonalData = MutableLiveData<BaseResponse<List<GuardBean>>>()
     val defaultDynamicData = MutableLiveData<BaseResponse<List<UploadPictureBean>>>()
     val defaultAlbumData = MutableLiveData<BaseResponse<List<UploadPictureBean>>>()
     val defaultInviteData = MutableLiveData<BaseResponse<List<DefaultInviteBean>>>()
     val informationRewardsStatusData = MutableLiveData<BaseResponse<ProgressBean>>()
     val dataRemindData = MutableLiveData<BaseResponse<DataBean>>()
     val sexualityData = MutableLiveData<BaseResponse<DataBean>>()
     val weChatInformationData = MutableLiveData<BaseResponse<DataBean>>()
     val postSetBlackAppUserData = MutableLiveData<BaseResponse<String>>()
     val talkTimeData = MutableLiveData<BaseResponse<TalkBean>>()  // 查询私聊信件和时长
     val privateLetterData = MutableLiveData<BaseResponse<DataBean>>()   // 查看信件
     val followUserData = MutableLiveData<BaseResponse<DataBean>>()               // 关注对方
     val unlockVideoData = MutableLiveData<BaseResponse<DataBean>>()              // 解锁对方视频
    val uploadOneSelfVoiceData = MutableLiveData<BaseResponse<DataBean>>()              // 上传自己的声音
    val sendAccostGiftData = MutableLiveData<BaseResponse<GiftInfoBean>>()              // 赠送礼物

    /**
     * 赠送礼物
     */
    fun sendAccostGift(body: TtRequestBody) {
        // The body is handed to the request helper, which posts to this model's
        // sendAccostGiftData. Results appear only there, not as a return value.
        globalScopeAsync({ SendAccostGiftRequest(this, body).send() })
    }

    /**
     * 上传自己的声音
     */
    fun uploadOneSelfVoice(body: File) {
        // Takes a File rather than a TtRequestBody. The file is handed to the upload helper,
        // which posts to uploadOneSelfVoiceData.
        globalScopeAsync({ UploadOneSelfVoiceRequest(this, body).invoke() })
    }

    /**
     * 获取礼物列表
     */
    fun getUserGift(body: TtRequestBody) {
        // Unlike sendAccostGift, the request object itself is passed rather than a lambda that
        // calls send() on it.
        globalScopeAsync(GetUserGiftRequest(this, body))
    }

    /**
     * 获取礼物详情
     */
    fun getDetailGift(body: TtRequestBody) {
        globalScopeAsync(GetDetailGiftRequest(this, body))
    }

    /**
     * 获取关系弹弹个人听心发送接收列表
     */
    fun getUserGiftPersonal(body: TtRequestBody) {
        globalScopeAsync({ GetUserGiftPersonalRequest(this, body).send() })
    }

    /**
     * 获取我的关系弹弹个人听心发送接收列表
     */
    fun getMeGiftPersonal(body: TtRequestBody) {
        // Same shape as getUserGift: the request object goes straight to globalScopeAsync.
        globalScopeAsync(GetMeGiftPersonalRequest(this, body))
    }

    /**
     * 默认动态
     */
    fun defaultDynamic(body: TtRequestBody) {
        globalScopeAsync {
            // The body is flattened with setBeanToMap and sent as the third argument, with the
            // second and fourth left null. The type argument fixes the response data as a list of
            // UploadPictureBean.
            okGoPost<List<UploadPictureBean>>("https://server.example:8092/api/TaoTaoUser/DefaultDynamic",
                    null,
                    body.setBeanToMap(),
                    null,
                    {
                        // The return value of setBaseDataList is discarded, so any effect it has
                        // must be on this response object, which is the one posted next.
                        it.setBaseDataList(UploadPictureBean::class.java)
                        defaultDynamicData.postValue(it)
                    },
                    {
                        // Failures go to the same LiveData as successes, so an observer of
                        // defaultDynamicData receives both and must check the response to know
                        // which it got.
                        defaultDynamicData.postValue(it)
                    })
        }
    }

    /**
     * 默认相册
     */
    fun defaultAlbum(body: TtRequestBody) {
        // Same request shape as defaultDynamic; only the endpoint and the LiveData it fills
        // differ.
        globalScopeAsync {
            okGoPost<List<UploadPictureBean>>("https://server.example:8092/api/TaoTaoUser/DefaultAlbum",
                    null,
                    body.setBeanToMap(),
                    null,
                    {
                        it.setBaseDataList(UploadPictureBean::class.java)
                        defaultAlbumData.postValue(it)
                    },
                    {
                        defaultAlbumData.postValue(it)
                    })

        }
    }

    /**
     * 默认邀请
     */
    fun defaultInvitation(body: TtRequestBody) {
        globalScopeAsync(DefaultInvitationRequest(this, body))
    }

    /**
     * 资料奖励币查询
     */
    fun informationRewardsStatus() {
        // No body is sent, since all three middle arguments are null, and this call runs directly
        // in the caller rather than inside globalScopeAsync.
        okGoPost<ProgressBean>("https://server.example:8092/api/TaoTaoUser/InformationRewardsStatus",
                null, null, null,
                {
                    // setBaseData takes a single class here, matching the single ProgressBean held
                    // by informationRewardsStatusData, where the list endpoints use
                    // setBaseDataList.
                    it.setBaseData(ProgressBean::class.java)
                    informationRewardsStatusData.postValue(it)
                },
                {
                    informationRewardsStatusData.postValue(it)
                })
    }

    /**
     * 资料提醒
     */
    fun dataRemind(body: TtRequestBody) {
        // Follows the defaultDynamic pattern but converts a single DataBean; both outcomes land in
        // dataRemindData.
        globalScopeAsync {
            okGoPost<DataBean>("https://server.example:8092/api/TaoTaoUser/DataRemind",
                    null,
                    body.setBeanToMap(),
                    null,
                    {
                        it.setBaseData(DataBean::class.java)
                        dataRemindData.postValue(it)
                    },
                    {
                        dataRemindData.postValue(it)
                    })
        }
    }

    /**
     * 完善用户性取向
     */
    fun sexuality(body: TtRequestBody) {
        globalScopeAsync({ SexualityRequest(this, body).send() })
    }

    /**
     * 获取微信/QQ
     */
    fun weChatInformation(body: TtRequestBody) {
        globalScopeAsync({ WeChatInformationRequest(this, body).invoke() })
    }

    /**
     * 拉黑
     */
    fun postSetBlackAppUser(@Body body: MParameter) {
        // Takes an MParameter instead of a TtRequestBody, so callers build a different parameter
        // type for this request alone.
        globalScopeAsync({ PostSetBlackAppUserRequest(this, body).send() })
    }

    /**
     * 查询私聊信件和时长
     */
    fun talkTime(body: TtRequestBody) {
        // Calls invoke() where several others call send(); either way the request is built from
        // this model and the given body.
        globalScopeAsync({ TalkTimeRequest(this, body).invoke() })

    }

    /**
     * 查看信件
     */
    fun privateLetter(body: TtRequestBody) {
        globalScopeAsync({ PrivateLetterRequest(this, body).send() })
    }

    /**
     * 解锁对方视频
     */
    fun unlockVideo(body: TtRequestBody) {
        globalScopeAsync({ UnlockVideoRequest(this, body).invoke() })
    }

    /**
     * 关注对方
     */
    fun followUser(body: TtRequestBody) {
        globalScopeAsync(FollowUserRequest(this, body))
    }

    /**
     * 解锁对方语音
     */
    fun unlockUserVoice(body: TtRequestBody) {
        globalScopeAsync({ UnlockUserVoiceRequest(this, body).invoke() })
    }
}
