/*
 * Keeps one shared Retrofit service for AuthenticateApi, created on the first getApi call and
 * reused after that, beside a stored USER_ID preference.
 */
package app.main.chat.data.profile.auth;

import app.capture.Preference;
import app.network.RetrofitClient;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Reaches the authentication-state endpoint for the stored user.
 */
public final class AuthenticateHelper {
    /** Index 1 backs userId. */
    public static final KProperty[] delegatedProperties = new KProperty[]{null,
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthenticateHelper.class), "userId", "getUserId()I"))};
    /**
     * Reads 0 when nothing has been stored under USER_ID yet.
     */
    public static final Preference<Integer> userIdPref = new Preference<>("USER_ID", 0);
    public static final Companion Companion = new Companion();
    private static AuthenticateApi api;

    public static final class Companion {
        /**
         * Synchronized so two threads calling at once cannot both see null and each build a
         * service; later calls return the cached one.
         */
        public final synchronized AuthenticateApi getApi() {
            if (api == null) {
                api = RetrofitClient.createService(AuthenticateApi.class);
            }
            return api;
        }
    }
}
