package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

/**
 * Queries an Alipay order. Success passes the order data to aliPayQueryOrderSuccess.
 * Failures are reported under the tag "aliPayQueryOrder".
 */
internal fun WalletPresenter.postAliPayQueryOrder(body: TtRequestBody) {
    mvpPost(WalletPresenter::class.java,
            "https://api.example:8092/api/Pay/AliPayQueryOrder",
            null,
            setBeanToMap(body),
            null,
            { response: BaseResponse<DataBean>? -> response?.data?.let { mView.aliPayQueryOrderSuccess(it) } },
            { response: BaseResponse<DataBean>? -> mView.setError(response?.message, "aliPayQueryOrder") })
}
