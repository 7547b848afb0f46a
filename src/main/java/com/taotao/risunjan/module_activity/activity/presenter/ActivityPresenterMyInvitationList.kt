/*
 * Success callback paired with ActivityPresenterMyInvitationListError. setBaseDataList parses the
 * data as InviteListBean items, then the whole response, even with null data, goes to
 * myInvitationListSuccess. Only a null response skips the view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList

class ActivityPresenterMyInvitationList(private val presenter: ActivityPresenter) : Function1<BaseResponse<MutableList<InviteListBean>>?, Unit> {
    override fun invoke(response: BaseResponse<MutableList<InviteListBean>>?) {
        // 按实体类型解析数据部分
        setBaseDataList(response, InviteListBean::class.java)
        // 更新UI
        response?.run { presenter.mView.myInvitationListSuccess(this) }
    }
}
