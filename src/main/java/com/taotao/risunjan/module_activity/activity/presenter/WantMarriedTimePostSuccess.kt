/*
 * Handles a successful dictionary search reply and passes its list of DataBaseBean to the
 * presenter's view.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.bean.DataBaseBean

class WantMarriedTimePostSuccess(private val presenter: MarriedPresenter) : Function1<BaseResponse<List<DataBaseBean>>?, Unit> {

    override fun invoke(response: BaseResponse<List<DataBaseBean>>?) {
        // setBaseDataList is given DataBaseBean as the element class of the list.
        setBaseDataList(response, DataBaseBean::class.java);
        // If the response or its list is null, the view is not called.
        response?.data?.let {
            presenter.mView.WantMarriedTimeSuccess(it)
        }
    }

}
