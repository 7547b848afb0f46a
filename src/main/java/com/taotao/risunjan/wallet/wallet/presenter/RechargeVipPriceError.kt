/*
 * Error callback for rechargeVipPriceRequest: sends the response message, or null when no response
 * arrived, to presenter.mView.setError with the "rechargeVipPrice" tag.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.ycbjie.library.base.mvp.BaseResponse

class RechargeVipPriceError(private val presenter: WalletPresenter) :
    Function1<BaseResponse<List<VipBean>>?, Unit> {

    override fun invoke(response: BaseResponse<List<VipBean>>?) {
        presenter.mView.setError(response?.message, "rechargeVipPrice")
    }
}
