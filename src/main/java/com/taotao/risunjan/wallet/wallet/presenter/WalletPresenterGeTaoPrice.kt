/*
 * Posts the flattened request body to the same dictionary search endpoint as postDataDictionary.
 * It differs only in the view callback, geTaoPriceSuccess, that receives the returned list.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

internal fun WalletPresenter.postGeTaoPrice(body: TtRequestBody) {
    mvpPost(
            WalletPresenter::class.java,
            "https://api.example:8092/api/System/PostSeachDict",
            null,
            setBeanToMap(body),
            null,
            { response: BaseResponse<List<DataBaseBean>>? ->
                setBaseDataList(response, DataBaseBean::class.java)
                // The view is called only when both the response and its data are non-null, and
                // failures share the "requestLikeType" tag.
                response?.data?.let { data -> mView.geTaoPriceSuccess(data) }
            },
            { response: BaseResponse<List<DataBaseBean>>? -> mView.setError(response?.message, "requestLikeType") }
    )
}
