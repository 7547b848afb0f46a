/*
 * Error callback for goldRedeemMemberRequest: sends the response message, null when there is no
 * response, to mView.setError under the "goldRedeemMember" tag.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class GoldRedeemMemberError(private val presenter: WalletPresenter) :
    Function1<BaseResponse<DataBean>?, Unit> {

    override fun invoke(response: BaseResponse<DataBean>?) {
        presenter.mView.setError(response?.message, "goldRedeemMember")
    }
}
