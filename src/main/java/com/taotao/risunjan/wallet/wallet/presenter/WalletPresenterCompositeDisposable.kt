/*
 * Builds a new CompositeDisposable on each call, so callers never share an instance.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import io.reactivex.disposables.CompositeDisposable

internal object WalletPresenterCompositeDisposable : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
