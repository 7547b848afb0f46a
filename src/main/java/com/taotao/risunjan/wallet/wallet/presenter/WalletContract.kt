/*
 * Declares the contract between the wallet screen's presenter and its view. Presenter methods
 * start requests for the balance, personal information, dictionary and price lookups, VIP prices
 * and descriptions, the bill, invitation rewards, WeChat and Alipay payment orders, and membership
 * redemption. Each of them has a View callback with the same name plus "Success" that receives the
 * decoded result. All failures arrive through one setError.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.RewardBean
import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PaymentBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.WeChatOrderBean

/**
 * 钱包页面的契约类
 */
interface WalletContract {

    /**
     * Inherits its lifecycle methods from BasePresenter.
     */
    interface Presenter: BasePresenter {

        fun balanceData(token: String)

        fun weiXinPayCreate(body: TtRequestBody, token: String)

        fun aliPayCreate(body: TtRequestBody, token: String)

        fun dataDictionary(body: TtRequestBody, token: String)

        fun getInformaition(token: String)

        /**
         * Unlike most requests, this takes no token.
         */
        fun aliPayQueryOrder(body: TtRequestBody)

        fun getPriceNew(body: TtRequestBody, token: String)

        fun getPriceOld(body: TtRequestBody, token: String)

        fun geTaoPrice(body: TtRequestBody, token: String)

        fun rechargeVipPrice(token: String)

        fun getVipDec(body: TtRequestBody, token: String)

        fun wallteBill(body: TtRequestBody, token: String)

        /**
         * Takes no arguments at all.
         */
        fun invitationReward()

        /**
         * Takes a PaymentBean rather than a TtRequestBody, and so does AliPayCreateOrder.
         */
        fun WeChatCreateOrder(body: PaymentBean, token: String)

        fun AliPayCreateOrder(body: PaymentBean, token: String)

        fun goldRedeemMember(body: TtRequestBody, token: String)

        fun redeemMember(body: TtRequestBody, token: String)
    }
    
    interface View :  BaseView{
        fun balanceDataSuccess(bean: TaoTaoBean)

        /**
         * This callback and WeChatCreateOrderSuccess deliver the same WeChatOrderBean.DataBean
         * type.
         */
        fun weiXinPayCreateSuccess(bean: WeChatOrderBean.DataBean)

        fun aliPayCreateSuccess(body: AliPayBean)

        fun dataDictionarySuccess(body: List<DataBaseBean>)

        fun getInformaitionSuccess(bean: PersonalInformationBean)

        fun aliPayQueryOrderSuccess(bean: DataBean)

        /**
         * Several callbacks share the List<DataBaseBean> type, so the view knows which lookup
         * answered only from which callback was called.
         */
        fun getPriceNewSuccess(bean: List<DataBaseBean>)

        fun getPriceOldSuccess(bean: List<DataBaseBean>)

        fun geTaoPriceSuccess(bean: List<DataBaseBean>)

        fun rechargeVipPriceSuccess(bean: List<VipBean>)

        fun getVipDecSuccess(bean: List<DataBaseBean>)

        /**
         * Delivers a single BillBean, whereas the detail screen's bill requests deliver lists.
         */
        fun wallteBillSuccess(body: BillBean)

        fun invitationRewardSuccess(bean: List<RewardBean>)

        fun WeChatCreateOrderSuccess(bean: WeChatOrderBean.DataBean)

        fun AliPayCreateOrderSuccess(bean: AliPayBean)

        fun goldRedeemMemberSuccess(body: DataBean)

        fun redeemMemberSuccess(body: DataBean)

        /**
         * The function argument is a name string that identifies the failed request, as
         * DetailPresenter passes its method names.
         */
        fun setError(message: String?, function: String)
    }
    
}
