// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters (query or form fields), in insertion order; putting a key again replaces its value. */
public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    /** A null key or value is ignored. */
    public void put(String key, String value) {
        if (key != null && value != null) params.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    /** Read-only view, used when the request is built. */
    public Map<String, String> toMap() {
        return Collections.unmodifiableMap(params);
    }
}
