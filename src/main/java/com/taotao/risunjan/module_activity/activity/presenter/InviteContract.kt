/*
 * Declares the MVP contract for invitation screens, where Presenter sends requests and View
 * receives their outcomes. Every Presenter request has one matching success callback on View, and
 * setError is the contract's only failure channel. The invitation detail and delete calls come as
 * twelve parallel category pairs that take a RequestBody and a token.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.MarriedDetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.TravelDetailBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.NewPoiBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.TaoTaoBean

import java.util.ArrayList

interface InviteContract {

    /**
     * Callbacks are named after the request that produced them; for example, travelInviteDetail is
     * answered by travelInviteSuccess and travelInviteDeleteDetail by travelInviteDeleteSuccess.
     */
    interface View : BaseView {

        /**
         * Shared by every request. The message is nullable because the error callbacks pass
         * response?.message, and function carries a tag such as "travelInvitation" so one handler
         * can tell which call failed.
         */
        fun setError(message: String?, function: String)

        /**
         * Travel and married details use their own bean types, while the other ten categories all
         * deliver DetailBean.
         */
        fun travelInviteSuccess(bean: BaseResponse<TravelDetailBean>)

        fun foodInviteSuccess(bean: BaseResponse<DetailBean>)

        fun cameraInviteSuccess(bean: BaseResponse<DetailBean>)

        fun singInviteSuccess(bean: BaseResponse<DetailBean>)

        fun marriedInviteSuccess(bean: BaseResponse<MarriedDetailBean>)

        fun motionInviteSuccess(bean: BaseResponse<DetailBean>)

        fun businessInviteSuccess(bean: BaseResponse<DetailBean>)

        fun barInviteSuccess(bean: BaseResponse<DetailBean>)

        fun friendInviteSuccess(bean: BaseResponse<DetailBean>)

        fun gameInviteSuccess(bean: BaseResponse<DetailBean>)

        fun otherInviteSuccess(bean: BaseResponse<DetailBean>)

        fun movieInviteSuccess(bean: BaseResponse<DetailBean>)

        /**
         * Delete results for all twelve categories carry only a DataBean inside BaseResponse.
         */
        fun travelInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun foodInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun cameraInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun singInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun marriedInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun motionInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun businessInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun barInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun friendInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun gameInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun otherInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        fun movieInviteDeleteSuccess(bean: BaseResponse<DataBean>)

        /**
         * This is the last callback given the whole BaseResponse. The callbacks after it receive
         * unwrapped payloads, so no response message reaches the screen there.
         */
        fun privateLetterSuccess(bean: BaseResponse<DataBean>)

        fun postSeachDictSuccess(bean: List<DataBaseBean>)

        fun requestUserInformationSuccess(bean: OtherUserBean)

        fun requestBalanceSuccess(bean: TaoTaoBean)

        fun freeFrequencySuccess(bean: FrequencyBean)

        fun postRestApiQueryListSuccess(bean: ArrayList<NewPoiBean>)

        fun aliPayQueryOrderTaoSuccess(bean: DataBean)

    }

    /**
     * Every method returns Unit, so results must come back through View callbacks.
     */
    interface Presenter : BasePresenter {
        /**
         * 查询用户信息
         */
        fun requestUserInformation(body: TtRequestBody, token: String)

        /**
         * 私信查看
         */
        fun privateLetter(body: TtRequestBody, token: String)

        /**
         * 滔钻余额
         */
        fun requestBalance()

        /**
         * 免费查看次数
         */
        fun freeFrequency()

        /**
         * Invitation and place calls take the module's RequestBody, while user, letter and
         * dictionary calls take TtRequestBody.
         */
        fun postRestApiQueryList(body: RequestBody, token: String)

        fun postSeachDict(body: TtRequestBody, token: String)

        /**
         * Adding a category means adding a detail and a delete request here plus both matching
         * success callbacks in View.
         */
        fun travelInviteDetail(body: RequestBody, token: String)

        fun foodInviteDetail(body: RequestBody, token: String)

        fun cameraInviteDetail(body: RequestBody, token: String)

        fun singInviteDetail(body: RequestBody, token: String)

        fun marriedInviteDetail(body: RequestBody, token: String)

        fun motionInviteDetail(body: RequestBody, token: String)

        fun businessInviteDetail(body: RequestBody, token: String)

        fun barInviteDetail(body: RequestBody, token: String)

        fun friendInviteDetail(body: RequestBody, token: String)

        fun gameInviteDetail(body: RequestBody, token: String)

        fun otherInviteDetail(body: RequestBody, token: String)

        fun movieInviteDetail(body: RequestBody, token: String)

        fun travelInviteDeleteDetail(body: RequestBody, token: String)

        fun foodInviteDeleteDetail(body: RequestBody, token: String)

        fun cameraInviteDeleteDetail(body: RequestBody, token: String)

        fun singInviteDeleteDetail(body: RequestBody, token: String)

        fun marriedInviteDeleteDetail(body: RequestBody, token: String)

        fun motionInviteDeleteDetail(body: RequestBody, token: String)

        fun businessInviteDeleteDetail(body: RequestBody, token: String)

        fun barInviteDeleteDetail(body: RequestBody, token: String)

        fun friendInviteDeleteDetail(body: RequestBody, token: String)

        fun gameInviteDeleteDetail(body: RequestBody, token: String)

        fun otherInviteDeleteDetail(body: RequestBody, token: String)

        fun movieInviteDeleteDetail(body: RequestBody, token: String)

        /**
         * Unlike the other calls that take a body, this one takes no token, and its result arrives
         * as a bare DataBean.
         */
        fun aliPayQueryOrderTao(body: TtRequestBody)
    }

}
