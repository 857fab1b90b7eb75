package app.update.net;

import a1.a0;

import d1.e0;

import app.update.net.interceptor.SignInterceptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * retrofit stays null until initRetrofit runs, so call initRetrofit before using the client.
 */
public final class UpdateClient {

    public static final Companion companion = new Companion(null);
    public e0 retrofit;

    /**
     * The argument is ignored; the shared instance passes null.
     */
    public UpdateClient(DefaultConstructorMarker marker) {
    }

    /**
     * Each call builds a new instance with a new HTTP client and replaces any earlier one.
     */
    public final void initRetrofit(String baseUrl) {
        e0.b builder = new e0.b();
        builder.a(d1.k0.a.a.a());
        builder.a(companion.createHttpClient());
        builder.a(baseUrl);
        e0 built = builder.a();
        Intrinsics.checkExpressionValueIsNotNull(built, "Retrofit.Builder()\n     …Url)\n            .build()");
        this.retrofit = built;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final UpdateClient getClient() {
            return UpdateClient.Singleton.INSTANCE.getClient();
        }

        public final a0 createHttpClient() {
            // Logging at BODY level goes through UpdateLogger to Logger2 under the Update SDK tag.
            a1.m0.a.a_2 level = a1.m0.a.a_2.BODY;
            UpdateLogger updateLogger = new UpdateLogger();
            a1.m0.a logging = new a1.m0.a(updateLogger);
            logging.a(level);

            a0.a clientBuilder = new a0.a();
            clientBuilder.a(new SignInterceptor());
            clientBuilder.a(logging);
            return new a0(clientBuilder);
        }
    }

    /**
     * Holds the one UpdateClient that Companion.getClient returns, created once when this class
     * loads.
     */
    public static final class Singleton {
        public static final Singleton INSTANCE = new Singleton();
        public static final UpdateClient client = new UpdateClient(null);

        public final UpdateClient getClient() {
            return client;
        }

    }

}
