/*
 * Two success callbacks for the dictionary search: one reaches the view directly through the
 * presenter and the other through a PostSeachDictRequest. Each parses the reply's list into
 * DataBaseBean items with setBaseDataList and passes the list to the view only when it is
 * non-null, so a missing reply sends nothing.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.setBaseDataList

class PostSeachDictSuccess(private val presenter: InvitePresenter):
    ((BaseResponse<List<DataBaseBean>>?) -> Unit) {
    override fun invoke(baseData: BaseResponse<List<DataBaseBean>>?) {
        baseData?.setBaseDataList(DataBaseBean::class.java)
        baseData?.data?.let { presenter.mView.postSeachDictSuccess(it) }
    }
}

class PostSeachDictRequestSuccess(val request:PostSeachDictRequest):Function1<BaseResponse<MutableList<DataBaseBean>>?, Unit> {
    override fun invoke(response: BaseResponse<MutableList<DataBaseBean>>?) {
        response.setBaseDataList(DataBaseBean::class.java)

        response?.data.apply {
            this?.let { request.presenter.mView.postSeachDictSuccess(it) }
        }
    }
}
