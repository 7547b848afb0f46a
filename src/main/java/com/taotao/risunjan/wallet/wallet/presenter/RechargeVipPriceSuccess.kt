/*
 * Success callback for rechargeVipPriceRequest: calls setBaseDataList with VipBean on the response
 * first, then gives the data list to mView.rechargeVipPriceSuccess when neither response nor data
 * is null.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList

class RechargeVipPriceSuccess(private val presenter: WalletPresenter) :
    Function1<BaseResponse<List<VipBean>>?, Unit> {

    override fun invoke(response: BaseResponse<List<VipBean>>?) {
        response.setBaseDataList(VipBean::class.java)
        response?.data?.let { presenter.mView.rechargeVipPriceSuccess(it) }
    }
}
