/*
 * Forwards every line from OkHttp's logging interceptor to the app Logger at debug level, under
 * the tag "HttpClient".
 */
package com.qb.account.http;

import com.qb.account.utils.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求拦截日志处理类
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Logger.Companion.d("HttpClient", message);
    }
}
