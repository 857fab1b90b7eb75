package cloud.ixtero.api;

import a1.a0;

import app.signing.DeviceInfoInterceptor;
import app.signing.SigningInterceptor;

import d1.e0;
import d1.i0;
import d1.j0.a.h;

import java.util.List;
import java.util.concurrent.TimeUnit;

import y0.e;
import y0.f;
import y0.u.c.q;
import y0.u.c.w;
import y0.y.i;

/**
 * Holds the single Retrofit client. Set baseUrl through companion before the first getInstance
 * call.
 */
public final class RetrofitManager {

    public e0 retrofit;

    public static String baseUrl;

    public static final Companion companion = new Companion(null);

    /**
     * The client reads baseUrl only when it is built, so a later setBaseUrl does not change an
     * existing instance.
     */
    public static final e instanceLazy = f.a(RetrofitManagerFactory.INSTANCE);

    public final static class Companion {

        public static final i[] delegatedProperties;

        static {
            i[] properties = new i[1];
            q instanceProperty = new q(w.a(Companion.class), "instance", "getInstance()Lcom/tech/qb/cloudsdk/network/RetrofitManager;");
            w.a.a(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        public Companion(y0.u.c.f marker) {
        }

        public final RetrofitManager getInstance() {
            return (RetrofitManager) instanceLazy.getValue();
        }

        /**
         * Null is rejected. This must run before the first getInstance call to take effect.
         */
        public final void setBaseUrl(String str) {
            if (str != null) {
                RetrofitManager.baseUrl = str;
            } else {
                y0.u.c.h.a("<set-?>");
                throw null;
            }
        }
    }

    public RetrofitManager() {
        e0.b builder = new e0.b();
        builder.a(d1.k0.a.a.a());
        h callAdapterFactory = h.a();
        List<d1.c.a> callAdapters = builder.e;
        i0.a(callAdapterFactory, "factory == null");
        callAdapters.add(callAdapterFactory);
        a1.m0.a baseUrl2 = new a1.m0.a(new CloudSdkLogger());
        // BODY level logs full request and response bodies through CloudSdkLogger.
        a1.m0.a.a_2 level = a1.m0.a.a_2.BODY;
        baseUrl2.a(level);
        a0.a clientBuilder = new a0.a();
        // Three timeouts of 30 seconds each are set on the client.
        clientBuilder.a(30L, TimeUnit.SECONDS);
        clientBuilder.b(30L, TimeUnit.SECONDS);
        clientBuilder.c(30L, TimeUnit.SECONDS);
        // Interceptors run in the order added: device info is appended before SigningInterceptor,
        // and the logger comes last so it sees both changes.
        clientBuilder.a(new DeviceInfoInterceptor());
        clientBuilder.a(new SigningInterceptor());
        clientBuilder.a(baseUrl2);
        builder.a(new a0(clientBuilder));
        // Building the client fails if baseUrl was never set.
        String baseUrl3 = baseUrl;
        if (baseUrl3 != null) {
            builder.a(baseUrl3);
            e0 retrofit2 = builder.a();
            y0.u.c.h.a(retrofit2, "Retrofit.Builder()\n     …Url)\n            .build()");
            this.retrofit = retrofit2;
            return;
        }
        y0.u.c.h.c("baseUrl");
        throw null;
    }

    public RetrofitManager(y0.u.c.f marker) {
        this();
    }
}
