/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: runs a request in the
 * background. The callback reads the response there and gets its result or error on the main
 * thread; an answer other than 2xx is an error.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(Callback<T> callback) {
        OkHttpUtils utils = OkHttpUtils.getInstance();
        Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.runOnMainThread(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response body = response) {
                    if (!body.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + body.code());
                    }
                    T result = callback.parseNetworkResponse(body, id);
                    utils.runOnMainThread(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    utils.runOnMainThread(() -> callback.onError(call, e, id));
                }
            }
        });
    }
}
