/* Stand-in for the Snap Kit Login SDK (sign-in service, not rebuilt): entry points; the user data is what the authorisation redirect carried. */
package com.snapchat.kit.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.snapchat.kit.sdk.core.controller.LoginStateController;
import com.snapchat.kit.sdk.core.networking.AuthTokenManager;
import com.snapchat.kit.sdk.login.models.MeData;
import com.snapchat.kit.sdk.login.models.UserDataResponse;
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback;

import java.util.Map;

public final class SnapLogin {
    private static LoginStateController loginStateController;
    private static AuthTokenManager authTokenManager;
    static MeData me;

    public static synchronized LoginStateController getLoginStateController(Context context) {
        if (loginStateController == null) {
            loginStateController = new LoginStateController();
        }
        return loginStateController;
    }

    public static synchronized AuthTokenManager getAuthTokenManager(Context context) {
        if (authTokenManager == null) {
            authTokenManager = new AuthTokenManager(context);
        }
        return authTokenManager;
    }

    public static boolean isUserLoggedIn(Context context) {
        return getAuthTokenManager(context).hasAccessToken();
    }

    /**
     * The query and variables are ignored: the answer is the MeData the redirect left, or a 401
     * failure when there is no token, unlike the Snap Kit SDK, which sends the query to Snap's
     * API.
     */
    public static void fetchUserData(Context context, String query, Map<String, Object> variables,
                                     final FetchUserDataCallback callback) {
        final boolean loggedIn = isUserLoggedIn(context);
        final MeData data = me;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!loggedIn) {
                    callback.onFailure(false, 401);
                } else {
                    callback.onSuccess(new UserDataResponse(data));
                }
            }
        });
    }
}
