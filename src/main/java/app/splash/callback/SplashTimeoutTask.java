package app.splash.callback;

import com.tech.chat.boot.SplashActivity;

import app.wallet.SessionManager2;

import kotlin.jvm.internal.Ref;

public final class SplashTimeoutTask implements Runnable {
    public final SplashActivity activity;
    public final Ref.BooleanRef flag;

    public SplashTimeoutTask(SplashActivity splashActivity, Ref.BooleanRef sVar) {
        this.activity = splashActivity;
        this.flag = sVar;
    }

    @Override
    public final void run() {
        // Only a run that finds flag.element false does this work, and it sets the flag first so no
        // later run repeats it.
        if (!this.flag.element) {
            this.flag.element = true;
            this.activity.requestUserInfo();
            this.activity.showBootAd();
            SessionManager2.INSTANCE.login2();
        }
    }
}
