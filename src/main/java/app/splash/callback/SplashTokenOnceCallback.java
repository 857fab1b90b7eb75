package app.splash.callback;

import com.qb.account.QBGetAccessTokenCallback;
import com.tech.chat.boot.SplashActivity;

import app.wallet.SessionManager2;

import y0.u.c.s;

public final class SplashTokenOnceCallback implements QBGetAccessTokenCallback {
    public final SplashActivity activity;
    public final s flag;

    /**
     * A failure leaves flag.a unset, so a later check of it can still pass.
     */
    @Override
    public void onFailure(int i, String str) {
    }

    public SplashTokenOnceCallback(SplashActivity splashActivity, s sVar) {
        this.activity = splashActivity;
        this.flag = sVar;
    }

    @Override
    public void onSuccess(String str) {
        if (str != null) {
            s sVar = this.flag;
            // Only the first non-null token seen while flag.a is false is stored, and only that
            // one continues the boot steps.
            if (!sVar.a) {
                sVar.a = true;
                this.activity.token.setValue(SplashActivity.delegatedProperties[0], str);
                this.activity.requestUserInfo();
                this.activity.showBootAd();
                SessionManager2.INSTANCE.login2();
            }
        }
    }
}
