/*
 * Success callback for the married invitation. setBaseData parses the data part as DataBean, then
 * the whole response, not just its data, goes to the view. A null response skips it.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.setBaseData

class ActivityPresenterMarriedInvitationSuccess(private val presenter: ActivityPresenter) : Function1<BaseResponse<DataBean>?, Unit> {
    override fun invoke(response: BaseResponse<DataBean>?) {
        // 按实体类型解析数据部分
        setBaseData(response, DataBean::class.java)
        // 更新UI
        response?.run { presenter.mView.marriedInvitationSuccess(this) }
    }
}
