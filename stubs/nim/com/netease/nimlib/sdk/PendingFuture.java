// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk;

/**
 * Future of a message that was recorded but can never be delivered: the callback is kept and never
 * answered (answering failure would make the app re-send in a loop). Not part of the SDK's API.
 */
final class PendingFuture<T> implements AbortableFuture<T> {
    @Override
    public void setCallback(RequestCallback<T> callback) {
    }

    @Override
    public boolean abort() {
        return true;
    }
}
