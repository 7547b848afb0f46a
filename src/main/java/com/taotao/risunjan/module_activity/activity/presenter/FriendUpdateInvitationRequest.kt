/*
 * This class is itself a function of type (BaseResponse<DataBean>?) -> Unit, so an instance can be
 * passed wherever such a callback is expected.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

// Success callback of the friend invitation update request
class FriendUpdateInvitationRequest(private val presenter: ActivityPublishPresenter) : (BaseResponse<DataBean>?) -> Unit {
    override fun invoke(response: BaseResponse<DataBean>?) {
        setBaseData(response, DataBean::class.java)
        // A null response ends here, and the view is not told.
        response?.let { presenter.mView.friendUpdateInvitationSuccess(it) }
    }
}
