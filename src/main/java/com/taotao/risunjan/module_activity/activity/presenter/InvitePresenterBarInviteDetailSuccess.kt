/*
 * Success callback for the bar invitation detail request: calls setBaseData on the response with
 * DetailBean's class, then passes the response to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData

internal class InvitePresenterBarInviteDetailSuccess(private val presenter: InvitePresenter) : Function1<BaseResponse<DetailBean>?, Unit>{
    override fun invoke(it: BaseResponse<DetailBean>?) {
        it.setBaseData(DetailBean::class.java)
        // A null response never reaches the view.
        if (it != null) {
            presenter.mView.barInviteSuccess(it)
        }
    }
}
