/*
 * Wraps a presenter in a callback typed like the mvpPost success lambdas, which forwards a
 * dictionary list to getPriceOldSuccess.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.setBaseDataList

internal class WalletPresenterGetPriceOld1(private val presenter: WalletPresenter) : (BaseResponse<List<DataBaseBean>>?) -> Unit {
    override fun invoke(response: BaseResponse<List<DataBaseBean>>?) {
        setBaseDataList(response, DataBaseBean::class.java)
        // Nothing reaches the view when the response or its data is null.
        response?.data?.let { data -> presenter.mView.getPriceOldSuccess(data) }
    }
}
