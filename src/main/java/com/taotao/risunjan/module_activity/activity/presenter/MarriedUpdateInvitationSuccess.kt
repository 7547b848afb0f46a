/*
 * Handles a successful invitation update by passing the whole response to the view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

class MarriedUpdateInvitationSuccess(val request:MarriedUpdateInvitationRequest):Function1<BaseResponse<DataBean>?, Unit>{
    override fun invoke(response: BaseResponse<DataBean>?) {
        // setBaseData is applied to the possibly null response, with DataBean as the target type.
        response.setBaseData(DataBean::class.java)

        // Because of the safe call, a null response never reaches the view.
        response?.apply {
            request.presenter.mView.marriedUpdateInvitationSuccess(this)
        }
    }
}
