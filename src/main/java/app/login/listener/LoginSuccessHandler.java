/*
 * Single-argument Kotlin function run when LoginChoiceActivity's login request succeeds. It stores
 * the returned user id on the activity. A state of 0 completes login and opens MainActivity, while
 * any other state sends the third-party profile to RegisterActivity. Both paths finish the login
 * screen.
 */
package app.login.listener;

import android.content.Intent;

import com.qb.account.QBAccountType;
import com.tech.chat.bean.LoginResponse;
import com.tech.chat.login.ui.LoginChoiceActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.register.ui.RegisterActivity;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.SessionManager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessHandler extends Lambda implements Function1 {
    public final LoginChoiceActivity activity;

    public LoginSuccessHandler(LoginChoiceActivity loginChoiceActivity) {
        super(1);
        this.activity = loginChoiceActivity;
    }

    @Override
    public Object invoke(Object obj) {
        LoginResponse it = (LoginResponse) obj;
        LoginChoiceActivity loginChoiceActivity = activity;
        if (it == null) {
            Intrinsics.throwNpe();
        }
        int userId = it.getUserId();
        loginChoiceActivity.setUserId(userId);
        // State 0 means the account is ready to use: the session login, login by user id and a
        // tracked success event all happen before MainActivity starts.
        if (it.getState() == 0) {
            SessionManager2.INSTANCE.login2();
            activity.loginByUserId();
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_start_login_fb_success";
            CommonExtensionsKt.trackInsert104(trackData);
            LoginChoiceActivity loginChoiceActivity2 = activity;
            loginChoiceActivity2.startActivity(new Intent(loginChoiceActivity2, MainActivity.class));
            activity.finish();
        } else {
            // Any account type other than the FACEBOOK type is sent as "snapchat".
            String type = Intrinsics.areEqual(activity.getAccountType(), QBAccountType.FACEBOOK.getType()) ? "facebook" : "snapchat";
            String openId = activity.getOpenId();
            String avatarUrl = activity.getAvatarUrl();
            String nickname = activity.getNickname();
            // A missing open id is passed as the text "null", while a missing avatar URL or
            // nickname becomes an empty string.
            RegisterActivity.Companion.start(activity, type, openId == null ? "null" : openId, avatarUrl == null ? "" : avatarUrl, nickname == null ? "" : nickname, "");
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
