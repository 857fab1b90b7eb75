/*
 * Two-argument Kotlin function used as the error handler for LoginChoiceActivity's login request:
 * it logs the error code and message, hides the loading indicator and returns Unit.
 */
package app.login.listener;

import com.tech.chat.login.ui.LoginChoiceActivity;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginFailureHandler extends Lambda implements Function2 {
    public final LoginChoiceActivity activity;

    public LoginFailureHandler(LoginChoiceActivity loginChoiceActivity) {
        super(2);
        this.activity = loginChoiceActivity;
    }

    @Override
    public Object invoke(Object codeArg, Object messageArg) {
        // The first argument must be a Number and the second a String; a null message makes the
        // check below throw before anything is logged.
        int i = ((Number) codeArg).intValue();
        String msg = (String) messageArg;
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
        }
        LogFile.Companion.error("LoginChoiceActivity", "login fail code = " + i + " msg = " + msg);
        activity.hideLoading();
        return Unit.INSTANCE;
    }
}
