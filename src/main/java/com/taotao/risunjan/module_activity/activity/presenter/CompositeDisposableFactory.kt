/*
 * Singleton function object that returns a new CompositeDisposable on every call.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory:() -> CompositeDisposable{
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
