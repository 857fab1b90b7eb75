/*
 * Handles the access-token result during splash. A failure or a null token sends the user to the
 * login choice. A token is first stored in the activity's token property; user info is then
 * requested, login2 runs and the boot ad is shown.
 */
package app.splash.callback;

import com.qb.account.QBGetAccessTokenCallback;
import com.tech.chat.boot.SplashActivity;

import app.wallet.SessionManager2;

public final class SplashTokenCallback implements QBGetAccessTokenCallback {
    public final SplashActivity activity;

    public SplashTokenCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onFailure(int i, String str) {
        this.activity.openLoginChoice();
    }

    @Override
    public void onSuccess(String str) {
        if (str == null) {
            this.activity.openLoginChoice();
            return;
        }
        this.activity.token.setValue(SplashActivity.delegatedProperties[0], str);
        this.activity.requestUserInfo();
        SessionManager2.INSTANCE.login2();
        this.activity.showBootAd();
    }
}
