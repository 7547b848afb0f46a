/*
 * Turns an Observable of ResponseBean envelopes into an Observable of their data, through
 * handleResult for use with compose. Upstream errors are first mapped through
 * CustomException.handleException, and then each envelope is unwrapped. A true success flag emits
 * the data; otherwise an ApiException carrying the server message and code 1 is emitted.
 */
package com.taotao.risunjan.library.network

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ResponseTransformer{
    companion object {
        fun<T : Any?> handleResult(): ObservableTransformer<ResponseBean<T>, T> {
            return MyObservableTransformer<T>()
        }
    }

    class MyObservableTransformer<T> : ObservableTransformer<ResponseBean<T>, T> {

        override fun apply(upstream: Observable<ResponseBean<T>>): ObservableSource<T> {
            // Error mapping comes before flatMap, so the code-1 ApiException raised for
            // unsuccessful replies is not remapped to UNKNOWN.
            return upstream.onErrorResumeNext(ErrorResumeFunction<T>())
                    .flatMap(ResponseFunction<T>())
        }
    }

    class ErrorResumeFunction<T> : io.reactivex.functions.Function<Throwable, ObservableSource<out ResponseBean<T>>> {
        override fun apply(t: Throwable): ObservableSource<out ResponseBean<T>> {
            return Observable.error(CustomException.handleException(t))
        }
    }

    class ResponseFunction<T> : io.reactivex.functions.Function<ResponseBean<T>, ObservableSource<T>> {

        override fun apply(response: ResponseBean<T>): ObservableSource<T> {
                if(response.success){
                    return Observable.just(response.data)
                }else{
                    return Observable.error(ApiException(response.message,null,1))
                }
        }
    }


}
