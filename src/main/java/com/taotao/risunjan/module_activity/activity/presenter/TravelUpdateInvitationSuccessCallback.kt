/*
 * On a successful travel-invitation update, calls setBaseData with the response and the DataBean
 * class, then calls the view's travelUpdateInvitationSuccess only if the response is non-null.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.bean.DataBean

internal class TravelUpdateInvitationSuccessCallback(private val presenter: ActivityPublishPresenter) :
        (BaseResponse<DataBean>?) -> Unit {

    override operator fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        response?.let {
            presenter.mView.travelUpdateInvitationSuccess(it)
        }
    }
}
