package app.splash.callback;

import com.qb.account.QBGetAccessTokenCallback;
import com.tech.chat.boot.SplashActivity;

import app.wallet.SessionManager2;

import kotlin.jvm.internal.Ref;

public final class SplashTokenOnceCallback implements QBGetAccessTokenCallback {
    public final SplashActivity activity;
    public final Ref.BooleanRef flag;

    /**
     * A failure leaves flag.element unset, so a later check of it can still pass.
     */
    @Override
    public void onFailure(int i, String str) {
    }

    public SplashTokenOnceCallback(SplashActivity splashActivity, Ref.BooleanRef sVar) {
        this.activity = splashActivity;
        this.flag = sVar;
    }

    @Override
    public void onSuccess(String str) {
        if (str != null) {
            Ref.BooleanRef sVar = this.flag;
            // Only the first non-null token seen while flag.element is false is stored, and only that
            // one continues the boot steps.
            if (!sVar.element) {
                sVar.element = true;
                this.activity.token.setValue(SplashActivity.delegatedProperties[0], str);
                this.activity.requestUserInfo();
                this.activity.showBootAd();
                SessionManager2.INSTANCE.login2();
            }
        }
    }
}
