/*
 * Declares the MVP contract for viewing another user's photo. Its requests cover
 * burn-after-reading seconds, a single burn, unlocking, balance and an Alipay order query. Every
 * request has a success callback named after it.
 */
package com.taotao.risunjan.module_me.her.presenter

import com.taotao.risunjan.library.network.ResponseBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.TaoTaoBean

interface LookTaPhotoContact {
    interface View : BaseView {
        /**
         * 阅后即焚秒数查询
         */
        fun burnSecondsAfterreadingSuccess(bean: List<DataBaseBean>)
        /**
         * 解锁
         */
        fun deblockingTaPhotoSuccess(bean: ResponseBean<DataBean>)

        /**
         * 阅后即焚一次
         */
        fun photoBurnSuccess(bean: ResponseBean<DataBean>)

        /**
         * 查询余额
         */
        fun  requestBalanceSuccess(bean: TaoTaoBean)


        //支付宝
        fun aliPayQueryOrderTaoSuccess(bean: DataBean)

        /**
         * As in HerMainContact, the message may be null and arrives together with a function
         * string.
         */
        fun setError(message: String?, function: String)
    }

    /**
     * requestBalance takes no arguments and aliPayQueryOrderTao takes only a body. Every other
     * request needs both a TtRequestBody and a token.
     */
    interface Presenter: BasePresenter {
        /**
         * 阅后即焚秒数查询
         */
        fun burnSecondsAfterreading(body : TtRequestBody, token : String)

        /**
         * 阅后即焚一次
         */
        fun photoBurn(body: TtRequestBody, token: String)
        /**
         * 查询余额
         */
        fun requestBalance()
        /**
         * 解锁
         */
        fun deblockingTaPhoto(body: TtRequestBody, token: String)

        //支付宝
        fun aliPayQueryOrderTao( body : TtRequestBody)
    }
}
