package app.splash.callback;

import com.tech.chat.boot.SplashActivity;

import app.wallet.SessionManager2;

import y0.u.c.s;

public final class SplashTimeoutTask implements Runnable {
    public final SplashActivity activity;
    public final s flag;

    public SplashTimeoutTask(SplashActivity splashActivity, s sVar) {
        this.activity = splashActivity;
        this.flag = sVar;
    }

    @Override
    public final void run() {
        // Only a run that finds flag.a false does this work, and it sets the flag first so no
        // later run repeats it.
        if (!this.flag.a) {
            this.flag.a = true;
            SplashActivity.requestUserInfoStatic(this.activity);
            this.activity.showBootAd();
            SessionManager2.INSTANCE.login2();
        }
    }
}
