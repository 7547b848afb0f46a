/*
 * Requests the income range dictionary by posting the mapped body to the shared search endpoint.
 * The success callback runs setBaseDataList on the response and then gives the list to
 * requestIncomeSuccess. The failure callback forwards the possibly null message to the view's
 * setError.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

/**
 * <pre>
 * @desc    : 收入范围
 * </pre>
 */
fun MyInformationPresenter.requestIncome(body: TtRequestBody) {
    mvpPost<MutableList<DataBaseBean>>(
        MyInformationPresenter::class.java,
        "https://api.example:8092/api/AppSystem/PostSeachDict",
        null,
        setBeanToMap(body),
        null,
        { response ->
            setBaseDataList(response, DataBaseBean::class.java)
            // Nothing reaches the view when the data is absent, so the view must not wait on this
            // call.
            response?.data?.let {
                mView.requestIncomeSuccess(it)
            }
        },
        { response ->
            mView.setError(response?.message, "requestLikeType")

        }
    )
}
