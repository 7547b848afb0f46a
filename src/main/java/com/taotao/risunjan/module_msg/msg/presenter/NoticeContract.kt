/*
 * Declares an MVP contract made of two interfaces: a View that receives results and errors, and a
 * Presenter that starts requests. Most Presenter methods take a token string, and many also take a
 * TtRequestBody. The View callbacks carry the result types, and their names match the Presenter
 * methods they pair with.
 */
package com.taotao.risunjan.module_msg.msg.presenter

import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationBean
import com.taotao.risunjan.module_msg.msg.model.bean.CommunicationNumBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeBean
import com.taotao.risunjan.module_msg.msg.model.bean.NoticeDetailBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean

/**
 * Implementers of each side depend only on these nested interfaces, so a change to a signature
 * here must be made on both sides.
 */
interface NoticeContract {

    interface View : BaseView {

        /**
         * The message may be null, so implementations must handle null; function is a separate
         * non-null string.
         */
        fun setError(message: String?, function: String)

        /**
         * 获取系统通知列表数据成功的回调
         */
        fun setNoticeListSuccess(bean: List<NoticeBean>)

        fun contactsNumberSuccess(bean: CommunicationNumBean)

        fun getFansListSuccess(body: List<CommunicationBean>)

        fun getFollowListSuccess(body: List<CommunicationBean>)

        fun getFriendsListSuccess(body: List<CommunicationBean>)


        fun getUserDataSuccess(bean: PersonalInformationBean)

        /**
         * Unlike most callbacks, this one gets the whole BaseResponse rather than unwrapped data.
         */
        fun followRemindSuccess(bean: BaseResponse<DataBean>)

        fun followUserSuccess(bean: BaseResponse<DataBean>)

        fun setDynamicListSuccess(bean: List<DynamicBean>)

        fun postUserLogOutSuccess(bean: BaseResponse<String>)

        fun requestUserInformationSuccess(bean: OtherUserBean)


        fun postGetSystemPushOneTwoSuccess(bean: NoticeDetailBean)

        /**
         * This one also receives the wrapped BaseResponse, holding a mutable list, while its
         * sibling above gets a plain NoticeDetailBean.
         */
        fun postGetSystemPushTwoSuccess(bean: BaseResponse<MutableList<NoticeListBean>>)

        fun aliPayCreateSuccess(bean: AliPayBean)

    }


    interface Presenter : BasePresenter {
        //通讯录互动消息的总数
        fun contactsNumber(token: String)

        fun getFriendsList(body: TtRequestBody, token: String)

        fun getFollowList(body: TtRequestBody, token: String)

        fun getFansList(body: TtRequestBody, token: String)


        fun getUserData(token: String)

        fun followRemind(token: String)

        fun followUser(body: TtRequestBody, token: String)

        fun getDynamicData(body: TtRequestBody, token: String)

        /**
         * Takes no token or body, unlike every other request here.
         */
        fun postUserLogOut()

        fun requestUserInformation(body: TtRequestBody, token: String)

        fun postGetSystemPushOneTwo(body: TtRequestBody, token: String)

        fun postGetSystemPushTwo(token: String)

        fun aliPayCreate(body: TtRequestBody, token: String)


    }
}
