/*
 * Wraps one shared Instagram client to sign a user in and then register that user. init creates
 * the client once. getOpenid runs authorization through it, stores the resulting session as a JSON
 * string in preferences under SP_KEY, then reads that string back to build the profile it hands to
 * the caller. insRegister chains that flow into a third-party registration request. If getOpenid
 * runs before init, its callback gets failure -1 at once.
 */
package com.qb.account.login.instagram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qb.account.QBAccountSdkApi;
import com.qb.account.QBAccountType;
import com.qb.account.bean.QBThirdUserProfile;
import com.qb.account.login.callback.QBGetUserInfoCallback;
import com.qb.account.login.callback.QBRegisterCallback;
import com.qb.account.login.callback.QBThirdLoginCallback;
import com.qb.account.utils.HttpUtil;
import com.qb.account.utils.PreferencesManagerUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class QBInstagram {

    public static final QBInstagram INSTANCE = new QBInstagram();
    /**
     * Static, so every QBInstagram object shares one client; null means init has not run yet.
     */
    public static QBInstagramClient mInstagramClient;


    public final void init(Context context, String clientId, String clientSecret, String redirectUrl) {
        // Calls after the first are ignored, so a later clientId, secret or redirect URL has no
        // effect while a client exists.
        if (!isInit()) {
            mInstagramClient = new QBInstagramClient(context, clientId, clientSecret, redirectUrl);
        }
    }

    //当前的第三方授权器是否被初始化了
    public final boolean isInit() {
        return mInstagramClient != null;
    }

    public final void logout() {
        // Does nothing before init; logout does not null the client, so isInit stays true
        // afterwards.
        if (mInstagramClient != null) {
            mInstagramClient.logout();
        }
    }


    //处理第三方授权登录结果，在Activity中要重写onActivityResult，并在其中调用这里
    public final void loginResultHandler(int requestCode, int resultCode, Intent data) {
        if (mInstagramClient != null) {
            mInstagramClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static final String SP_KEY = "InstagramLogin_profile_key";

    public final void getInsUserInfo(QBGetUserInfoCallback callback) {

        // A missing key falls back to the empty default, which is reported below as failure -1,
        // "no login".
        String userProfileStr = PreferencesManagerUtils.Companion.getInstance(QBAccountSdkApi.getApplicationContext()).getString(SP_KEY, "");

        if (TextUtils.isEmpty(userProfileStr)) {
            callback.onFailure(-1, "no login");
        } else {

            QBThirdUserProfile userProfile = new QBThirdUserProfile();
            {
                try {
                    JSONObject jsonObject = new JSONObject(userProfileStr);

                    // optString gives "" for absent keys, so a missing field yields an empty value
                    // rather than an error; full_name is stored but never read back here.
                    userProfile.setNickname(jsonObject.optString("username"));
                    userProfile.setOpenId(jsonObject.optString("id"));
                    userProfile.setAvatar(jsonObject.optString("profile_picture"));
                    userProfile.setAccessToken(jsonObject.optString("access_token"));

                    callback.onSuccess(userProfile);
                } catch (JSONException e) {
                    // Code -2 is reached only when the stored text does not parse as a JSON
                    // object.
                    callback.onFailure(-2, e.getMessage());
                }
            }
        }
    }

    /**
     * Session fields may be null; JSONObject.put with a null value leaves the key out, so
     * getInsUserInfo later reads that field as "".
     */
    final void saveUserProfile(QBInstagramSession data) {

        JSONObject object = new JSONObject();
        try {
            object.put("username", data.getUserName());
            object.put("full_name", data.getFullName());
            object.put("profile_picture", data.getProfilePicture());
            object.put("id", data.getUserId());
            object.put("access_token", data.getAccessToken());
            PreferencesManagerUtils.Companion.getInstance(QBAccountSdkApi.getApplicationContext()).putString(SP_KEY, object.toString());
        } catch (JSONException e) {

        }
    }

    //第三方授权登录，回调中返回第三方用户信息
    public final void getOpenid(Activity activity, QBThirdLoginCallback callback) {
        if (mInstagramClient == null) {
            // Failure here uses the same -1 code and "no login" text as a missing stored profile.
            callback.onFailure(-1, "no login");
        } else {
            QBThirdLoginCallback callback1 = callback;
            mInstagramClient.authorize(activity, new QBInsLoginCallback() {

                @Override
                public void onFail(QBInsLoginError error) {

                    if (callback1 != null) {
                        // Authorization errors all map to code -1, with the error and its reason
                        // joined by a space.
                        callback1.onFailure(-1, error.getError() + " " + error.getErrorReason());
                    }
                }

                @Override
                public void onSuccess(QBInstagramSession data) {
                    // With a null callback the session is not saved at all, so the stored profile
                    // from an earlier login is kept.
                    if (callback1 != null) {

                        // Saving first and then reading back means the caller gets the parsed
                        // stored copy, with the same empty-string defaults as getInsUserInfo.
                        saveUserProfile(data);

                        INSTANCE.getInsUserInfo(new QBGetUserInfoCallback() {
                            @Override
                            public void onSuccess(QBThirdUserProfile thirdUserProfile) {
                                callback1.onSuccess(thirdUserProfile);
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                callback1.onFailure(errorCode, errorMsg);
                            }
                        });
                    }
                }
            });
        }
    }


    public final void insRegister(Activity activity, String visitorId, QBRegisterCallback registerCallback) {
        getOpenid(activity, new QBThirdLoginCallback() {
            @Override
            public void onCancel() {
                if (registerCallback != null) {
                    registerCallback.onCancel();
                }
            }

            @Override
            public void onSuccess(QBThirdUserProfile userProfile) {
                // Only a successful sign-in reaches the network registration; failures go straight
                // to registerCallback.
                INSTANCE.insRegister(userProfile, visitorId, registerCallback);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (registerCallback != null) {
                    registerCallback.onFailure(errorCode, errorMsg);
                }
            }
        });
    }


    public final void insRegister(QBThirdUserProfile userProfile, String visitorId, QBRegisterCallback callback) {

        // Sends the profile and visitor id tagged as an Instagram account; success and failure are
        // reported by HttpUtil through callback.
        HttpUtil.INSTANCE.thirdRegister(QBAccountType.INSTAGRAM, visitorId, userProfile, callback);
    }

}
