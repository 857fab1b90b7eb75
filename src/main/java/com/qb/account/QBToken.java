/*
 * Parses and holds a token made of an access token, a refresh token and an expiry, read from the
 * JSON keys access_token, refresh_token and expired_in. The constructor takes a JSON string and
 * leaves every field at its default when the string is empty or cannot be parsed. toJSONObject
 * writes the same three keys back, so its output can be fed to the constructor again. valid()
 * treats expiresin as an absolute epoch time in milliseconds, which QBTokenManager.save produces
 * before it builds a token.
 */
package com.qb.account;

import android.text.TextUtils;

import com.qb.account.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QBToken {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "QBToken";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    /**
     * Parsing, serialising and QBTokenManager.save all go through this key, so renaming it also
     * changes the cached JSON format.
     */
    public static final String EXPIRES_IN = "expired_in";
    public String accessToken;
    public String refreshToken;
    public long expiresin;

    public QBToken(String json) {
        if (!TextUtils.isEmpty(json)) {
            JSONObject object = null;
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                // On a parse failure the fields stay empty, so valid() returns false; a
                // JSONException without a message instead ends in a Kotlin null-pointer exception.
                expiresin = 0;
                String message = e.getMessage();
                if (message == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Logger.Companion.e(TAG, message);
            }
            if (object != null) {
                accessToken = object.optString(ACCESS_TOKEN);
                refreshToken = object.optString(REFRESH_TOKEN);
                // optLong gives 0 when the key is missing, and an expiry of 0 is never later than
                // the current time, so such a token is never valid.
                expiresin = object.optLong(EXPIRES_IN);
            }
        }
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiresin() {
        return this.expiresin;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setExpiresin(long expiresin) {
        this.expiresin = expiresin;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put(ACCESS_TOKEN, accessToken);
            json.put(REFRESH_TOKEN, refreshToken);
            json.put(EXPIRES_IN, expiresin);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return accessToken + " - " + expiresin;
    }

    /**
     * Returns true if the access token is not empty and its expiry time (in milliseconds) has not
     * passed yet on this device.
     */
    public final boolean valid() {
        return !TextUtils.isEmpty(accessToken) && expiresin > System.currentTimeMillis();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
