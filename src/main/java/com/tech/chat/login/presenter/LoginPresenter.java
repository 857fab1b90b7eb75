/*
 * Runs the phone login flow for a LoginView through the account SDK: sendVerifyCode asks for a
 * verification code, routing +63 numbers through a mobileExiting check first, sendCodeOfType
 * checks the code the user typed, verifyAccount logs in with it, and requestAccessToken then
 * fetches a token and the account's basic info. SDK callbacks report each outcome and hide loading
 * or show errors on the view. Account type, token and phone country code live in Preference
 * settings shared between steps; the account type written by sendVerifyCode is what
 * requestAccessToken later reads. performLogin separately sends the server login request through
 * LoginModel.
 */
package com.tech.chat.login.presenter;

import com.qb.account.QBAccountSdkApi;
import com.qb.account.QBAccountType;
import com.qb.account.QBGetAccessTokenCallback;
import com.qb.account.login.callback.QBPhoneLoginCallback;
import com.qb.account.register.QBGetCodeType;
import com.qb.account.register.callback.QBPhoneCallback;
import com.tech.chat.bean.LoginResponse;
import com.tech.chat.login.model.LoginModel;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.Preference;
import app.chat.listener.ChatUtilsKt;
import app.login.callback.LoginIdCallback;
import app.login.callback.VerifyCodeCallback;
import app.login.contract.LoginApi;
import app.login.contract.LoginView;
import app.login.contract.VerifyCodePresenter;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.Observable;

public final class LoginPresenter extends BasePresenter<LoginView, LoginApi> implements VerifyCodePresenter {
    // Property references used as keys by the preference delegates
    public static final KProperty[] delegatedProperties;
    /**
     * Each setting is read and written with the KProperty at its index in delegatedProperties:
     * token 0, accountId 1, accountType 2, phoneCountryCode 3.
     */
    public final Preference tokenPref = new Preference<>("TOKEN_KEY", "");
    public final Preference accountIdPref = new Preference<>("ACCOUNT_ID", "");
    public final Preference accountTypePref = new Preference<>("ACCOUNT_TYPE", "");
    public final Preference phoneCountryCodePref = new Preference<>("PHONE_COUNTRY_CODE", "");

    static {
        // The array order set here is the index contract that the preference calls rely on; each
        // reference is passed to Reflection.mutableProperty1 before it is stored.
        KProperty[] properties = new KProperty[4];
        MutablePropertyReference1Impl tokenProperty = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(LoginPresenter.class), "token", "getToken()Ljava/lang/String;");
        Reflection.mutableProperty1(tokenProperty);
        properties[0] = tokenProperty;
        MutablePropertyReference1Impl accountIdProperty = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(LoginPresenter.class), "accountId", "getAccountId()Ljava/lang/String;");
        Reflection.mutableProperty1(accountIdProperty);
        properties[1] = accountIdProperty;
        MutablePropertyReference1Impl accountTypeProperty = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(LoginPresenter.class), "accountType", "getAccountType()Ljava/lang/String;");
        Reflection.mutableProperty1(accountTypeProperty);
        properties[2] = accountTypeProperty;
        MutablePropertyReference1Impl phoneCountryCodeProperty = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(LoginPresenter.class), "phoneCountryCode", "getPhoneCountryCode()Ljava/lang/String;");
        Reflection.mutableProperty1(phoneCountryCodeProperty);
        properties[3] = phoneCountryCodeProperty;
        delegatedProperties = properties;
    }

    /**
     * Static forwarders that run the instance method on the given presenter, for callers that hold
     * only a presenter reference.
     */
    public static final void requestAccessTokenOf(LoginPresenter presenter) {
        presenter.requestAccessToken();
    }

    public static final void requestPhoneCodeOf(LoginPresenter presenter, String phone, QBGetCodeType type) {
        presenter.requestPhoneCode(phone, type);
    }

    @Override
    public LoginApi createModel() {
        return new LoginModel();
    }

    @Override
    public void sendVerifyCode(String phone, String phoneCode, QBGetCodeType type) {
        // On the direct path, PhoneCodeCallback hides this loading indicator again on both success
        // and failure.
        LoginView view = getView();
        if (view != null) {
            view.showLoading();
        }
        String accountType = QBAccountType.MOBILE.getType();
        // Recorded before any request so that requestAccessToken later maps the stored type back
        // to QBAccountType.MOBILE.
        accountTypePref.setValue(delegatedProperties[2], accountType);
        // +63 numbers are checked for an existing account before a code is requested
        if (Intrinsics.areEqual(phoneCode, "+63")) {
            QBAccountSdkApi.mobileExiting(phone, new VerifyCodeCallback(this, phone, type));
        } else {
            // Any other country code, including null, goes straight to the code request.
            QBAccountSdkApi.getPhoneVerificationCode(
                    phone,
                    type,
                    new PhoneCodeCallback(this)
            );
        }
    }

    /**
     * Sends the server login request from the model; nothing happens when getModel() or its
     * login() stream is null.
     */
    public void performLogin() {
        LoginApi model = getModel();
        if (model != null) {
            Observable<BaseResponse<LoginResponse>> loginRequest = model.login();
            if (loginRequest != null) {
                // The success handler passes userId and state to view.updateCountdown; the error
                // handler receives a status and a message, tracks one status and logs the message.
                ChatUtilsKt.subscribeBaseResponse(
                        loginRequest,
                        getModel(),
                        getView(),
                        false,
                        (Function1<LoginResponse, Unit>) response -> {
                            LoginView view = getView();
                            if (view != null) {
                                // A null response throws NullPointerException inside the handler,
                                // but only when a view is attached.
                                if (response == null) {
                                    throw new NullPointerException();
                                }
                                view.updateCountdown(response.getUserId(), response.getState());
                            }
                            return Unit.INSTANCE;
                        },
                        (Function2<Integer, String, Unit>) (status, msg) -> {
                            // Status 2016 is tracked as a login over VPN
                            if (status == 2016) {
                                BaseTrackData trackData = new BaseTrackData();
                                trackData.operateCode = "t000_vpn_login";
                                CommonExtensionsKt.trackInsert104(trackData);
                            }
                            CommonExtensionsKt.logError(this, msg);
                            return Unit.INSTANCE;
                        }
                );
            }
        }
    }

    @Override
    public void verifyAccount(String phone, String countryCode) {
        QBAccountSdkApi.loginByVerificationCode(phone, true, new QBPhoneLoginCallback() {
            @Override
            public void onFailure(int code, String message, Exception exception) {
                LoginView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
                LoginView errorView = getView();
                if (errorView != null) {
                    // A null message falls back to the exception's message; with both null, the
                    // view gets the text "null" from String.valueOf.
                    errorView.showErrorMsg(message == null
                            ? String.valueOf(exception != null ? exception.getMessage() : null)
                            : message);
                }
            }

            @Override
            public void onSuccess(String message) {
                requestAccessToken();
                // The log line reads the value back from the preference rather than using
                // countryCode directly.
                phoneCountryCodePref.setValue(delegatedProperties[3], countryCode);
                CommonExtensionsKt.logDebugWithTag(this, "xx", "验证码验证成功，保存用户电话国家信息："
                        + (String) phoneCountryCodePref.getValue(delegatedProperties[3]));
            }

        });
    }


    /**
     * Same request as the non-+63 branch of sendVerifyCode, but without showing loading or writing
     * the account type.
     */
    public final void requestPhoneCode(String phone, QBGetCodeType type) {
        QBAccountSdkApi.getPhoneVerificationCode(phone, type, new PhoneCodeCallback(this));
    }


    @Override
    public void sendCodeOfType(String verificationCode, String phone, QBGetCodeType type) {
        LoginView view = getView();
        if (view != null) {
            view.showLoading();
        }
        QBAccountSdkApi.checkPhoneVerificationCode(
                phone,
                verificationCode,
                type,
                new QBPhoneCallback() {
                    @Override
                    public void onFailure(int code, String message, Exception exception) {
                        LoginView loadingView = getView();
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        LoginView errorView = getView();
                        if (errorView != null) {
                            errorView.showErrorMsg(message == null
                                    ? String.valueOf(exception != null ? exception.getMessage() : null)
                                    : message);
                        }
                        // Tracked on every failed check, whatever the error code.
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "t000_start_verification_code_fail";
                        CommonExtensionsKt.trackInsert104(trackData);
                    }

                    @Override
                    public void onSuccess(String message) {
                        LoginView successView = getView();
                        if (successView != null) {
                            successView.verifyAccount();
                        }
                    }
                });
    }

    /**
     * Fetches an access token from the network; on success the token is stored and then used with
     * the stored account type to request basic info, handled by LoginIdCallback; on failure
     * loading is hidden and the message shown.
     */
    public final void requestAccessToken() {
        QBAccountSdkApi.getAccessTokenFromNet(new QBGetAccessTokenCallback() {
            @Override
            public void onSuccess(String token) {
                // A null token throws NullPointerException before anything is stored.
                if (token == null) {
                    throw new NullPointerException();
                }
                // Stored first because the getBasicInfo call below reads the token back from
                // tokenPref.
                tokenPref.setValue(delegatedProperties[0], token);
                String accountType = (String) accountTypePref.getValue(delegatedProperties[2]);
                // Maps the stored type string back to its enum by comparing it with each type's
                // getType() in turn; a string that matches none falls back to VISITOR. Example:
                // after sendVerifyCode stored MOBILE's type, MOBILE is chosen.
                QBAccountSdkApi.getBasicInfo(
                        Intrinsics.areEqual(accountType, QBAccountType.MOBILE.getType())
                                ? QBAccountType.MOBILE
                                : Intrinsics.areEqual(accountType, QBAccountType.GOOGLE.getType())
                                ? QBAccountType.GOOGLE
                                : Intrinsics.areEqual(accountType, QBAccountType.INSTAGRAM.getType())
                                ? QBAccountType.INSTAGRAM
                                : Intrinsics.areEqual(accountType, QBAccountType.FACEBOOK.getType())
                                ? QBAccountType.FACEBOOK
                                : Intrinsics.areEqual(accountType, QBAccountType.TWITTER.getType())
                                ? QBAccountType.TWITTER
                                : Intrinsics.areEqual(accountType, QBAccountType.EMAIL.getType())
                                ? QBAccountType.EMAIL
                                : Intrinsics.areEqual(accountType, QBAccountType.VISITOR.getType())
                                ? QBAccountType.VISITOR
                                : QBAccountType.VISITOR,
                        (String) tokenPref.getValue(delegatedProperties[0]),
                        new LoginIdCallback(LoginPresenter.this)
                );
            }

            @Override
            public void onFailure(int code, String message) {
                LoginView view = getView();
                if (view != null) {
                    view.hideLoading();
                }
                LoginView errorView = getView();
                if (errorView != null) {
                    // A null message is shown as an empty string; this callback has no exception
                    // to fall back on.
                    errorView.showErrorMsg(message == null ? "" : message);
                }
            }

        });
    }
}
