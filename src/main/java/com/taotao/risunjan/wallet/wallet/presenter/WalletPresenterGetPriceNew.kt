/*
 * Posts the flattened request body to the dictionary search endpoint used by postDataDictionary
 * and postGeTaoPrice, and hands the returned list to getPriceNewSuccess.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap

internal fun WalletPresenter.postPriceNew(body: TtRequestBody) {
    mvpPost(
            WalletPresenter::class.java,
            "https://api.example:8092/api/System/PostSeachDict",
            null,
            setBeanToMap(body),
            null,
            { response: BaseResponse<List<DataBaseBean>>? ->
                setBaseDataList(response, DataBaseBean::class.java)
                // A null response or null data skips the callback, and errors are tagged
                // "requestLikeType" like its sibling requests.
                response?.data?.let { data -> mView.getPriceNewSuccess(data) }
            },
            { response: BaseResponse<List<DataBaseBean>>? -> mView.setError(response?.message, "requestLikeType") }
    )


}
