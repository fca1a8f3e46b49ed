/*
 * Builds and runs HTTP requests on one shared OkHttpClient. get() or post() returns a Builder,
 * url() and params() fill it, build() makes a RequestCall, and execute() enqueues it. Parameters
 * go into the URL query for GET and into a form body for POST. The response is parsed on OkHttp's
 * thread, and the Callback result is then delivered on the main thread through one lazily created
 * Handler.
 */
package com.velnovex.yinsi.http;

import android.os.Handler;
import android.os.Looper;

import com.velnovex.yinsi.http.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small request helper over OkHttp: get() puts params in the query string, post() sends them as a
 * form body. build().execute(callback) runs the call asynchronously.
 */
public class OkHttpUtils {

    /**
     * A single client for every request, so all calls share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Handler mainHandler;

    public static Builder get() {
        return new Builder(false);
    }

    public static Builder post() {
        return new Builder(true);
    }

    /**
     * synchronized because the first calls can come from several OkHttp worker threads at once,
     * and only one Handler should be created.
     */
    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static class Builder {
        private final boolean isPost;
        private String url;
        /**
         * LinkedHashMap keeps insertion order, so parameters go out in the order they were added.
         * A repeated key keeps its last value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        Builder(boolean isPost) {
            this.isPost = isPost;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public RequestCall build() {
            Request.Builder builder = new Request.Builder();
            if (isPost) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A null value is sent as an empty string instead of being dropped.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                builder.url(url).post(form.build());
            } else {
                // HttpUrl.get throws IllegalArgumentException for a malformed URL, so build()
                // fails before any request exists.
                HttpUrl httpUrl = HttpUrl.get(url);
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // addQueryParameter encodes the pair and appends it after any query the url
                    // already has. For example, "q" with "a b" adds "q=a%20b".
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                builder.url(urlBuilder.build()).get();
            }
            return new RequestCall(builder.build());
        }
    }

    public static class RequestCall {
        private final Request request;
        /**
         * Always 0, and passed as the id argument to every callback method.
         */
        private final int id = 0;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(Callback<T> callback) {
            // enqueue returns at once, and OkHttp runs the call on its dispatcher thread.
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // I/O errors, timeouts and cancellations arrive here and reach the caller only
                    // as onError on the main thread.
                    mainHandler().post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-2xx code becomes an IOException, so the caller sees it through
                        // onError. For example, a 404 gives "...code is: 404".
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response's code is: " + response.code());
                        }
                        // Parsing stays on the worker thread, and only the parsed result crosses
                        // to the main thread.
                        T result = callback.parseNetworkResponse(response, id);
                        mainHandler().post(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        // Also catches exceptions thrown while parsing, so a failed request gets
                        // onError and never onResponse.
                        mainHandler().post(() -> callback.onError(call, e, id));
                    } finally {
                        // Closed after parsing has consumed the body. The posted lambdas hold only
                        // the result or the exception, not the response.
                        response.close();
                    }
                }
            });
        }
    }
}
