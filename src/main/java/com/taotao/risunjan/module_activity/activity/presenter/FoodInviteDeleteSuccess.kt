/*
 * Success callback that runs setBaseData on the response and then hands any non-null response to
 * the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

internal class FoodInviteDeleteSuccess (private val presenter : InvitePresenter) : (BaseResponse<DataBean>?) -> Unit{
    override fun invoke(response: BaseResponse<DataBean>?) {
        response.setBaseData(DataBean::class.java)
        // A null response is dropped here without the view being told.
        if(response != null){
            presenter.mView.foodInviteDeleteSuccess(response)
        }
    }

}
