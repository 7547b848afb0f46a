/*
 * Handles a successful camera-invitation reply: it converts the reply's data to DataBean, then
 * hands the reply to the presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

class ActivityPresenterCameraInvitationSuccess(private val presenter: ActivityPresenter) : Function1<BaseResponse<DataBean>?, Unit> {
    /**
     * A null response still reaches setBaseData, but then the view is never told.
     */
    override fun invoke(response: BaseResponse<DataBean>?) {
        // 按实体类型解析数据部分
        setBaseData(response, DataBean::class.java)
        // 更新UI
        response?.run { presenter.mView.cameraInvitationSuccess(this) }
    }
}
