// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request.base;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * Request with a body: the parameters go into an application/x-www-form-urlencoded body
 * (empty when there are none); with isSpliceUrl(true) they also go into the query string.
 */
public abstract class BodyRequest<T, R extends BodyRequest<T, R>> extends Request<T, R> {
    private boolean spliceUrl;
    private RequestBody requestBody;

    protected BodyRequest(String url, String method) {
        super(url, method);
    }

    public R isSpliceUrl(boolean isSpliceUrl) {
        this.spliceUrl = isSpliceUrl;
        return self();
    }

    /** As OkGo's upRequestBody: this body is sent instead of the form parameters. */
    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return self();
    }

    @Override
    protected HttpUrl buildUrl(HttpUrl url) {
        return spliceUrl ? withQuery(url) : url;
    }

    @Override
    protected RequestBody buildBody() {
        if (requestBody != null) return requestBody;
        FormBody.Builder b = new FormBody.Builder();
        for (java.util.Map.Entry<String, String> e : paramMap().entrySet()) b.add(e.getKey(), e.getValue());
        return b.build();
    }
}
