/*
 * Error handler for the hobby request; it reports the response message to its block's presenter
 * view under the "postSeachDict" tag.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.bean.DataBaseBean

class MarriedPresenterMarriedObjHobbyError(private val block: MarriedObjHobbyBlock):(BaseResponse<List<DataBaseBean?>?>?) -> Unit{
    override fun invoke(data: BaseResponse<List<DataBaseBean?>?>?) {
        block.presenter.mView.setError(data?.message,"postSeachDict")
    }
}
