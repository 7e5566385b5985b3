/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: turns a response into a
 * result (in the background) and receives the result, the progress or the error (on the main
 * thread).
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** progress runs from 0 to 1; total is the length in bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
