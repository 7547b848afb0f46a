package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean

class ActivityPresenterCameraInvitationError(private val presenter: ActivityPresenter) : Function1<BaseResponse<DataBean>?, Unit> {
    override fun invoke(response: BaseResponse<DataBean>?) {
        // Tagged "cameraInvitation" so the view can tell this failure apart from other requests.
        presenter.mView.setError(response?.message, "cameraInvitation")
    }
}
