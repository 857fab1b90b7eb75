package app.net.signing;

import a1.a0;

import d1.e0;
import d1.i0;

import app.net.interceptor.CacheControlInterceptor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import y0.u.c.h;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static e0 retrofit;

    public static final <T> T create(Class<T> cls) {
        if (cls == null) {
            h.a("clazz");
            throw null;
        } else if (retrofit == null) {
            e0.b builder = new e0.b();
            builder.a("http://api.example");
            a0 client = new a0();
            a0.a clientBuilder = new a0.a(client);
            a1.m0.a loggingInterceptor = new a1.m0.a(new HttpLogger());
            a1.m0.a.a_2 level = a1.m0.a.a_2.BODY;
            if (level == null) {
                h.a("<set-?>");
                throw null;
            }
            loggingInterceptor.b = level;
            clientBuilder.a(new SigningInterceptor());
            clientBuilder.a(loggingInterceptor);
            clientBuilder.a(new CacheControlInterceptor());
            clientBuilder.a(new EncryptInterceptor());
            clientBuilder.a(15L, TimeUnit.SECONDS);
            clientBuilder.b(15L, TimeUnit.SECONDS);
            clientBuilder.c(15L, TimeUnit.SECONDS);
            clientBuilder.f_3 = true;
            a0 httpClient = new a0(clientBuilder);
            builder.a(httpClient);
            builder.a(d1.k0.a.a.a());
            d1.j0.a.h factory = d1.j0.a.h.a();
            List<d1.c.a> factories = builder.e;
            i0.a(factory, "factory == null");
            factories.add(factory);
            retrofit = builder.a();
        }
        e0 current = retrofit;
        if (current == null) {
            h.b();
            throw null;
        }
        return current.a(cls);
    }
}
