/*
 * Requests the user's wallet balance with no parameters and routes the reply to the view: non-null
 * data goes to balanceDataSuccess, and a failure reports the response message under the tag
 * "balanceData".
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData

internal fun WalletPresenter.postBalanceData() {
    // This request sends no parameters
    mvpPost(
            WalletPresenter::class.java,
            "https://api.example:8092/api/Wallet/PostUserBalance",
            null,
            null,
            null,
            { response: BaseResponse<TaoTaoBean>? ->
                setBaseData(response, TaoTaoBean::class.java)
                // setBaseData runs on the response first, and the view is called only when the
                // response and its data are both non-null.
                response?.data?.let { data -> mView.balanceDataSuccess(data) }
            },
            { response: BaseResponse<TaoTaoBean>? -> mView.setError(response?.message, "balanceData") }
    )
}
