/*
 * Sends a redeem-member POST on behalf of a WalletPresenter. send converts the request body with
 * setBeanToMap and passes the private success and error methods to mvpPost by reference, so they
 * run as callbacks when the call finishes.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap

internal class RedeemMemberRequest(private val presenter: WalletPresenter, private val body: TtRequestBody){
    fun send(){
        mvpPost(WalletPresenter::class.java,
                "https://api.example:8092/api/TaoTaoWallet/RedeemMember",
                null,
                setBeanToMap(body),
                null,
                ::success,
                ::error)

    }

    /**
     * 积分兑换
     */
    private fun success(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
    }

    private fun error(error: BaseResponse<DataBean>?) {
        // The "RedeemMember" tag tells the view which call failed, and a null error response still
        // reaches setError, with a null message.
        presenter.mView.setError(error?.message, "RedeemMember")
    }

}
