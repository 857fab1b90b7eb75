/*
 * Holds one shared UpdateClient through Singleton and builds its Retrofit instance on demand.
 * initRetrofit must run before retrofit is read, since the field stays null until then. Each call
 * builds a fresh OkHttpClient with Gson conversion.
 */
package app.update.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.update.net.interceptor.SignInterceptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateClient {

    public static final Companion companion = new Companion(null);
    public Retrofit retrofit;

    public UpdateClient(DefaultConstructorMarker marker) {
    }

    public final void initRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(companion.createHttpClient());
        builder.baseUrl(baseUrl);
        Retrofit built = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(built, "Retrofit.Builder()\n     …Url)\n            .build()");
        this.retrofit = built;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final UpdateClient getClient() {
            return UpdateClient.Singleton.INSTANCE.getClient();
        }

        /**
         * Interceptors run in the order they are added, so the logger sees each request as
         * SignInterceptor passes it on. BODY level logs the headers and bodies of each request and
         * response through UpdateLogger.
         */
        public final OkHttpClient createHttpClient() {
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
            UpdateLogger updateLogger = new UpdateLogger();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(updateLogger);
            logging.level(level);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(new SignInterceptor());
            clientBuilder.addInterceptor(logging);
            return clientBuilder.build();
        }
    }

    public static final class Singleton {
        public static final Singleton INSTANCE = new Singleton();
        /**
         * Created eagerly when Singleton is first loaded, so every getClient call returns the same
         * instance.
         */
        public static final UpdateClient client = new UpdateClient(null);

        public final UpdateClient getClient() {
            return client;
        }

    }

}
