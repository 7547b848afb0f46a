/*
 * Success callback for a single DataBean response: applies setBaseData with DataBean, then calls
 * mView.redeemMemberSuccess with data only if response and data are both non-null.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

class RedeemMemberSuccess(private val presenter: WalletPresenter) :
    Function1<BaseResponse<DataBean>?, Unit> {

    override fun invoke(response: BaseResponse<DataBean>?) {
        response.setBaseData(DataBean::class.java)
        response?.data?.let { presenter.mView.redeemMemberSuccess(it) }
    }
}
