/*
 * Defines the contract between a screen that publishes or edits invitations and the presenter that
 * serves it. Presenter methods take a request, usually a TtRequestBody or InviteBean plus a token
 * string, and results come back through View callbacks whose names mostly mirror the request, such
 * as friendInvitation and friendInvitationSuccess. Lookups return lists of DataBaseBean, create
 * and update requests return a BaseResponse wrapping DataBean, and uploads report success, error
 * and completion separately.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.ExportObjectBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean

import java.io.File

import okhttp3.MultipartBody

/**
 * Nests View and Presenter so one screen and one presenter are written against a single shared
 * type.
 */
interface ActivityPublishContract {

    /**
     * Extends BaseView, so whatever that base declares is also part of this contract.
     */
    interface View : BaseView {

        /*请求成功*/
        fun requestSetting(beanArray: MutableList<DataBaseBean>)

        /**
         * Failure counterpart of requestSetting; the message is nullable, so implementations must
         * handle a missing text.
         */
        fun requestSettingError(message: String?)

        /*请求错误*/
        fun setError(message: String?,function : String)


        /**
         * Answers requestCost; the next four answer requestTravelMode, requestTravelCost,
         * requestDepartureTime and requestEstimatedTime by the same name pattern.
         */
        fun requestCostSuccess(bean: MutableList<DataBaseBean>)

        fun requestTravelModeSuccess(bean: MutableList<DataBaseBean>)
        fun requestTravelCostSuccess(bean: MutableList<DataBaseBean>)
        fun requestDepartureTimeSuccess(bean: MutableList<DataBaseBean>)
        fun requestEstimatedTimeSuccess(bean: MutableList<DataBaseBean>)

        /**
         * One success callback per category, each receiving the whole BaseResponse wrapper rather
         * than just the DataBean.
         */
        fun friendInvitationSuccess(bean: BaseResponse<DataBean>)
        fun travelInvitationSuccess(bean: BaseResponse<DataBean>)
        fun movieInvitationSuccess(bean: BaseResponse<DataBean>)
        fun foodInvitationSuccess(bean: BaseResponse<DataBean>)
        fun singInvitationSuccess(bean: BaseResponse<DataBean>)
        fun cameraInvitationSuccess(bean: BaseResponse<DataBean>)
        fun motionInvitationSuccess(bean: BaseResponse<DataBean>)
        fun barInvitationSuccess(bean: BaseResponse<DataBean>)
        fun businessInvitationSuccess(bean: BaseResponse<DataBean>)
        fun gameInvitationSuccess(bean: BaseResponse<DataBean>)
        fun marriedInvitationSuccess(bean: BaseResponse<DataBean>)
        fun otherInvitationSuccess(bean: BaseResponse<DataBean>)

        /**
         * Update counterparts of the creation callbacks, in the same category order as the update
         * requests in Presenter.
         */
        fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>)

        /**
         * Upload results use three callbacks: this one with an UploadPictureBean,
         * mUploadImageError with a nullable message, and mUploadImageComplete with no data.
         */
        fun mUploadImageSuccess(bean: UploadPictureBean)


        /**
         * Publish-specific error callback; unlike the per-category success callbacks, it carries
         * no category.
         */
        fun activityPublishError(message: String?)

        fun mUploadImageError(message: String?)

        fun mUploadImageComplete()

        fun freeFrequencySuccess(bean: FrequencyBean)

        fun requestBalanceSuccess(bean: TaoTaoBean)

        fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>)

        fun requestTagSuccess(bean: MutableList<DataBaseBean>)

        /**
         * Takes a read-only List, unlike the other list callbacks, which take MutableList.
         */
        fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>)

        fun requestExportObjectError(message: String?)

        //将邀约在场内推送给陶大师之一
        fun latelyPushSuccess(bean: BaseResponse<DataBean>)

        //将邀约推送给最近的陶大师
        fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>)

        //根据交易号查询交易信息
        fun aliPayQueryOrderTaoSuccess(bean: DataBean)
    }

    /**
     * Every method returns Unit, so results reach the screen only through the View callbacks.
     */
    interface Presenter : BasePresenter {

        /**
         * Two upload paths: a single File, or a list of multipart parts the caller assembles.
         */
        fun mUploadImage(file: File)

        fun mUploadImageArray(files: MutableList<MultipartBody.Part>)

        /*获取设置*/
        fun requestSetting(body: TtRequestBody,token : String)

        /**
         * Lookups share one signature, a request body plus a token string; most answer through the
         * View list callback with the matching name.
         */
        fun requestTime(body: TtRequestBody,token : String)
        fun requestCost(body: TtRequestBody,token : String)
        fun requestTravelMode(body: TtRequestBody,token : String)
        fun requestTravelCost(body: TtRequestBody,token : String)
        fun requestDepartureTime(body: TtRequestBody,token : String)
        fun requestEstimatedTime(body: TtRequestBody,token : String)
        fun requestTag(body: TtRequestBody,token : String)

        /**
         * Create requests, one per category, take an InviteBean rather than a TtRequestBody.
         */
        fun friendInvitation(body: InviteBean,token : String)
        fun travelInvitation(body: InviteBean,token : String)
        fun movieInvitation(body: InviteBean,token : String)
        fun foodInvitation(body: InviteBean,token : String)
        fun singInvitation(body: InviteBean,token : String)
        fun cameraInvitation(body: InviteBean,token : String)
        fun motionInvitation(body: InviteBean,token : String)
        fun barInvitation(body: InviteBean,token : String)
        fun businessInvitation(body: InviteBean,token : String)
        fun gameInvitation(body: InviteBean,token : String)
        fun marriedInvitation(body: InviteBean,token : String)
        fun otherInvitation(body: InviteBean,token : String)

        /**
         * Update requests mirror the create list in category order and parameter types.
         */
        fun friendUpdateInvitation(body: InviteBean,token : String)
        fun travelUpdateInvitation(body: InviteBean,token : String)
        fun movieUpdateInvitation(body: InviteBean,token : String)
        fun foodUpdateInvitation(body: InviteBean,token : String)
        fun singUpdateInvitation(body: InviteBean,token : String)
        fun cameraUpdateInvitation(body: InviteBean,token : String)
        fun motionUpdateInvitation(body: InviteBean,token : String)
        fun barUpdateInvitation(body: InviteBean,token : String)
        fun businessUpdateInvitation(body: InviteBean,token : String)
        fun gameUpdateInvitation(body: InviteBean,token : String)
        fun marriedUpdateInvitation(body: InviteBean,token : String)
        fun otherUpdateInvitation(body: InviteBean,token : String)

        /**
         * Takes no arguments; its result arrives through freeFrequencySuccess, as requestBalance's
         * does through requestBalanceSuccess.
         */
        fun freeFrequency()

        fun requestBalance()

        /*获取导出对象*/
        fun obtainExportObject(body: TtRequestBody)

        /*将邀约在场内推送给陶大师之一 */
        fun latelyPush(body: TtRequestBody,token : String)

        /**
         * Takes only a token; latelyUserSuccess receives a BaseResponse wrapping a list of
         * RecommendBean.
         */
        fun latelyUser(token : String)

        //根据交易号查询交易信息
        fun aliPayQueryOrderTao(body: TtRequestBody)
    }


}
