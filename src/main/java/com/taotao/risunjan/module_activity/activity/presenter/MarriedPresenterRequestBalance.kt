/*
 * Builds a suspend action that posts a balance request and hands the parsed result or error to the
 * presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.bean.TaoTaoBean

import com.ycbjie.library.network.mvpPost

/**
 * Nothing is sent when this is called; the request runs only when the caller invokes the returned
 * lambda.
 */
internal fun requestMarriedBalance(presenter: MarriedPresenter): suspend () -> Unit = {
    mvpPost<TaoTaoBean>(
        MarriedPresenter::class.java,
        "https://wallet-api.example:8092/api/TaoTaoWallet/PostUserBalance",
        null,
        null,
        null,
        { presenter.balanceSuccess(it) },
        { presenter.balanceError(it) }
    )
}
