/*
 * Posts the weight dictionary search and reports the outcome to the presenter's view.
 * postRequestWeight builds both callbacks from factories that capture the presenter. On success
 * the list is converted and sent to RequestWeightSuccess; on error the response message goes to
 * setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

/**
 * setBaseDataList runs on the possibly null response before its data is read, and null data means
 * RequestWeightSuccess is never called.
 */
fun requestWeightSuccessHandler(
    presenter: MarriedPresenter
): (BaseResponse<List<DataBaseBean>>?) -> Unit = {
    it.setBaseDataList(DataBaseBean::class.java)
    it?.data?.let {
        presenter.mView.RequestWeightSuccess(it)
    }
}

fun requestWeightErrorHandler(
    presenter: MarriedPresenter
): (BaseResponse<List<DataBaseBean>>?) -> Unit = {
    presenter.mView.setError(it?.message, "postSeachDict")
}

fun MarriedPresenter.postRequestWeight(body: TtRequestBody) {
    mvpPost<List<DataBaseBean>>(
        MarriedPresenter::class.java,
        "https://service.example:8092/api/AppSystem/PostSeachDict", null, setBeanToMap(body), null,
        requestWeightSuccessHandler(this), requestWeightErrorHandler(this)
    )
}
