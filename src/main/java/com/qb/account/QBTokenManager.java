/*
 * Keeps one current token in memory and mirrors it as JSON in a private SharedPreferences file.
 * save turns a server response into a token with an absolute expiry and persists it. get prefers
 * the in-memory token while it is valid and otherwise falls back to the cached JSON, and clear
 * wipes both copies. The single instance is created lazily on the first getInstance call, which
 * needs QBAccountSdkApi to already supply an application context.
 */
package com.qb.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qb.account.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 用来实现对TOKEN的缓存
 */
public final class QBTokenManager {
    public static final Companion companion = new Companion(null);
    public static final String SHARED_PREFERENCES_NAME = "com.qb.AccessTokenManager.SharedPreferences";
    public static final String CACHED_TOKEN_KEY = "com.qb.QBTokenManager.CachedToken";
    /**
     * Kotlin's lazy delegate runs QBTokenManagerProvider on first access and returns the same
     * manager on every later access.
     */
    public static final Lazy instanceDelegate = LazyKt.lazy(QBTokenManagerProvider.INSTANCE);

    public static final String TAG = "QBTokenManager";
    public final SharedPreferences sharedPreferences;
    public QBToken token;

    /**
     * Throws a Kotlin null-pointer exception when no application context is available; the lazy
     * delegate then holds no value and runs the initializer again on the next access.
     */
    public QBTokenManager() {
        Context applicationContext = QBAccountSdkApi.getApplicationContext();
        if (applicationContext != null) {
            SharedPreferences preferences = applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            Intrinsics.checkExpressionValueIsNotNull((Object) preferences, "getApplicationContext()!\u2026xt.MODE_PRIVATE\n        )");
            sharedPreferences = preferences;
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void clear() {
        sharedPreferences.edit().remove(CACHED_TOKEN_KEY).apply();
        token = null;
    }

    public final QBToken get() {
        if (isValid()) {
            return token;
        }
        // The cached token is rebuilt on every call. It is not checked with valid() and is not
        // stored in the token field, so isValid() still reports false afterwards.
        String string = sharedPreferences.getString(CACHED_TOKEN_KEY, null);
        if (!TextUtils.isEmpty(string)) {
            return new QBToken(string);
        }
        return null;
    }

    public final boolean isValid() {
        QBToken current = token;
        // True only when a token is held in memory and its expiry lies in the future.
        return current != null && (current == null || current.valid());
    }

    public final QBToken save(String json) {
        JSONObject object = null;
        try {
            object = new JSONObject(json);
            // the server sends the lifetime in seconds; it is stored as an absolute time in milliseconds
            object.put(QBToken.EXPIRES_IN, (object.optLong(QBToken.EXPIRES_IN) * 1000) + System.currentTimeMillis());
            // Example: expired_in 3600 with a clock of 1,000,000 ms becomes 4,600,000. A missing
            // expired_in becomes the current time, which valid() already rejects.
            token = new QBToken(object.toString());
        } catch (JSONException e) {
            String message = e.getMessage();
            if (message == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Logger.Companion.e(TAG, message);
        }
        // If parsing fails, object stays null, so nothing is written and the method returns
        // whatever token was held before.
        if (object != null) {
            sharedPreferences.edit().putString(CACHED_TOKEN_KEY, object.toString()).apply();
        }
        return token;
    }

    public static QBTokenManager getInstance() {
        return companion.getInstance();
    }

    public static final class Companion {
        public static final KProperty[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/qb/account/QBTokenManager;");
            Reflection.property1(reference);
            properties[0] = reference;
            delegatedProperties = properties;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final QBTokenManager getInstance() {
            Lazy lazy = instanceDelegate;
            return (QBTokenManager) lazy.getValue();
        }
    }
}
