/*
 * Singleton wrapper around the Facebook SDK that signs a user in, fetches their profile and can
 * pass that profile on to server registration. init starts the SDK once and creates the static
 * CallbackManager that every later login shares. getOpenidWithReadPermissions reuses a valid
 * current token or starts a login, then getUerInfoAfterLogin runs a Graph "me" request whose
 * answer becomes a QBThirdUserProfile. fbRegister chains that lookup into HttpUtil.thirdRegister.
 * Login results reach the registered callbacks only when the host activity forwards
 * onActivityResult through loginResultHandler, so init must come first.
 */
package com.qb.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qb.account.QBAccountType;
import com.qb.account.bean.QBThirdUserProfile;
import com.qb.account.login.callback.QBFacebookPermissionRequestCallback;
import com.qb.account.login.callback.QBGetUserInfoCallback;
import com.qb.account.login.callback.QBRegisterCallback;
import com.qb.account.login.callback.QBThirdLoginCallback;
import com.qb.account.utils.HttpUtil;
import com.qb.account.utils.Logger;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class QBFB {
    /**
     * Permission names handed to LoginManager and matched against the token in checkPermissions.
     */
    public static final String PERMISSION_PUBLIC_PROFILE = "public_profile";
    public static final String PERMISSION_USER_BIRTHDAY = "user_birthday";
    public static final String PERMISSION_PUBLISH_ACTIONS = "publish_actions";
    public static final String PERMISSION_USER_FRIENDS = "user_friends";

    public static final String FAIL = "FAIL";
    public static final String SUCCESS = "SUCCESS";
    public static final String INVALID_PARAM = "INVALID_PARAM";
    public static final String TAG = "facebook";
    public static final String OBJECT_PARAM = "object";
    public static final QBFB INSTANCE = new QBFB();
    private QBFB() {
    }

    /**
     * Null until init runs; every login and permission request registers its callback on this one
     * manager.
     */
    public static CallbackManager sCallbackManager;
    public static final String AVATAR_FORMAT = "http://graph.facebook.com/%s/picture";

    /**
     * Static and public, so it can be read and changed from outside; init sets it to true once.
     */
    public static boolean isInit;

    public final boolean isInit() {
        return isInit;
    }

    /**
     * Repeated calls do nothing, so a manager installed through setSCallbackManager is not
     * replaced by a later init.
     */
    public final void init(Context context) {
        if (!isInit) {
            FacebookSdk.sdkInitialize(context);
            sCallbackManager = new CallbackManagerImpl();
            Logger.Companion.d(TAG, "facebook init success");
            isInit = true;
        }
    }

    public final CallbackManager getSCallbackManager() {
        return sCallbackManager;
    }

    /**
     * Only logins started after this call register on the new manager, and loginResultHandler
     * forwards to whichever manager is current.
     */
    public final void setSCallbackManager(CallbackManager callbackManager) {
        sCallbackManager = callbackManager;
    }

    /**
     * Returns false without a current token. With a token it returns true only when every listed
     * permission is granted, so an empty list gives true; declined permissions are not looked at.
     */
    public final boolean checkPermissions(List<String> permissionList) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            Logger.Companion.d(TAG, "facebook permissions：" + accessToken.getPermissions());
        }
        return accessToken != null && accessToken.getPermissions().containsAll(permissionList);
    }

    /**
     * Sends the profile to the server registration as a Facebook account, passing visitorId and
     * the callback through unchanged.
     */
    public final void fbRegister(QBThirdUserProfile userProfile, String visitorId, QBRegisterCallback registerCallback) {
        if (userProfile == null) {
            Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
        }

        HttpUtil.INSTANCE.thirdRegister(QBAccountType.FACEBOOK, visitorId, userProfile, registerCallback);
    }

    /**
     * Registers with the default read permissions, public_profile and user_birthday.
     */
    public final void fbRegister(Activity activity, String visitorId, QBRegisterCallback registerCallback) {
        List<String > permissionList = Arrays.asList(PERMISSION_PUBLIC_PROFILE, PERMISSION_USER_BIRTHDAY);//读取权限

        fbRegisterWithReadPermissions(activity, visitorId, permissionList, registerCallback);
    }

    /**
     * Gets the profile first and registers only after it succeeds. Failure and cancel go straight
     * to registerCallback, and a null registerCallback is skipped on those paths.
     */
    public final void fbRegisterWithReadPermissions(Activity activity, String visitorId, List<String> permissionList, QBRegisterCallback registerCallback) {
        getOpenidWithReadPermissions(activity, permissionList, new QBThirdLoginCallback() {
            @Override
            public void onSuccess(QBThirdUserProfile userProfile) {
                if (userProfile == null) {
                    Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
                }

                Logger.Companion.d(TAG, "fbRegister  onSuccess ");
                //三方注册
                QBFB.INSTANCE.fbRegister(userProfile, visitorId, registerCallback);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.Companion.d(TAG, "fbRegister  onFailure = " + errorMsg);
                if (registerCallback != null) {
                    registerCallback.onFailure(errorCode, errorMsg);
                }

            }

            @Override
            public void onCancel() {
                Logger.Companion.d(TAG, "fbRegister  onCancel ");
                if (registerCallback != null) {
                    registerCallback.onCancel();
                }

            }
        });
    }

    /**
     * The callback is registered before login starts so the result finds it. This needs
     * sCallbackManager from init, and results arrive only through loginResultHandler.
     */
    public final void facebookRequestPublishPermissions(Activity activity, List<String> permissionList, QBFacebookPermissionRequestCallback callback) {
        registerPermissionsRequestCallback(sCallbackManager, callback);

        LoginManager.getInstance().logInWithPublishPermissions(activity, permissionList);
    }

    public final void facebookRequestReadPermissions(Activity activity, List<String> permissionList, QBFacebookPermissionRequestCallback callback) {
        registerPermissionsRequestCallback(sCallbackManager, callback);

        LoginManager.getInstance().logInWithReadPermissions(activity, permissionList);
    }

    /**
     * Maps the SDK outcome onto the two-method callback: success calls onSuccess, while both
     * cancel and error call onFailure.
     */
    private void registerPermissionsRequestCallback(final CallbackManager callbackManager, final QBFacebookPermissionRequestCallback callback) {

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailure();
                }

            }

            @Override
            public void onError(FacebookException error) {
                if (error == null) {
                    Intrinsics.checkParameterIsNotNull(error, "error");
                }

                Logger.Companion.d(TAG, "permission request : " + error);
                if (callback != null) {
                    callback.onFailure();
                }

            }
        });
    }

    /**
     * Without a current, unexpired token it fails at once with -1 and "no login" and makes no
     * network call.
     */
    public final void getFbUserInfo(QBGetUserInfoCallback callback) {
        if (callback == null) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
        }

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            QBFB.INSTANCE.getFbUserInfo(accessToken, callback);
        } else {
            callback.onFailure(-1, "no login");
        }
    }

    /**
     * Fails with -1 and "no login" when init has not run, before touching the SDK; otherwise asks
     * for the default read permissions.
     */
    public final void getOpenid(Activity activity, QBThirdLoginCallback thirdLoginCallback) {
        if (thirdLoginCallback == null) {
            Intrinsics.checkParameterIsNotNull(thirdLoginCallback, "thirdLoginCallback");
        }

        if (!isInit) {
            thirdLoginCallback.onFailure(-1, "no login");
        } else {
            List<String>  permissionList = Arrays.asList(PERMISSION_PUBLIC_PROFILE, PERMISSION_USER_BIRTHDAY);//读取权限
            getOpenidWithReadPermissions(activity, permissionList, thirdLoginCallback);
        }
    }

    /**
     * A valid current token skips the login screen and goes straight to the profile lookup. A
     * missing or expired token starts a read-permission login whose result continues through the
     * callback registered here.
     */
    public final void getOpenidWithReadPermissions(final Activity activity, List<String> permissionList, final QBThirdLoginCallback thirdLoginCallback) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || accessToken.isExpired()) {//token过期，重新获取
            // Registration has to come before logInWithReadPermissions so the result, delivered
            // later through loginResultHandler, has a callback to reach.
            LoginManager.getInstance().registerCallback(sCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    if (loginResult == null) {
                        Intrinsics.checkParameterIsNotNull(loginResult, "loginResult");
                    }

                    QBFB qbfb = QBFB.INSTANCE;
                    AccessToken loginToken = loginResult.getAccessToken();
                    Intrinsics.checkExpressionValueIsNotNull(loginToken, "loginResult.accessToken");
                    qbfb.getUerInfoAfterLogin(loginToken, thirdLoginCallback);
                }

                @Override
                public void onCancel() {
                    if (thirdLoginCallback != null) {
                        thirdLoginCallback.onCancel();
                    }

                    // Cancel and error both log out afterwards, so the next attempt begins with no
                    // current token.
                    QBFB.INSTANCE.logout();
                }

                @Override
                public void onError(FacebookException exception) {
                    if (exception == null) {
                        Intrinsics.checkParameterIsNotNull(exception, "exception");
                    }

                    Logger.Companion.d(TAG, "FacebookException : " + exception.getMessage());
                    if (thirdLoginCallback != null) {
                        // Login errors are reported with code -3 and the exception message.
                        thirdLoginCallback.onFailure(-3, exception.getMessage());
                    }

                    QBFB.INSTANCE.logout();
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(activity, permissionList);
        } else {
            this.getUerInfoAfterLogin(accessToken, thirdLoginCallback);
        }
    }

    public final void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Logs the granted and declined permissions, then turns the profile result into the login
     * callback's onSuccess or onFailure, skipping a null thirdLoginCallback.
     */
    final void getUerInfoAfterLogin(AccessToken accessToken, final QBThirdLoginCallback thirdLoginCallback) {
        Logger.Companion.d(TAG, "facebook Permissions：" + accessToken.getPermissions());
        Logger.Companion.d(TAG, "facebook DeclinedPermissions：" + accessToken.getDeclinedPermissions());
        this.getFbUserInfo(accessToken, new QBGetUserInfoCallback() {
            @Override
            public void onSuccess(QBThirdUserProfile thirdUserProfile) {
                if (thirdUserProfile == null) {
                    Intrinsics.checkParameterIsNotNull(thirdUserProfile, "thirdUserProfile");
                }

                if (thirdLoginCallback != null) {
                    thirdLoginCallback.onSuccess(thirdUserProfile);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (thirdLoginCallback != null) {
                    thirdLoginCallback.onFailure(errorCode, errorMsg);
                }

            }
        });
    }

    /**
     * The Graph request is built with AccessToken.getCurrentAccessToken() and answers
     * asynchronously once executeAsync runs.
     */
    public final void getFbUserInfo(AccessToken accessToken, final QBGetUserInfoCallback callback) {
        if (callback == null) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
        }

        Bundle parametersBundle = new Bundle();
        // Graph returns only these fields; any it leaves out, such as birthday without that
        // permission, come back from optString as an empty string.
        parametersBundle.putString("fields", "id,name,birthday,gender,locale,email");
        GraphRequest graphRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public final void onCompleted(JSONObject jsonObject, GraphResponse response) {
                Intrinsics.checkExpressionValueIsNotNull(response, "response");
                FacebookRequestError error = response.getError();
                // A null error counts as success, and the JSON object is read field by field into
                // a new profile.
                if (error == null) {//requestError为null是，说明请求接口数据返回成功
                    QBThirdUserProfile thirdUserProfile = new QBThirdUserProfile();
                    String openId = jsonObject.optString("id");
                    String nickname = jsonObject.optString("name");
                    String birthday = jsonObject.optString("birthday");
                    String gender = jsonObject.optString("gender");
                    String locale = jsonObject.optString("locale");
                    String email = jsonObject.optString("email");
                    String[] formatArgs = new String[]{openId};
                    // The avatar is the user id put in place of %s in the picture path pattern,
                    // the same pattern as AVATAR_FORMAT.
                    String avatar = String.format("http://graph.facebook.com/%s/picture", Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkExpressionValueIsNotNull(avatar, "java.lang.String.format(format, *args)");
                    thirdUserProfile.setOpenId(openId);
                    thirdUserProfile.setNickname(nickname);
                    thirdUserProfile.setBirthday(birthday);
                    thirdUserProfile.setGender(gender);
                    thirdUserProfile.setAvatar(avatar);
                    Intrinsics.checkExpressionValueIsNotNull(locale, "locale");
                    thirdUserProfile.setLocale(locale);
                    thirdUserProfile.setEmail(email);
                    callback.onSuccess(thirdUserProfile);
                } else {
                    // Passes on the Graph error's own code and message.
                    callback.onFailure(error.getErrorCode(), error.getErrorMessage());
                }

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(graphRequest, "graphRequest");
        graphRequest.setParameters(parametersBundle);
        graphRequest.executeAsync();
    }

    /**
     * Must be called from the host activity's onActivityResult; without it, no login callback
     * registered above ever runs. It does nothing before init creates the manager.
     */
    public final void loginResultHandler(int requestCode, int resultCode, Intent data) {
        if (sCallbackManager != null) {
            sCallbackManager.onActivityResult(requestCode, resultCode, data);

            Logger.Companion.d(TAG,"requestCode = " + requestCode + ",resultCode = " + resultCode);
        }
    }
}
