/*
 * Handles the outcome of a verification code request for a LoginPresenter and updates that
 * presenter's view. Both outcomes hide loading and write a debug log; then success shows the
 * code-sent tip, while failure shows either a toast or the error text. A new instance is created
 * for each request in LoginPresenter.sendVerifyCode and requestPhoneCode.
 */
package com.tech.chat.login.presenter;

import com.nearby.chat.social.online.R;
import com.qb.account.register.callback.QBPhoneCallback;

import app.chat.listener.ChatUtilsKt;
import app.login.contract.LoginView;
import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneCodeCallback implements QBPhoneCallback {
    public final LoginPresenter presenter;

    public PhoneCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String message, Exception exception) {
        LoginView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }

        CommonExtensionsKt.logDebugWithTag(this, "login", "获取验证码失败!!状态码:" + code + ",错误码:" + message
                + ",错误信息:" + (exception != null ? exception.getMessage() : null));
        // The message BAN_PHONENUMBER gets a fixed string-resource toast instead of the SDK text;
        // any other failure shows the message, or the exception's message when the message is null
        // (both null shows the text "null").
        if (Intrinsics.areEqual(message, "BAN_PHONENUMBER")) {
            LoginView toastView = presenter.getView();
            if (toastView != null) {
                ChatUtilsKt.showToastWithDefaults(toastView, R.string.login_verify_code_error, 0, 2, null);
            }
        } else {
            LoginView errorView = presenter.getView();
            if (errorView != null) {
                errorView.showErrorMsg(message == null
                        ? String.valueOf(exception != null ? exception.getMessage() : null)
                        : message);
            }
        }
    }

    @Override
    public void onSuccess(String message) {
        CommonExtensionsKt.logDebugWithTag(this, "login", "获取验证码成功!!信息:" + message);
        LoginView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
        LoginView tipView = presenter.getView();
        if (tipView != null) {
            tipView.showCodeSentTip();
        }
    }

}
