/*
 * Declares the MVP contract for another user's profile page: a View that receives results and a
 * Persenter that sends the requests. Most requests take a TtRequestBody plus a token string. The
 * exceptions are obtainSetBlackAppUser, which takes an MParameter; defaultAlbum, which takes a
 * RequestBody; aliPayQueryOrderTao, which takes only a body; and requestBalance and freeFrequency,
 * which take nothing. Most requests have a success callback named after them. The exception is
 * obtainSetBlackAppUser, whose callback is requestSetBlackAppUserSuccess.
 */
package com.taotao.risunjan.module_me.her.presenter

import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.library.requestbody.RequestBody
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.TalkBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean

/**
 * The outer interface has no members of its own and only groups View and Persenter under one name.
 */
interface HerMainContact {
    /**
     * Payload shapes differ between callbacks. Some receive a bare bean or list, some a
     * BaseResponse wrapper and some a ResponseBean wrapper, so an implementation must unwrap each
     * one according to its own signature.
     */
    interface View : BaseView {
            /**
             * 指定用户个人资料
             * 异常情况vip用户直接取出
             */
            fun requestUserInformationSuccess(bean: OtherUserBean)

            /**
             * 设置/取消拉黑
             */
            fun requestSetBlackAppUserSuccess(bean : BaseResponse<String>)

            /**
             * 关注取消
             */
            fun followUserSuccess(bean: BaseResponse<DataBean>)

            /**
             * 默认风格id列表
             */
            fun defaultDynamicSuccess(bean: List<UploadPictureBean>)

            /**
             * 查询余额
             */
            fun  requestBalanceSuccess(bean: TaoTaoBean)

            /**
             * 免费购买次数接口
             */
            fun  freeFrequencySuccess(bean: ResponseBean<FrequencyBean>)

            /**
             * 默认风格id设置
             */
            fun defaultAlbumSuccess(bean: List<UploadPictureBean>)

            /**
             * 默认邀请id列表
             */
            fun defaultInvitationSuccess(bean: List<DefaultInviteBean>)

            /**
             * 旧版-微信资料(购买)
             */
            fun weChatInformationSuccess(bean: ResponseBean<DataBean>)

            /**
             * 购买次数-私信
             */
            fun privateLetterSuccess(bean: ResponseBean<DataBean>)
            /**
             * 解锁视频
             */
            fun unlockVideoSuccess(bean: ResponseBean<DataBean>)

            /**
             * 购买次数-资料
             */
            fun dataRemindSuccess(bean: ResponseBean<DataBean>)

            /**
             * 聊天时长
             */
            fun talkTimeSuccess(bean: ResponseBean<TalkBean>)

            /**
             * 性取向
             */
            fun sexualitySuccess(bean: ResponseBean<DataBean>)


            //支付宝
            fun aliPayQueryOrderTaoSuccess(bean: DataBean)

            /**
             * This is the one callback not named after a single request. Its message is nullable,
             * so implementations must handle null, and it always comes with a function string.
             */
            fun setError(message: String?, function: String)
        }

    /**
     * The interface is spelled Persenter, and implementations must use that spelling.
     * requestBalance and freeFrequency take no arguments, so the caller supplies no request data
     * or token for them.
     */
    interface Persenter: BasePresenter {

            /**
             * 指定用户个人资料
             * 异常情况vip用户直接取出
             */
            fun requestUserInformation( body : TtRequestBody, token : String)


            /**
             * 设置/取消拉黑
             */
            fun obtainSetBlackAppUser(body: MParameter)


            /**
             * 关注取消
             */
            fun followUser( body : TtRequestBody, token : String)


            /**
             * 默认风格id列表
             */
            fun  defaultDynamic( body : TtRequestBody, token : String)


            /**
             * 查询余额
             */
            fun  requestBalance()


            /**
             * 免费购买次数接口
             */
            fun  freeFrequency()


            /**
             * 默认风格id设置
             */
            fun  defaultAlbum( body: RequestBody, token: String)


            /**
             * 默认邀请id列表
             */
            fun defaultInvitation( body : TtRequestBody, token : String)


            /**
             * 旧版-微信资料(购买)
             */
            fun weChatInformation(body: TtRequestBody, token: String)


            /**
             * 购买次数-私信
             */
            fun privateLetter(body: TtRequestBody, token: String)


            /**
             * 购买次数-资料
             */
            fun dataRemind(body: TtRequestBody, token: String)
            /**
             * 解锁视频
             */
            fun unlockVideo(body: TtRequestBody, token: String)


            /**
             * 聊天时长
             */
            fun talkTime(body: TtRequestBody, token: String)


            /**
             * 性取向
             */
            fun sexuality(body: TtRequestBody, token: String)

            //支付宝
            fun aliPayQueryOrderTao( body : TtRequestBody)

        }
    }
