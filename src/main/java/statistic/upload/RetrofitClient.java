package statistic.upload;

import a1.a0;

import d1.e0;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RetrofitClient {

    //使用volatile禁止jvm的指令重排优化
    public static volatile RetrofitClient instance;

    /**
     * Read only when the single instance is built. Set it with setBaseUrl before the first
     * getInstance(), since later changes do not reach the existing client.
     */
    public static String baseUrl;

    public static final Companion Companion = new Companion(null);

    public e0 retrofit;

    public RetrofitClient(DefaultConstructorMarker marker) {
        // 30 second timeouts on the HTTP client
        a0.a clientBuilder = new a0.a();
        clientBuilder.a(30L, TimeUnit.SECONDS);
        clientBuilder.b(30L, TimeUnit.SECONDS);
        clientBuilder.c(30L, TimeUnit.SECONDS);
        a0 okHttpClient = new a0(clientBuilder);

        e0.b builder = new e0.b();
        builder.a(d1.k0.a.a.a());
        builder.a(okHttpClient);
        builder.a(RetrofitClient.baseUrl);
        retrofit = builder.a();
    }

    public final e0 getRetrofit() {
        return retrofit;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final RetrofitClient getInstance() {
            RetrofitClient client = RetrofitClient.instance;
            if (client == null) {
                // The second read under the lock stops two threads that both saw null from each
                // building a client.
                synchronized (this) {
                    client = RetrofitClient.instance;
                    if (client == null) {
                        client = new RetrofitClient(null);
                        RetrofitClient.instance = client;
                    }
                }
            }
            return client;
        }

        public final void setBaseUrl(String url) {
            RetrofitClient.baseUrl = url;
        }
    }
}
