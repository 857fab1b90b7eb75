/*
 * Signs users in with Google for the account SDK through one shared instance. init builds a
 * GoogleApiClient with the profile, plus and email scopes and the account id. getOpenid opens the
 * sign-in screen and keeps the caller's callback in a static field. loginResultHandler, fed from
 * the host activity's onActivityResult, saves the returned account as a JSON profile in
 * preferences, then reads it back through getGoogleUserInfo and passes it to that callback. Calls
 * must go init, getOpenid, then loginResultHandler, and googleRegister runs this same chain before
 * sending the profile to HttpUtil's third-party register call.
 */
package com.qb.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.qb.account.QBAccountSdkApi;
import com.qb.account.QBAccountType;
import com.qb.account.bean.QBThirdUserProfile;
import com.qb.account.login.callback.QBGetUserInfoCallback;
import com.qb.account.login.callback.QBRegisterCallback;
import com.qb.account.login.callback.QBThirdLoginCallback;
import com.qb.account.utils.HttpUtil;
import com.qb.account.utils.PreferencesManagerUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google+登录
 */
public final class QBGooglePlus {

    public static final String TAG = "GoogleLogin";
    /**
     * Preferences key under which saveUserProfile writes the profile JSON and getGoogleUserInfo
     * reads it back.
     */
    public static final String SP_KEY = "GoogleLogin_profile_key";
    /**
     * Request code passed to startActivityForResult; loginResultHandler handles only results that
     * carry this same code.
     */
    public static final int RESULT_CODE = 4405;

    /**
     * Field names shared by the JSON written in saveUserProfile and parsed in getGoogleUserInfo,
     * so both sides must use the same constants.
     */
    public static final String OPENID_KEY = "openid";
    public static final String NAME_KEY = "name";
    public static final String AVATAR_KEY = "avatar";
    public static final String GENDER_KEY = "gender";
    public static final String BIRTH_KEY = "birthday";
    public static final String EMAIL_KEY = "email";
    public static final String LOCALE_KEY = "locale";

    public static final QBGooglePlus INSTANCE = new QBGooglePlus();
    /**
     * Static, so every caller shares one client; a non-null value is what isInit treats as
     * initialized.
     */
    public static GoogleApiClient mGoogleApiClient;
    /**
     * Holds only the latest pending login callback: a second getOpenid call before the result
     * arrives replaces the first, and only the second caller is notified.
     */
    public static QBThirdLoginCallback sGetOpenidCallback;

    private QBGooglePlus() {

    }

    /**
     * Must run before getOpenid. Repeat calls do nothing once a client exists, so the first
     * context and options stay in effect.
     */
    public void init(Context context) {
        if (!isInit()) {
            // initialize Google Sign In
            GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            Scope profileScope = new Scope("profile");
            Scope[] profileExtraScopes = new Scope[0];
            gsoBuilder.requestScopes(profileScope, profileExtraScopes);
            Scope plusMeScope = new Scope("https://www.googleapis.com/auth/plus.me");
            Scope[] plusMeExtraScopes = new Scope[0];
            gsoBuilder.requestScopes(plusMeScope, plusMeExtraScopes);
            Scope plusLoginScope = new Scope("https://www.googleapis.com/auth/plus.login");
            Scope[] plusLoginExtraScopes = new Scope[0];
            gsoBuilder.requestScopes(plusLoginScope, plusLoginExtraScopes);
            gsoBuilder.requestEmail();
            gsoBuilder.requestId();
            GoogleSignInOptions gso = gsoBuilder.build();

            // The null check comes after the options are built, so a null context still throws,
            // just after that work is done.
            if (context == null) {
                throw new NullPointerException();
            }
            GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(context);
            Api<GoogleSignInOptions> signInApi = Auth.GOOGLE_SIGN_IN_API;
            Preconditions.checkNotNull(signInApi, "Api must not be null");
            Preconditions.checkNotNull(gso, "Null options are not permitted for this Api");
            apiClientBuilder.addApi(signInApi, gso);
            // Only builds the client and does not connect it; getOpenid connects it when sign-in
            // starts.
            mGoogleApiClient = apiClientBuilder.build();
        }
    }

    public boolean isInit() {
        return mGoogleApiClient != null;
    }

    /**
     * Both arguments are required. Without a prior init, it reports failure code -1 through the
     * callback instead of throwing.
     */
    public void getOpenid(Activity activity, QBThirdLoginCallback thirdLoginCallback) {
        if (null == activity) {
            throw new IllegalArgumentException("activity can't be null");
        }
        if (null == thirdLoginCallback) {
            throw new IllegalArgumentException("thirdLoginCallback can't be null");
        }

        if (null == mGoogleApiClient) {
            thirdLoginCallback.onFailure(-1, "no login");
            return;
        }

        // 保存回调，登录结果回来的时候使用
        sGetOpenidCallback = thirdLoginCallback;

        mGoogleApiClient.connect(2);
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        activity.startActivityForResult(signInIntent, RESULT_CODE);
    }

    /***
     * 在 activity 的 onActivityResult 回调中调用该方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void loginResultHandler(int requestCode, int resultCode, Intent data) {
        // Results with other request codes or with null data are ignored and the callback is not
        // called, so the host may pass every activity result through here.
        if (requestCode == RESULT_CODE && data != null) {
            GoogleSignInResult signInResultFromIntent = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (signInResultFromIntent.isSuccess()) {
                // 登录成功了
                GoogleSignInAccount signInAccount = signInResultFromIntent.getSignInAccount();
                // The profile is written to preferences first and then read back through
                // getGoogleUserInfo, so the callback receives exactly what was stored.
                saveUserProfile(signInAccount);
                getGoogleUserInfo(new QBGetUserInfoCallback() {
                    @Override
                    public void onSuccess(QBThirdUserProfile thirdUserProfile) {
                        // The exception is thrown inside the callback, so it reaches whoever
                        // invoked getGoogleUserInfo, not sGetOpenidCallback.
                        if (null == thirdUserProfile) {
                            throw new IllegalArgumentException("thirdUserProfile can't be null");
                        }
                        if (null != sGetOpenidCallback) {
                            sGetOpenidCallback.onSuccess(thirdUserProfile);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != sGetOpenidCallback) {
                            sGetOpenidCallback.onFailure(errorCode, errorMsg);
                        }
                    }
                });
            } else {
                // 登录失败了
                if (null != sGetOpenidCallback) {
                    // The status code and message from Google Sign-In are passed on unchanged as
                    // the failure code and message.
                    Status signInFailResult = signInResultFromIntent.getStatus();
                    sGetOpenidCallback.onFailure(signInFailResult.getStatusCode(), signInFailResult.getStatusMessage());
                }
            }
        }
    }

    private void saveUserProfile(GoogleSignInAccount signInAccount) {
        JSONObject profileJson = new JSONObject();
        try {
            // If the account is null, the object stays empty and "{}" is still written, which is
            // not an empty string, so a later read succeeds with blank fields.
            if (null != signInAccount) {
                profileJson.put(NAME_KEY, signInAccount.getDisplayName());
                profileJson.put(AVATAR_KEY, signInAccount.getPhotoUrl());
                profileJson.put(OPENID_KEY, signInAccount.getId());
                // Gender is always stored as the number 0 and the birthday as an empty string,
                // because the account gives neither.
                profileJson.put(GENDER_KEY, 0);
                profileJson.put(BIRTH_KEY, "");
                profileJson.put(EMAIL_KEY, signInAccount.getEmail());
            }
            // 将用户信息存储到 preferences 中，一次登录一直会存在 preferences 中
            String profileString = profileJson.toString();
            PreferencesManagerUtils.Companion
                    .getInstance(QBAccountSdkApi.getApplicationContext())
                    .putString(SP_KEY, profileString);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Reads only the stored profile and makes no network call. It fails with -1 when nothing is
     * stored and with -2 when the stored text is not valid JSON.
     */
    public void getGoogleUserInfo(QBGetUserInfoCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }
        String profileString = PreferencesManagerUtils.Companion
                .getInstance(QBAccountSdkApi.getApplicationContext())
                .getString(SP_KEY, "");
        if (TextUtils.isEmpty(profileString)) {
            callback.onFailure(-1, "no login");
        } else {
            QBThirdUserProfile qbLoginResult = new QBThirdUserProfile();
            try {
                JSONObject profile = new JSONObject(profileString);
                qbLoginResult.setNickname(profile.optString(NAME_KEY));
                qbLoginResult.setOpenId(profile.optString(OPENID_KEY));
                qbLoginResult.setAvatar(profile.optString(AVATAR_KEY));
                // optString turns the stored number 0 into the string "0".
                qbLoginResult.setGender(profile.optString(GENDER_KEY));
                qbLoginResult.setBirthday(profile.optString(BIRTH_KEY));
                qbLoginResult.setEmail(profile.optString(EMAIL_KEY));
                // saveUserProfile never writes a locale, so optString returns an empty string
                // here.
                qbLoginResult.setLocale(profile.optString(LOCALE_KEY));
                callback.onSuccess(qbLoginResult);
            } catch (JSONException e) {
                callback.onFailure(-2, e.getMessage());
            }
        }
    }

    public void logout() {
        // Does nothing unless the client exists and is connected, so calling it before sign-in is
        // harmless.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Runs the full sign-in first and registers only on success. Cancel and failure are forwarded
     * to a non-null callback and skip registration.
     */
    public void googleRegister(final Activity activity, final String visitorId, final QBRegisterCallback callback) {
        getOpenid(activity, new QBThirdLoginCallback() {

            @Override
            public void onSuccess(QBThirdUserProfile userProfile) {
                if (null == userProfile) {
                    throw new IllegalArgumentException("userProfile can't be null");
                }
                googleRegister(userProfile, visitorId, callback);
            }

            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (null != callback) {
                    callback.onFailure(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Use this overload when a profile is already available, for example from getGoogleUserInfo;
     * it skips the sign-in screen.
     */
    public void googleRegister(QBThirdUserProfile userProfile, String visitorId, QBRegisterCallback callback) {
        if (null == userProfile) {
            throw new IllegalArgumentException("userProfile can't be null");
        }
        // The visitor id is passed through as given; any check on it happens in HttpUtil.
        HttpUtil.INSTANCE.thirdRegister(QBAccountType.GOOGLE, visitorId, userProfile, callback);
    }
}
