package com.taotao.risunjan.module_activity.activity.presenter

/**
 * Failure callback for the top-data request; it accepts any error value, including null.
 */
class ActivityPresenterGetTopDataError(private val presenter: ActivityPresenter) : Function1<Any?, Unit> {
    override fun invoke(throwable: Any?) {
    }
}
