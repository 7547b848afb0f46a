/*
 * Runs setBaseData on the response, then passes the whole response, not just its data, to
 * presenter.mView.singUpdateInvitationSuccess; a null response stops there and reaches no view
 * method.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

internal class SingUpdateInvitationSuccessCallback(private val presenter: ActivityPublishPresenter) :
        (BaseResponse<DataBean>?) -> Unit {
    override operator fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        response?.let { presenter.mView.singUpdateInvitationSuccess(it) }
    }
}
