// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request headers, in insertion order; putting a name again replaces its value. */
public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** A null name or value is ignored. */
    public void put(String name, String value) {
        if (name != null && value != null) headers.put(name, value);
    }

    /** Read-only view, used when the request is built. */
    public Map<String, String> toMap() {
        return Collections.unmodifiableMap(headers);
    }
}
