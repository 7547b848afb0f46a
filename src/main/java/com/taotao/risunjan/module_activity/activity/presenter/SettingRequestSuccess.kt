/*
 * Handles a successful setting request by running setBaseDataList with DataBaseBean on the
 * response. It then passes the data list to the view's requestSetting.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.DataBaseBean

internal class SettingRequestSuccess(private val coroutine: SettingRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        response.setBaseDataList(DataBaseBean::class.java)
        // If the response or its data is null, the view is not called, so no setting data is
        // delivered.
        response?.data?.let { coroutine.presenter.mView.requestSetting(it) }
    }
}
