package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.DataBaseBean

class PostSeachDictSuccess(private val presenter: InvitePresenter):
    ((BaseResponse<List<DataBaseBean>>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<List<DataBaseBean>>?) {
        // Parse jsonData into the typed list first. The view is notified only when that yields
        // non-null data.
        baseData?.setBaseDataList(DataBaseBean::class.java)
        baseData?.data?.let { presenter.mView.postSeachDictSuccess(it) }
    }
}
