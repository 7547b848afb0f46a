/*
 * Returns a new, empty RxJava CompositeDisposable on every invocation, so no two callers share one
 * container.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import io.reactivex.disposables.CompositeDisposable

internal object ActivityPresenterCompositeDisposable
    : Function0<CompositeDisposable> {

    override fun invoke(): CompositeDisposable = CompositeDisposable()

}
