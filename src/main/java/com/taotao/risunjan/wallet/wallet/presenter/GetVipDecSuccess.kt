/*
 * Success callback for getVipDecRequest: setBaseDataList is applied with DataBaseBean before data
 * is read, so the view's getVipDecSuccess gets the list as left by that call; null response or
 * data skips the view.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.setBaseDataList

class GetVipDecSuccess(private val presenter: WalletPresenter) :
    Function1<BaseResponse<List<DataBaseBean>>?, Unit> {

    override fun invoke(response: BaseResponse<List<DataBaseBean>>?) {
        response.setBaseDataList(DataBaseBean::class.java)
        response?.data?.let { presenter.mView.getVipDecSuccess(it) }
    }
}
