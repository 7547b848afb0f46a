/*
 * Declares the contract between one screen's view and its presenter: the presenter exposes
 * requests, and the view receives their results through callbacks. Every presenter method has a
 * view callback with the same stem plus "Success", and the view also has one generic setError.
 * Most requests take an explicit token string. requestBalance, freeFrequency, aliPayQueryOrderTao
 * and mUploadImage take no token.
 */
package com.taotao.risunjan.module_activity.activity.presenter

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

/**
 *    desc   : 喜结良缘
 */
interface MarriedContract {
    /**
     * Four success callbacks receive a BaseResponse wrapper (both invitation calls, latelyUser and
     * latelyPush), while the rest receive the bean itself, so handlers differ in how they reach
     * the data.
     */
    interface View : BaseView {
        fun marriedInvitationSuccess(bean: BaseResponse<DataBean>)
        fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>)
        /**
         * This and ten other callbacks below all receive List<DataBaseBean>, so they share one
         * element type despite covering different lookups.
         */
        fun postSeachDictSuccess(bean: List<DataBaseBean>)
        fun requestBalanceSuccess(bean: TaoTaoBean)
        fun aliPayQueryOrderTaoSuccess(bean: DataBean)
        fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>)
        fun latelyPushSuccess(bean: BaseResponse<DataBean>)
        fun freeFrequencySuccess(bean: FrequencyBean)
        fun RequestHeightSuccess(bean: List<DataBaseBean>)
        fun RequestWeightSuccess(bean: List<DataBaseBean>)
        fun RequestHerIncomeSuccess(bean: List<DataBaseBean>)
        fun RequestIncomeSuccess(bean: List<DataBaseBean>)
        fun MarriedObjHouseSuccess(bean: List<DataBaseBean>)
        fun MarriedObjHobbySuccess(bean: List<DataBaseBean>)
        fun MarriedABOSuccess(bean: List<DataBaseBean>)
        fun MarriedEducationalSuccess(bean: List<DataBaseBean>)
        fun MarriedHerEducationalSuccess(bean: List<DataBaseBean>)
        fun WantMarriedTimeSuccess(bean: List<DataBaseBean>)
        fun mUploadImageSuccess(bean: UploadPictureBean)
        /**
         * The image upload alone reports failure and completion through its own callbacks rather
         * than through setError.
         */
        fun mUploadImageError(message: String?)
        fun mUploadImageComplete()
        /**
         * The second parameter is a separate string named function, passed alongside the message.
         */
        fun setError(message: String?, function: String)
    }

    /**
     * Requests that pair a TtRequestBody with a token follow one signature shape. A new request of
     * that kind needs a matching callback in View.
     */
    interface Presenter : BasePresenter {
        fun marriedInvitation(body: InviteBean, token: String)
        fun marriedUpdateInvitation(body: InviteBean, token: String)
        fun postSeachDict(body: TtRequestBody, token: String)
        fun requestBalance()
        fun aliPayQueryOrderTao(body: TtRequestBody)
        fun latelyUser(token: String)
        fun latelyPush(body: TtRequestBody, token: String)
        fun freeFrequency()
        fun RequestHeight(body: TtRequestBody, token: String)
        fun RequestWeight(body: TtRequestBody, token: String)
        fun RequestHerIncome(body: TtRequestBody, token: String)
        fun RequestIncome(body: TtRequestBody, token: String)
        fun MarriedObjHouse(body: TtRequestBody, token: String)
        fun MarriedObjHobby(body: TtRequestBody, token: String)
        fun MarriedABO(body: TtRequestBody, token: String)
        fun MarriedEducational(body: TtRequestBody, token: String)
        fun MarriedHerEducational(body: TtRequestBody, token: String)
        fun WantMarriedTime(body: TtRequestBody, token: String)
        /**
         * Takes a local File, and its outcome arrives through the three mUploadImage callbacks in
         * View.
         */
        fun mUploadImage(file: File)
    }
}
