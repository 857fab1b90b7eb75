/*
 * Holds one lazily built Retrofit instance that uses an OkHttp client with 30-second connect, read
 * and write timeouts and Gson conversion. `Companion.setBaseUrl` must be called before the first
 * `getInstance`, because the constructor reads `baseUrl` only once; later changes have no effect
 * on the existing instance.
 */
package statistic.upload;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RetrofitClient {

    //使用volatile禁止jvm的指令重排优化
    public static volatile RetrofitClient instance;

    /**
     * Read once, when the singleton is built; a null or malformed value makes `Retrofit.Builder`
     * fail at that point.
     */
    public static String baseUrl;

    public static final Companion Companion = new Companion(null);

    public Retrofit retrofit;

    public RetrofitClient(DefaultConstructorMarker marker) {
        // 30 second timeouts on the HTTP client
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = clientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(okHttpClient);
        // Static read, so whatever URL was set before the first `getInstance` call is used for the
        // lifetime of the process.
        builder.baseUrl(RetrofitClient.baseUrl);
        retrofit = builder.build();
    }

    public final Retrofit getRetrofit() {
        return retrofit;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Double-checked locking: the first unsynchronized read avoids locking once the instance
         * exists, and the second read inside the lock stops two racing threads from each building
         * a client.
         */
        public final RetrofitClient getInstance() {
            RetrofitClient client = RetrofitClient.instance;
            if (client == null) {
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

        /**
         * Affects only an instance that has not been built yet.
         */
        public static void setBaseUrl(String url) {
            RetrofitClient.baseUrl = url;
        }
    }
}
