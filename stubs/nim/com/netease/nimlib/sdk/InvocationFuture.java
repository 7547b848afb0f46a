// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk;

/** Result of a service call; the answer goes to the callback set here. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
