/*
 * Defines the contract between the bill-history screen and its presenter. Each of the three
 * presenter requests takes a request body and token and has one matching success callback on the
 * view. Failures go to setError with the request's name.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.taotao.risunjan.wallet.wallet.model.MoneyBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody

interface DetailContract {
    interface View : BaseView {
        fun taoTaoBillSuccess(body: List<BillBean>)
        fun goldBillSuccess(body: List<MoneyBean>)
        fun rechargeBillSuccess(body: List<BillBean>)
        fun setError(message: String?, function: String)
    }

    interface Presenter : BasePresenter {
        fun taoTaoBill(body: TtRequestBody, token: String)
        fun goldBill(body: TtRequestBody, token: String)
        fun rechargeBill(body: TtRequestBody, token: String)
    }

}
