/*
 * Reads and writes int, long and boolean values by key in the preferences that
 * Preference.Companion.getPreferences() returns, falling back to the caller's default when a key
 * is absent.
 */
package app.capture;

import android.content.SharedPreferences;

/**
 * Plain reads and writes of single values in the app's preferences, for keys built at run time.
 */
public final class CachePrefs {

    private static SharedPreferences prefs() {
        return Preference.Companion.getPreferences();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply() changes the in-memory value at once and writes to disk in the background, so a
        // get right after a put sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
