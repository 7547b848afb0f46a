/*
 * Posts the income dictionary search and reports the outcome to the presenter's view. Each handler
 * factory closes over the given presenter, and postRequestIncome passes the two handlers to
 * mvpPost as its success and error callbacks. On success the list is converted and then passed to
 * RequestIncomeSuccess.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

fun requestIncomeSuccessHandler(
    presenter: MarriedPresenter
): (BaseResponse<List<DataBaseBean>>?) -> Unit = {
    it.setBaseDataList(DataBaseBean::class.java)
    it?.data?.let {
        presenter.mView.RequestIncomeSuccess(it)
    }
}

/**
 * Forwards only the response message, which may be null, under the fixed tag "postSeachDict".
 */
fun requestIncomeErrorHandler(
    presenter: MarriedPresenter
): (BaseResponse<List<DataBaseBean>>?) -> Unit = {
    presenter.mView.setError(it?.message, "postSeachDict")
}

fun MarriedPresenter.postRequestIncome(body: TtRequestBody) {
    mvpPost<List<DataBaseBean>>(
        MarriedPresenter::class.java,
        "https://service.example:8092/api/AppSystem/PostSeachDict", null, setBeanToMap(body), null,
        requestIncomeSuccessHandler(this), requestIncomeErrorHandler(this)
    )
}
