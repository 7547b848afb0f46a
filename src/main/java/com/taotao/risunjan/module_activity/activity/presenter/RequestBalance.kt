/*
 * Posts to the wallet balance endpoint without a request body and routes the TaoTaoBean reply to
 * the balance callbacks.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.mvpPost

fun requestBalance(presenter: InvitePresenter) {
    mvpPost<TaoTaoBean>(
        InvitePresenter::class.java,
        "https://api.example:8092/api/TaoTaoWallet/PostUserBalance", null, null, null,
        RequestBalanceSuccess(presenter),
        RequestBalanceError(presenter)
    )
}
