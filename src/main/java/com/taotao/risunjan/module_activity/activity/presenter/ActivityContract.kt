/*
 * Declares the activity module's MVP contract: a View interface of success callbacks plus one
 * error callback, and a Presenter interface of request methods. Every presenter method has a View
 * callback with the same name plus Success, for example getTopData and getTopDataSuccess. Most
 * requests take a body and a token string. Invitation posts use a typed InviteBean instead of a
 * TtRequestBody.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.CityCodeBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean

/**
 * @desc   module_acitivty 契约类
 */
interface ActivityContract {
    /**
     * Query results such as lists, OtherUserBean and DataBean reach the view already unwrapped,
     * while invitation posts and myInvitationList hand over the whole BaseResponse. setError is
     * the only failure callback declared, and it receives the message together with a function
     * string.
     */
    interface View : BaseView {
        //获取字典
        fun getTopDataSuccess(bean: MutableList<DataBaseBean>)
        //查询别人信息
        fun requestUserInformationSuccess(bean: OtherUserBean)
        //查询城市
        fun requestCitySuccess(bean: List<CityCodeBean>)
        //免费次数
        fun freeFrequencySuccess(bean: FrequencyBean)
        //邀约列表
        fun invitationListSuccess(bean: List<InviteListBean>)
        //饭局
        fun foodInvitationSuccess(bean: BaseResponse<DataBean>)
        //电影
        fun movieInvitationSuccess(bean: BaseResponse<DataBean>)
        //运动
        fun motionInvitationSuccess(bean: BaseResponse<DataBean>)
        //其他
        fun otherInvitationSuccess(bean: BaseResponse<DataBean>)
        //商务
        fun businessInvitationSuccess(bean: BaseResponse<DataBean>)
        //摄影
        fun cameraInvitationSuccess(bean: BaseResponse<DataBean>)
        //唱歌
        fun singInvitationSuccess(bean: BaseResponse<DataBean>)
        //已婚
        fun marriedInvitationSuccess(bean: BaseResponse<DataBean>)
        //查询字典
        fun postSeachDictSuccess(bean: MutableList<DataBaseBean>)
        //我发布的邀约列表
        fun myInvitationListSuccess(bean: BaseResponse<MutableList<InviteListBean>>)
        //酒局
        fun barInvitationSuccess(bean: BaseResponse<DataBean>)
        //游戏
        fun gameInvitationSuccess(bean: BaseResponse<DataBean>)
        //旅行
        fun travelInvitationSuccess(bean: BaseResponse<DataBean>)
        //找朋友
        fun friendInvitationSuccess(bean: BaseResponse<DataBean>)
        //查询举报原因
        fun mReportreasonsSuccess(bean: MutableList<DataBaseBean>)
        //拉黑
        fun mPullBlackSuccess(bean: BaseResponse<String>)
        //淘宝订单 alipayTao
        fun aliPayQueryOrderTaoSuccess(bean: DataBean)
        //错误
        fun setError(message: String?, function: String)
    }

    /**
     * Extends BasePresenter, so whatever lifecycle that base declares applies here too.
     */
    interface Presenter : BasePresenter {

        /**
         * getTopData and postSeachDict both deliver a MutableList<DataBaseBean> to their
         * callbacks.
         */
        fun getTopData(body: TtRequestBody, token: String)
        fun requestUserInformation(body: TtRequestBody, token: String)
        /**
         * Takes no body or token, unlike every other method here; aliPayQueryOrderTao is the only
         * other one without a token.
         */
        fun freeFrequency() //免费次数
        fun invitationList(body: TtRequestBody, token: String)
        /**
         * The twelve invitation categories from food to friend share one signature, InviteBean
         * plus token, and each has a View callback that receives BaseResponse<DataBean>.
         */
        fun foodInvitation(body: InviteBean, token: String)
        fun movieInvitation(body: InviteBean, token: String)
        fun motionInvitation(body: InviteBean, token: String)
        fun otherInvitation(body: InviteBean, token: String)

        fun businessInvitation(body: InviteBean, token: String)
        fun cameraInvitation(body: InviteBean, token: String)
        fun singInvitation(body: InviteBean, token: String)
        fun marriedInvitation(body: InviteBean, token: String)
        fun postSeachDict(body: TtRequestBody, token: String)
        /**
         * Its callback gets BaseResponse<MutableList<InviteListBean>>, whereas invitationList
         * delivers a plain List<InviteListBean>.
         */
        fun myInvitationList(body: TtRequestBody, token: String)
        fun barInvitation(body: InviteBean, token: String)
        fun gameInvitation(body: InviteBean, token: String)
        fun travelInvitation(body: InviteBean, token: String)
        /**
         * Last of the twelve category posts, and it follows the same InviteBean and token shape as
         * the rest.
         */
        fun friendInvitation(body: InviteBean, token: String)
        // 淘宝订单
        fun aliPayQueryOrderTao(body: TtRequestBody)
    }
}
