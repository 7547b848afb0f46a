/*
 * Requests the wallet bill for a WalletPresenter and passes the resulting BillBean to its view.
 * send posts the mapped body with success and error as callbacks, and success runs setBaseData
 * before it reports any non-null data.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.taotao.risunjan.wallet.wallet.model.BillBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class WalletBillRequest(private val presenter: WalletPresenter, private val body: TtRequestBody){
    fun send(){
        mvpPost(WalletPresenter::class.java,
                "https://api.example:8092/api/TaoTaoWallet/WalletBill",
                null,
                setBeanToMap(body),
                null,
                ::success,
                ::error)

    }

    /**
     * 账单成功
     */
    fun success(response: BaseResponse<BillBean>?) {
        setBaseData(response, BillBean::class.java)
        if (response != null){
            // A null response, or a response with no data, ends here without calling the view, so
            // wallteBillSuccess never receives null.
            response.data?.let { presenter.mView.wallteBillSuccess(it) }
        }
    }

    /**
     * 账单失败
     */
    private fun error(error: BaseResponse<BillBean>?) {
        presenter.mView.setError(error?.message, "walletBill")

    }

}
