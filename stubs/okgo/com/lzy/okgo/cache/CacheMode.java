// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.cache;

/** Cache modes. The app only passes NO_CACHE, and this stand-in keeps no cache. */
public enum CacheMode {
    NO_CACHE
}
