/*
 * Bridges OkHttp's callback to HttpCallback: a transport failure goes to onError, and any received
 * response, whatever its status code, is wrapped and passed to onComplete.
 */
package com.qb.account.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 异步回调函数
 */
public final class AsyncCallback implements Callback {
    public final AsyncCall asyncCall;

    public AsyncCallback(AsyncCall asyncCall) {
        this.asyncCall = asyncCall;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // With no callback set, the outcome is dropped.
        if (this.asyncCall.callback() != null) {
            this.asyncCall.callback().onError(e);
        }
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) {
        Response taskResponse = new Response(response);
        if (this.asyncCall.callback() != null) {
            this.asyncCall.callback().onComplete(taskResponse);
        }
    }
}
