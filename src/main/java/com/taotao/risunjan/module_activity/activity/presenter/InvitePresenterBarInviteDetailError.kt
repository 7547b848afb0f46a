/*
 * Error callback for the bar invitation detail request: hands the response message, possibly null,
 * to the presenter's view, tagged "barInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.ycbjie.library.base.mvp.BaseResponse

internal class InvitePresenterBarInviteDetailError(private val presenter: InvitePresenter) : Function1<BaseResponse<DetailBean>?, Unit>{
    override fun invoke(it: BaseResponse<DetailBean>?) {
        presenter.mView.setError(it?.message,"barInvitation")
    }
}
