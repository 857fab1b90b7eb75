// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not on Maven Central), which reports
// to Google's servers. Recorded exceptions go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
