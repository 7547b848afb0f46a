/*
 * Posts a weight dictionary query, built from the mapped body, to the dictionary search endpoint.
 * On success it runs setBaseDataList on the response with the element class and passes the entries
 * to requestWeightSuccess. On failure it passes the response message to the view's setError.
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
 * @desc   : 体重
 * </pre>
 */
fun MyInformationPresenter.requestWeight(body: TtRequestBody) {
    mvpPost<MutableList<DataBaseBean>>(
        MyInformationPresenter::class.java,
        "https://api.example:8092/api/AppSystem/PostSeachDict",
        null,
        setBeanToMap(body),
        null,
        { response ->
            setBaseDataList(response, DataBaseBean::class.java)
            // When data is missing, the function returns with no view update and no error report.
            response?.data?.let {
                mView.requestWeightSuccess(it)
            }
        },
        { response ->
            mView.setError(response?.message, "requestLikeType")
        }
    )
}
