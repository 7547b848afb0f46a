/*
 * Abstracts the computation, I/O and UI schedulers, plus a transformer that applies them to an
 * Observable.
 */
package com.taotao.risunjan.library.network

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

interface BaseSchedulerProvider {

    fun computation(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler

    fun <T> applySchedulers(): ObservableTransformer<T, T>
}
