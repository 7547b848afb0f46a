// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Callback of Request.execute. convertResponse runs on OkHttp's thread for every HTTP response;
 * the other methods run on the Android main thread, in the order onStart, then onSuccess or onError, then onFinish.
 * A call cancelled through OkGo.cancelTag gets no further callbacks.
 */
public interface Callback<T> {
    void onStart(Request<T, ?> request);

    /** convertResponse returned (whatever the HTTP status). */
    void onSuccess(Response<T> response);

    /** The call failed, or convertResponse threw. */
    void onError(Response<T> response);

    void onFinish();

    /** Background thread. Throwing turns the result into onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
