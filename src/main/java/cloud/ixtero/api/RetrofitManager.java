/*
 * Builds one Retrofit instance, created lazily on the first Companion.getInstance call. It uses
 * Gson conversion, RxJava2 call adapters, and an OkHttp client with 30-second connect, read and
 * write timeouts. Requests pass through DeviceInfoInterceptor, then SigningInterceptor, then the
 * logging interceptor, in the order they are added. The static baseUrl must be set through
 * Companion.setBaseUrl before the first getInstance. It is read only during construction, so later
 * changes don't reach the existing instance.
 */
package cloud.ixtero.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.signing.DeviceInfoInterceptor;
import app.signing.SigningInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RetrofitManager {

    /**
     * Assigned only by the constructor, after the base URL check passes.
     */
    public Retrofit retrofit;

    public static String baseUrl;

    public static final Companion companion = new Companion(null);

    /**
     * Kotlin lazy holder: RetrofitManagerFactory runs on the first getValue, and that result is
     * returned on every later read.
     */
    public static final Lazy instanceLazy = LazyKt.lazy(RetrofitManagerFactory.INSTANCE);

    public final static class Companion {

        /**
         * Reflection record of the delegated instance property, the form Kotlin keeps for a
         * property backed by a delegate such as lazy.
         */
        public static final KProperty[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/tech/qb/cloudsdk/network/RetrofitManager;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final RetrofitManager getInstance() {
            // The cast is needed because the lazy holder is untyped.
            return (RetrofitManager) instanceLazy.getValue();
        }

        public final void setBaseUrl(String str) {
            if (str != null) {
                RetrofitManager.baseUrl = str;
            } else {
                Intrinsics.checkParameterIsNotNull(str, "<set-?>");
                throw null;
            }
        }
    }

    public RetrofitManager() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create());
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        HttpLoggingInterceptor baseUrl2 = new HttpLoggingInterceptor(new CloudSdkLogger());
        // NONE level keeps request and response headers and bodies out of CloudSdkLogger.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        baseUrl2.level(level);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new DeviceInfoInterceptor());
        clientBuilder.addInterceptor(new SigningInterceptor());
        // Added last, so the logging interceptor sees the request as the two interceptors above
        // pass it on.
        clientBuilder.addInterceptor(baseUrl2);
        builder.client(clientBuilder.build());
        String baseUrl3 = baseUrl;
        // A null baseUrl throws UninitializedPropertyAccessException, so building the instance
        // fails until setBaseUrl has been called.
        if (baseUrl3 != null) {
            builder.baseUrl(baseUrl3);
            Retrofit retrofit2 = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(retrofit2, "Retrofit.Builder()\n     …Url)\n            .build()");
            this.retrofit = retrofit2;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("baseUrl");
        throw null;
    }

    public RetrofitManager(kotlin.jvm.internal.DefaultConstructorMarker marker) {

        this();
    }
}
