/*
 * A singleton function object whose every call returns a new, empty CompositeDisposable rather
 * than a shared one.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import io.reactivex.disposables.CompositeDisposable

internal object NewCompositeDisposable : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
