// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/** GET: the parameters go into the query string. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url, "GET");
    }

    @Override
    protected HttpUrl buildUrl(HttpUrl url) {
        return withQuery(url);
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }
}
