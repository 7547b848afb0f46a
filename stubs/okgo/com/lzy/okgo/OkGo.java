// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: only the members this app calls, on OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Entry point: request builders, the single shared OkHttpClient, and cancelling by tag. */
public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private volatile OkHttpClient client;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up here; kept for the Application's start-up code. */
    public OkGo init(Application app) {
        return this;
    }

    /** The shared client (a default OkHttpClient unless one was set). */
    public OkHttpClient getOkHttpClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (this) {
                if (client == null) client = new OkHttpClient();
                c = client;
            }
        }
        return c;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        client = Objects.requireNonNull(okHttpClient, "okHttpClient == null");
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    /**
     * Cancels every call whose tag equals tag: those started by execute() (they then get no callback, even if
     * their result is already waiting for the main thread) and any queued/running call on the shared client
     * whose okhttp3.Request tag equals it.
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        Request.cancelTag(tag);
        OkHttpClient c = getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
