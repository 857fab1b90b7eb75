package app.network;

import a1.OkHttpClient;
import a1.m0.HttpLoggingInterceptor;

import d1.Retrofit;
import d1.i0;

import app.net.interceptor.AccountIdInterceptor;
import app.net.interceptor.CacheControlInterceptor;
import app.net.interceptor.HostRoutingInterceptor;
import app.net.interceptor.LogInterceptor;
import app.net.interceptor.ServerTimeSyncInterceptor;
import app.net.interceptor.SignatureInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import y0.u.c.Intrinsics;

public final class RetrofitClient {
   public static final HashMap<String, Object> serviceCache = new HashMap<>();
   public static Retrofit retrofit;
   public static final RetrofitClient INSTANCE = new RetrofitClient();

   public final Retrofit buildRetrofit() {
      if (retrofit == null) {
         Retrofit.Builder builder = new Retrofit.Builder();
         builder.a("http://resource.api.example/");
         OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(new OkHttpClient());
         HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
         HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
         if (level != null) {
            logging.b = level;
            clientBuilder.a(new HostRoutingInterceptor());
            clientBuilder.a(new AccountIdInterceptor());
            clientBuilder.a(new SignatureInterceptor());
            clientBuilder.a(logging);
            clientBuilder.a(new LogInterceptor());
            clientBuilder.a(new CacheControlInterceptor());
            clientBuilder.a(new ServerTimeSyncInterceptor());
            clientBuilder.a(15L, TimeUnit.SECONDS);
            clientBuilder.b(15L, TimeUnit.SECONDS);
            clientBuilder.c(15L, TimeUnit.SECONDS);
            clientBuilder.f = true;
            builder.a(new OkHttpClient(clientBuilder));
            builder.a(d1.k0.a.a.a());
            d1.j0.a.h callAdapterFactory = d1.j0.a.h.a();
            List<d1.c.a> callAdapterFactories = builder.e;
            i0.a(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            retrofit = builder.a();
         } else {
            Intrinsics.a("<set-?>");
            throw null;
         }
      }

      return retrofit;
   }

   public static final <T> T createService(Class<T> clazz) {
      if (clazz == null) {
         Intrinsics.a("clazz");
         throw null;
      } else {
         Object service = serviceCache.get(clazz.getSimpleName());
         if (service == null) {
            Retrofit client = INSTANCE.buildRetrofit();
            if (client != null) {
               service = client.a(clazz);
            } else {
               service = null;
            }

            HashMap<String, Object> cache = serviceCache;
            String simpleName = clazz.getSimpleName();
            Intrinsics.a((Object)simpleName, "clazz.simpleName");
            if (service == null) {
               Intrinsics.b();
               throw null;
            }

            cache.put(simpleName, service);
         }

         return (T)service;
      }
   }
}
