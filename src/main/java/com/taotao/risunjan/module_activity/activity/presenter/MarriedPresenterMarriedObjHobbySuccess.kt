/*
 * Success handler for the hobby request; it normalises the list via setBaseDataList, then passes
 * it to MarriedObjHobbySuccess.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.setBaseDataList

class MarriedPresenterMarriedObjHobbySuccess(private val block: MarriedObjHobbyBlock):(BaseResponse<List<DataBaseBean>?>?) -> Unit{
    override fun invoke(data: BaseResponse<List<DataBaseBean>?>?) {
        setBaseDataList(data, DataBaseBean::class.java)
        // A null response or null data means the view is never called.
        if (data?.data != null) {
            block.presenter.mView.MarriedObjHobbySuccess(data.data!!)
        }
    }
}
