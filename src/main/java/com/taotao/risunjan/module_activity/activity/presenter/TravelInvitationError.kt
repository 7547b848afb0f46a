/*
 * Implements the function type, so it can be passed straight to a request as its failure callback,
 * forwarding the response message to the view under the tag "travelInvitation".
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class TravelInvitationError(val presenter: ActivityPresenter): (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(result: BaseResponse<DataBean>?) {
            presenter.mView.setError(result?.message,"travelInvitation")
    }
}
