/*
 * Posts the request body, flattened to a map by setBeanToMap, to the dictionary search endpoint
 * and hands the returned DataBaseBean list to the view's requestHeightSuccess; a failed response's
 * message goes to setError.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

fun MyInformationPresenter.requestHeight(body: TtRequestBody) {
    mvpPost<MutableList<DataBaseBean>>(
        MyInformationPresenter::class.java,
        "https://api.example:8092/api/AppSystem/PostSeachDict",
        null,
        setBeanToMap(body),
        null,
        { response ->
            setBaseDataList(response, DataBaseBean::class.java)
            // If the response or its data is null, neither view method is called.
            response?.data?.let {
                mView.requestHeightSuccess(it)
            }
        },
        { response ->
            mView.setError(response?.message, "requestLikeType")

        }
    )
}
