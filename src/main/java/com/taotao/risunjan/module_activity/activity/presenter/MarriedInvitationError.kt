/*
 * Reports a failed married-invitation post to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class MarriedInvitationError(val request:MarriedInvitationRequest):Function1<BaseResponse<DataBean>?, Unit>{
    override fun invoke(response: BaseResponse<DataBean>?) {
        // A null response gives a null message, and the fixed tag tells setError which request
        // failed.
        request.presenter.mView.setError(response?.message,"marriedInvitation")
    }
}
