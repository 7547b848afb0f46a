// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/** Request builder shared by GET / POST / PUT; R is the concrete builder type so that chained calls keep it. */
public abstract class Request<T, R extends Request<T, R>> {
    /** Calls started by execute() whose callbacks have not been delivered yet (see cancelTag). */
    private static final Set<Call> LIVE = ConcurrentHashMap.newKeySet();

    private final String url;
    private final String method;
    private final HttpHeaders headers = new HttpHeaders();
    private final HttpParams params = new HttpParams();
    private Object tag;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** Accepted and ignored: no response cache is kept. */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.toMap().entrySet()) this.headers.put(e.getKey(), e.getValue());
        }
        return self();
    }

    public R params(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.toMap().entrySet()) this.params.put(e.getKey(), e.getValue());
        }
        return self();
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) this.params.put(e.getKey(), e.getValue());
        }
        return self();
    }

    /** Tag for OkGo.cancelTag (compared with equals). */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** The parameters; the subclass decides where they go. */
    protected final Map<String, String> paramMap() {
        return params.toMap();
    }

    /** Adds every parameter to the query string of url. */
    protected final HttpUrl withQuery(HttpUrl url) {
        HttpUrl.Builder b = url.newBuilder();
        for (Map.Entry<String, String> e : paramMap().entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        return b.build();
    }

    /** The final URL. */
    protected abstract HttpUrl buildUrl(HttpUrl url);

    /** The request body, or null for none. */
    protected abstract RequestBody buildBody();

    private okhttp3.Request buildRequest() {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder()
                .url(buildUrl(HttpUrl.get(url)))
                .method(method, buildBody())
                .tag(tag);
        for (Map.Entry<String, String> e : headers.toMap().entrySet()) b.header(e.getKey(), e.getValue());
        return b.build();
    }

    /**
     * Sends the request asynchronously on OkGo's shared OkHttpClient. The callback's own type parameter
     * decides what is parsed (convertResponse); the request's T is not checked against it.
     */
    @SuppressWarnings("unchecked")
    public void execute(Callback<?> callback) {
        start((Callback<Object>) callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void start(final Callback<Object> cb) {
        final Request startRequest = this;
        Handler main = mainHandler();
        okhttp3.Request request;
        if (main == null) {
            // Already on the main thread (or no Android main looper): onStart runs inline, before the request is built.
            cb.onStart(startRequest);
            try {
                request = buildRequest();
            } catch (RuntimeException e) {
                deliver(null, cb, Response.error(e, null), false);
                return;
            }
        } else {
            // Called off the main thread: the request is sent at once, onStart is posted ahead of the result.
            try {
                request = buildRequest();
            } catch (RuntimeException e) {
                main.post(() -> cb.onStart(startRequest));
                deliver(null, cb, Response.error(e, null), false);
                return;
            }
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        LIVE.add(call);
        if (main != null) {
            main.post(() -> {
                if (!call.isCanceled()) cb.onStart(startRequest);
            });
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, cb, Response.error(e, null), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<Object> result;
                boolean ok;
                try {
                    result = Response.success(cb.convertResponse(raw), raw);
                    ok = true;
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                    ok = false;
                } finally {
                    raw.close();
                }
                deliver(call, cb, result, ok);
            }
        });
    }

    /** Runs onSuccess/onError then onFinish on the main thread, unless the call was cancelled meanwhile. */
    private static void deliver(final Call call, final Callback<Object> cb, final Response<Object> r, final boolean ok) {
        Runnable task = () -> {
            try {
                if (call != null && call.isCanceled()) return;
                try {
                    if (ok) cb.onSuccess(r);
                    else cb.onError(r);
                } finally {
                    cb.onFinish();
                }
            } finally {
                if (call != null) LIVE.remove(call);
            }
        };
        Handler main = mainHandler();
        if (main == null) task.run();
        else main.post(task);
    }

    /** Handler of the main looper, or null to run inline (already on the main thread, or no Android main looper). */
    private static Handler mainHandler() {
        Looper mainLooper;
        try {
            mainLooper = Looper.getMainLooper();
            if (mainLooper == null || Looper.myLooper() == mainLooper) return null;
            return new Handler(mainLooper);
        } catch (Throwable notOnAndroid) {
            return null;
        }
    }

    /** Cancels the calls started by execute() whose tag equals tag; called by OkGo.cancelTag. */
    public static void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : LIVE) {
            if (Objects.equals(tag, call.request().tag())) {
                call.cancel();
                LIVE.remove(call);
            }
        }
    }
}
