// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The answer of a stand-in request that succeeds: onSuccess(result) posted to the main looper,
 * unless the request was aborted first. Not part of the SDK's API.
 */
final class DoneFuture<T> implements AbortableFuture<T> {
    private final T result;
    private boolean aborted;

    DoneFuture(T result) {
        this.result = result;
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!aborted) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
