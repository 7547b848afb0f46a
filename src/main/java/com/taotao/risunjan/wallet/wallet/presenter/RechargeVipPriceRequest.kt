/*
 * Posts to the RechargeVipPrice endpoint with no body map, expecting a VipBean list, and wires
 * RechargeVipPriceSuccess and RechargeVipPriceError around this presenter as callbacks.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.VipBean
import com.ycbjie.library.network.mvpPost

fun rechargeVipPriceRequest(
    presenter: WalletPresenter
) {
    mvpPost<List<VipBean>>(WalletPresenter::class.java,
        "https://api.wallet.example:8092/api/System/RechargeVipPrice",
        null,
        null,
        null,
        RechargeVipPriceSuccess(presenter),
        RechargeVipPriceError(presenter)
    )

}
