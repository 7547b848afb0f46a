/*
 * Handles a successful married-invitation post by passing the whole response to the view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

class MarriedInvitationSuccess(val request:MarriedInvitationRequest):Function1<BaseResponse<DataBean>?, Unit>{
    override fun invoke(response: BaseResponse<DataBean>?) {
        // setBaseData runs before the null check because it is an extension that accepts a
        // nullable receiver.
        response.setBaseData(DataBean::class.java)

        response.apply {
            // If the response is null, the view callback is skipped.
            this?.let { request.presenter.mView.marriedInvitationSuccess(it) }
        }
    }
}
