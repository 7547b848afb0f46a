// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Callback with empty onStart / onSuccess / onError / onFinish; subclasses supply convertResponse. */
public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart(Request<T, ?> request) {
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
