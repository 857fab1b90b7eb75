/*
 * Lazily builds one shared Retrofit instance and caches the API service proxies created from it.
 * On a cache miss, createService calls buildRetrofit. On first use that method assembles an
 * OkHttpClient with the app's interceptor chain, 15-second timeouts, Gson conversion and RxJava 2
 * call adapters. Both the Retrofit field and the cache are static, so every caller gets the same
 * client and the same proxies.
 */
package app.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.net.interceptor.AccountIdInterceptor;
import app.net.interceptor.CacheControlInterceptor;
import app.net.interceptor.HostRoutingInterceptor;
import app.net.interceptor.LogInterceptor;
import app.net.interceptor.ServerTimeSyncInterceptor;
import app.net.signing.SigningInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class RetrofitClient {
   /**
    * Keyed by the simple class name, not the fully qualified name, so two interfaces with the same
    * simple name map to one entry.
    */
   public static final HashMap<String, Object> serviceCache = new HashMap<>();
   public static Retrofit retrofit;
   public static final RetrofitClient INSTANCE = new RetrofitClient();

   public final Retrofit buildRetrofit() {
      if (retrofit == null) {
         Retrofit.Builder builder = new Retrofit.Builder();
         builder.baseUrl("http://resource.api.example/");
         OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
         HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
         HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
         if (level != null) {
            logging.setLevel(level);
            // OkHttp runs interceptors in the order they are added and passes responses back in
            // reverse. Any changes the first three make to a request are therefore already present
            // when the logging interceptor records it at BODY level.
            clientBuilder.addInterceptor(new HostRoutingInterceptor());
            clientBuilder.addInterceptor(new AccountIdInterceptor());
            clientBuilder.addInterceptor(new SigningInterceptor());
            clientBuilder.addInterceptor(logging);
            clientBuilder.addInterceptor(new LogInterceptor());
            clientBuilder.addInterceptor(new CacheControlInterceptor());
            clientBuilder.addInterceptor(new ServerTimeSyncInterceptor());
            clientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(15L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(15L, TimeUnit.SECONDS);
            // On top of the 15-second connect, read and write limits, OkHttp may silently retry a
            // request after a connection failure.
            clientBuilder.retryOnConnectionFailure(true);
            builder.client(clientBuilder.build());
            builder.addConverterFactory(GsonConverterFactory.create());
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            builder.addCallAdapterFactory(callAdapterFactory);
            retrofit = builder.build();
         } else {
            Intrinsics.checkParameterIsNotNull(level, "<set-?>");
            throw null;
         }
      }

      return retrofit;
   }

   /**
    * On a miss, creates the proxy from the shared Retrofit and stores it, then casts it to T
    * without a check. For example, calling createService twice with the same interface returns the
    * same object, and the second call never touches Retrofit.
    */
   public static final <T> T createService(Class<T> clazz) {
      if (clazz == null) {
         Intrinsics.checkParameterIsNotNull(clazz, "clazz");
         throw null;
      } else {
         Object service = serviceCache.get(clazz.getSimpleName());
         if (service == null) {
            Retrofit client = INSTANCE.buildRetrofit();
            if (client != null) {
               service = client.create(clazz);
            } else {
               service = null;
            }

            HashMap<String, Object> cache = serviceCache;
            String simpleName = clazz.getSimpleName();
            Intrinsics.checkExpressionValueIsNotNull(simpleName, "clazz.simpleName");
            if (service == null) {
               Intrinsics.throwNpe();

               throw null;
            }

            cache.put(simpleName, service);
         }

         return (T)service;
      }
   }
}
