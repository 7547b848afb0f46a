/*
 * Success callback that can be passed directly as a function: it runs setBaseData on the response,
 * then hands any non-null response to the view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

 class TravelInvitationSuccess(val presenter: ActivityPresenter): (BaseResponse<DataBean>?) -> Unit{
     override fun invoke(result: BaseResponse<DataBean>?) {
         result.setBaseData(DataBean::class.java)
         result?.let {
             presenter.mView.travelInvitationSuccess(it)
         }
     }
}
