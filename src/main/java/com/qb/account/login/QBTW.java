/*
 * Wraps Twitter Kit to authorize a user, read the account profile through verifyCredentials, and
 * optionally register that profile with the account backend. init must be called once with the
 * consumer key and secret before getOpenid, which otherwise fails immediately. getOpenid reuses an
 * unexpired active session when there is one; otherwise it starts authorize on a shared
 * TwitterAuthClient, whose result the host activity must pass in through loginResultHandler from
 * onActivityResult. twRegister chains getOpenid into HttpUtil.thirdRegister, and no profile is
 * cached here.
 */
package com.qb.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qb.account.QBAccountType;
import com.qb.account.bean.QBThirdUserProfile;
import com.qb.account.login.callback.QBGetUserInfoCallback;
import com.qb.account.login.callback.QBRegisterCallback;
import com.qb.account.login.callback.QBThirdLoginCallback;
import com.qb.account.utils.HttpUtil;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;

public final class QBTW {

    /**
     * Created lazily by getOpenid and shared by all calls; loginResultHandler forwards results
     * only once it exists.
     */
    public static TwitterAuthClient mTwitterAuthClient;

    public static boolean isInit = false;

    public boolean isInit() {
        return isInit;
    }

    /**
     * Configures Twitter Kit once per process; later calls with different keys are ignored because
     * of the static guard.
     */
    public void init(Context context, String consumerKey, String consumerSecret) {
        if (!isInit) {
            TwitterAuthConfig config = new TwitterAuthConfig(consumerKey, consumerSecret);
            Twitter.initialize(new TwitterConfig.Builder(context)
                    .twitterAuthConfig(config)
                    .build());
            isInit = true;
        }
    }

    /**
     * Must be called from the host activity's onActivityResult, or the authorize callback in
     * getOpenid never fires.
     */
    public void loginResultHandler(int requestCode, int resultCode, Intent data) {
        if (mTwitterAuthClient != null) {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void getOpenid(final Activity activity, final QBThirdLoginCallback callback) {

        if (!isInit) {
            assert callback != null;
            callback.onFailure(-1, "no login");
            return;
        }

        TwitterCore twitterCore = TwitterCore.getInstance();
        TwitterSession twitterSession = twitterCore.getSessionManager().getActiveSession();
        // An active session with an unexpired token skips the authorize screen and fetches the
        // profile directly.
        if (twitterSession != null) {
            TwitterAuthToken authToken = twitterSession.getAuthToken();
            if (!authToken.isExpired()) {
                getUerInfoAfterLogin(callback);
                return;
            }
        }

        if (mTwitterAuthClient == null) {
            mTwitterAuthClient = new TwitterAuthClient();
        }
        assert mTwitterAuthClient != null;

        // Opens the Twitter authorization flow from the given activity; success continues to the
        // profile fetch with the new session.
        mTwitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                getUerInfoAfterLogin(callback);
            }

            @Override
            public void failure(TwitterException exception) {
                if (callback != null) {
                    callback.onFailure(-1, exception.getMessage());
                }
            }
        });


    }

    /**
     * Adapts the user-info callback to the login callback, and skips delivery when the login
     * callback is null.
     */
    final void getUerInfoAfterLogin(final QBThirdLoginCallback callback) {
        getTWUserInfo(new QBGetUserInfoCallback() {

            @Override
            public void onSuccess(QBThirdUserProfile thirdUserProfile) {
                if (callback != null) {
                    callback.onSuccess(thirdUserProfile);
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
                if (callback != null) {
                    callback.onFailure(errCode, message);
                }
            }
        });
    }

    public void getTWUserInfo(final QBGetUserInfoCallback callback) {
        TwitterCore twitterCore = TwitterCore.getInstance();
        TwitterApiClient twitterApiClient = twitterCore.getApiClient();
        // Calls verifyCredentials with includeEntities true, skipStatus false and includeEmail
        // true, so the email field can be filled in.
        twitterApiClient.getAccountService().verifyCredentials(true, false, true).enqueue(new retrofit2.Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                ResponseBody errorBody = response.errorBody();
                // A response with no error body is treated as success and its body is read as the
                // user.
                if (errorBody == null) {
                    final QBThirdUserProfile userProfile = new QBThirdUserProfile();
                    final User body = response.body();
                    userProfile.setOpenId(body.idStr);
                    userProfile.setNickname(body.name);
                    userProfile.setAvatar(body.profileImageUrl);
                    userProfile.setEmail(body.email);
                    // Turns the hyphen in the language tag into an underscore, so "en-GB" becomes
                    // "en_GB".
                    userProfile.setLocale(body.lang.replace("-", "_"));

                    callback.onSuccess(userProfile);
                } else {
                    try {
                        // Reports the HTTP status together with the error body text; reading that
                        // body can throw, which is then reported as -1.
                        callback.onFailure(response.code(), errorBody.string());
                    } catch (IOException e) {
                        callback.onFailure(-1, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Transport-level failures, where no response arrived, are reported as -1 with the
                // throwable's message.
                callback.onFailure(-1, t.getMessage());
            }
        });
    }

    public void logout() {
        TwitterCore twitterCore = TwitterCore.getInstance();
        TwitterSession twitterSession = twitterCore.getSessionManager().getActiveSession();
        // The session is cleared only if one is active, so logging out with no session does
        // nothing.
        if (twitterSession != null) {
            TwitterCore.getInstance().getSessionManager().clearActiveSession();
        }
    }


    /**
     * Logs in or reuses the session, then registers the fetched profile with the visitor id;
     * cancel and failure go straight to the register callback.
     */
    public void twRegister(Activity activity, final String visitorId, final QBRegisterCallback callback) {
        getOpenid(activity, new QBThirdLoginCallback() {
            @Override
            public void onSuccess(QBThirdUserProfile userProfile) {
                twRegister(userProfile, visitorId, callback);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                if (callback != null) {
                    callback.onFailure(errorCode, description);
                }
            }
        });

    }


    public void twRegister(QBThirdUserProfile userProfile, String visitorId, QBRegisterCallback callback) {
        // Registers an already fetched profile without any Twitter login step.
        HttpUtil.INSTANCE.thirdRegister(QBAccountType.TWITTER, visitorId, userProfile, callback);
    }


    public static final QBTW INSTANCE = new QBTW();
}
