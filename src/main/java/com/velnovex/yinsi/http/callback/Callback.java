package com.velnovex.yinsi.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result handler of an OkHttpUtils request. parseNetworkResponse runs on OkHttp's worker thread;
 * onResponse and onError run on the main thread.
 */
public abstract class Callback<T> {

    /** Turns a successful (2xx) response into the result; a thrown exception goes to onError. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
