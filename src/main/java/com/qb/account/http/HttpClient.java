/*
 * Holds one shared OkHttp client, created lazily on the first getInstance call, and sends
 * AsyncCall objects through it asynchronously. Each call passes through the logging interceptor
 * and then CryptoInterceptor. Its outcome reaches the caller's HttpCallback through AsyncCallback
 * on OkHttp's threads.
 */
package com.qb.account.http;

import com.qb.account.http.intercepter.CryptoInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求管理
 */
public final class HttpClient {
    public static final String TAG = "HttpClient";
    public static final Companion Companion = new Companion();

    /**
     * 使用 lazy 代理保证只初始化一次
     */
    public static final Lazy<HttpClient> instanceDelegate = LazyKt.lazy(HttpClientInstanceFactory.INSTANCE);

    /**
     * Built once per HttpClient instance; the lazy singleton keeps this to one shared client.
     */
    public final OkHttpClient client = getHttpClient();

    public HttpClient() {}

    private final OkHttpClient getHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BASIC level writes only the request line and the response status to HttpLogger, no
        // headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        // Added first, the logging interceptor is outermost, so it sees the request before
        // CryptoInterceptor and the response after it.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new CryptoInterceptor());
        return builder.build();
    }

    /**
     * 发送异步请求
     * @param asyncCall 异步请求对象
     */
    public final void sendAsyncCall(AsyncCall asyncCall) {
        if (asyncCall == null) {
            throw new NullPointerException("AsyncCall can't be null");
        }
        // request() can throw IllegalArgumentException here, synchronously, before anything is
        // queued; enqueue returns at once.
        Call call = client.newCall(asyncCall.request());
        call.enqueue(new AsyncCallback(asyncCall));
    }

    public static HttpClient getInstance() {
        return Companion.getInstance();
    }

    /**
     * 静态内部类
     */
    public static final class Companion {
        public Companion() {}

        public final HttpClient getInstance() {
            return instanceDelegate.getValue();
        }
    }
}
