/*
 * Handles a failed setting request through the view's own requestSettingError instead of the
 * shared setError. It passes only the response message, which is null for a null response.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

internal class SettingRequestError(private val coroutine: SettingRequestCoroutine) : (BaseResponse<MutableList<DataBaseBean>>?)->Unit{
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        coroutine.presenter.mView.requestSettingError(response?.message)
    }
}
