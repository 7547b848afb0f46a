/*
 * Error callback for getVipDecRequest: passes the response message, or null for a missing
 * response, to presenter.mView.setError, tagged "requestLikeType".
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

class GetVipDecError(private val presenter: WalletPresenter) :
    Function1<BaseResponse<List<DataBaseBean>>?, Unit> {

    override fun invoke(response: BaseResponse<List<DataBaseBean>>?) {
        presenter.mView.setError(response?.message, "requestLikeType")
    }
}
