/*
 * Lazily builds one shared Retrofit instance on the first create call and reuses it for every
 * later service proxy. The OkHttp client behind it chains signing, body logging, cache-control and
 * encryption interceptors, with 15-second timeouts. It uses Gson for conversion and RxJava 2 for
 * return types.
 */
package app.net.signing;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.net.interceptor.CacheControlInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    /**
     * Stays null until the first create call builds it; later calls reuse it unchanged.
     */
    public static Retrofit retrofit;

    public static final <T> T create(Class<T> cls) {
        if (cls == null) {
            Intrinsics.checkParameterIsNotNull(cls, "clazz");
            throw null;
        } else if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://api.example");
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
            if (level == null) {
                Intrinsics.checkParameterIsNotNull(level, "<set-?>");
                throw null;
            }
            loggingInterceptor.setLevel(level);
            // Application interceptors run in the order added. Signing and logging therefore see
            // the request before EncryptInterceptor encrypts it, and logging sees the response
            // after it has been decrypted.
            clientBuilder.addInterceptor(new SigningInterceptor());
            clientBuilder.addInterceptor(loggingInterceptor);
            clientBuilder.addInterceptor(new CacheControlInterceptor());
            clientBuilder.addInterceptor(new EncryptInterceptor());
            clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(15L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(15L, TimeUnit.SECONDS);
            // Lets OkHttp retry a request after a connection failure.
            clientBuilder.retryOnConnectionFailure(true);
            OkHttpClient httpClient = clientBuilder.build();
            builder.client(httpClient);
            builder.addConverterFactory(GsonConverterFactory.create());
            RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();
            builder.addCallAdapterFactory(factory);
            retrofit = builder.build();
        }
        Retrofit current = retrofit;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return current.create(cls);

    }
}
