/*
 * Flattens the request body to a map with setBeanToMap and posts it to the dictionary search
 * endpoint. The returned list goes to dataDictionarySuccess, and failures reach setError with the
 * tag "requestLikeType".
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

internal fun WalletPresenter.postDataDictionary(body: TtRequestBody) {
    mvpPost(
            WalletPresenter::class.java,
            "https://api.example:8092/api/System/PostSeachDict",
            null,
            setBeanToMap(body),
            null,
            { response: BaseResponse<List<DataBaseBean>>? ->
                setBaseDataList(response, DataBaseBean::class.java)
                // setBaseDataList runs on the response first, and nothing reaches the view when
                // the response or its data is null.
                response?.data?.let { data -> mView.dataDictionarySuccess(data) }
            },
            { response: BaseResponse<List<DataBaseBean>>? -> mView.setError(response?.message, "requestLikeType") }
    )


}
