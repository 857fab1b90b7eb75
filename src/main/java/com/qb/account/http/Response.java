/*
 * Wraps an OkHttp response handed to HttpCallback.onComplete and exposes its status and body as
 * plain values.
 */
package com.qb.account.http;

import java.io.IOException;

/**
 * 响应封装类
 */
public final class Response {
    public final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }

    /**
     * 是否请求成功
     * @return 请求成功
     */
    public final boolean isSuccessful() {
        // True for status codes 200 through 299; other codes still arrive through onComplete, not
        // onError.
        return this.response.isSuccessful();
    }

    /**
     * 获取请求状态码
     * @return 状态码
     */
    public final int getCode() {
        return this.response.code();
    }

    /**
     * 获取请求状态信息
     * @return 状态信息
     */
    public final String getMessage() {
        return this.response.message();
    }

    /**
     * 获取响应内容
     * @return 响应内容
     */
    public final String getBody() {
        try {
            // The body can be read only once. An IOException while reading yields "", the same
            // result as an empty body.
            return this.response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
