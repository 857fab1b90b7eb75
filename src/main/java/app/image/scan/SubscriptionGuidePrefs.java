/*
 * Holds a lazily opened SharedPreferences file, created by PrefsInitializer on first getPrefs
 * call, and builds per-user keys by prefixing the user id, e.g. user 7, type 2 gives
 * "7KEY_FIRST_SHOW_SUBS_GUIDE_2".
 */
package app.image.scan;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SubscriptionGuidePrefs {

    public static final Lazy prefsDelegate = LazyKt.lazy(PrefsInitializer.instance);
    public static final SubscriptionGuidePrefs instance = new SubscriptionGuidePrefs();

    public final SharedPreferences getPrefs() {
        return (SharedPreferences)prefsDelegate.getValue();
    }

    public final void setSubsGuideShown(int userId, int type, boolean isShown) {
        this.getPrefs().edit().putBoolean(userId + "KEY_FIRST_SHOW_SUBS_GUIDE_" + type, isShown).apply();
    }

    public final long getFirstSubsTime(int userId) {
        // Returns 0 when no time was stored for this user.
        return this.getPrefs().getLong(userId + "key_user_first_subs_time", 0L);
    }
}
