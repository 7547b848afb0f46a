/*
 * Reports a failed invitation update to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class MarriedUpdateInvitationError(val request:MarriedUpdateInvitationRequest):Function1<BaseResponse<DataBean>?, Unit>{
    override fun invoke(response: BaseResponse<DataBean>?) {
        // A null response gives a null message, and the tag marks this error as coming from the
        // update request.
        request.presenter.mView.setError(response?.message,"marriedUpdateInvitation")
    }
}
