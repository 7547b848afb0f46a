/*
 * Fetches the "liked type" dictionary. The body is converted with setBeanToMap and posted through
 * mvpPost, and the result is read as a mutable list of DataBaseBean. Success reaches
 * requestLikeTypeSuccess, and failure reaches setError with its message.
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
 * @desc   : 喜欢类型
 * </pre>
 */
fun MyInformationPresenter.requestLikeType(body: TtRequestBody) {
    mvpPost<MutableList<DataBaseBean>>(
        MyInformationPresenter::class.java,
        "https://api.example:8092/api/AppSystem/PostSeachDict",
        null,
        setBeanToMap(body),
        null,
        { response ->
            setBaseDataList(response, DataBaseBean::class.java)
            // This guard covers both a null response and null data; in either case no callback
            // reaches the view.
            response?.data?.let {
                mView.requestLikeTypeSuccess(it)
            }
        },
        { response ->
            mView.setError(response?.message, "requestLikeType")

        }
    )
}
