/*
 * Posts the her-income dictionary search through mvpPost, with the body flattened by setBeanToMap.
 * The converted list is delivered to RequestHerIncomeSuccess, and the response message goes to
 * setError.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

fun MarriedPresenter.postRequestHerIncome(body: TtRequestBody) {
    mvpPost<List<DataBaseBean>>(
        MarriedPresenter::class.java,
        "https://service.example:8092/api/AppSystem/PostSeachDict", null, setBeanToMap(body), null, {
            it.setBaseDataList(DataBaseBean::class.java)
            // If the response or its data is null, the view gets no callback.
            it?.data?.let {
                mView.RequestHerIncomeSuccess(it)
            }
        }, {
            mView.setError(it?.message, "postSeachDict")
        }
    )
}
