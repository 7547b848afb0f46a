package com.taotao.risunjan.module_activity.activity.presenter

import io.reactivex.disposables.CompositeDisposable

/**
 * Each call returns a new container, so disposing one leaves the others untouched.
 */
object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
