/*
 * Posts body, flattened to a map by setBeanToMap, to the same PostSeachDict endpoint as
 * getPriceOldRequest, expecting a DataBaseBean list; GetVipDecSuccess and GetVipDecError, each
 * bound to this presenter, receive the outcome.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBeanToMap

fun getVipDecRequest(
    presenter: WalletPresenter,
    body: TtRequestBody
) {
    mvpPost<List<DataBaseBean>>(WalletPresenter::class.java,
        "https://api.wallet.example:8092/api/System/PostSeachDict",
        null,
        body.setBeanToMap(),
        null,
        GetVipDecSuccess(presenter),
        GetVipDecError(presenter)
    )

}
