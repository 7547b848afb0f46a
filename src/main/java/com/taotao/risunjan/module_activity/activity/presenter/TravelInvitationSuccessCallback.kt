/*
 * Handles a successful travel-invitation post. It first passes the response and the DataBean class
 * to setBaseData, then notifies the view only when the response is non-null, so a null response is
 * dropped.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.bean.DataBean

internal class TravelInvitationSuccessCallback(private val presenter: ActivityPublishPresenter)
    : (BaseResponse<DataBean>?) -> Unit {

    override operator fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        response?.let {
            presenter.mView.travelInvitationSuccess(it)
        }
    }

}
