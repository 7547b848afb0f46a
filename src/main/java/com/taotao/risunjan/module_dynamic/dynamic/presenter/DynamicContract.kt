/*
 * Declares the MVP contract for the dynamic feed screen. The Presenter issues requests such as
 * loading the feed, comments, likes, deletions, blacklisting and a payment query. The View has one
 * success callback for each kind of result, plus a single setError callback.
 */
package com.taotao.risunjan.module_dynamic.dynamic.presenter

import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.MParameter
import com.ycbjie.library.network.bean.OtherUserBean

interface DynamicContract {
    interface View : BaseView {
        fun requestUserInformationSuccess(bean: OtherUserBean)
        fun pullBlackSuccess(bean: BaseResponse<String>)
        fun getReasonSuccess(bean: MutableList<DataBaseBean>)
        fun deleteDynamicSuccess(bean: BaseResponse<String>)
        fun deleteCommentSuccess(bean: BaseResponse<String>)
        fun publishCommentSuccess(bean: String)
        fun setCommentListSuccess(bean: List<CommentBean>)
        fun likesSuccess(bean: BaseResponse<String>)
        fun aliPayQueryOrderTaoSuccess(bean: DataBean)
        fun setDynamicListSuccess(bean: BaseResponse<List<DynamicBean>>)
        /**
         * Every failure comes through this one callback, and the function string lets one handler
         * tell the failed requests apart.
         */
        fun setError(message: String?, function: String)
    }

    interface Presenter : BasePresenter {
        fun requestUserInformation(body: TtRequestBody, token: String)
        /**
         * Unlike most presenter calls here, it takes an MParameter and no separate token.
         */
        fun pullBlack(body: MParameter)
        fun dataDictionary(body: TtRequestBody, token: String)
        fun getDynamicData(body: TtRequestBody, token: String)
        fun deleteDynamic(body: TtRequestBody, token: String)
        fun deleteComment(body: TtRequestBody, token: String)
        fun publishComment(body: TtRequestBody, token: String)
        fun commentData(body: TtRequestBody, token: String)
        fun likes(body: TtRequestBody, token: String)
        /**
         * This is the only other request besides pullBlack that takes no token argument.
         */
        fun aliPayQueryOrderTao(body: TtRequestBody)
    }
}
