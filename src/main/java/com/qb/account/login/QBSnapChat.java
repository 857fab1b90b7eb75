/*
 * Wraps Snap Kit login to get a Snapchat user's profile (external id, display name, bitmoji
 * avatar) and, if asked, register it with the account backend. Token grant finishes asynchronously
 * in a login-state listener, so each pending request is parked in static fields (context, mode
 * flag, visitor id, callbacks) that the listener reads when login succeeds or fails. init must run
 * first to attach that listener. getOpenId fetches user data at once when already logged in;
 * otherwise it starts the grant, and the listener calls getOpenId again afterwards. Each profile
 * it fetches is cached as JSON in preferences, where getUserDetail reads it back.
 */
package com.qb.account.login;

import android.content.Context;
import android.text.TextUtils;

import com.qb.account.QBAccountSdkApi;
import com.qb.account.QBAccountType;
import com.qb.account.bean.QBThirdUserProfile;
import com.qb.account.login.callback.QBGetUserInfoCallback;
import com.qb.account.login.callback.QBRegisterCallback;
import com.qb.account.login.callback.QBThirdLoginCallback;
import com.qb.account.utils.HttpUtil;
import com.qb.account.utils.Logger;
import com.qb.account.utils.PreferencesManagerUtils;
import com.snapchat.kit.sdk.SnapLogin;
import com.snapchat.kit.sdk.core.controller.LoginStateController;
import com.snapchat.kit.sdk.login.models.UserDataResponse;
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback;

import com.google.gson.Gson;

import java.lang.ref.SoftReference;

public final class QBSnapChat {

    public static final String TAG = "snapchat";
    /**
     * Preferences key under which saveUserProfile writes the profile JSON and getUserDetail reads
     * it.
     */
    public static final String SP_KEY = "Snap_Login_profile_key";

    /**
     * Static, so the guard in init holds for the whole process, not per instance.
     */
    public static boolean isInit = false;
    /**
     * Application context stored before a token grant starts; onLoginSucceeded does nothing while
     * this is still null.
     */
    public static Context tempContext = null;

    /**
     * Tells the listener which pending request to complete: true after snapRegister(Context, ...),
     * false after getOpenId.
     */
    public static boolean isRegister;
    public static String sVisitorId;
    public static QBThirdLoginCallback sGetOpenidCallback;
    /**
     * Held through a SoftReference, so get() may return null and every reader checks for that.
     */
    public static SoftReference<QBRegisterCallback> sWeakRegisterCallback;

    /**
     * Registers the single shared listener, and only on the first call, so repeated init calls
     * never add duplicate listeners.
     */
    public void init(Context context) {
        if (!isInit) {
            SnapLogin.getLoginStateController(context).addOnLoginStateChangedListener(getMLoginStateChangedListener());
            Logger.Companion.d(TAG, "snapchat init success");
            isInit = true;
        }
    }

    public boolean isInit() {
        return isInit;
    }


    /**
     * Fails at once with -1 when init has not run. Otherwise it fetches data for a logged-in user,
     * or starts a token grant and lets the listener finish the request.
     */
    public void getOpenId(Context context, final QBThirdLoginCallback callback) {
        if (!isInit) {
            if (callback != null) {
                callback.onFailure(-1, "No Login!");
            }
            return;
        }
        // The listener's register path also comes through here, so isRegister is false after any
        // getOpenId call until snapRegister sets it again.
        isRegister = false;
        //Check if user is logged in
        if (SnapLogin.isUserLoggedIn(context)) {
            Logger.Companion.d(TAG, "The user is logged in");
            // The query asks only for the bitmoji avatar, displayName and externalId, which are
            // exactly the fields copied into the profile below.
            SnapLogin.fetchUserData(context, "{me{bitmoji{avatar},displayName,externalId}}", null, new FetchUserDataCallback() {
                @Override
                public void onSuccess(UserDataResponse userDataResponse) {
                    // Any missing layer of the response (response, data or me) is reported as one
                    // failure, before any field is read.
                    if (userDataResponse == null || userDataResponse.getData() == null || userDataResponse.getData().getMe() == null) {
                        Logger.Companion.d(TAG, "userDataResponse is null");
                        if (callback != null) {
                            callback.onFailure(-1, "Fetch User Detail Error!");
                        }
                        return;
                    }

                    //Fetching the user data was successful. Get the data from the response.
                    final QBThirdUserProfile userProfile = new QBThirdUserProfile();
                    userProfile.setOpenId(userDataResponse.getData().getMe().getExternalId());
                    userProfile.setNickname(userDataResponse.getData().getMe().getDisplayName());
                    // The avatar stays null when the user has no bitmoji data.
                    userProfile.setAvatar(userDataResponse.getData().getMe().getBitmojiData() == null ? null : userDataResponse.getData().getMe().getBitmojiData().getAvatar());

                    if (callback != null) {
                        callback.onSuccess(userProfile);
                    }
                    // The cache is written only after the caller's onSuccess returns, so
                    // getUserDetail called inside that callback still sees the previous profile.
                    saveUserProfile(userProfile);

                }

                @Override
                public void onFailure(boolean isNetworkError, int statusCode) {
                    Logger.Companion.d(TAG, "No user data fetched " + statusCode);
                    if (callback != null) {
                        // statusCode is passed through as the error code, and the message depends
                        // on whether the failure was a network error.
                        callback.onFailure(statusCode, isNetworkError ? "Network Error!" : "Fetch User Detail Error!");
                    }
                }
            });
        } else {
            // Only the application context is kept, so no activity is held by this static field
            // while the auth flow runs.
            tempContext = context.getApplicationContext();
            sGetOpenidCallback = callback;
            SnapLogin.getAuthTokenManager(context).startTokenGrant();
        }
    }

    /**
     * Reads only the cached JSON and makes no network call. An empty or absent value gives -1 "no
     * login", and a parse error gives -1 with the exception message. callback must not be null.
     */
    public void getUserDetail(QBGetUserInfoCallback callback) {
        String profileJson = PreferencesManagerUtils.Companion.getInstance(QBAccountSdkApi.getApplicationContext())
                .getString(SP_KEY, "");
        if (TextUtils.isEmpty(profileJson)) {
            callback.onFailure(-1, "no login");
            return;
        }
        try {
            QBThirdUserProfile userProfile = new Gson().fromJson(profileJson, QBThirdUserProfile.class);
            callback.onSuccess(userProfile);

        } catch (Exception e) {
            callback.onFailure(-1, e.getMessage());
        }
    }

    /**
     * Any serialization or storage error is swallowed, so a failed save leaves the previous cached
     * profile in place.
     */
    void saveUserProfile(QBThirdUserProfile userProfile) {
        try {
            String jsonStr = new Gson().toJson(userProfile, QBThirdUserProfile.class);
            PreferencesManagerUtils.Companion.getInstance(QBAccountSdkApi.getApplicationContext())
                    .putString(SP_KEY, jsonStr);
        } catch (Exception ignored) {
        }
    }


    /**
     * Always starts a token grant, even when already logged in. The visitor id and callback are
     * parked for onLoginSucceeded, which fetches the profile and then registers it.
     */
    public void snapRegister(Context context, String visitorId, QBRegisterCallback callback) {
        isRegister = true;
        sVisitorId = visitorId;
        sWeakRegisterCallback = new SoftReference<QBRegisterCallback>(callback);

        tempContext = context.getApplicationContext();
        SnapLogin.getAuthTokenManager(context).startTokenGrant();

    }


    public void snapRegister(QBThirdUserProfile userProfile, String visitorId, QBRegisterCallback callback) {
        // Registers an already fetched profile directly, without any Snapchat login step.
        HttpUtil.INSTANCE.thirdRegister(QBAccountType.SNAPCHAT, visitorId, userProfile, callback);
    }


    public void logOut(Context context) {
        // Clears only the Snap token. The profile cached under SP_KEY is left untouched.
        SnapLogin.getAuthTokenManager(context).clearToken();
    }


    /**
     * Completes whichever request was parked in the static fields, based on isRegister.
     */
    private static class LoginResultListener
            implements LoginStateController.OnLoginStateChangedListener {

        @Override
        public void onLoginSucceeded() {
            Logger.Companion.d(TAG, "snapchat login success static");
            if (tempContext != null) {
                if (isRegister) {
                    // Fetches the profile with the new token, then hands it to the backend
                    // registration with the parked visitor id.
                    INSTANCE.getOpenId(tempContext, new QBThirdLoginCallback() {
                        @Override
                        public void onSuccess(QBThirdUserProfile userProfile) {
                            // If the soft reference was cleared, registration still runs but with
                            // a null callback.
                            QBRegisterCallback callback = null;
                            if (sWeakRegisterCallback != null) {
                                callback = sWeakRegisterCallback.get();
                            }
                            INSTANCE.snapRegister(userProfile, sVisitorId, callback);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFailure(int errorCode, String description) {
                            if (sWeakRegisterCallback != null) {
                                QBRegisterCallback callback = sWeakRegisterCallback.get();
                                if (callback != null) {
                                    callback.onFailure(errorCode, description);
                                }
                            }
                        }
                    }
                    );
                } else {
                    // Running getOpenId again now takes its logged-in branch and delivers the
                    // result to the callback parked earlier.
                    INSTANCE.getOpenId(tempContext, sGetOpenidCallback);
                }


            }
        }

        @Override
        public void onLoginFailed() {
            Logger.Companion.d(TAG, "snapchat login failed static");
            // Unlike onLoginSucceeded, this does not check tempContext, so the failure is reported
            // even when no grant was started here.
            if (isRegister) {
                if (sWeakRegisterCallback != null) {
                    QBRegisterCallback callback = sWeakRegisterCallback.get();
                    if (callback != null) {
                        callback.onFailure(-1, "login failed");
                    }
                }
            } else {
                if (sGetOpenidCallback != null) {
                    sGetOpenidCallback.onFailure(-1, "Login failed");
                }
            }
        }

        @Override
        public void onLogout() {
            Logger.Companion.d(TAG, "snapchat logout static");
        }
    }

    private static LoginStateController.OnLoginStateChangedListener mLoginStateChangedListener;

    // Created once, on first use
    private synchronized LoginStateController.OnLoginStateChangedListener getMLoginStateChangedListener() {
        if (mLoginStateChangedListener == null) {
            mLoginStateChangedListener = new LoginResultListener();
        }
        return mLoginStateChangedListener;
    }

    public static final QBSnapChat INSTANCE = new QBSnapChat();

}
