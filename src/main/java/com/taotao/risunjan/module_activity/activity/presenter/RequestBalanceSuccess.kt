/*
 * Parses the balance reply into a TaoTaoBean and passes it to the view; a null reply or null
 * parsed data sends nothing.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.bean.TaoTaoBean

class RequestBalanceSuccess(private val presenter: InvitePresenter):
    ((BaseResponse<TaoTaoBean>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<TaoTaoBean>?) {
        baseData?.setBaseData(TaoTaoBean::class.java)
        baseData?.data?.let { presenter.mView.requestBalanceSuccess(it) }
    }
}
