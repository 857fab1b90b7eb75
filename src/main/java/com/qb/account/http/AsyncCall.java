/*
 * Pairs a request description with its callback and turns the description into an OkHttp request
 * when HttpClient sends it. AsyncCallback later reads the same callback to deliver the outcome.
 */
package com.qb.account.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 异步请求封装类
 */
public final class AsyncCall {
    public final Request request;
    public final HttpCallback callback;

    /**
     * 构造函数
     * @param request 请求参数
     * @param callback 请求回调
     */
    public AsyncCall(Request request, HttpCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public final HttpCallback callback() {
        return callback;
    }

    public final okhttp3.Request request() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.headers(request.headers());
        builder.url(request.url());
        builder.tag(Object.class, request.tag());
        String content = request.content(); //请求内容body
        RequestBody requestBody = null;
        if (content != null) {
            // Any non-null content, including an empty string, becomes a JSON body; null content
            // leaves the request without a body.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), content);
        }
        // OkHttp throws IllegalArgumentException here when POST, PUT or PATCH has null content, or
        // when GET or HEAD has content.
        builder.method(request.method(), requestBody);
        return builder.build();
    }
}
