/*
 * Supplies the standard RxJava schedulers, with the Android main thread as the UI scheduler,
 * through one lazily created shared instance.
 */
package com.taotao.risunjan.library.network

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider : BaseSchedulerProvider {

    companion object {

        private var mInstance: SchedulerProvider? = null

        fun getInstance(): SchedulerProvider? {
            if (mInstance == null) {
                // Rechecking inside the lock stops two racing threads from both creating an
                // instance.
                synchronized(SchedulerProvider::class) {
                    if (mInstance == null) {
                        mInstance = SchedulerProvider()
                    }
                }
            }
            return mInstance
        }
    }

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }


    /**
     * subscribeOn puts upstream work on the io pool wherever it sits in the chain; observeOn
     * delivers results on the main thread.
     */
    override fun <T> applySchedulers() = ObservableTransformer<T, T> {
        it.observeOn(ui()).subscribeOn(io())
    }
}
