// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The answer of a stand-in request that fails: onFailed(code) posted to the main looper, unless the
 * request was aborted first. Not part of the SDK's API.
 */
final class OfflineFuture<T> implements AbortableFuture<T> {
    private final int code;
    private boolean aborted;

    OfflineFuture(int code) {
        this.code = code;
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
                    callback.onFailed(code);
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
