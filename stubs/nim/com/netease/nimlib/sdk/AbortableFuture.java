// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk;

/** A service call that can be abandoned before it answers. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
