package com.ycbjie.library.base.mvp

/**
 * What every presenter does with its view's lifecycle: subscribe when the view starts, and
 * unSubscribe (cancel its requests) when the view goes away.
 */
interface BasePresenter {
    fun subscribe()
    fun unSubscribe()
}
