/*
 * Defines the contract between the cash-out screen and its presenter. Each of the three presenter
 * requests reports back through one matching success callback on the view. Any failure goes to
 * setError, tagged with the name of the request.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.wallet.wallet.model.CashBean
import com.ycbjie.library.base.mvp.BasePresenter
import com.ycbjie.library.base.mvp.BaseView
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.TaoTaoBean

interface CashOutContract {
    interface View : BaseView {
        fun withdrawBillSuccess(body: List<CashBean>)
        fun balanceDataSuccess(bean: TaoTaoBean)
        fun goldWithdrawSuccess(body: ResponseBean<DataBean>)

        fun setError(message: String?, function: String)
    }

    interface Presenter : BasePresenter {
        fun withdrawBill(body: TtRequestBody, token: String)
        fun balanceData(token: String)
        fun goldWithdraw(body: TtRequestBody, token: String)
    }
}
