/*
 * Success callback for the invitation list. setBaseDataList first parses the data part as
 * InviteListBean items, then the list goes to the view. A null response or null data skips the
 * view call.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList

class ActivityPresenterInvitationListSuccess(private val presenter: ActivityPresenter) : Function1<BaseResponse<List<InviteListBean>>?, Unit> {
    override fun invoke(response: BaseResponse<List<InviteListBean>>?) {
        // 按实体类型解析数据部分
        setBaseDataList(response, InviteListBean::class.java)
        // 更新UI
        response?.data?.run { presenter.mView.invitationListSuccess(this) }
    }
}
